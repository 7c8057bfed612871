/*
 * Tests the permission request of MainActivity and how MPermission dispatches refusals. The first
 * test checks several things: MainActivity asks with code 110, a result under another code leaves
 * HasPermission false, and a grant under 110 sets it. A second MainActivity, built after the
 * permissions are granted, must set HasPermission without asking. The second test feeds a camera
 * refusal under code 7 to MPermission and reads which annotated method of Probe ran.
 */
package com.example.jacky.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.example.jacky.permission.annotation.OnMPermissionDenied;
import com.example.jacky.permission.annotation.OnMPermissionNeverAskAgain;
import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** MPermission: the request of MainActivity and the dispatch of each result to its annotated method by code. */
public class MPermissionTest extends AppTestBase {
    @Test
    public void mainAsksThenGrantedByItsCodeOnlyAndAtOnceWhenAllGranted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle lets the activity's startup work and any HTTP calls finish before the last
        // request is read.
        settle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(110, asked.requestCode);
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so this marks every requested
        // permission as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        // 111 is one off the requested 110, so this checks that the code must match exactly, not
        // that any grant is accepted.
        main.onRequestPermissionsResult(111, asked.requestedPermissions, granted);
        assertFalse(main.HasPermission);
        main.onRequestPermissionsResult(110, asked.requestedPermissions, granted);
        assertTrue(main.HasPermission);

        // Granted at the application level before the second activity is built. The asserts expect
        // that activity to see the grant and record no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(again.HasPermission);
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void refusalGoesToDeniedOrNeverAskAgain() {
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};
        int[] refused = {PackageManager.PERMISSION_DENIED};
        // Whether a rationale should be shown chooses the branch. True leads to the
        // OnMPermissionDenied method and false to the OnMPermissionNeverAskAgain one, as the two
        // asserts expect.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        MPermission.onRequestPermissionsResult(probe, 7, camera, refused);
        assertEquals("denied", probe.got);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        MPermission.onRequestPermissionsResult(probe, 7, camera, refused);
        assertEquals("never", probe.got);
    }

    /**
     * Both handlers are public and carry code 7, the code passed above. got holds the name of the
     * one that ran last.
     */
    public static class Probe extends Activity {
        String got;

        @OnMPermissionDenied(7)
        public void denied() {
            got = "denied";
        }

        @OnMPermissionNeverAskAgain(7)
        public void never() {
            got = "never";
        }
    }
}
