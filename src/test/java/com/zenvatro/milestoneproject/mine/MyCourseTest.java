/*
 * Checks MyCourseActivity against a cached login whose course_end_time open rewrites for each
 * case. The first test checks the title, the period text, a seven-day strip starting with today
 * and the classes shown for a chosen day. The second test checks the period's colour and
 * visibility against how far away the end is.
 */
package com.zenvatro.milestoneproject.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.CourseBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.utils.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.List;

/** my course's period and its week of classes. */
public class MyCourseTest extends AppTestBase {
    @Test
    public void periodAndDaysShowTheirClasses() throws Exception {
        // An end one month back lies in the past.
        String end = LocalDate.now().minusMonths(1).toString();
        MyCourseActivity my = open(end);
        assertEquals("我的课程(少儿中国舞)", ((TextView) my.findViewById(R.id.tvBaseTitle)).getText().toString());
        assertEquals("2026-06-01到" + end, my.time.getText().toString());

        RecyclerView days = my.findViewById(R.id.course_top);
        RecyclerView classes = my.findViewById(R.id.course_content);
        // The day strip holds seven days, with today first.
        assertEquals(7, days.getAdapter().getItemCount());
        assertTrue(texts(days).startsWith("今天|"));
        assertDay(my.mData, 0, classes);
        tap(days, 4);
        // Tapping day 4 swaps the class list to that day's table.
        assertDay(my.mData, 4, classes);
    }

    @Test
    public void periodRedNextMonthNotTwoMonthsAheadHiddenWithoutEnd() throws Exception {
        // Next month crosses a year end only when run in December.
        assertEquals(Color.RED, open(LocalDate.now().plusMonths(1).toString()).time.getCurrentTextColor());
        TextView time = open(LocalDate.now().plusMonths(2).toString()).time;
        assertEquals(View.VISIBLE, time.getVisibility());
        assertTrue(time.getCurrentTextColor() != Color.RED);
        assertEquals(View.GONE, open("").time.getVisibility());
    }

    /**
     * Logs in and turns the member into a Gson tree to replace course_end_time. It saves the
     * result as "LoginData", then builds the screen that reads this cache.
     */
    private MyCourseActivity open(String end) throws Exception {
        JsonObject member = new Gson().toJsonTree(login("zhangsan", "123456")).getAsJsonObject();
        member.addProperty("course_end_time", end);
        CacheManager.getInstance().save(LoginBean.class, new Gson().fromJson(member, LoginBean.class), "LoginData");
        MyCourseActivity my = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        settle();
        return my;
    }

    /**
     * Compares the class count with the day's table and looks for the first title as a whole
     * '|'-bounded entry. The day must hold at least one class, or get(0) throws.
     */
    private static void assertDay(List<CourseBean> week, int day, RecyclerView classes) {
        List<CourseBean.CourseTableBean> table = week.get(day).getCourse_table();
        assertEquals(table.size(), classes.getAdapter().getItemCount());
        assertTrue(texts(classes).contains("|" + table.get(0).getCourse_info().getTitle() + "|"));
    }
}
