/*
 * Shows a paged list of brand videos and opens FilmPlayActivity for the tapped one. The base
 * recycler fragment asks for pages through getListAsync. getVideoData then posts the page number
 * with a page size of 10, merges the result into mData and reports the whole list back with
 * onLoadSucceed. mData is also the list the FilmAdapter is created over in setList, so the adapter
 * sees each merge once it is notified.
 */
package com.zenvatro.milestoneproject.aitical;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.recycler.AdapterCallBack;
import com.example.jacky.recycler.BaseRecyclerFragment;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.FilmAdapter;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.IndexDetailBean;
import com.zenvatro.milestoneproject.http.JsonCallback;
import com.zenvatro.milestoneproject.utils.RecycleViewDivider;
import com.zenvatro.milestoneproject.webview.FilmPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class FilmFragment extends BaseRecyclerFragment<IndexDetailBean.HotVideosBean, FilmAdapter, ArticleDetailView, ArticleDetailPresenter> implements ArticleDetailView {
    /**
     * Backing list for the adapter. It is created once in initView, cleared when page 1 arrives
     * and appended to for later pages. The item click handler indexes into it, so it must match
     * what the adapter shows.
     */
    ArrayList<IndexDetailBean.HotVideosBean> mData;
    /**
     * Page number of the request in flight. It is set in getListAsync and read again in the
     * response callback to decide between replacing and appending.
     */
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        mData = new ArrayList<>();
        // No adapter exists until setList runs, so a refresh is started at once to load the first
        // page.
        srlBaseHttpRecycler.autoRefresh();
        rvBaseRecycler.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.textBlack)));
        if (adapter == null){
            srlBaseHttpRecycler.autoRefresh();
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (adapter == null){
            srlBaseHttpRecycler.autoRefresh();
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }

    @Override
    protected int setLayout() {
        return R.layout.base_list;
    }

    @Override
    public void setList(List<IndexDetailBean.HotVideosBean> list) {
        setList(new AdapterCallBack<FilmAdapter>() {
            @Override
            public FilmAdapter createAdapter() {
                return new FilmAdapter(mData);
            }

            @Override
            public void refreshAdapter() {
                adapter.notifyDataSetChanged();
            }
        });
        adapter.expandAll();
        // position indexes mData directly, which holds because the adapter is backed by that same
        // list. The video URL gets the same host prefix as the request URLs.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, FilmPlayActivity.class);
            intent.putExtra("url", "https://api.example" + mData.get(position).getUrl());
            intent.putExtra("title", mData.get(position).getTitle());
            toActivity(intent);
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets page to 1 after the base refresh; getListAsync overwrites it again from its own
        // argument.
        page = 1;

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    public void getListAsync(int page) {
        // The stored page is one more than the argument. getListAsync(0) fetches page 1 and
        // replaces the list, while getListAsync(1) fetches page 2 and appends.
        this.page = page+1;
        getVideoData();
    }

    private void getVideoData() {
        JackHttp.<BaseBean<List<IndexDetailBean.HotVideosBean>>>post("https://api.example/api/v1/brand_videos")
                .params("current", page)
                .params("size", 10)
                .execute(new JsonCallback<BaseBean<List<IndexDetailBean.HotVideosBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<List<IndexDetailBean.HotVideosBean>>> response) {
                        // Page 1 replaces the list and any other page appends, so a refresh does
                        // not keep rows from before.
                        if (FilmFragment.this.page == 1) {
                            mData.clear();
                            mData.addAll(response.body().data);
                        } else {
                            mData.addAll(response.body().data);
                        }
                        onLoadSucceed(FilmFragment.this.page, mData);
                    }

                    @Override
                    public void onError(Response<BaseBean<List<IndexDetailBean.HotVideosBean>>> response) {
                        super.onError(response);
                        // On failure the current mData is reported unchanged, through the same
                        // onLoadSucceed call used on success.
                        onLoadSucceed(FilmFragment.this.page, mData);
                    }
                });
    }

}
