/*
 * Walks from the course main screen's latest courses to the course-info list and on to the detail
 * screen. It also checks the week schedule. The schedule's first day is labelled today and
 * highlighted, its class list matches the first day's table, and tapping another day moves the
 * highlight and swaps in that day's classes. Data for the schedule checks is read from the
 * ListCourseFragment's mData, so the expected counts follow the backend and not fixed numbers.
 */
package com.zenvatro.milestoneproject.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;

import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.CourseBean;
import com.zenvatro.milestoneproject.bean.CourseInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;


/** latest courses → their course infos → detail; the schedule opens on today. */
public class CourseMainTest extends AppTestBase {
    /**
     * Background colour of a selected day; colour() reads it from each day's tab_bag view.
     */
    private static final int RED = 0xFFE53935;

    @Test
    public void latestCourseOpensItsCoursesThenDetail() {
        CourseMainActivity main = Robolectric.buildActivity(CourseMainActivity.class).setup().get();
        settle();
        RecyclerView courses = main.findViewById(R.id.rvBaseRecycler);
        assertEquals(3, courses.getAdapter().getItemCount());
        // The third latest course opens the all-courses screen, which is built from the intent
        // that the tap started.
        tap(courses, 2);
        settle();
        AllCourseActivity all = Robolectric.buildActivity(AllCourseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView infos = all.findViewById(R.id.recycle_article);
        assertEquals(2, infos.getAdapter().getItemCount());
        assertTrue(texts(infos).startsWith("中国舞基本功|压腿、下腰与手位脚位练习。|中国舞|"));
        tap(infos, 1);
        Intent detail = shadowOf(all).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped course info reaches the detail screen whole, as the Serializable extra
        // "data".
        assertEquals("中国舞组合", ((CourseInfoBean) detail.getSerializableExtra("data")).getTitle());
    }

    @Test
    public void scheduleStartsOnTodayAndOpensTappedDaysClass() {
        CourseMainActivity main = Robolectric.buildActivity(CourseMainActivity.class).setup().get();
        settle();
        // Takes mData from the first ListCourseFragment found; get() throws if there is none.
        List<CourseBean> week = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ListCourseFragment).map(f -> ((ListCourseFragment) f).mData).findFirst().get();
        RecyclerView days = main.findViewById(R.id.course_top);
        RecyclerView classes = main.findViewById(R.id.course_content);
        assertEquals(7, days.getAdapter().getItemCount());
        assertTrue(texts(days).startsWith("今天|"));
        assertEquals(RED, colour(days, 0));
        assertEquals(week.get(0).getCourse_table().size(), classes.getAdapter().getItemCount());

        // Tapping day 3 must swap the class list to week.get(3)'s table and move the red highlight
        // away from day 0.
        tap(days, 3);
        List<CourseBean.CourseTableBean> table = week.get(3).getCourse_table();
        assertEquals(table.size(), classes.getAdapter().getItemCount());
        assertEquals(RED, colour(days, 3));
        assertNotEquals(RED, colour(days, 0));
        tap(classes, 0);
        settle();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(table.get(0).getCourse_info().getTitle(),
                ((CourseInfoBean) detail.getSerializableExtra("data")).getTitle());
    }

    /**
     * Casts the tab background to ColorDrawable, which fails if the highlight is drawn any other
     * way.
     */
    private static int colour(RecyclerView days, int position) {
        return ((ColorDrawable) days.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tab_bag).getBackground()).getColor();
    }
}
