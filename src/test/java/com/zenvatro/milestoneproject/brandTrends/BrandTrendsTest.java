/*
 * Drives the brand-trends screen against the test backend. The first test checks that each column
 * becomes a tab, that choosing the second tab loads only that column's articles, and that tapping
 * an article starts the web-view screen on that article's page. The second test empties the
 * columns table and expects no tabs. Every action that triggers loading is followed by settle(),
 * so that queued work finishes before views are read.
 */
package com.zenvatro.milestoneproject.brandTrends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.webview.NormalWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** a tab per column, the column's articles, an article opens in NormalWebView. */
public class BrandTrendsTest extends AppTestBase {
    @Test
    public void columnTabsArticlesOpenPage() {
        BrandTrendsActivity activity = Robolectric.buildActivity(BrandTrendsActivity.class).setup().get();
        settle();
        // The indicator's first child holds one view per tab, so its texts are the tab labels and
        // its child count is the tab count.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.moretab_indicator)).getChildAt(0);
        assertEquals("品牌动态|行业资讯|", texts(tabs));
        tabs.getChildAt(1).performClick();
        settle();
        // The fragment at index 1 matches the second tab clicked above, and its list is the one
        // that loaded that column's articles.
        RecyclerView articles = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycle_article);
        String shown = texts(articles);
        assertTrue(shown, shown.startsWith("如何保护孩子的柔韧训练|") && shown.contains("少儿舞蹈考级新规|") && !shown.contains("海淀分校"));

        // The second row is tapped, but the loaded URL must end with id=3, so the page is chosen
        // by the article's id rather than by its list position.
        articles.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), page.getComponent().getClassName());
        NormalWebViewActivity web = Robolectric.buildActivity(NormalWebViewActivity.class, page).setup().get();
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/?id=3"));
    }

    @Test
    public void noColumnsOpensEmpty() {
        // Index 1 is removed before index 0 so that both rows go. Removing 0 first would shift the
        // second row to index 0, and remove(1) would then be out of range.
        backend.table("columns").remove(1);
        backend.table("columns").remove(0);
        BrandTrendsActivity activity = Robolectric.buildActivity(BrandTrendsActivity.class).setup().get();
        settle();
        assertEquals(0, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.moretab_indicator)).getChildAt(0)).getChildCount());
    }
}
