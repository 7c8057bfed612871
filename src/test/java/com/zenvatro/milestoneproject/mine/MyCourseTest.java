package com.zenvatro.milestoneproject.mine;

import static com.zenvatro.milestoneproject.course.CourseMainTest.data;
import static com.zenvatro.milestoneproject.course.CourseMainTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.utils.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

/** J13: my course's period and its week of classes. */
public class MyCourseTest extends AppTestBase {
    @Test
    public void endedPeriodIsRedAndDaysShowTheirClasses() throws Exception {
        String end = LocalDate.now().minusMonths(1).toString();
        MyCourseActivity my = open(end);
        assertEquals("我的课程(少儿中国舞)", ((TextView) my.findViewById(R.id.tvBaseTitle)).getText().toString());
        assertEquals("2026-06-01到" + end, my.time.getText().toString());
        assertEquals(Color.RED, my.time.getCurrentTextColor());

        JsonArray week = data("get_course_info", "member_id", "208").getAsJsonArray();
        RecyclerView days = my.findViewById(R.id.course_top);
        RecyclerView classes = my.findViewById(R.id.course_content);
        assertEquals(7, days.getAdapter().getItemCount());
        assertTrue(texts(days).startsWith("今天|"));
        assertDay(week, 0, classes);
        tap(days, 4);
        assertDay(week, 4, classes);
    }

    @Test
    public void periodRedNextMonthNotTwoMonthsAheadHiddenWithoutEnd() throws Exception {
        assertEquals(Color.RED, open(LocalDate.now().plusMonths(1).toString()).time.getCurrentTextColor());
        TextView time = open(LocalDate.now().plusMonths(2).toString()).time;
        assertEquals(View.VISIBLE, time.getVisibility());
        assertTrue(time.getCurrentTextColor() != Color.RED);
        assertEquals(View.GONE, open("").time.getVisibility());
    }

    private MyCourseActivity open(String end) throws Exception {
        JsonObject member = new Gson().toJsonTree(login("zhangsan", "123456")).getAsJsonObject();
        member.addProperty("course_end_time", end);
        CacheManager.getInstance().save(LoginBean.class, new Gson().fromJson(member, LoginBean.class), "LoginData");
        MyCourseActivity my = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        settle();
        return my;
    }

    private static void assertDay(JsonArray week, int day, RecyclerView classes) {
        JsonArray table = week.get(day).getAsJsonObject().getAsJsonArray("course_table");
        assertEquals(table.size(), classes.getAdapter().getItemCount());
        String title = table.get(0).getAsJsonObject().getAsJsonObject("course_info").get("title").getAsString();
        assertTrue(texts(classes).contains("|" + title + "|"));
    }
}
