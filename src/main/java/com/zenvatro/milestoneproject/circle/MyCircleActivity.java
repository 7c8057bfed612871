/*
 * Shows the signed-in member's own articles in a list and lets them post a reply to one article
 * from a bottom input bar. The article request is sent from initView. Its success callback builds
 * the adapter and wires the reply-click and touch listeners. A reply click stores the article's
 * index in ReplyPositon and opens the input bar. The send button set in initEvent posts the typed
 * text for that stored index. On success it appends a local reply to that article and refreshes
 * the adapter, with no reload.
 */
package com.zenvatro.milestoneproject.circle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.common_utils.AppKeyBoardMgr;
import com.example.jacky.common_utils.DensityUtils;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.CircleDataAdapter;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.CircleDataBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.brandTrends.BrandTrendsPresenter;
import com.zenvatro.milestoneproject.brandTrends.BrandTrendsView;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.CacheManager;
import com.zenvatro.milestoneproject.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>我的媒圈</p>
 */
public class MyCircleActivity extends AbstractMvpAppCompatActivity<BrandTrendsView, BrandTrendsPresenter> implements BrandTrendsView, OnBottomDragListener {
    CircleDataAdapter adapter;
    List<CircleDataBean> mData;
    RecyclerView recycle_article;
    LoginBean loginBean;
    LinearLayout rl_send;
    EditText et_bgdetail;
    Button btn_bgdetail_send;
    /**
     * Index into mData of the article being replied to. It is set when the input bar opens and
     * read by the send handler, so it must still point at the same row when send is pressed.
     */
    private int ReplyPositon = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adctivity_my_circle, this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        super.initView();
        recycle_article = findViewById(R.id.recycle_article);
        // Cached login data under the "LoginData" key. The reply click checks it for null before
        // opening the input bar.
        loginBean = CacheManager.getInstance().get(LoginBean.class, "LoginData");
        rl_send = findViewById(R.id.rl_send);
        et_bgdetail = findViewById(R.id.et_bgdetail);
        btn_bgdetail_send = findViewById(R.id.btn_bgdetail_send);
        mData = new ArrayList<>();
        // Runs from initView, so the request is already under way before initEvent attaches the
        // send listener.
        getArticle();
    }

    @Override
    public void initData() {
        super.initData();
    }

    public void getArticle() {
        // Asks for page 1 with a size of 1000, so all of the member's articles arrive in a single
        // request and no paging is done.
        JackHttp.post("https://api.example/api/v1/my_article").params("member_id", loginBean.getId())
                .params("current", 1).params("size", 1000)
                .execute(new DialogJsonCallback<BaseBean<List<CircleDataBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<List<CircleDataBean>>> response) {
                        // Clearing and then adding replaces the list in place, so mData stays the
                        // same object that ReplyPositon indexes into.
                        mData.clear();
                        mData.addAll(response.body().data);
                        // Each successful load builds a fresh adapter over mData and attaches it
                        // again.
                        adapter = new CircleDataAdapter(mData,true);
                        recycle_article.setLayoutManager(new LinearLayoutManager(context));
                        recycle_article.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtils.px2dip(context, 2), context.getResources().getColor(R.color.gray)));
                        recycle_article.setAdapter(adapter);
                        adapter.setReplyClickListener(new CircleDataAdapter.OnReplyClickListener() {
                            @Override
                            public boolean onItemClick(int position) {
                                // Only items whose getIs_audit() equals 1 open the reply bar;
                                // clicks on other items do nothing. The listener always returns
                                // false.
                                if (mData.get(position).getIs_audit()==1) {
                                    if (loginBean!=null) {
                                        showBottomComment(true);
                                        ReplyPositon = position;
                                    }else{
                                        showShortToast("请先登录");
                                    }
                                }
                                return false;
                            }
                        });
                        // Any touch on the list hides the input bar and clears its text. Returning
                        // false lets scrolling and item clicks carry on as usual.
                        recycle_article.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                showBottomComment(false);
                                return false;
                            }
                        });
                    }
                });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Sends the input text as content for the article at ReplyPositon, along with the member
        // id.
        btn_bgdetail_send.setOnClickListener(v ->{
            JackHttp.post("https://api.example/api/v1/reply_article").params("member_id", loginBean.getId())
                    .params("article_id", mData.get(ReplyPositon).getId()).params("content", et_bgdetail.getText().toString())
                    .execute(new DialogJsonCallback<BaseBean>() {
                        @Override
                        public void onSuccess(Response<BaseBean> response) {
                            // Builds the reply on the device from the logged-in member's id,
                            // username and nickname. It is appended to that article's reply list
                            // so it shows without another fetch.
                            CircleDataBean.ReplyListBean replyListBean = new CircleDataBean.ReplyListBean();
                            // The text must be read here, before showBottomComment(false) further
                            // down clears the field.
                            replyListBean.setContent(et_bgdetail.getText().toString());
                            CircleDataBean.ReplyListBean.MemberBeanX memberBeanX = new CircleDataBean.ReplyListBean.MemberBeanX();
                            memberBeanX.setId(loginBean.getId());
                            memberBeanX.setUsername(loginBean.getUsername());
                            memberBeanX.setNickname(loginBean.getNickname());
                            replyListBean.setMember(memberBeanX);
                            mData.get(ReplyPositon).getReply_list().add(replyListBean);
                            adapter.notifyDataSetChanged();
                            showShortToast("评论成功");
                            showBottomComment(false);
                        }
                    });
        });
    }

    /**
     * 显示或隐藏底部评论输入栏
     **/
    private void showBottomComment(boolean isShow) {
        // Showing opens the keyboard and focuses the field. Hiding closes the keyboard and empties
        // the field, so a reply typed but not sent is lost.
        if (isShow) {
            AppKeyBoardMgr.openKeybord(et_bgdetail, context);
            et_bgdetail.requestFocus();
            rl_send.setVisibility(View.VISIBLE);
        } else {
            AppKeyBoardMgr.closeKeybord(et_bgdetail, context);
            et_bgdetail.setText("");
            rl_send.setVisibility(View.GONE);
        }
    }

    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        // Closes the screen only when the drag is not right-to-left.
        if (!rightToLeft)
            finish();
    }
}
