/*
 * Binds a multi-type brand page list: type 1 rows host a nested vertical list of brand info, type
 * 2 rows open the join screen from an image, and type 4 rows show four top videos, a scrolling
 * article strip and links to the article and trends screens. The four like counts are read once in
 * the constructor from the first data item and kept in fields, so every type-4 row shows those
 * same numbers. A like tap bumps its field, posts the video id to the like endpoint, and calls
 * notifyDataSetChanged so convert runs again and reprints the counts. Video taps start the player,
 * gated by the stored Wi-Fi-only setting.
 */
package com.zenvatro.milestoneproject.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.jacky.common_utils.AppSharePreferenceMgr;
import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.recycler.adapter.base.BaseMultiItemQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.example.jacky.utils.picvisit.utility.common.NetworkUtil;
import com.example.jacky.utils.picvisit.utility.ui.ToastUtil;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.aitical.ArticleTabDetailActivity;
import com.zenvatro.milestoneproject.aitical.JoinActivity;
import com.zenvatro.milestoneproject.bean.BranchDataBean;
import com.zenvatro.milestoneproject.brandTrends.BrandTrendsActivity;
import com.zenvatro.milestoneproject.webview.FilmPlayActivity;
import com.zenvatro.milestoneproject.weight.SmoothScrollLayout;

import java.util.List;

public class BrandListAdapter extends BaseMultiItemQuickAdapter<BranchDataBean, BaseViewHolder> {
    /**
     * Replaced on every type-1 bind, so it only holds the adapter of the most recently bound
     * nested list.
     */
    private BrandInfoAdapter brandInfoAdapter;
    private RecyclerView part1_pic;

    /**
     * Registers a layout per item type, then caches like counts. The list must hold at least one
     * item, since data.get(0) is read without a check, and that item's branch bean must carry a
     * top-video list.
     */
    public BrandListAdapter(List<BranchDataBean> data) {
        super(data);
        // Type ids 1, 2 and 4 must match the getItemType values the data returns and the cases
        // handled in convert.
        addItemType(1, R.layout.fragment_brand_part2);
        addItemType(2, R.layout.fragment_brand_part3);
        addItemType(4, R.layout.fragment_brand_part5);
        // only read the like counts when all four top videos are present
        if (data.get(0).getBranchListBean().getTop_videos().size() > 3) {
            // Look counts seed the like labels; for example a look_num of 12 shows "12人喜欢" until
            // tapped.
            likenum1 = data.get(0).getBranchListBean().getTop_videos().get(0).getLook_num();
            likenum2 = data.get(0).getBranchListBean().getTop_videos().get(1).getLook_num();
            likenum3 = data.get(0).getBranchListBean().getTop_videos().get(2).getLook_num();
            likenum4 = data.get(0).getBranchListBean().getTop_videos().get(3).getLook_num();
        }
    }

    /**
     * Reassigned on each type-1 bind to that row's nested list view.
     */
    private RecyclerView recycle_branch_data;
    private BrandHeadAdapter brandHeadAdapter;
    private MentorAdapter mentorAdapter;
    /**
     * Holds the article strip view of the most recently bound type-4 row.
     */
    private SmoothScrollLayout recycle_mentor;
    /**
     * Like counts for top videos 0 to 3; they stay 0 when the first item has fewer than four
     * videos, and afterwards change only through local taps.
     */
    private int likenum1 = 0;
    private int likenum2 = 0;
    private int likenum3 = 0;
    private int likenum4 = 0;

    @Override
    protected void convert(BaseViewHolder helper, final BranchDataBean item) {
        switch (item.getItemType()) {
            case 1:
                recycle_branch_data = helper.getView(R.id.recycle_branch_data);
                //多级 嵌套
                brandInfoAdapter = new BrandInfoAdapter(item.getBranchListBean().getBrand_infos());
                recycle_branch_data.setLayoutManager(new LinearLayoutManager(mContext));
                // Nested scrolling is turned off so the inner list does not take part in nested
                // scrolling and the outer list handles the scroll; the inner list lays out its
                // brand infos inside this row.
                recycle_branch_data.setNestedScrollingEnabled(false);
                recycle_branch_data.setAdapter(brandInfoAdapter);
                break;
            case 2:
                ImageView brand_join = helper.getView(R.id.brand_join);
                // Opens the join screen with no extras.
                brand_join.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, JoinActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            case 4:
                recycle_mentor = helper.getView(R.id.recycle_mentor);
                LinearLayout film1 = helper.getView(R.id.film1);
                LinearLayout film2 = helper.getView(R.id.film2);
                LinearLayout film3 = helper.getView(R.id.film3);
                LinearLayout film4 = helper.getView(R.id.film4);
                ImageView imageView1 = helper.getView(R.id.image1);
                ImageView imageView2 = helper.getView(R.id.image2);
                ImageView imageView3 = helper.getView(R.id.image3);
                ImageView imageView4 = helper.getView(R.id.image4);
                // With fewer than four top videos the images, titles, like labels and play
                // listeners are all skipped, but the article strip and the two more links below
                // are still bound.
                if (item.getBranchListBean().getTop_videos().size() > 3) {
                    // Each image URL is the fixed host followed by the server path stored in the
                    // bean.
                    GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://api.example" + item.getBranchListBean().getTop_videos().get(0).getPic(), imageView1, -1);
                    GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://api.example" + item.getBranchListBean().getTop_videos().get(1).getPic(), imageView2, -1);
                    GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://api.example" + item.getBranchListBean().getTop_videos().get(2).getPic(), imageView3, -1);
                    GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://api.example" + item.getBranchListBean().getTop_videos().get(3).getPic(), imageView4, -1);
                    // The fourth title goes to tv4 while the others use title ids; the like labels
                    // come from the cached fields, not from this item, so every type-4 row shows
                    // the same counts.
                    helper.setText(R.id.title1, item.getBranchListBean().getTop_videos().get(0).getTitle())
                            .setText(R.id.title2, item.getBranchListBean().getTop_videos().get(1).getTitle())
                            .setText(R.id.title3, item.getBranchListBean().getTop_videos().get(2).getTitle())
                            .setText(R.id.tv4, item.getBranchListBean().getTop_videos().get(3).getTitle())
                            .setText(R.id.like1, likenum1 + "人喜欢")
                            .setText(R.id.like2, likenum2 + "人喜欢")
                            .setText(R.id.like3, likenum3 + "人喜欢")
                            .setText(R.id.like4, likenum4 + "人喜欢");
                    // Example: like1 shows "12人喜欢"; a tap sets likenum1 to 13, posts the id of
                    // video 0 as video_id to the like endpoint, and the rebind makes the label
                    // read "13人喜欢". The callback does nothing with the response, so the local
                    // count does not depend on the request's outcome.
                    helper.getView(R.id.like1).setOnClickListener(v -> {
                        likenum1 = likenum1 + 1;
                        String id = item.getBranchListBean().getTop_videos().get(0).getId();
                        JackHttp.<String>post("https://api.example/api/v1/zan").params("video_id", id)
                                .execute(new com.zenvatro.milestoneproject.http.JsonCallback<String>() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                    }
                                });
                        // Rebinds every row, not only this one, which is what refreshes the label
                        // text.
                        notifyDataSetChanged();

                    });
                    // Same flow as like1, for video 1 and likenum2; like3 and like4 repeat it for
                    // videos 2 and 3.
                    helper.getView(R.id.like2).setOnClickListener(v -> {
                        likenum2 = likenum2 + 1;
                        String id = item.getBranchListBean().getTop_videos().get(1).getId();
                        JackHttp.<String>post("https://api.example/api/v1/zan").params("video_id", id)
                                .execute(new com.zenvatro.milestoneproject.http.JsonCallback<String>() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                    }
                                });
                        notifyDataSetChanged();
                    });
                    helper.getView(R.id.like3).setOnClickListener(v -> {
                        likenum3 = likenum3 + 1;
                        String id = item.getBranchListBean().getTop_videos().get(2).getId();
                        JackHttp.<String>post("https://api.example/api/v1/zan").params("video_id", id)
                                .execute(new com.zenvatro.milestoneproject.http.JsonCallback<String>() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                    }
                                });
                        notifyDataSetChanged();
                    });
                    helper.getView(R.id.like4).setOnClickListener(v -> {
                        likenum4 = likenum4 + 1;
                        String id = item.getBranchListBean().getTop_videos().get(3).getId();
                        JackHttp.<String>post("https://api.example/api/v1/zan").params("video_id", id)
                                .execute(new com.zenvatro.milestoneproject.http.JsonCallback<String>() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                    }
                                });
                        notifyDataSetChanged();
                    });
                    // When the stored "auto" flag is true the video opens only on Wi-Fi, otherwise
                    // a toast asks to turn Wi-Fi on; when the flag is false or unset (default
                    // false) it opens on any network.
                    film1.setOnClickListener(v -> {
                        if ((Boolean) AppSharePreferenceMgr.get("auto", false)) {
                            if (NetworkUtil.isWiFi(mContext)) {
                                // The player gets the full URL, host plus the video's path, as the
                                // url extra and the video title as the title extra.
                                Intent intent = new Intent(mContext, FilmPlayActivity.class);
                                intent.putExtra("url", "https://api.example" + item.getBranchListBean().getTop_videos().get(0).getUrl());
                                intent.putExtra("title", item.getBranchListBean().getTop_videos().get(0).getTitle());
                                mContext.startActivity(intent);
                            } else {
                                ToastUtil.getInstance()._short(mContext, "您设置了只在wifi下播放视频,请打开wifi");
                            }
                        } else {
                            Intent intent = new Intent(mContext, FilmPlayActivity.class);
                            intent.putExtra("url", "https://api.example" + item.getBranchListBean().getTop_videos().get(0).getUrl());
                            intent.putExtra("title", item.getBranchListBean().getTop_videos().get(0).getTitle());
                            mContext.startActivity(intent);
                        }

                    });
                    // Same gating for video 1; film3 and film4 follow it for videos 2 and 3.
                    film2.setOnClickListener(v -> {
                        if ((Boolean) AppSharePreferenceMgr.get("auto", false)) {
                            if (NetworkUtil.isWiFi(mContext)) {
                                Intent intent = new Intent(mContext, FilmPlayActivity.class);
                                intent.putExtra("url", "https://api.example" + item.getBranchListBean().getTop_videos().get(1).getUrl());
                                intent.putExtra("title", item.getBranchListBean().getTop_videos().get(1).getTitle());
                                mContext.startActivity(intent);
                            } else {
                                ToastUtil.getInstance()._short(mContext, "您设置了只在wifi下播放视频,请打开wifi");
                            }
                        } else {
                            Intent intent = new Intent(mContext, FilmPlayActivity.class);
                            intent.putExtra("url", "https://api.example" + item.getBranchListBean().getTop_videos().get(1).getUrl());
                            intent.putExtra("title", item.getBranchListBean().getTop_videos().get(1).getTitle());
                            mContext.startActivity(intent);
                        }

                    });
                    film3.setOnClickListener(v -> {
                        if ((Boolean) AppSharePreferenceMgr.get("auto", false)) {
                            if (NetworkUtil.isWiFi(mContext)) {
                                Intent intent = new Intent(mContext, FilmPlayActivity.class);
                                intent.putExtra("url", "https://api.example" + item.getBranchListBean().getTop_videos().get(2).getUrl());
                                intent.putExtra("title", item.getBranchListBean().getTop_videos().get(2).getTitle());
                                mContext.startActivity(intent);
                            } else {
                                ToastUtil.getInstance()._short(mContext, "您设置了只在wifi下播放视频,请打开wifi");
                            }
                        } else {
                            Intent intent = new Intent(mContext, FilmPlayActivity.class);
                            intent.putExtra("url", "https://api.example" + item.getBranchListBean().getTop_videos().get(2).getUrl());
                            intent.putExtra("title", item.getBranchListBean().getTop_videos().get(2).getTitle());
                            mContext.startActivity(intent);

                        }
                    });
                    film4.setOnClickListener(v -> {
                        if ((Boolean) AppSharePreferenceMgr.get("auto", false)) {
                            if (NetworkUtil.isWiFi(mContext)) {
                                Intent intent = new Intent(mContext, FilmPlayActivity.class);
                                intent.putExtra("url", "https://api.example" + item.getBranchListBean().getTop_videos().get(3).getUrl());
                                intent.putExtra("title", item.getBranchListBean().getTop_videos().get(3).getTitle());
                                mContext.startActivity(intent);
                            } else {
                                ToastUtil.getInstance()._short(mContext, "您设置了只在wifi下播放视频,请打开wifi");
                            }
                        } else {
                            Intent intent = new Intent(mContext, FilmPlayActivity.class);
                            intent.putExtra("url", "https://api.example" + item.getBranchListBean().getTop_videos().get(3).getUrl());
                            intent.putExtra("title", item.getBranchListBean().getTop_videos().get(3).getTitle());
                            mContext.startActivity(intent);

                        }

                    });
                }
                // The article strip gets the articles list on every type-4 bind, whatever the
                // video count.
                recycle_mentor.setData(item.getBranchListBean().getArticles());
                // Both more links open their list screens with no extras.
                helper.getView(R.id.more_tv).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ArticleTabDetailActivity.class);
                    mContext.startActivity(intent);
                });
                helper.getView(R.id.trends_more_tv).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, BrandTrendsActivity.class);
                    mContext.startActivity(intent);
                });

                break;
        }

    }
}
