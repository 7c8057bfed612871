/*
 * Shows the articles of one circle in a list and lets a logged-in user comment on an article, or
 * answer an existing comment, through a bottom input bar. The hosting CircleMainActivity calls
 * getArticle with a tab index, which reads that circle's id from the activity's list, fetches its
 * articles, rebuilds the adapter and attaches the reply click listeners. Those listeners store the
 * target in ReplyPositon, NoticeReplyPositon and replySomeOne, and showBottomComment and the send
 * button both read these fields, so a send uses whichever target was chosen last. After a
 * successful post, the new reply is added to the in-memory list instead of the list being fetched
 * again.
 */
package com.zenvatro.milestoneproject.circle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.jacky.common_utils.AppKeyBoardMgr;
import com.example.jacky.common_utils.DensityUtils;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractFragment;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleFragment extends AbstractFragment<BrandTrendsView, BrandTrendsPresenter> implements BrandTrendsView {


    RecyclerView recycle_article;
    CircleMainActivity circleMainActivity;
    CircleDataAdapter adapter;
    /**
     * Articles of the current circle. Every getArticle clears and refills this list, and each new
     * adapter is given this same list instance.
     */
    List<CircleDataBean> mData;
    /**
     * Cached login, read once in initView. Null means no user is logged in, and the reply
     * listeners check for null before opening the input bar.
     */
    LoginBean loginBean;
    LinearLayout rl_send;
    EditText et_bgdetail;
    Button btn_bgdetail_send;
    /**
     * Index in mData of the article being commented on.
     */
    private int ReplyPositon=0;
    /**
     * Index, within that article's reply list, of the comment being answered. It is read only
     * while replySomeOne is true.
     */
    private int NoticeReplyPositon=0;
    /**
     * True when the user is answering a comment rather than the article itself. Any touch on the
     * list resets it to false.
     */
    private boolean replySomeOne=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout has to be set before initView looks up views, and initView has to run before
        // initEvent, which attaches a listener to the send button it finds.
        setContentView(R.layout.fragment_company_trends);
        initView();
        initData();
        initEvent();
        return this.view;
    }

    @Override
    public void initView() {
        super.initView();
        recycle_article = view.findViewById(R.id.recycle_article);
        // The cast assumes the host is CircleMainActivity, whose circle list getArticle reads by
        // index.
        circleMainActivity = (CircleMainActivity) getActivity();
        loginBean = CacheManager.getInstance().get(LoginBean.class, "LoginData");
        rl_send = (LinearLayout) findViewById(R.id.rl_send);
        et_bgdetail = (EditText) findViewById(R.id.et_bgdetail);
        btn_bgdetail_send = (Button) findViewById(R.id.btn_bgdetail_send);
        // Stays empty until getArticle succeeds.
        mData = new ArrayList<>();

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Builds the request from the stored target: the article at ReplyPositon, plus the
        // reply_id of the comment at NoticeReplyPositon when replySomeOne is set. onSuccess reads
        // the input text again, so the field must keep its text until the response arrives.
        btn_bgdetail_send.setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("member_id", loginBean.getId());
            params.put("article_id", mData.get(ReplyPositon).getId());
            params.put("content", et_bgdetail.getText().toString());
            if (replySomeOne){
                params.put("reply_id", mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getReply_id());
            }
            JackHttp.<BaseBean<CircleDataBean.ReplyListBean>>post("https://api.circle.example/api/v1/reply_article")
                    .params(params)
                    .execute(new DialogJsonCallback<BaseBean<CircleDataBean.ReplyListBean>>() {
                        @Override
                        public void onSuccess(Response<BaseBean<CircleDataBean.ReplyListBean>> response) {
                            // Append the new reply locally instead of reloading the list
                            CircleDataBean.ReplyListBean replyListBean = new CircleDataBean.ReplyListBean();
                            // Reads the text still in the field; showBottomComment(false) at the
                            // end of this method is what clears it.
                            replyListBean.setContent(et_bgdetail.getText().toString());
                            replyListBean.setReply_id(response.body().getData().getReply_id());
                            CircleDataBean.ReplyListBean.MemberBeanX memberBeanX = new CircleDataBean.ReplyListBean.MemberBeanX();
                            CircleDataBean.ReplyListBean.RePlyMemberBean replyMenber = new CircleDataBean.ReplyListBean.RePlyMemberBean();
                            // When answering a comment, the person is taken from that comment's
                            // reply_member if it has one, otherwise from its member. If that
                            // person is someone else, the new entry's member is that person and
                            // its reply_member is the current user. If the person is the current
                            // user, or the reply is to the article itself, reply_member is null
                            // and member is the current user. showBottomComment picks the person
                            // the same way to build its hint.
                            if (replySomeOne){
                                if (mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getReply_member()!=null){
                                    if (mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getReply_member().getId()!=loginBean.getId() ){
                                        replyMenber.setId(loginBean.getId());
                                        replyMenber.setUsername(loginBean.getUsername());
                                        replyMenber.setNickname(loginBean.getNickname());
                                        memberBeanX.setId(mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getReply_member().getId());
                                        memberBeanX.setNickname(mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getReply_member().getNickname());
                                        memberBeanX.setUsername(mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getReply_member().getUsername());
                                    }else {
                                        replyMenber=null;
                                        memberBeanX.setId(loginBean.getId());
                                        memberBeanX.setUsername(loginBean.getUsername());
                                        memberBeanX.setNickname(loginBean.getNickname());
                                    }
                                }else {
                                    if (mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getMember().getId()!=loginBean.getId() ){
                                        replyMenber.setId(loginBean.getId());
                                        replyMenber.setUsername(loginBean.getUsername());
                                        replyMenber.setNickname(loginBean.getNickname());
                                        memberBeanX.setId(mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getMember().getId());
                                        memberBeanX.setNickname(mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getMember().getNickname());
                                        memberBeanX.setUsername(mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getMember().getUsername());
                                    }else {
                                        replyMenber=null;
                                        memberBeanX.setId(loginBean.getId());
                                        memberBeanX.setUsername(loginBean.getUsername());
                                        memberBeanX.setNickname(loginBean.getNickname());
                                    }
                                }
                            }else {
                                replyMenber=null;
                                memberBeanX.setId(loginBean.getId());
                                memberBeanX.setUsername(loginBean.getUsername());
                                memberBeanX.setNickname(loginBean.getNickname());
                            }
                            replyListBean.setMember(memberBeanX);
                            replyListBean.setReply_member(replyMenber);
                            // Appends to the article's reply list in place. notifyDataSetChanged
                            // then redraws every row, not only the changed article.
                            mData.get(ReplyPositon).getReply_list().add(replyListBean);
                            adapter.notifyDataSetChanged();
                            showShortToast("评论成功");
                            showBottomComment(false);


                        }
                    });

        });

    }

    /**
     * i is a tab index into circleMainActivity.mData, so that list must already hold at least i +
     * 1 circles. The request asks for page 1 with a size of 1000, so all articles up to 1000
     * arrive in a single page.
     */
    public void getArticle(int i) {
        JackHttp.<BaseBean<List<CircleDataBean>>>post("https://api.circle.example/api/v1/communtiy_article")
                .params("communtiy_id", circleMainActivity.mData.get(i).getId())
                .params("current", 1)
                .params("size", 1000)
                .execute(new DialogJsonCallback<BaseBean<List<CircleDataBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<List<CircleDataBean>>> response) {
                        // The list is cleared and refilled rather than replaced, so the send
                        // handler and the adapter keep using the same instance.
                        mData.clear();
                        mData.addAll(response.body().data);

                        // Each load makes a new adapter and layout manager, so the listeners below
                        // are attached again every time.
                        adapter = new CircleDataAdapter(mData, false);
                        recycle_article.setLayoutManager(new LinearLayoutManager(context));
                        // A reload keeps the divider added by the first load.
                        if (recycle_article.getItemDecorationCount() == 0)
                            recycle_article.addItemDecoration(new RecycleViewDivider(
                                context, LinearLayoutManager.VERTICAL, DensityUtils.px2dip(context,2), context.getResources().getColor(R.color.gray)));
                        recycle_article.setAdapter(adapter);

                        adapter.setReplyClickListener(new CircleDataAdapter.OnReplyClickListener() {
                            @Override
                            public boolean onItemClick(int position) {
                                // Only a logged-in user can open the input bar. Without a login, a
                                // toast asks the user to log in first.
                                if (loginBean!=null){
                                    ReplyPositon=position;
                                    replySomeOne=false;
                                    showBottomComment(true);
                                }else {
                                    showShortToast("请先登录");
                                }
                                return false;
                            }
                        });
                        adapter.setReplySomeOneClickListener(new CircleDataAdapter.OnReplySomeOneClickListener() {
                            @Override
                            public boolean onItemClick(int ParentPosition,int position) {
                                if (loginBean!=null){
                                    // The target is stored before showBottomComment runs, so the
                                    // hint names the tapped comment's person. ParentPosition picks
                                    // the article, and position picks the comment within that
                                    // article's reply list.
                                    replySomeOne=true;
                                    ReplyPositon=ParentPosition;
                                    NoticeReplyPositon=position;
                                    showBottomComment(true);
                                }else {
                                    showShortToast("请先登录");
                                }
                                return false;
                            }
                        });
                        // Any touch on the list closes the bar and drops the comment target.
                        // Returning false leaves the event unconsumed, so scrolling and item
                        // clicks still work.
                        recycle_article.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                showBottomComment(false);
                                replySomeOne=false;

                                return false;
                            }
                        });

                    }
                });
    }

    /**
     * Opening the bar shows the keyboard, focuses the field and sets a hint based on the current
     * target. Closing it hides the keyboard and the bar and clears the text and hint, which also
     * resets the field after a post.
     */
    private void showBottomComment(boolean isShow) {
        if (isShow) {
            AppKeyBoardMgr.openKeybord(et_bgdetail, context);
            et_bgdetail.requestFocus();
            rl_send.setVisibility(View.VISIBLE);
            // Show the name of the person being replied to, unless it is the current user
            if (replySomeOne){
                if ( mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getReply_member()!=null){
                    if ( mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getReply_member().getId()!=loginBean.getId() ){
                        et_bgdetail.setHint("回复"+mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getReply_member().getNickname()+":");
                    }else {
                        et_bgdetail.setHint("添加评论");
                    }

                }else {
                    if ( mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getMember().getId()!=loginBean.getId() ){
                        et_bgdetail.setHint("回复"+mData.get(ReplyPositon).getReply_list().get(NoticeReplyPositon).getMember().getNickname()+":");
                    }else {
                        et_bgdetail.setHint("添加评论");
                    }
                }
            }else {
                et_bgdetail.setHint("添加评论");
            }

        } else {
            AppKeyBoardMgr.closeKeybord(et_bgdetail, context);
            et_bgdetail.setText("");
            et_bgdetail.setHint("");
            rl_send.setVisibility(View.GONE);
        }
    }


    @Override
    public void SuccessCallback(Object... objects) {

    }

    @Override
    public void FailCallback(String msg) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        circleMainActivity=null;
    }

}
