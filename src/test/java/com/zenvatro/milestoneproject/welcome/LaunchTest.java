/*
 * Runs two launches in one test. The first TransitionActivity must start WelcomeActivity, whose
 * enter button starts MainActivity. A second TransitionActivity, built after that click, must
 * start MainActivity. The second check depends on state left by the click, so the steps must stay
 * in this order.
 */
package com.zenvatro.milestoneproject.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** first launch shows Welcome, which stores first_open; later launches go straight to Main. */
public class LaunchTest extends AppTestBase {
    @Test
    public void firstLaunchWelcomesThenMainDirectly() {
        TransitionActivity first = Robolectric.buildActivity(TransitionActivity.class).setup().get();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        // Welcome is built from the intent the transition screen started, so any extras on that
        // intent reach it as in a real launch.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        welcome.findViewById(R.id.enter).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // Built only after the enter click, so it sees whatever the welcome screen stored.
        TransitionActivity second = Robolectric.buildActivity(TransitionActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
