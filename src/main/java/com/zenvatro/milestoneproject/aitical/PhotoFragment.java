/*
 * Shows brand photos in a two-column grid with paged loading, using BaseRecyclerFragment's refresh
 * and load-more views. On the first lazy start, with no adapter yet, the fragment triggers an
 * automatic refresh. getListAsync picks the page and posts for ten items, and the response is
 * accumulated into mData, which is cleared when page is 1. mData is then handed to onLoadSucceed,
 * and setList builds the adapter over that same list. Tapping a photo opens a full-screen preview
 * of every loaded photo, starting at the tapped one.
 */
package com.zenvatro.milestoneproject.aitical;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.recycler.AdapterCallBack;
import com.example.jacky.recycler.BaseRecyclerFragment;
import com.example.jacky.utils.picvisit.ImagePreview;
import com.example.jacky.utils.picvisit.bean.ImageInfo;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.BrandPicAdapter;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.PhotoBean;
import com.zenvatro.milestoneproject.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseRecyclerFragment<PhotoBean, BrandPicAdapter, ArticleDetailView, ArticleDetailPresenter> implements ArticleDetailView {
    /**
     * The 1-based page sent to the server; getListAsync and onRefresh both overwrite it before a
     * request.
     */
    int page;
    /**
     * The adapter holds this same list, so it is changed in place and then just notified, never
     * reassigned.
     */
    List<PhotoBean> mData;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        initView();
        initData();
        initEvent();
        return view;
    }
    @Override
    public void initView() {
        super.initView();
        mData = new ArrayList<>();
        page = 1;
        // Two columns, so each row shows a pair of photos.
        rvBaseRecycler.setLayoutManager(new GridLayoutManager(context,2));

    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // A null adapter means nothing has loaded yet; revisiting the fragment later does not
        // reload the list.
        if (adapter == null) {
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
    public void SuccessCallback(Object... obj) {

    }

    @Override
    public void FailCallback(String error) {

    }

    @Override
    protected int setLayout() {
        return R.layout.base_list;
    }


    @Override
    public void setList(List<PhotoBean> list) {
        // The callback builds the adapter over mData, and its refresh only notifies, because mData
        // has already been updated in place.
        setList(new AdapterCallBack<BrandPicAdapter>() {
            @Override
            public BrandPicAdapter createAdapter() {
                return new BrandPicAdapter(mData);
            }

            @Override
            public void refreshAdapter() {
                adapter.notifyDataSetChanged();
            }
        });
        // The listener is set again on each setList call; the lambda's adapter parameter hides the
        // field of the same name.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<ImageInfo> imageInfoList = new ArrayList<>();
            // The preview gets every loaded photo, so the tapped position in the grid maps
            // directly to its index here.
            for (PhotoBean image : mData) {
                ImageInfo imageInfo = new ImageInfo();
                // Each photo's path is prefixed with the server base address, and the same thumb
                // URL serves as both the original and the thumbnail.
                imageInfo.setOriginUrl("https://api.example" + image.getThumb());
                imageInfo.setThumbnailUrl("https://api.example" + image.getThumb());
                imageInfoList.add(imageInfo);
            }
            ImagePreview.getInstance()
                    .setContext(context)
                    .setImageInfoList(imageInfoList)
                    .setIndex(position)
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    .setEnableDragClose(true)
                    .setShowCloseButton(false)
                    .setShowDownButton(false)
                    .setErrorPlaceHolder(R.drawable.load_failed)
                    .start();
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Set after the base refresh so the following load is treated as page 1 and replaces the
        // list.
        page = 1;
    }

    @Override
    public void getListAsync(int page) {
        // Stores page+1. For example, a call with 0 requests page 1 and clears mData, while a call
        // with 1 requests page 2 and appends.
        this.page = page+1;
        getPhotoData();
    }


    private void getPhotoData(){
        JackHttp.<BaseBean<List<PhotoBean>>>post("https://api.example/api/v1/brand_pics")
                .params("current", page)
                .params("size", 10)
                .execute(new JsonCallback<BaseBean<List<PhotoBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<List<PhotoBean>>> response) {
                        // Uses the field value set by getListAsync or onRefresh to choose between
                        // replacing and appending.
                        if (PhotoFragment.this.page == 1) {
                            mData.clear();
                            mData.addAll(response.body().data);
                        }else {
                            mData.addAll(response.body().data);
                        }
                        onLoadSucceed(page,mData);
                    }

                    @Override
                    public void onError(Response<BaseBean<List<PhotoBean>>> response) {
                        super.onError(response);
                        // On failure, reports the list as it already stands, so the loading state
                        // ends without dropping photos already shown.
                        onLoadSucceed(page,mData);
                    }
                });
    }

}
