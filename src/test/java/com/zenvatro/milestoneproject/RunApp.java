/*
 * Walks the app's screens in Robolectric starting from the launch intent, at most ten of them. For
 * each screen it builds the activity, waits for requests, and prints the visible text plus any
 * dialog still showing. It then takes the next started intent of this app. If the screen started
 * none, it clicks the first shown Button and looks again. The walk stops when no intent follows or
 * the cap is reached, and the cap also ends screens that start each other in a loop.
 */
package com.zenvatro.milestoneproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.jacky.http.JackHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start of the app (not a test; surefire skips it unless named): launches the manifest's
 * launcher activity in Robolectric, follows each activity it starts (pressing a screen's first
 * button when it starts none by itself) and prints what each screen shows. README says how.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A null launch intent, as with no launcher activity in the manifest, ends the walk before
        // any screen is built.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            // asSubclass throws ClassCastException when the named component is not an Activity,
            // which stops the run.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // The same intent is passed in, so the screen sees the extras its predecessor set.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            System.out.println("== " + type.getSimpleName() + ": " + AppTestBase.texts(activity.getWindow().getDecorView()));
            // getLatestDialog may return a dialog left from an earlier screen, so one is printed
            // only while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("   dialog: " + AppTestBase.texts(dialog.getWindow().getDecorView()));
            }
            intent = nextScreen(activity);
            // A button is searched for only when the screen started nothing on its own.
            Button button = intent == null ? firstButton(activity.getWindow().getDecorView()) : null;
            if (button != null) {
                button.performClick();
                settle();
                intent = nextScreen(activity);
            }
        }
    }

    /** The next activity of this app that the screen started (system requests are passed over). */
    private static Intent nextScreen(Activity activity) {
        Intent intent;
        // Loops because getNextStartedActivity removes each intent it returns. Implicit intents,
        // which have no component, are dropped until one naming a class comes up or the queue is
        // empty.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static Button firstButton(View view) {
        // Depth-first search in child-index order, so the result is the first shown Button in
        // layout order. isShown also requires every ancestor to be visible.
        if (view instanceof Button && view.isShown()) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void settle() throws InterruptedException {
        // Up to 300 rounds of about 10 ms each. It returns once no call is running and more than
        // 20 rounds have passed, which gives posted work time to arrive. After the last round it
        // returns without failing.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (JackHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0 && i > 20) {
                return;
            }
            Thread.sleep(10);
        }
    }
}
