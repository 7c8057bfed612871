/*
 * Base for tests that run the app against BackendServer. Each test starts a server, publishes its
 * address in the backend.url system property and stops it afterwards. Helpers let tests wait on
 * the main looper and OkHttp calls together, log in and query the backend directly, scroll to and
 * tap RecyclerView rows, simulate a GPS fix and read the visible text of a view tree. settle is
 * the common step: row, tap and most tests call it after any action that may start a request.
 */
package com.zenvatro.milestoneproject;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jacky.http.JackHttp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.utils.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.Request;

/** Starts the backend stand-in on a free loopback port and points the app at it (backend.url). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer backend;

    @Before
    public void startBackend() {
        // The property is set before each test body runs, so app code that reads backend.url
        // reaches this run's server.
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        // Clearing the property keeps a later test from seeing the address of a stopped server.
        backend.stop();
        System.clearProperty("backend.url");
    }

    /** Runs the main looper until no HTTP call is in flight and nothing is left to run. */
    protected static void settle() {
        // A 15-second wall-clock cap. If calls are still running then, the AssertionError below
        // fails the test instead of letting it hang.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs queued callbacks, which may start new HTTP calls, so the
            // running-call count is read only afterwards.
            shadowOf(Looper.getMainLooper()).idle();
            // Both conditions must hold together. A call that has just finished may still post its
            // callback to the looper, and the next pass runs it.
            if (JackHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                // A last idle runs anything posted between the check and the return.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                // A 10 ms pause lets OkHttp threads progress without the loop spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("the app's requests did not finish");
    }

    /** Logs in through the backend's login path and caches the member as the app does. */
    protected LoginBean login(String username, String password) throws Exception {
        // Posts username, password and a fixed member_id of 208 as a form. The data object of the
        // answer is parsed into LoginBean.
        Request request = new Request.Builder().url(backend.baseUrl() + "/api/v1/login")
                .post(new FormBody.Builder().add("username", username).add("password", password)
                        .add("member_id", "208").build()).build();
        // Runs synchronously on the test thread through the app's own OkHttp client.
        String body = JackHttp.getOkHttpClient().newCall(request).execute().body().string();
        LoginBean bean = new Gson().fromJson(new Gson().fromJson(body, com.google.gson.JsonObject.class)
                .get("data"), LoginBean.class);
        CacheManager.getInstance().save(LoginBean.class, bean, "LoginData");
        return bean;
    }

    /** The data of a backend answer, asked directly rather than through the app. */
    public static JsonElement data(String path, String... keysAndValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // keysAndValues alternates key and value: data("x", "page", "0") posts page=0. An odd
        // count makes the last key read past the end and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(System.getProperty("backend.url") + "/api/v1/" + path)
                .post(form.build()).build();
        String body = JackHttp.getOkHttpClient().newCall(request).execute().body().string();
        // Works only between startBackend and stopBackend, since it reads backend.url. A body that
        // is not a JSON object fails the cast with ClassCastException.
        return ((JsonObject) JsonParser.parseString(body)).get("data");
    }

    /** Brings the list's item into view (its requests done) and gives its view. */
    protected static View row(RecyclerView list, int position) {
        // Scrolling makes the list bind a holder for the position. The 100 ms idle lets the scroll
        // and layout run, and settle waits for any requests the newly bound row starts.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Brings the list's item into view and clicks it as the user does. */
    protected static void tap(RecyclerView list, int position) {
        // Clicks the row view itself, then runs 100 ms of main-looper time so work the click
        // posts, such as starting an activity, happens before the test checks.
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Gives the device a fresh GPS fix, as Android's LocationManager reports it. */
    protected static void placeDevice(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the fix is delivered.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // Stamped with the current elapsed realtime, so the fix's age reads as zero to any code
        // that checks freshness.
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(here);
    }

    /** Every shown text of a view tree, joined by '|'. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden or gone views are skipped along with all their children, and empty texts are
        // skipped too. A visible group holding texts A and B gives "A|B|", with a trailing
        // separator.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Wraps the checked InterruptedException so callers need not declare it.
     */
    protected static void sleep(long ms) {
        try {
            TimeUnit.MILLISECONDS.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
