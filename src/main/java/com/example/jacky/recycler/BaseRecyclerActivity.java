/*
 * Wires the refresh layout and the list on every setContentView and keeps one adapter for the
 * screen's lifetime, so the first result builds the adapter and later results only refresh it.
 * Paging itself is left to the subclass's getListAsync.
 */
package com.example.jacky.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.jacky.R;
import com.example.jacky.mvp.presenter.BaseMvpPresenter;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.example.jacky.mvp.view.BaseMvpView;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * List activity: its layout holds the refresh layout srlBaseHttpRecycler and the list
 * rvBaseRecycler. Refresh and load-more call {@link #getListAsync(int)}; the subclass hands the
 * result to {@link #onLoadSucceed(int, List)}, which shows it through {@link #setList(List)}.
 */
public abstract class BaseRecyclerActivity<T, A extends BaseQuickAdapter, V extends BaseMvpView, P extends BaseMvpPresenter<V>>
        extends AbstractMvpAppCompatActivity<V, P> implements RefreshLayout.Pages {
    protected RefreshLayout srlBaseHttpRecycler;
    protected RecyclerView rvBaseRecycler;
    /** Null until the first setList(AdapterCallBack). */
    protected A adapter;

    /** Both setContentView forms end here (the data-bound one too). */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Both ids must be in the layout; findView does not check them, and the calls below then
        // throw.
        srlBaseHttpRecycler = findView(R.id.srlBaseHttpRecycler);
        rvBaseRecycler = findView(R.id.rvBaseRecycler);
        // context was set in onCreate, which must have run before setContentView.
        rvBaseRecycler.setLayoutManager(new LinearLayoutManager(context));
        // bind needs the list, so it comes after the list is found and given its layout manager.
        srlBaseHttpRecycler.bind(rvBaseRecycler, this);
    }

    public abstract void setList(List<T> list);

    /** Creates and attaches the adapter the first time, later only refreshes it. */
    public void setList(AdapterCallBack<A> callBack) {
        // On the first result the adapter is null, so createAdapter runs and the adapter is
        // attached; on the second result only refreshAdapter runs, and the same adapter stays on
        // the list.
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
        runOnUiThread(() -> {
            // Loading is ended before the list changes, so the indicator stops even if setList
            // throws.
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
}
