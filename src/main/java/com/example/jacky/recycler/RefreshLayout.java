/*
 * Wires a SwipeRefreshLayout and a RecyclerView to a Pages callback, keeping the page counter and
 * a load-more flag between them. bind must run first: it builds the refresh runnable that both the
 * swipe listener and autoRefresh use, and the scroll listener that asks for the next page. The
 * screen calls finishLoading when a page arrives, which lets the next refresh or load-more start.
 */
package com.example.jacky.recycler;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around a list that also loads the next page when the list is scrolled to its end.
 * A refresh requests page 0, each load-more the page after the last one requested.
 */
public class RefreshLayout extends SwipeRefreshLayout {
    /** The list screen whose pages this layout loads. */
    interface Pages {
        void onRefresh();

        void onLoadMore();

        void getListAsync(int page);
    }

    private boolean enableLoadMore = true;
    private boolean loadingMore;
    /**
     * Last page requested. A refresh resets it to 0 and each load-more pre-increments it, so the
     * first load-more after a refresh asks for page 1.
     */
    private int page;
    private Runnable refresh;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void bind(RecyclerView list, Pages pages) {
        refresh = () -> {
            page = 0;
            pages.onRefresh();
            pages.getListAsync(0);
        };
        setOnRefreshListener(refresh::run);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that cannot go any further down starts a load, and never
                // while a load-more or refresh is running. loadingMore blocks repeats until
                // finishLoading.
                if (dy > 0 && enableLoadMore && !loadingMore && !isRefreshing() && !recyclerView.canScrollVertically(1)) {
                    loadingMore = true;
                    pages.onLoadMore();
                    pages.getListAsync(++page);
                }
            }
        });
    }

    /** Shows the refresh spinner and starts a refresh, unless one is already running. */
    public void autoRefresh() {
        if (isRefreshing()) return;
        setRefreshing(true);
        // refresh is set by bind, so bind must be called before this.
        post(refresh);
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /** Ends the running refresh or load-more. */
    void finishLoading() {
        setRefreshing(false);
        loadingMore = false;
    }
}
