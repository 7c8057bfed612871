/*
 * Exercises the app's JSON callbacks against the test backend. A plain BaseBean is parsed from a
 * login call whose credentials ride in the query string. With the backend stopped, the dialog
 * callback gets no success, shows an error toast, and closes its dialog.
 */
package com.zenvatro.milestoneproject.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A raw BaseBean parses and backend.url keeps path and query; a transport failure reaches onError. */
public class JsonCallbackTest extends AppTestBase {
    /**
     * Collects what the callbacks saw; JUnit builds a new instance for each test, so it starts
     * empty every time.
     */
    private final StringBuilder got = new StringBuilder();

    @Test
    public void rawBaseBeanParsesWithPathAndQueryKept() {
        // The result is "200" plus the message only if the path and query reach the backend
        // intact.
        JackHttp.<BaseBean>post("https://backend.example/api/v1/login?username=lisi&password=654321")
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        got.append(response.body().code).append(response.body().msg);
                    }
                });
        settle();
        assertEquals("200请求成功", got.toString());
    }

    @Test
    public void transportFailureReachesOnErrorAndClosesDialog() {
        // A started activity is in place before the dialog callback shows its dialog.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        backend.stop(); // stopping again in @After is harmless
        JackHttp.<BaseBean>post("https://app.example/api/v1/login").execute(new DialogJsonCallback<BaseBean>() {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                got.append("success");
            }
        });
        settle();
        assertEquals("", got.toString());
        // The failure message names the loopback address the stopped backend had listened on.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
