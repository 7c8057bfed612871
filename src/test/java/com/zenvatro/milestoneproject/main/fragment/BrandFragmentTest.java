/*
 * Opens the main screen's brand tab and checks each section of its list by row. Row 0 is the
 * banner, row 1 the brand info texts, and row 2 the join entry. Row 3 holds the top videos, where
 * a like raises the count both on screen and in the backend's brand data. With the Wi-Fi-only
 * setting on and a Wi-Fi connection, tapping a video starts the film screen with its URL. The menu
 * popup's entries start their screens and dismiss the popup, and the same popup can be shown
 * again.
 */
package com.zenvatro.milestoneproject.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.jacky.common_utils.AppSharePreferenceMgr;
import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.aitical.JoinActivity;
import com.zenvatro.milestoneproject.main.BranchOfficeActivity;
import com.zenvatro.milestoneproject.main.MainActivity;
import com.zenvatro.milestoneproject.webview.FilmPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/** brand tab slides, brand infos, join banner, top videos like/play, menu popup. */
public class BrandFragmentTest extends AppTestBase {
    /**
     * Kept in a field so assertStarted can read the activities that main started.
     */
    private MainActivity main;

    @Test
    public void brandSectionsVideosAndMenu() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        settle();
        View brand = main.getSupportFragmentManager().findFragmentByTag("品牌").getView();
        RecyclerView list = brand.findViewById(R.id.rvBaseRecycler);
        assertEquals(2, ((ConvenientBanner<?>) row(list, 0).findViewById(R.id.convenientBanner)).getChildCount());
        assertTrue(texts(row(list, 1)).contains("|| 品牌故事|十年专注少儿舞蹈教育||| 教学体系|"));
        row(list, 2).findViewById(R.id.brand_join).performClick();
        assertStarted(JoinActivity.class);

        View videos = row(list, 3);
        assertTrue(texts(videos).contains("爵士舞大赛现场|98人喜欢"));
        // The second like raises the shown count from 98 to 99, and the backend's
        // top_videos[1].look_num must also read 99.
        videos.findViewById(R.id.like2).performClick();
        settle();
        assertTrue(texts(row(list, 3)).contains("爵士舞大赛现场|99人喜欢"));
        assertEquals(99, data("brandList").getAsJsonObject().getAsJsonArray("top_videos")
                .get(1).getAsJsonObject().get("look_num").getAsInt());
        // Wi-Fi only, on Wi-Fi: the video plays.
        AppSharePreferenceMgr.put("auto", true);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        videos.findViewById(R.id.film2).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(FilmPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").endsWith("/uploads/video/2.mp4"));

        // Choosing an entry dismisses the popup. The next menu tap shows the same PopupWindow
        // again, which is why the earlier reference is still used.
        brand.findViewById(R.id.list_menu).performClick();
        PopupWindow menu = shadowOf(main.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.menu2).performClick();
        assertStarted(BranchOfficeActivity.class);
        assertFalse(menu.isShowing());
        brand.findViewById(R.id.list_menu).performClick();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.menu3).performClick();
        assertStarted(JoinActivity.class);
    }

    /**
     * Consumes the next started intent, so each call checks the launch that follows the previous
     * one.
     */
    private void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
