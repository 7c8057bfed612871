/*
 * Builds each listed activity through Robolectric's full start-up, presses back and asserts it is
 * finishing, so a screen that throws while being created or ignores back fails the test.
 */
package com.zenvatro.milestoneproject.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.mentor.MentorMoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** the screens nothing starts open, and close on back. */
public class UnstartedScreensTest extends AppTestBase {
    @Test
    public void screensOpenAndCloseOnBack() {
        for (Class<? extends Activity> screen : Arrays.asList(MentorMoreActivity.class, LoginActivity.class,
                MineMainActivity.class, MineBaseMessageActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            controller.get().onBackPressed();
            // The simple name is the assertion message, so a failure names the screen that stayed
            // open.
            assertTrue(screen.getSimpleName(), controller.get().isFinishing());
            controller.pause().stop().destroy();
        }
    }
}
