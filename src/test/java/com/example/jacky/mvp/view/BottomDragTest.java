/*
 * Drives MentorMoreActivity with synthetic swipes and checks when it starts finishing. Three
 * horizontal swipes are sent: right to left near the bottom, left to right at 30% of the height,
 * and left to right near the bottom. Only the last may finish the activity. The order matters
 * because once finishing is set it stays set, which would hide a failure in a later step.
 */
package com.example.jacky.mvp.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.zenvatro.milestoneproject.mentor.MentorMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A horizontal swipe near the bottom reports its direction; MentorMore closes on left-to-right only. */
@RunWith(RobolectricTestRunner.class)
public class BottomDragTest {
    @Test
    public void bottomSwipeDirectionReachesListenerHigherUpNothing() {
        MentorMoreActivity activity = Robolectric.buildActivity(MentorMoreActivity.class).setup().get();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Positions scale with the display. On a 480x800 screen each swipe runs between x=48 and
        // x=432, and the bottom row is y=720.
        float w = dm.widthPixels, bottom = dm.heightPixels * 0.9f;

        swipe(activity, w * 0.9f, w * 0.1f, bottom);
        assertFalse(activity.isFinishing());
        swipe(activity, w * 0.1f, w * 0.9f, dm.heightPixels * 0.3f);
        assertFalse(activity.isFinishing());
        swipe(activity, w * 0.1f, w * 0.9f, bottom);
        assertTrue(activity.isFinishing());
    }

    /**
     * Each swipe is a down, one move at the midpoint and an up, 100 ms apart and all at the same
     * y, so only horizontal movement is reported.
     */
    private static void swipe(MentorMoreActivity activity, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
