/*
 * Fragment base that defers inflation: onCreateView keeps the inflater and container, and
 * setContentView later inflates into the view field that findView and findViewById search. Both
 * lookups need setContentView to have run, because view is null before it.
 */
package com.example.jacky.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.jacky.mvp.presenter.BaseMvpPresenter;

/**
 * Fragment base: subclasses call super.onCreateView, then setContentView, and return view.
 */
public abstract class AbstractFragment<V extends BaseMvpView, P extends BaseMvpPresenter<V>> extends Fragment {

    protected Activity context;
    protected Intent intent;
    protected View view;
    private LayoutInflater inflater;
    private ViewGroup container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // getActivity is read here, so context is the host activity from view creation on.
        context = getActivity();
        return view;
    }

    public void setContentView(int layoutResID) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(layoutResID, container, false);
    }

    public <T extends View> T findView(int id) {
        return view.findViewById(id);
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public void toActivity(Intent intent) {
        startActivity(intent);
    }

    public void showShortToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initEvent() {
    }
}
