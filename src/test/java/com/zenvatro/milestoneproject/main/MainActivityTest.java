/*
 * Runs the main screen from first start. Disagreeing with the privacy dialog must exit the
 * process. A second start asks again and requests permissions, and refusing them only shows a
 * warning toast. The dialog's two links open their pages, and agreeing closes the dialog so a
 * later start shows no new one. Tabs 1 and 4 show their fragments, while tabs 2 and 3 start other
 * screens and return to tab 0. A first back press only warns, and a second one kills the process.
 */
package com.zenvatro.milestoneproject.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.circle.CircleMainActivity;
import com.zenvatro.milestoneproject.course.CourseMainActivity;
import com.zenvatro.milestoneproject.main.fragment.BrandFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** privacy dialog (disagree exits, links, agree once), permission request, tabs, back twice. */
public class MainActivityTest extends AppTestBase {
    @Test
    public void firstRunDialogTabsAndBackTwice() {
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("用户协议和隐私政策"));
        // The replacement manager throws on exit, so System.exit in the disagree handler becomes a
        // catchable exception instead of ending the test JVM. Its empty checkPermission allows
        // everything else, including restoring the previous manager in finally.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(R.id.beta_cancel_button).performClick();
            throw new AssertionError("disagree did not exit");
        } catch (SecurityException exited) {
            // The disagree path also kills the process, which ShadowProcess records. The record is
            // cleared below so the back-press check starts from false.
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            System.setSecurityManager(before);
        }
        ShadowProcess.clearKilledProcesses();

        // Not agreed yet: the next start asks again, and refused permissions only warn.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Every requested permission is answered as denied, so the result handler sees a total
        // refusal.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals("因手机授权失败,部分功能不能正常使用", ShadowToast.getTextOfLatestToast());
        // Agreement has not been given yet, so the start above showed the dialog again.
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.hide_user).performClick();
        assertEquals(UserHideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.hide_secret).performClick();
        assertEquals(UserHideActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.beta_confirm_button).performClick();
        assertFalse(dialog.isShowing());
        // After agreeing, a new start shows no dialog, so the latest one is still the dialog
        // closed here.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("品牌") instanceof BrandFragment);
        tabs.setCurrentTab(4);
        settle();
        assertTrue(texts(main.getSupportFragmentManager().findFragmentByTag("我的").getView()).contains("登录"));
        // Tabs 2 and 3 each start their own screen and put the selection back on tab 0.
        tabs.setCurrentTab(2);
        assertEquals(CourseMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, tabs.getCurrentTab());
        tabs.setCurrentTab(3);
        assertEquals(CircleMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, tabs.getCurrentTab());
        settle();

        // Both presses come with no delay between them, so the second one falls within the window
        // opened by the first.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
