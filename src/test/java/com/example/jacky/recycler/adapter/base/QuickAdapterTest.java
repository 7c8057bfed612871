/*
 * Checks BaseMultiItemQuickAdapter with one header and three items of types 1, 2 and 1, each type
 * mapped to its own layout. The list is laid out 4000 pixels tall so all four positions get a
 * bound holder at once. Expected results: a count of 4, the header at adapter position 0,
 * film_item rows at 1 and 3, and brand_pic_item at 2. A click on adapter position 2 must report
 * data index 1.
 */
package com.example.jacky.recycler.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.example.jacky.recycler.adapter.base.entity.MultiItemEntity;
import com.zenvatro.milestoneproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** A header shifts the rows by one; each row gets its type's layout; a click reports the index in the data. */
@RunWith(RobolectricTestRunner.class)
public class QuickAdapterTest {
    @Test
    public void headerOffsetLayoutByTypeAndClickPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // MultiItemEntity is written as a lambda, so it has a single abstract method, the one
        // returning the item type. The items here are types 1, 2 and 1.
        List<MultiItemEntity> items = Arrays.asList(() -> 1, () -> 2, () -> 1);
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> adapter =
                new BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(items) {
                    {
                        addItemType(1, R.layout.film_item);
                        addItemType(2, R.layout.brand_pic_item);
                    }

                    // convert is empty because the test checks only which layout each row got, not
                    // any bound data.
                    @Override
                    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
                    }
                };
        // A one-element array lets the lambda write the position. -1 means no click yet.
        int[] clicked = {-1};
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);
        TextView header = new TextView(activity);
        // The header is added before setAdapter, so it is part of the first layout.
        adapter.addHeaderView(header);
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        rv.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);

        assertEquals(4, adapter.getItemCount());
        // The header TextView sits inside the row at position 0 rather than being that row, so its
        // parent is compared.
        assertEquals(row(rv, 0), header.getParent());
        assertNotNull(row(rv, 1).findViewById(R.id.film_title));
        assertNotNull(row(rv, 2).findViewById(R.id.show_pic));
        assertNotNull(row(rv, 3).findViewById(R.id.film_title));
        // Adapter position 2 minus the one header gives data index 1, the type-2 item.
        row(rv, 2).performClick();
        assertEquals(1, clicked[0]);
    }

    /**
     * Throws NullPointerException when no holder is bound at the position. The 4000-pixel layout
     * keeps all four bound.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
