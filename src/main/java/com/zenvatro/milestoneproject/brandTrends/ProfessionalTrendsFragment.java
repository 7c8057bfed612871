/*
 * Shows the article list for one column tab. getArticle(i) reads column i's id from the host
 * activity's mData and posts it as column_id. On success it replaces mData, builds a new adapter
 * over it and attaches that adapter to the RecyclerView. Tapping a row opens a web page built from
 * the host prefix, "/?id=" and that article's id. recycle_article and brandTrendsActivity are set
 * in initView during onCreateView, so getArticle needs the view to exist first.
 */
package com.zenvatro.milestoneproject.brandTrends;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.jacky.common_utils.DensityUtils;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractFragment;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.NewArticleAdapter;
import com.zenvatro.milestoneproject.base.ApiConstant;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.NewArticleBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.RecycleViewDivider;
import com.zenvatro.milestoneproject.webview.NormalWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ProfessionalTrendsFragment extends AbstractFragment<BrandTrendsView, BrandTrendsPresenter> implements BrandTrendsView {

    LinearLayout tab1, tab2;
    RecyclerView recycle_article;
    NewArticleAdapter adapter;
    /**
     * Set in initView and cleared in onDestroy; getArticle must not run after onDestroy.
     */
    BrandTrendsActivity brandTrendsActivity;
    List<NewArticleBean> mData;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The content view is set before initView because initView looks up recycle_article inside
        // it.
        setContentView(R.layout.fragment_company_trends);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        recycle_article = view.findViewById(R.id.recycle_article);
        // The cast requires the host to be a BrandTrendsActivity; any other host throws
        // ClassCastException.
        brandTrendsActivity = (BrandTrendsActivity) getActivity();
        mData = new ArrayList<>();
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
    public void onDestroy() {
        super.onDestroy();
        brandTrendsActivity=null;
    }

    /**
     * i must be a valid index into the host's mData. With i = 2, for example, the third column's
     * id is sent.
     */
    public void getArticle(int i) {
        JackHttp.post(ApiConstant.getNewArticles)
                .params("column_id", brandTrendsActivity.mData.get(i).getId())
                .execute(new DialogJsonCallback<BaseBean<List<NewArticleBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<List<NewArticleBean>>> response) {
                        // Clear then addAll replaces the rows; each new adapter wraps this same
                        // list object.
                        mData.clear();
                        mData.addAll(response.body().data);
                        adapter = new NewArticleAdapter(mData);
                        // The layout manager is replaced on every load, and the adapter is swapped
                        // in below.
                        recycle_article.setLayoutManager(new LinearLayoutManager(context));
                        // A reload keeps the divider added by the first load.
                        if (recycle_article.getItemDecorationCount() == 0)
                            recycle_article.addItemDecoration(new RecycleViewDivider(
                                context, LinearLayoutManager.VERTICAL, DensityUtils.px2dip(context, 2), context.getResources().getColor(R.color.gray)));
                        recycle_article.setAdapter(adapter);
                        // The listener reads mData at click time, so a tap always maps to the
                        // latest loaded list.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(context, NormalWebViewActivity.class);
                                // For an article with id 15, the page opened is IamgebaseUrl
                                // followed by "/?id=15".
                                intent.putExtra(NormalWebViewActivity.KEY_URL, ApiConstant.IamgebaseUrl + "/?id=" + mData.get(position).getId());
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Empty, so a failed request leaves whatever list was shown before.
     */
    @Override
    public void FailCallback(String msg) {


    }
}
