/*
 * Checks the branch-office list with and without a device position. Without one, the stores keep
 * their listed order and a route cannot start. With location granted and a position placed, the
 * nearest store comes first with its distance, the route popup starts a map app with start and end
 * coordinates, and the call button starts a dial intent with the store's number.
 */
package com.zenvatro.milestoneproject.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** store list (nearest first with a position), route popup to a map app, call. */
public class BranchOfficeActivityTest extends AppTestBase {
    @Test
    public void storesRouteAndCall() {
        // No position: stores in their own order, and a route cannot start.
        BranchOfficeActivity offices = Robolectric.buildActivity(BranchOfficeActivity.class).setup().get();
        settle();
        assertEquals("暂无定位", ShadowToast.getTextOfLatestToast());
        View first = store(offices);
        assertTrue(texts(first).startsWith("朝阳分校|北京市北京市朝阳区工人体育场北路8号|电话：010-65001001|"));
        first.findViewById(R.id.local).performClick();
        assertEquals("暂未获取到位置", ShadowToast.getTextOfLatestToast());

        // Placing the device at 39.9300, 116.4166 puts it 0.0012 degrees of latitude north of the
        // nearest store, on the same longitude. That is about 133 m, which is why that store leads
        // the rebuilt list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        placeDevice(39.9300, 116.4166);
        offices = Robolectric.buildActivity(BranchOfficeActivity.class).setup().get();
        settle();
        first = store(offices);
        assertTrue(texts(first).startsWith("东城分校|北京市北京市东城区王府井大街138号|电话：010-65003003|133m|"));
        first.findViewById(R.id.local).performClick();
        ShadowAlertDialog route = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("选择地图导航", route.getTitle());
        // The first map entry starts an intent whose data holds start latitude and longitude, a
        // percent-encoded start name, and the store as destination.
        route.clickOnItem(0);
        assertTrue(shadowOf(offices).getNextStartedActivity().getDataString()
                .contains("&slat=39.93&slon=116.4166&sname=%E6%88%91%E7%9A%84%E4%BD%8D%E7%BD%AE&dlat=39.9288&dlon=116.4166&"));
        // The call button uses ACTION_DIAL, which only opens the dialler with the number filled
        // in.
        first.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(offices).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65003003", dial.getDataString());
    }

    /**
     * Returns the row at adapter position 0, the store the list shows first.
     */
    private static View store(BranchOfficeActivity offices) {
        return ((RecyclerView) offices.findViewById(R.id.store_list)).findViewHolderForAdapterPosition(0).itemView;
    }
}
