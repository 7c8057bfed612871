/*
 * Shows a list of mentors as a three-column grid, built on BaseRecyclerActivity's refresh and
 * adapter flow. onCreate sets the layout and then runs initView, initData and initEvent in that
 * order. initView creates the list, sets up the grid, turns off load-more and starts an automatic
 * refresh. getListAsync returns the activity's own list through onLoadSucceed. setList builds an
 * adapter over that same list, and tapping a cell opens MentorActivity with the whole list and the
 * cell's index.
 */
package com.zenvatro.milestoneproject.mentor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.common_utils.DensityUtils;
import com.example.jacky.recycler.AdapterCallBack;
import com.example.jacky.recycler.BaseRecyclerActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.MentorAdapter;
import com.zenvatro.milestoneproject.bean.MentorBean;
import com.zenvatro.milestoneproject.main.MentorActivity;
import com.zenvatro.milestoneproject.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Mentor list shown as a grid. Tapping an item opens MentorActivity with the list under the extra
 * "data" and the item's index under "position".
 */
public class MentorMoreActivity extends BaseRecyclerActivity<MentorBean, MentorAdapter, MentorMoreView
        , MentorMorePresenter> implements MentorMoreView, OnBottomDragListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackFront();
        setContentView(R.layout.activity_mentor_more, this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }

    @Override
    public void initView() {
        super.initView();
        mData = new ArrayList <> ();
        mData.clear();
        // Three columns, so the fourth mentor starts the second row.
        rvBaseRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        rvBaseRecycler.addItemDecoration(new RecycleViewDivider
                (context, LinearLayoutManager.HORIZONTAL, DensityUtils
                        .px2dip(context, 5.0F), context.getResources().getColor(R.color.white)));
        // With load-more disabled, only a refresh loads data and there is no second page.
        srlBaseHttpRecycler.setEnableLoadMore(false);
        srlBaseHttpRecycler.autoRefresh();
    }

    /**
     * The adapter and the click extras both use this single list object, so refreshAdapter's
     * notifyDataSetChanged reflects any change to it.
     */
    List < MentorBean > mData;

    @Override
    public void setList(List < MentorBean > list) {
        setList(new AdapterCallBack < MentorAdapter > () {
            @Override
            public MentorAdapter createAdapter() {
                // The adapter wraps mData itself rather than the list argument passed to setList.
                return new MentorAdapter(mData);
            }

            @Override
            public void refreshAdapter() {
                adapter.notifyDataSetChanged();
            }
        });
        // The listener is attached again on each setList call. Tapping the third cell, for
        // example, passes position 2.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, MentorActivity.class);
            // The cast succeeds because initView created mData as an ArrayList, which putExtra
            // accepts as Serializable.
            intent.putExtra("data", (ArrayList<MentorBean>) mData);
            intent.putExtra("position", position);
            toActivity(intent);
        });
    }

    @Override
    public void getListAsync(int page) {
        // The page number is not used; every call hands back the same list.
        onLoadSucceed(page, mData);
    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        // Only a drag with rightToLeft false closes the screen.
        if (!rightToLeft) {
            finish();
        }
    }
}
