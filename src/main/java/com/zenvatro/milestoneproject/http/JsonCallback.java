/*
 * Turns an HTTP response into the callback's declared type and shows failures as a toast.
 * convertResponse reads the body once and picks a parse path from the type argument. For a bean it
 * throws with the server's msg unless code is 200.
 */
package com.zenvatro.milestoneproject.http;

import android.widget.Toast;

import com.example.jacky.http.JackHttp;
import com.example.jacky.http.callback.AbsCallback;
import com.example.jacky.http.model.Response;
import com.google.gson.Gson;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.SimpleBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the body into this callback's type argument (taken from the anonymous subclass): String
 * gives the raw text, raw BaseBean parses through SimpleBean, BaseBean<X> through Gson. A code
 * other than 200 becomes an error carrying msg.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // The anonymous callbacks in the activities extend DialogJsonCallback<X> directly, so
        // their generic superclass carries X; for BaseBean<List<...>>, X is a ParameterizedType,
        // not a Class.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The body can be read only once, so it is read into a string before any branch.
        String text = response.body().string();
        if (type == String.class) {
            return (T) text;
        }
        // Raw BaseBean equals BaseBean.class and goes through SimpleBean.toBase; BaseBean<X> is a
        // ParameterizedType, never equal to the class, so Gson parses it with X's full type.
        BaseBean bean = type == BaseBean.class
                ? new Gson().fromJson(text, SimpleBean.class).toBase()
                : new Gson().fromJson(text, type);
        if (bean.code != 200) {
            throw new IllegalStateException(bean.msg);
        }
        return (T) bean;
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        // Some exceptions carry no message; toString still gives at least the class name.
        String text = e.getMessage() != null ? e.getMessage() : e.toString();
        Toast.makeText(JackHttp.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
