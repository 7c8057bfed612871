/*
 * Lists zhangsan's check-in records on MineRecordActivity after login and settle. Each row reads
 * date, time and store, with the newer record first. A record with a course appends its title to
 * the time after three spaces; one without leaves the time bare.
 */
package com.zenvatro.milestoneproject.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** the member's check-in records, newest first, with course (when set) and store. */
public class MineRecordActivityTest extends AppTestBase {
    @Test
    public void listsMyRecords() throws Exception {
        login("zhangsan", "123456");
        MineRecordActivity records = Robolectric.buildActivity(MineRecordActivity.class).setup().get();
        settle();
        RecyclerView list = records.findViewById(R.id.recycle_record);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2026-12-11|18:28:00|朝阳分校|", texts(list.findViewHolderForAdapterPosition(0).itemView));
        assertEquals("2026-12-07|18:25:00   少儿中国舞|朝阳分校|", texts(list.findViewHolderForAdapterPosition(1).itemView));
    }
}
