/*
 * Opens ArticleTabDetailActivity against the backend and checks both tabs. The first tab must list
 * five videos. Clicking the second video starts FilmPlayActivity with its url and title, and that
 * activity is then built so the player's data source can be compared with the url. Clicking the
 * second tab indicator switches to the photo list, whose visible texts are checked in order, and
 * clicking a photo must start ImagePreviewActivity.
 */
package com.zenvatro.milestoneproject.aitical;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.jacky.utils.picvisit.view.ImagePreviewActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.webview.FilmPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** the video tab pages the videos and plays one; the photo tab lists the photos and previews one. */
public class ArticleTabDetailTest extends AppTestBase {
    @Test
    public void videosPlayPhotosPreview() {
        ArticleTabDetailActivity activity = Robolectric.buildActivity(ArticleTabDetailActivity.class).setup().get();
        settle();
        RecyclerView videos = list(activity, 0);
        assertEquals(5, videos.getAdapter().getItemCount());
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilmPlayActivity.class.getName(), play.getComponent().getClassName());
        // url and title are joined with a bar into one string, so a single failing assert shows
        // both values.
        assertEquals("https://api.example/uploads/video/2.mp4|爵士舞大赛现场", play.getStringExtra("url") + "|" + play.getStringExtra("title"));
        // A media info provider is set so ShadowMediaPlayer accepts the data source instead of
        // rejecting an unknown one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Robolectric.buildActivity(FilmPlayActivity.class, play).setup();
        // The expected value goes through DataSource.toDataSource, the form in which the shadow
        // player stores what it was given.
        assertEquals(DataSource.toDataSource(play.getStringExtra("url")), shadowOf(GSYVideoManager.player).getDataSource());

        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.moretab_indicator)).getChildAt(0)).getChildAt(1).performClick();
        // The click above takes the indicator's first child as the tab container and its child 1
        // as the second tab. settle then waits for the photo list's request.
        settle();
        RecyclerView photos = list(activity, 1);
        // texts reads rows in layout order, so this also checks the order of the photos and the
        // two texts shown for each.
        assertEquals("舞台合影|56人喜欢|课堂瞬间|42人喜欢|比赛领奖|37人喜欢|新校区|12人喜欢|", texts(photos));
        photos.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fragments are picked by index, in the order they were added to the manager. Each one's list
     * has the id rvBaseRecycler.
     */
    private static RecyclerView list(ArticleTabDetailActivity activity, int tab) {
        return activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rvBaseRecycler);
    }
}
