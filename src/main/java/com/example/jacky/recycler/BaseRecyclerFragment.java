/*
 * Builds its view in onCreateView from setLayout(), wires the refresh layout to the list, and
 * keeps one adapter across view rebuilds so the data survives them. It also derives a lazy-start
 * hook from the user-visible hint and the resumed state, so work can wait until the user can see
 * the fragment.
 */
package com.example.jacky.recycler;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.jacky.R;
import com.example.jacky.mvp.presenter.BaseMvpPresenter;
import com.example.jacky.mvp.view.AbstractFragment;
import com.example.jacky.mvp.view.BaseMvpView;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * List fragment: inflates {@link #setLayout()} holding the refresh layout srlBaseHttpRecycler and
 * the list rvBaseRecycler. Refresh and load-more call {@link #getListAsync(int)}; the subclass hands
 * the result to {@link #onLoadSucceed(int, List)}, which shows it through {@link #setList(List)}.
 */
public abstract class BaseRecyclerFragment<T, A extends BaseQuickAdapter, V extends BaseMvpView, P extends BaseMvpPresenter<V>>
        extends AbstractFragment<V, P> implements RefreshLayout.Pages {
    protected RefreshLayout srlBaseHttpRecycler;
    protected RecyclerView rvBaseRecycler;
    /** Null until the first setList(AdapterCallBack). */
    protected A adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super stores the inflater, container and context that setContentView and the layout
        // manager need, so it runs first.
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates setLayout() into view; the ids below must be in that layout.
        setContentView(setLayout());
        srlBaseHttpRecycler = findView(R.id.srlBaseHttpRecycler);
        rvBaseRecycler = findView(R.id.rvBaseRecycler);
        rvBaseRecycler.setLayoutManager(new LinearLayoutManager(context));
        // A view made again (e.g. after a tab switch) shows the adapter already built.
        if (adapter != null) rvBaseRecycler.setAdapter(adapter);
        srlBaseHttpRecycler.bind(rvBaseRecycler, this);
        // The view that setContentView inflated; returning it hands it to the fragment manager.
        return view;
    }

    protected abstract int setLayout();

    public abstract void setList(List<T> list);

    /** Creates and attaches the adapter the first time, later only refreshes it. */
    public void setList(AdapterCallBack<A> callBack) {
        // adapter outlives the view, so after a rebuild this takes the refresh branch, and
        // onCreateView has already reattached the adapter.
        if (adapter == null) {
            adapter = callBack.createAdapter();
            rvBaseRecycler.setAdapter(adapter);
        } else {
            callBack.refreshAdapter();
        }
    }

    @Override
    public abstract void getListAsync(int page);

    /** Ends the refresh or load-more and shows the list, on the main thread. */
    public void onLoadSucceed(int page, List<T> list) {
        // context is the activity seen at view creation; runOnUiThread runs the block at once when
        // already on the main thread.
        context.runOnUiThread(() -> {
            srlBaseHttpRecycler.finishLoading();
            setList(list);
        });
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /** Called each time the fragment becomes visible to the user. */
    protected void onFragmentStartLazy() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint set to true before resume does nothing here, because isResumed is false, and
        // onResume then fires the hook; a hint set to true on a resumed fragment fires it here.
        if (isVisibleToUser && isResumed()) onFragmentStartLazy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also fires on each return to resumed while the hint is true, e.g. coming back from
        // another activity.
        if (getUserVisibleHint()) onFragmentStartLazy();
    }
}
