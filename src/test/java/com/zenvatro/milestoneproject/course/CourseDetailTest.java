/*
 * Opens the course detail screen from a course-info bean built from backend data. It checks the
 * info texts, that the first film plays and a tapped film replaces it, and that enrolling needs a
 * login. With the Wi-Fi-only setting on a mobile network, playback is refused and the existing
 * player stays. A logged-in member enrolls and the course appears on the member's profile; for the
 * other member the enroll button is hidden. The second test shows that with the enter transition
 * nothing plays until a film is picked.
 */
package com.zenvatro.milestoneproject.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.example.jacky.common_utils.AppSharePreferenceMgr;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.bean.CourseInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** course info and films (Wi-Fi-only setting off Wi-Fi: no playback); enrolling needs a login and reaches the member's course. */
public class CourseDetailTest extends AppTestBase {
    @Test
    public void detailPlaysFilmsAndEnrollsLoggedInMember() throws Exception {
        // ShadowMediaPlayer needs media info for each data source, and this provider supplies it
        // for any source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        CourseDetailActivity detail = open(false);
        assertEquals("中国舞基本功     中国舞", detail.binding.tv1.getText().toString());
        assertEquals("软开度与基本体态     压腿、下腰与手位脚位练习。", detail.binding.tv2.getText().toString());
        // Opened without a transition, the first film, i1, starts at once; tapping position 1
        // switches the player to i2.
        assertEquals(film("i1"), shadowOf(GSYVideoManager.player).getDataSource());
        tap(detail.binding.video, 1);
        assertEquals(film("i2"), shadowOf(GSYVideoManager.player).getDataSource());
        detail.binding.baoming.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // With the "auto" setting true and only a mobile connection active, reopening shows the
        // Wi-Fi toast. assertSame proves no new player was set up.
        AppSharePreferenceMgr.put("auto", true);
        shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        MediaPlayer player = GSYVideoManager.player;
        login("lisi", "654321");
        detail = open(false);
        assertEquals("您设置了只在wifi下播放视频,请打开wifi", ShadowToast.getTextOfLatestToast());
        assertSame(player, GSYVideoManager.player);
        detail.binding.baoming.performClick();
        settle();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // Logging in again returns the member bean, whose course name shows that the enrollment
        // reached the backend.
        assertEquals("少儿中国舞", login("lisi", "654321").getCourse_name());

        login("zhangsan", "123456");
        assertEquals(View.GONE, open(false).binding.baoming.getVisibility());
    }

    /** Opened with the shared-element transition, playback waits for it; a film picked later plays at once. */
    @Test
    public void filmPickedAfterEnterTransitionPlays() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Releasing all videos first empties the shared player, so assertNull checks this screen
        // and not a player left from earlier.
        GSYVideoManager.releaseAllVideos();
        CourseDetailActivity detail = open(true);
        assertNull(GSYVideoManager.player);
        tap(detail.binding.video, 1);
        assertEquals(film("i2"), shadowOf(GSYVideoManager.player).getDataSource());
    }

    /**
     * Builds the detail intent from the backend's course info with id 1 and passes the transition
     * flag under TRANSITION.
     */
    private static CourseDetailActivity open(boolean transition) throws Exception {
        CourseInfoBean info = new Gson().fromJson(data("single_course_info", "course_info_id", "1"), CourseInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("data", info)
                .putExtra(CourseDetailActivity.TRANSITION, transition);
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    /**
     * Turns a film name into the data-source form the shadow player records, so it can be compared
     * with getDataSource().
     */
    private static DataSource film(String name) {
        return DataSource.toDataSource("https://api.example/uploads/video/" + name + ".mp4");
    }
}
