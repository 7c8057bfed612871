/*
 * Drives the home tab of MainActivity end to end under Robolectric against the backend from
 * AppTestBase. It loads the home list and taps into each section row: banner, hot videos, mentors,
 * courses, brand trends and nearby stores. It checks each screen started, reading them in order
 * from the started-activity queue. It then grants location, places the device, and logs in and out
 * on the mine tab, checking that each reload lists the nearest store first. A last step stops the
 * backend and checks that a refresh drops the rows at once. A separate test checks that the home
 * requests a single location fix.
 */
package com.zenvatro.milestoneproject.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.jacky.common_utils.AppSharePreferenceMgr;
import com.example.jacky.recycler.RefreshLayout;
import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.aitical.ArticleTabDetailActivity;
import com.zenvatro.milestoneproject.brandTrends.BrandTrendsActivity;
import com.zenvatro.milestoneproject.course.AllCourseActivity;
import com.zenvatro.milestoneproject.course.CourseMainActivity;
import com.zenvatro.milestoneproject.main.BranchOfficeActivity;
import com.zenvatro.milestoneproject.main.MainActivity;
import com.zenvatro.milestoneproject.main.MentorActivity;
import com.zenvatro.milestoneproject.webview.FilmPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** home sections from indexList, like, play, links, store route, reload after login. */
public class IndexFragmentTest extends AppTestBase {
    /**
     * Rebuilt by each test; assertStarted reads this activity's started-activity queue.
     */
    private MainActivity main;

    @Test
    public void homeSectionsLinksRouteAndReloadAfterLogin() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        RecyclerView list = main.findViewById(R.id.rvBaseRecycler);
        // Row 0 is the banner section, and its three pages come from the served indexList data.
        assertEquals(3, ((ConvenientBanner<?>) row(list, 0).findViewById(R.id.convenientBanner)).getChildCount());

        View videos = row(list, 1);
        // The row's texts are compared as one '|'-joined string, so the order of the two videos
        // and their like counts both matter.
        assertTrue(texts(videos).contains("少儿中国舞汇报演出|120人喜欢|爵士舞大赛现场|98人喜欢"));
        // Liking raises the first video from 120 to 121, both on screen and in the served data.
        videos.findViewById(R.id.like1).performClick();
        settle();
        // Row 1 is looked up again after the click, so the assertion sees the rebound row.
        assertTrue(texts(row(list, 1)).contains("121人喜欢"));
        // Reads the backend's stored indexList, so the like must reach the server and not only be
        // drawn.
        assertEquals(121, data("indexList").getAsJsonObject().getAsJsonArray("hot_videos")
                .get(0).getAsJsonObject().get("look_num").getAsInt());
        // Playing starts FilmPlayActivity with a full url; only the path suffix is checked.
        videos.findViewById(R.id.film1).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(FilmPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").endsWith("/uploads/video/1.mp4"));
        // With "auto" set and only a mobile connection active, the second play is refused with a
        // toast. No screen is started, so the next assertStarted still sees the more_tv screen
        // first.
        AppSharePreferenceMgr.put("auto", true);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        videos.findViewById(R.id.film1).performClick();
        assertEquals("您设置了只在wifi下播放视频,请打开wifi", ShadowToast.getTextOfLatestToast());
        videos.findViewById(R.id.more_tv).performClick();
        assertStarted(ArticleTabDetailActivity.class);

        // The mentor "more" link hands all three mentors to MentorActivity as a serializable list
        // under "data".
        row(list, 2).findViewById(R.id.more_mentor_class).performClick();
        Intent mentors = shadowOf(main).getNextStartedActivity();
        assertEquals(MentorActivity.class.getName(), mentors.getComponent().getClassName());
        assertEquals(3, ((List<?>) mentors.getSerializableExtra("data")).size());

        View courses = row(list, 3);
        courses.findViewById(R.id.more_tv).performClick();
        assertStarted(CourseMainActivity.class);
        ((RecyclerView) courses.findViewById(R.id.recycle_the_news)).getChildAt(0).performClick();
        // settle runs before the intent is read, so a start that follows pending work is caught;
        // the passed list holds one course.
        settle();
        Intent infos = shadowOf(main).getNextStartedActivity();
        assertEquals(AllCourseActivity.class.getName(), infos.getComponent().getClassName());
        assertEquals(1, ((List<?>) infos.getSerializableExtra("data")).size());

        row(list, 4).findViewById(R.id.part5_more).performClick();
        assertStarted(BrandTrendsActivity.class);

        View stores = row(list, 5);
        stores.findViewById(R.id.more_tv).performClick();
        assertStarted(BranchOfficeActivity.class);
        // The store rows are shown before any position is known.
        assertTrue(texts(stores).contains("朝阳分校"));
        ((RecyclerView) stores.findViewById(R.id.recycle_store)).getChildAt(0).performClick();
        // Without a position, tapping a store only toasts that none is available.
        assertEquals("暂未获取到位置", ShadowToast.getTextOfLatestToast());

        // Permissions granted and a position near the Haidian store: the route popup opens.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The all-zero int[1] result equals PackageManager.PERMISSION_GRANTED and is paired with
        // request code 110.
        main.onRequestPermissionsResult(110, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[1]);
        placeDevice(39.99, 116.31);
        ((RecyclerView) row(list, 5).findViewById(R.id.recycle_store)).getChildAt(0).performClick();
        settle();
        // The route popup is the latest AlertDialog; its title asks which map app to navigate
        // with.
        assertEquals("选择地图导航", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // Logging in on the mine tab reloads the home page, now with the position: nearest first.
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab 4 is the mine tab; its login views are found through the activity because the
        // fragment lives in the activity's view hierarchy.
        tabs.setCurrentTab(4);
        settle();
        ((EditText) main.findViewById(R.id.et_account)).setText("zhangsan");
        ((EditText) main.findViewById(R.id.et_pwd)).setText("123456");
        main.findViewById(R.id.login_btn).performClick();
        settle();
        tabs.setCurrentTab(0);
        settle();
        // The point (39.99, 116.31) is closest to 海淀分校, so after the reload it comes right after
        // the section header texts.
        assertTrue(texts(row(list, 5)).startsWith("附近门店|更多|海淀分校"));

        // Logging out reloads it too; the position is kept, so the order stays nearest first.
        tabs.setCurrentTab(4);
        main.findViewById(R.id.logout).performClick();
        tabs.setCurrentTab(0);
        // Logout starts the home refresh at once, before settle lets it finish.
        assertTrue(((RefreshLayout) main.findViewById(R.id.srlBaseHttpRecycler)).isRefreshing());
        settle();
        assertTrue(texts(row(list, 5)).startsWith("附近门店|更多|海淀分校"));
        // Rebinding a section keeps one divider on its inner list.
        assertEquals(1, ((RecyclerView) row(list, 2).findViewById(R.id.recycle_mentor)).getItemDecorationCount());
        assertEquals(1, ((RecyclerView) row(list, 3).findViewById(R.id.recycle_the_news)).getItemDecorationCount());
        assertEquals(1, ((RecyclerView) row(list, 5).findViewById(R.id.recycle_store)).getItemDecorationCount());

        // A refresh drops the rows at once, so no stale store row can be tapped while it is pending.
        backend.stop();
        ((RefreshLayout) main.findViewById(R.id.srlBaseHttpRecycler)).autoRefresh();
        // With the backend stopped the refresh cannot return data, so a missing holder at position
        // 5 shows the rows were cleared as soon as it began.
        settle();
        assertNull(list.findViewHolderForAdapterPosition(5));
    }

    /** The home asks the device for one fix, as its options say, and stops listening even when none comes. */
    @Test
    public void homeAsksForOneFix() {
        // Granted before the activity is built, so setup runs with location already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        LocationManager device = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled but no fix is ever placed, so the home toasts that it has no location.
        shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals("暂无定位", ShadowToast.getTextOfLatestToast());
        // An empty listener list shows the single-fix request was removed even though no fix
        // arrived.
        assertTrue(shadowOf(device).getLocationUpdateListeners().isEmpty());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check the started
     * screens in click order.
     */
    private void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
