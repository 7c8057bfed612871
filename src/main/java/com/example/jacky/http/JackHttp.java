/*
 * Holds the process-wide OkHttp client and the newest live activity, both set up by init, which
 * must run before any request executes. post() returns a PostRequest that sends through this
 * client, and the client's interceptor rewrites each request's target just before it goes out.
 */
package com.example.jacky.http;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.example.jacky.http.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Form-POST client. When the system property {@code backend.url} (e.g. http://127.0.0.1:8080) is
 * set, every request goes to that scheme/host/port, keeping path and query.
 */
public class JackHttp {
    private static Application app;
    private static Activity currentActivity;
    private static OkHttpClient okHttpClient;

    public static void init(Application application) {
        app = application;
        okHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // Read on every request, so setting or clearing the property takes effect for the next
            // call without rebuilding the client.
            String backend = System.getProperty("backend.url");
            if (backend != null && !backend.isEmpty()) {
                // HttpUrl.get throws IllegalArgumentException when the value is not a full http or
                // https URL.
                HttpUrl base = HttpUrl.get(backend);
                // Only scheme, host and port change; a backend value without a port gets its
                // scheme's default, e.g. 80 for http, while path and query stay those of the
                // request.
                HttpUrl url = request.url().newBuilder()
                        .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }).build();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // When B opens over A and then finishes, A resumes and becomes current before B is
                // destroyed, so this check keeps B's destroy from clearing A.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * Null until init has run.
     */
    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static Application getApp() {
        return app;
    }

    /** The activity created or resumed last and not yet destroyed, or null. */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
