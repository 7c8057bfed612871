/*
 * Seeds MentorMoreActivity's mData by hand with three mentors and opens the second. It follows the
 * intents from MentorActivity to MentorClassActivity to AllCourseActivity, building each screen
 * from the intent the previous one started. It checks that next_tip steps through the mentors in
 * list order and wraps from the last back to the first.
 */
package com.zenvatro.milestoneproject.mentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.MentorBean;
import com.zenvatro.milestoneproject.course.AllCourseActivity;
import com.zenvatro.milestoneproject.course.MentorClassActivity;
import com.zenvatro.milestoneproject.main.MentorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** MentorMore → Mentor: step through mentors, their classes, the courses. */
public class MentorTest extends AppTestBase {
    @Test
    public void mentorStepsThroughMentorsAndOpensClassesThenCourses() {
        MentorMoreActivity more = Robolectric.buildActivity(MentorMoreActivity.class).setup().get();
        String[] names = {"林老师", "陈老师", "赵老师"};
        for (int i = 0; i < names.length; i++) {
            MentorBean mentor = new MentorBean();
            mentor.setId(i + 1);
            mentor.setName(names[i]);
            mentor.setPic("/uploads/mentor/" + (i + 1) + ".png");
            // mData is changed directly, so the adapter must be told with notifyDataSetChanged
            // before the tap.
            more.mData.add(mentor);
        }
        RecyclerView grid = more.findViewById(R.id.rvBaseRecycler);
        grid.getAdapter().notifyDataSetChanged();
        // Position 1 is 陈老师, so MentorActivity opens on the second mentor.
        tap(grid, 1);

        MentorActivity mentor = Robolectric.buildActivity(MentorActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        TextView name = mentor.findViewById(R.id.tv1);
        assertEquals("陈老师", name.getText().toString());
        mentor.findViewById(R.id.next_tip).performClick();
        assertEquals("赵老师", name.getText().toString());
        mentor.findViewById(R.id.next_tip).performClick();
        // Index 2 is the last mentor, so next wraps to index 0.
        assertEquals("林老师", name.getText().toString());

        mentor.findViewById(R.id.mentorclass).performClick();
        // settle runs before the started intent is read.
        settle();
        MentorClassActivity classes = Robolectric.buildActivity(MentorClassActivity.class,
                shadowOf(mentor).getNextStartedActivity()).setup().get();
        RecyclerView list = classes.findViewById(R.id.recycle_article);
        assertTrue(texts(list).startsWith("少儿中国舞|"));
        tap(list, 0);
        settle();
        Intent all = shadowOf(classes).getNextStartedActivity();
        assertEquals(AllCourseActivity.class.getName(), all.getComponent().getClassName());
        // The first class, 少儿中国舞, carries two courses.
        assertEquals(2, ((List<?>) all.getSerializableExtra("data")).size());
    }
}
