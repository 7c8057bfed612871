/*
 * Binds the five sections of a home screen list, where each DataBean's item type (1 to 5) picks
 * one of five layouts in convert. Type 1 shows four hot videos with like counts and play taps,
 * type 2 turns mentor entries into MentorBean objects for a three-column grid, and type 3 lists
 * courses and fetches a course's details on tap. Type 4 hands articles to a scrolling layout, and
 * type 5 lists stores and forwards taps to the listener given through setLocalClickListener. The
 * four like counters are read once in the constructor and then live in the adapter, so taps raise
 * them locally while a POST reports each like.
 */
package com.zenvatro.milestoneproject.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jacky.common_utils.AppSharePreferenceMgr;
import com.example.jacky.common_utils.DensityUtils;
import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.recycler.adapter.base.BaseMultiItemQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.example.jacky.utils.picvisit.utility.common.NetworkUtil;
import com.example.jacky.utils.picvisit.utility.ui.ToastUtil;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.aitical.ArticleTabDetailActivity;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.CourseInfoBean;
import com.zenvatro.milestoneproject.bean.DataBean;
import com.zenvatro.milestoneproject.bean.IndexDetailBean;
import com.zenvatro.milestoneproject.bean.MentorBean;
import com.zenvatro.milestoneproject.brandTrends.BrandTrendsActivity;
import com.zenvatro.milestoneproject.course.AllCourseActivity;
import com.zenvatro.milestoneproject.course.CourseMainActivity;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.http.JsonCallback;
import com.zenvatro.milestoneproject.main.BranchOfficeActivity;
import com.zenvatro.milestoneproject.main.MentorActivity;
import com.zenvatro.milestoneproject.utils.RecycleViewDivider;
import com.zenvatro.milestoneproject.webview.FilmPlayActivity;
import com.zenvatro.milestoneproject.weight.SmoothScrollLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexListAdapter extends BaseMultiItemQuickAdapter<DataBean, BaseViewHolder> {
    /**
     * These child views are overwritten each time their section is bound, so each one refers to
     * the most recently bound row of its type.
     */
    private RecyclerView mentorRecycle, recycle_store, theNewsRecycle;
    private SmoothScrollLayout recycle_article;
    private RecyclerView part1_pic;
    private BrandInfoAdapter brandInfoAdapter;
    private BrandHeadAdapter brandHeadAdapter;
    private MentorAdapter mentorAdapter;
    private StoreAdapter storeAdapter;
    private TheNewsAdapter theNewsAdapter;
    /**
     * Like counts for the four hot-video slots of section 1. The constructor seeds them, each like
     * tap raises one by one, and the new value appears when notifyDataSetChanged rebinds the row.
     */
    private int likenum1 = 0;
    private int likenum2 = 0;
    private int likenum3 = 0;
    private int likenum4 = 0;


    /**
     * The list must be non-empty, and its first element must carry a detail bean with a hot-video
     * list, because the counters are read from data.get(0) whatever that element's item type.
     */
    public IndexListAdapter(List<DataBean> data) {
        super(data);
        // These item-type numbers are the same ones convert switches on; an item whose type is not
        // 1 to 5 gets no binding there.
        addItemType(1, R.layout.fragment_index_part2);
        addItemType(2, R.layout.fragment_index_part3);
        addItemType(3, R.layout.fragment_index_part4);
        addItemType(4, R.layout.fragment_index_part5);
        addItemType(5, R.layout.fragment_index_part6);
        // Counters are seeded only when there are at least four videos. With three videos the
        // condition 3 > 3 is false, so all four stay 0, and convert then binds no video either.
        if (data.get(0).getIndexDetailBean().getHot_videos().size() > 3) {
            likenum1 = data.get(0).getIndexDetailBean().getHot_videos().get(0).getLook_num();
            likenum2 = data.get(0).getIndexDetailBean().getHot_videos().get(1).getLook_num();
            likenum3 = data.get(0).getIndexDetailBean().getHot_videos().get(2).getLook_num();
            likenum4 = data.get(0).getIndexDetailBean().getHot_videos().get(3).getLook_num();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        switch (item.getItemType()) {
            case 1:
                // The more_tv id recurs in the layouts of types 1, 3 and 5, and each case points
                // it at a different screen.
                helper.getView(R.id.more_tv).setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, ArticleTabDetailActivity.class);
                    mContext.startActivity(intent);
                });
                LinearLayout film1 = helper.getView(R.id.film1);
                LinearLayout film2 = helper.getView(R.id.film2);
                LinearLayout film3 = helper.getView(R.id.film3);
                LinearLayout film4 = helper.getView(R.id.film4);
                ImageView imageView1 = helper.getView(R.id.image1);
                ImageView imageView2 = helper.getView(R.id.image2);
                ImageView imageView3 = helper.getView(R.id.image3);
                ImageView imageView4 = helper.getView(R.id.image4);
                // Slots are filled only with four or more videos. Otherwise images, titles, like
                // texts and listeners keep whatever the layout or an earlier bind of this recycled
                // view set.
                if (item.getIndexDetailBean().getHot_videos().size() > 3) {
                    // Each image URL is the backend host, then the video's relative pic path, then
                    // a query asking the image server for a 230-wide, 375-high resize.
                    GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://backend.example" + item.getIndexDetailBean().getHot_videos().get(0).getPic() + "?x-oss-process=image/resize,h_375,w_230", imageView1, -1);
                    GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://backend.example" + item.getIndexDetailBean().getHot_videos().get(1).getPic() + "?x-oss-process=image/resize,h_375,w_230", imageView2, -1);
                    GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://backend.example" + item.getIndexDetailBean().getHot_videos().get(2).getPic() + "?x-oss-process=image/resize,h_375,w_230", imageView3, -1);
                    GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://backend.example" + item.getIndexDetailBean().getHot_videos().get(3).getPic() + "?x-oss-process=image/resize,h_375,w_230", imageView4, -1);
                    helper.setText(R.id.title1, item.getIndexDetailBean().getHot_videos().get(0).getTitle())
                            .setText(R.id.title2, item.getIndexDetailBean().getHot_videos().get(1).getTitle())
                            .setText(R.id.title3, item.getIndexDetailBean().getHot_videos().get(2).getTitle())
                            .setText(R.id.title4, item.getIndexDetailBean().getHot_videos().get(3).getTitle())
                            .setText(R.id.like1, likenum1 + "人喜欢")
                            .setText(R.id.like2, likenum2 + "人喜欢")
                            .setText(R.id.like3, likenum3 + "人喜欢")
                            .setText(R.id.like4, likenum4 + "人喜欢");

                    // The count is increased before the request is sent. The empty onSuccess
                    // ignores the reply, and notifyDataSetChanged rebinds every row, so the new
                    // count shows without waiting for the server. Each further tap increments and
                    // posts again.
                    helper.getView(R.id.like1).setOnClickListener(view -> {
                        likenum1++;
                        JackHttp.<String>post("https://backend.example/api/v1/zan")
                                .params("video_id", item.getIndexDetailBean().getHot_videos().get(0).getId())
                                .execute(new JsonCallback<String>() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                    }
                                });
                        notifyDataSetChanged();
                    });
                    helper.getView(R.id.like2).setOnClickListener(view -> {
                        likenum2++;
                        JackHttp.<String>post("https://backend.example/api/v1/zan")
                                .params("video_id", item.getIndexDetailBean().getHot_videos().get(1).getId())
                                .execute(new JsonCallback<String>() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                    }
                                });
                        notifyDataSetChanged();
                    });
                    helper.getView(R.id.like3).setOnClickListener(view -> {
                        likenum3++;
                        JackHttp.<String>post("https://backend.example/api/v1/zan")
                                .params("video_id", item.getIndexDetailBean().getHot_videos().get(2).getId())
                                .execute(new JsonCallback<String>() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                    }
                                });
                        notifyDataSetChanged();
                    });
                    helper.getView(R.id.like4).setOnClickListener(view -> {
                        likenum4++;
                        JackHttp.<String>post("https://backend.example/api/v1/zan")
                                .params("video_id", item.getIndexDetailBean().getHot_videos().get(3).getId())
                                .execute(new JsonCallback<String>() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                    }
                                });
                        notifyDataSetChanged();
                    });
                    // "auto" means videos may only be played over Wi-Fi
                    film1.setOnClickListener(v -> {
                        // The preference is read when the tap happens, so a change applies without
                        // a rebind. When it is unset it reads as false, and playback starts on any
                        // network.
                        boolean wifiOnly = (boolean) AppSharePreferenceMgr.get("auto", false);
                        if (wifiOnly) {
                            if (NetworkUtil.isWiFi(mContext)) {
                                Intent intent = new Intent(mContext, FilmPlayActivity.class);
                                // FilmPlayActivity gets the full video URL (backend host plus the
                                // relative path) and the video's title as extras.
                                intent.putExtra("url", "https://backend.example" + item.getIndexDetailBean().getHot_videos().get(0).getUrl());
                                intent.putExtra("title", item.getIndexDetailBean().getHot_videos().get(0).getTitle());
                                mContext.startActivity(intent);
                            } else {
                                // When Wi-Fi is required but absent, only a short toast is shown
                                // and no screen opens.
                                ToastUtil.getInstance()._short(mContext, "您设置了只在wifi下播放视频,请打开wifi");
                            }
                        } else {
                            Intent intent = new Intent(mContext, FilmPlayActivity.class);
                            intent.putExtra("url", "https://backend.example" + item.getIndexDetailBean().getHot_videos().get(0).getUrl());
                            intent.putExtra("title", item.getIndexDetailBean().getHot_videos().get(0).getTitle());
                            mContext.startActivity(intent);
                        }
                    });
                    film2.setOnClickListener(v -> {
                        boolean wifiOnly = (boolean) AppSharePreferenceMgr.get("auto", false);
                        if (wifiOnly) {
                            if (NetworkUtil.isWiFi(mContext)) {
                                Intent intent = new Intent(mContext, FilmPlayActivity.class);
                                intent.putExtra("url", "https://backend.example" + item.getIndexDetailBean().getHot_videos().get(1).getUrl());
                                intent.putExtra("title", item.getIndexDetailBean().getHot_videos().get(1).getTitle());
                                mContext.startActivity(intent);
                            } else {
                                ToastUtil.getInstance()._short(mContext, "您设置了只在wifi下播放视频,请打开wifi");
                            }
                        } else {
                            Intent intent = new Intent(mContext, FilmPlayActivity.class);
                            intent.putExtra("url", "https://backend.example" + item.getIndexDetailBean().getHot_videos().get(1).getUrl());
                            intent.putExtra("title", item.getIndexDetailBean().getHot_videos().get(1).getTitle());
                            mContext.startActivity(intent);
                        }
                    });
                    film3.setOnClickListener(v -> {
                        boolean wifiOnly = (boolean) AppSharePreferenceMgr.get("auto", false);
                        if (wifiOnly) {
                            if (NetworkUtil.isWiFi(mContext)) {
                                Intent intent = new Intent(mContext, FilmPlayActivity.class);
                                intent.putExtra("url", "https://backend.example" + item.getIndexDetailBean().getHot_videos().get(2).getUrl());
                                intent.putExtra("title", item.getIndexDetailBean().getHot_videos().get(2).getTitle());
                                mContext.startActivity(intent);
                            } else {
                                ToastUtil.getInstance()._short(mContext, "您设置了只在wifi下播放视频,请打开wifi");
                            }
                        } else {
                            Intent intent = new Intent(mContext, FilmPlayActivity.class);
                            intent.putExtra("url", "https://backend.example" + item.getIndexDetailBean().getHot_videos().get(2).getUrl());
                            intent.putExtra("title", item.getIndexDetailBean().getHot_videos().get(2).getTitle());
                            mContext.startActivity(intent);
                        }
                    });
                    film4.setOnClickListener(v -> {
                        boolean wifiOnly = (boolean) AppSharePreferenceMgr.get("auto", false);
                        if (wifiOnly) {
                            if (NetworkUtil.isWiFi(mContext)) {
                                Intent intent = new Intent(mContext, FilmPlayActivity.class);
                                intent.putExtra("url", "https://backend.example" + item.getIndexDetailBean().getHot_videos().get(3).getUrl());
                                intent.putExtra("title", item.getIndexDetailBean().getHot_videos().get(3).getTitle());
                                mContext.startActivity(intent);
                            } else {
                                ToastUtil.getInstance()._short(mContext, "您设置了只在wifi下播放视频,请打开wifi");
                            }
                        } else {
                            Intent intent = new Intent(mContext, FilmPlayActivity.class);
                            intent.putExtra("url", "https://backend.example" + item.getIndexDetailBean().getHot_videos().get(3).getUrl());
                            intent.putExtra("title", item.getIndexDetailBean().getHot_videos().get(3).getTitle());
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;
            case 2:
                // recycle_mentor sits inside this row's layout, so every bind of the section gives
                // the field that row's list.
                mentorRecycle = helper.getView(R.id.recycle_mentor);
                // A new list is built on every bind, and both the more button and the grid taps
                // send this same list.
                ArrayList<MentorBean> list = new ArrayList<>();
                for (IndexDetailBean.MentorsBean mentorsBean : item.getIndexDetailBean().getMentors()) {
                    MentorBean mentorBean = new MentorBean();
                    mentorBean.setId(mentorsBean.getId());
                    // The picture paths get the backend host as a prefix. mentor_position is
                    // stored as the style, and the description as the detail.
                    mentorBean.setPic("https://backend.example" + mentorsBean.getMentor_pic());
                    mentorBean.setSmall_pic("https://backend.example" + mentorsBean.getSmall_pic());
                    mentorBean.setName(mentorsBean.getMentor_name());
                    mentorBean.setStyle(mentorsBean.getMentor_position());
                    mentorBean.setDetail(mentorsBean.getDescription());
                    list.add(mentorBean);
                }

                helper.getView(R.id.more_mentor_class).setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, MentorActivity.class);
                    // The ArrayList goes through the Serializable overload of putExtra, so
                    // MentorBean must be serializable for the Intent to carry it.
                    intent.putExtra("data", list);
                    // The more button opens the mentor screen at position 0, while a grid tap
                    // passes the tapped position.
                    intent.putExtra("position", 0);
                    mContext.startActivity(intent);
                });
                mentorAdapter = new MentorAdapter(list);

                GridLayoutManager mgr = new GridLayoutManager(mContext, 3);
                mentorRecycle.setLayoutManager(mgr);
                // A rebind reuses the list, which keeps the divider added on its first bind.
                if (mentorRecycle.getItemDecorationCount() == 0)
                    mentorRecycle.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.px2dip(mContext, 10), mContext.getResources().getColor(R.color.BasBackground)));
                // Nested scrolling is turned off so scroll gestures go to the outer list rather
                // than this inner grid.
                mentorRecycle.setNestedScrollingEnabled(false);
                mentorRecycle.setAdapter(mentorAdapter);
                mentorAdapter.setOnItemClickListener(((adapter, view, position) -> {
                    Intent intent = new Intent(mContext, MentorActivity.class);
                    intent.putExtra("data", list);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }));
                break;
            case 3:
                theNewsRecycle = helper.getView(R.id.recycle_the_news);
                helper.getView(R.id.more_tv).setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, CourseMainActivity.class);
                    mContext.startActivity(intent);
                });
                // With an empty course list the section gets no new adapter, so its list keeps
                // whatever an earlier bind set.
                if (item.getIndexDetailBean().getCourse_list().size() > 0) {
                    theNewsAdapter = new TheNewsAdapter(item.getIndexDetailBean().getCourse_list());
                    theNewsRecycle.setLayoutManager(new LinearLayoutManager(mContext));
                    if (theNewsRecycle.getItemDecorationCount() == 0)
                        theNewsRecycle.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.px2dip(mContext, 10), mContext.getResources().getColor(R.color.BasBackground)));
                    theNewsRecycle.setNestedScrollingEnabled(false);
                    theNewsRecycle.setAdapter(theNewsAdapter);
                    theNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
                        Map<String, Object> mParams = new HashMap<>();
                        // position indexes the same course list that was given to TheNewsAdapter,
                        // so the tapped row's course id is the one sent.
                        mParams.put("course_id", item.getIndexDetailBean().getCourse_list().get(position).getId());
                        // The dialog callback posts course_id. On success it opens
                        // AllCourseActivity with the returned ArrayList of CourseInfoBean from the
                        // response body's data.
                        JackHttp.<BaseBean<ArrayList<CourseInfoBean>>>post("https://backend.example/api/v1/courses_infos")
                                .params(mParams).execute(new DialogJsonCallback<BaseBean<ArrayList<CourseInfoBean>>>() {
                            @Override
                            public void onSuccess(Response<BaseBean<ArrayList<CourseInfoBean>>> response) {
                                Intent intent = new Intent(mContext, AllCourseActivity.class);
                                intent.putExtra("data", response.body().getData());
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onError(Response<BaseBean<ArrayList<CourseInfoBean>>> response) {
                                // Errors are left entirely to the superclass, and no screen opens.
                                super.onError(response);
                            }
                        });

                    });
                }
                break;
            case 4:
                // The articles are handed to the article scroller directly instead of through an
                // adapter.
                recycle_article = helper.getView(R.id.recycle_article);
                TextView part5_more = helper.getTextView(R.id.part5_more);
                part5_more.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, BrandTrendsActivity.class);
                    mContext.startActivity(intent);
                });
                // The scroller receives the item's getArticels list again on every bind of this
                // section.
                recycle_article.setData(item.getIndexDetailBean().getArticels());
                break;
            case 5:
                helper.getView(R.id.more_tv).setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, BranchOfficeActivity.class);
                    mContext.startActivity(intent);
                });
                recycle_store = helper.getView(R.id.recycle_store);
                // The store rows come from the detail bean's distance list, one entry per store.
                storeAdapter = new StoreAdapter(item.getIndexDetailBean().getDisTance());
                recycle_store.setLayoutManager(new LinearLayoutManager(mContext));
                if (recycle_store.getItemDecorationCount() == 0)
                    recycle_store.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.px2dip(mContext, 2), mContext.getResources().getColor(R.color.gray)));
                recycle_store.setNestedScrollingEnabled(false);
                recycle_store.setAdapter(storeAdapter);
                // Taps are forwarded by position only. They are dropped while no listener has been
                // set, and the boolean the listener returns is not read here.
                storeAdapter.setOnItemClickListener(((adapter, view, position) -> {
                    if (onLocalClickListener != null) {
                        onLocalClickListener.onItemClick(position);
                    }
                }));

                break;
        }
    }


    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Package-private and null until setLocalClickListener is called; only section 5 reads it.
     */
    OnLocalClickListener onLocalClickListener;

    public void setLocalClickListener(OnLocalClickListener listener) {
        onLocalClickListener = listener;
    }

    /**
     * onItemClick receives the tapped store's index within the distance list.
     */
    public interface OnLocalClickListener {
        boolean onItemClick(int position);
    }
}
