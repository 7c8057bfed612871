/*
 * Checks MyMakeRecordActivity's map and check-in. Once the screen registers a location listener,
 * moveTo feeds positions and the camera target follows each one. daka succeeds only close to the
 * member's store, and a successful check-in finishes the screen and raises the clock count on the
 * server.
 */
package com.zenvatro.milestoneproject.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** the map follows the device; a check-in counts only within 1000 m of the member's store. */
public class MyMakeRecordActivityTest extends AppTestBase {
    /**
     * Shadow of the system LocationManager, used to wait until the screen's listener is
     * registered.
     */
    private ShadowLocationManager device;

    /** Fixes arriving under 2 s apart are dropped, so the clock moves on first. */
    private static void moveTo(double latitude, double longitude) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        placeDevice(latitude, longitude);
        // The final idle delivers the fix before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkInNearTheStoreOnly() throws Exception {
        login("zhangsan", "123456");
        // "location" is the value of Context.LOCATION_SERVICE.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        device = shadowOf(manager);
        MyMakeRecordActivity screen = Robolectric.buildActivity(MyMakeRecordActivity.class).setup().get();
        // Polls up to 1500 rounds of a main-looper idle plus a 10 ms sleep, about 15 s, until a
        // listener appears.
        for (int i = 0; i < 1500 && device.getLocationUpdateListeners().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        assertFalse("no location listener registered", device.getLocationUpdateListeners().isEmpty());
        TextView daka = screen.findViewById(R.id.daka);
        daka.performClick();
        // Before any fix arrives, a check-in only toasts.
        assertEquals("尚未能获取定位", ShadowToast.getTextOfLatestToast());

        AMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        // This point is far from the store: the camera moves, but the check-in is refused.
        moveTo(39.9288, 116.4166);
        assertEquals(39.9288, map.getCameraTarget().latitude, 1e-9);
        assertTrue(((TextView) screen.findViewById(R.id.now_local)).getText().toString().startsWith("当前位置："));
        daka.performClick();
        assertEquals("当前位置离分校位置过远", ShadowToast.getTextOfLatestToast());

        // This point lies within 1000 m of the store, so the check-in is sent.
        moveTo(39.9250, 116.4551);
        assertEquals(116.4551, map.getCameraTarget().longitude, 1e-9);
        daka.performClick();
        settle();
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // A fresh login reads the clock count from the server, which is now 13.
        assertEquals(13, login("zhangsan", "123456").getClock_num());
    }
}
