/*
 * Collects fields into a form body and a multipart body at the same time, so the choice between
 * them can wait until execute. execute posts onStart to the main thread and enqueues the call on
 * the JackHttp client; the response is converted on OkHttp's thread, and the outcome is posted
 * back through deliver.
 */
package com.example.jacky.http.request;

import android.os.Handler;
import android.os.Looper;

import com.example.jacky.http.JackHttp;
import com.example.jacky.http.callback.AbsCallback;
import com.example.jacky.http.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A form POST (multipart once a File is added). params(Map) returns the raw type so callers may cast it to any PostRequest. */
public class PostRequest<T> {
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();
    /**
     * Text fields are mirrored here too, so fields added before a File still reach the server once
     * the body switches to multipart.
     */
    private final MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
    /**
     * Set by the first File and never cleared.
     */
    private boolean multipart;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(String key, Object value) {
        if (value instanceof File) {
            File file = (File) value;
            parts.addFormDataPart(key, file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            multipart = true;
        } else {
            form.add(key, String.valueOf(value));
            parts.addFormDataPart(key, String.valueOf(value));
        }
        return this;
    }

    public PostRequest params(Map<String, ?> params) {
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            params(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * Goes through call so that the callback's own type parameter is captured for Response.
     */
    public void execute(AbsCallback<?> callback) {
        call(callback);
    }

    private <E> void call(AbsCallback<E> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // onStart is queued on the main looper before the call is enqueued, and the result is
        // queued on the same looper later, so onStart runs first.
        main.post(callback::onStart);
        Request request = new Request.Builder().url(url).post(multipart ? parts.build() : form.build()).build();
        // Needs JackHttp.init to have run, since the client is null before it.
        JackHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, new Response<>(null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<E> result;
                try {
                    // convertResponse can reject a reply by throwing, for example on a server
                    // error message, and that Throwable becomes the error result.
                    result = new Response<>(callback.convertResponse(response), null);
                } catch (Throwable t) {
                    result = new Response<>(null, t);
                }
                deliver(main, callback, result);
            }
        });
    }

    private static <E> void deliver(Handler main, AbsCallback<E> callback, Response<E> result) {
        main.post(() -> {
            if (result.getException() == null) {
                callback.onSuccess(result);
            } else {
                callback.onError(result);
            }
            callback.onFinish();
        });
    }
}
