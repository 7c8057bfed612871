/*
 * Subclasses FilmFragment to record every page number passed to getListAsync, then checks the
 * order. Attaching gives [0], scrolling past the end adds 1, and autoRefresh adds 0 again. After
 * each step the adapter holds 5 items.
 */
package com.example.jacky.recycler;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View.MeasureSpec;

import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.aitical.FilmFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** FilmFragment: opening refreshes once with page 0 into the list; scrolling to the end loads page 1; a refresh replaces the rows. */
public class BaseRecyclerFragmentTest extends AppTestBase {
    public static class Film extends FilmFragment {
        final List<Integer> pages = new ArrayList<>();

        /**
         * The page is recorded before delegating, so it is listed even if its request fails.
         */
        @Override
        public void getListAsync(int page) {
            pages.add(page);
            super.getListAsync(page);
        }
    }

    @Test
    public void refreshLoadsFirstPageAndScrollingToTheEndTheNext() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Film film = new Film();
        // commitNow attaches the fragment synchronously, so its view and first request exist
        // before settle runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, film).commitNow();
        settle();
        assertEquals("[0]", film.pages.toString());
        assertEquals(5, film.rvBaseRecycler.getAdapter().getItemCount());

        // A RecyclerView has no size until it is measured and laid out, and scrolling needs one.
        // With a 480x800 frame, a 5000-pixel scroll reaches past the last row.
        film.rvBaseRecycler.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        film.rvBaseRecycler.layout(0, 0, 480, 800);
        film.rvBaseRecycler.scrollBy(0, 5000);
        settle();
        assertEquals("[0, 1]", film.pages.toString());
        assertEquals(5, film.rvBaseRecycler.getAdapter().getItemCount());

        film.srlBaseHttpRecycler.autoRefresh();
        settle();
        assertEquals("[0, 1, 0]", film.pages.toString());
        assertEquals(5, film.rvBaseRecycler.getAdapter().getItemCount());
    }
}
