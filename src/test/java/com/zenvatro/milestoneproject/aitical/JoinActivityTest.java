/*
 * Runs JoinActivity twice and compares the toast after each submit. Without a fix or location
 * permissions, the toast changes once the terms box is checked. With a GPS fix and both
 * permissions, a fresh activity fills the address field. Submitting with only a name gives one
 * toast, and adding a phone gives another and finishes the activity.
 */
package com.zenvatro.milestoneproject.aitical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** join pictures, the address from the location, the form checks and the join request. */
public class JoinActivityTest extends AppTestBase {
    /**
     * Clicks confirm, waits for any request it starts, and returns the latest toast text for the
     * caller to compare.
     */
    private static String submit(JoinActivity join) {
        join.findViewById(R.id.confirm).performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void joinWithLocation() {
        JoinActivity noFix = Robolectric.buildActivity(JoinActivity.class).setup().get();
        settle();
        // The picture list starts with three entries before anything is added.
        assertEquals(3, ((RecyclerView) noFix.findViewById(R.id.img_recycle)).getAdapter().getItemCount());
        assertEquals("请点击阅读相关条款", submit(noFix));
        ((CheckBox) noFix.findViewById(R.id.ischeck)).setChecked(true);
        assertEquals("请打开定位", submit(noFix));

        // The fix and permissions are set before the second activity is built, because the first
        // one already ran its startup without them.
        placeDevice(39.9219, 116.4551);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class).setup().get();
        settle();
        TextView local = join.findViewById(R.id.local);
        // Only checks that some address text was set, not what it says.
        assertTrue(local.getText().length() > 0);
        ((CheckBox) join.findViewById(R.id.ischeck)).setChecked(true);
        ((TextView) join.findViewById(R.id.name)).setText("赵六");
        assertEquals("请把上述输入框输入完整", submit(join));
        ((TextView) join.findViewById(R.id.phone)).setText("13900000002");
        // This submit must also finish the activity, as the next assert checks.
        assertEquals("加盟成功", submit(join));
        assertTrue(join.isFinishing());
    }
}
