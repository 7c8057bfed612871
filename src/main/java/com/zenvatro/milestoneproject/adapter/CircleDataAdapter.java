/*
 * Binds one post per row: author nickname, time, title plus content, an avatar, a report button,
 * an optional audit-status label, a nested reply list and a three-column picture grid that opens a
 * full-screen preview. The host screen learns about clicks through the two listener interfaces.
 * Each listener is handed the row's layout position, and the reply listener also gets the tapped
 * reply's index. Click handlers read positions when the tap happens, not when the row is bound.
 */
package com.zenvatro.milestoneproject.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.example.jacky.utils.picvisit.ImagePreview;
import com.example.jacky.utils.picvisit.bean.ImageInfo;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.CircleDataBean;
import com.zenvatro.milestoneproject.main.JubaoActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CircleDataAdapter extends BaseQuickAdapter<CircleDataBean,BaseViewHolder> {
    /**
     * Keeps a reference to the same list given to the base adapter, so the picture-click handler
     * can fetch the row's current bean by layout position. isShow decides whether rows show the
     * audit label.
     */
    public CircleDataAdapter(@Nullable List<CircleDataBean> data,boolean isShow) {
        super(R.layout.item_circle_data, data);
        this.mData=data;
        this.isShow=isShow;
    }
    /**
     * Each convert call overwrites this field, so it only refers to the row being bound at that
     * moment.
     */
    ImageView head;
    OnReplyClickListener onReplyClickListener;
    OnReplySomeOneClickListener onReplySomeOneClickListener;
    List<CircleDataBean> mData;
    boolean isShow;
    @Override
    protected void convert(BaseViewHolder helper, CircleDataBean item) {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy年MM月dd日");
        helper.setText(R.id.name,item.getMember().getNickname()).setText(R.id.time,item.getCreate_time())
                .setText(R.id.content_tv,item.getTitle()+"  \n"+item.getContent());
        head=helper.getView(R.id.head);

        // getAvstar must not be null, because equals is called on it. An empty path falls back to
        // the bundled default image. Any other path is appended to the media host and loaded as a
        // rounded bitmap.
        if(item.getMember().getAvstar().equals("")){
            head.setImageResource(R.mipmap.te1);
        }else {
            GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://media.example" + item.getMember().getAvstar(), head,-1);
        }

        // The listener is looked up at click time, so one set after binding still takes effect. A
        // null listener makes the tap do nothing.
        helper.getView(R.id.add_comment).setOnClickListener(v->{
                    if (onReplyClickListener != null) {
                        onReplyClickListener.onItemClick(helper.getLayoutPosition());
                    }
                });
        helper.getView(R.id.jubao).setOnClickListener(view -> {
            Intent intent=new Intent(mContext,JubaoActivity.class);
            intent.putExtra("article_id", item.getId());
            mContext.startActivity(intent);
        });
        // Both branches set visibility because holders are recycled: a row that once showed the
        // label would otherwise keep it. is_audit 0 picks the first text, and any other value
        // picks the second.
        if(isShow){
            helper.getView(R.id.status).setVisibility(View.VISIBLE);
            helper.setText(R.id.status,item.getIs_audit()==0?"未审核":"已审核");
        }else {
            helper.getView(R.id.status).setVisibility(View.GONE);
        }
        RecyclerView recycle_comment=helper.getView(R.id.recycle_comment);
        // Disables nested scrolling so that drags inside the reply list are handled by the outer
        // list.
        recycle_comment.setNestedScrollingEnabled(false);
        recycle_comment.setLayoutManager(new LinearLayoutManager(mContext));
        replyListAdapter=new ReplyListAdapter(item.getReply_list());
        recycle_comment.setAdapter(replyListAdapter);
        // A new reply adapter is built on every bind. Tapping a reply reports the post's layout
        // position and the reply's index within it.
        replyListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onReplySomeOneClickListener != null) {
                onReplySomeOneClickListener.onItemClick(helper.getLayoutPosition(),position);
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.gv_img);
        // getPics must be non-null. Five paths, for example, fill one row of three and a second
        // row of two. An empty list hides the grid.
        if(item.getPics().size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager mgr = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(mgr);

            imgPaths=new ArrayList<>();
            imgPaths.addAll(item.getPics());

            if(imgPaths!=null){
                picAdapter=new GreenPicAdapter(imgPaths);
                recyclerView.setAdapter(picAdapter);

                // The tap re-reads pics from mData by layout position instead of using the bound
                // item. Each path gets the media host prefix for both the full and thumbnail URL,
                // and the preview opens at the tapped index with the post's title and content as
                // its caption.
                picAdapter.setOnItemClickListener((adapter, view, position) -> {
                    List<String> ClickPath=mData.get(helper.getLayoutPosition()).getPics();
                    if(ClickPath!=null){
                        List<ImageInfo> imageInfoList=new ArrayList<>();
                        for(String image:ClickPath){
                            ImageInfo imageInfo=new ImageInfo();
                            imageInfo.setOriginUrl("https://media.example"+image);
                            imageInfo.setThumbnailUrl("https://media.example"+image);
                            imageInfoList.add(imageInfo);
                        }

                        ImagePreview.getInstance()
                                .setContext(mContext)
                                .setImageInfoList(imageInfoList)
                                // 点击的图片位置
                                .setIndex(position)
                                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                                // 启用上拉/下拉关闭
                                .setEnableDragClose(true)
                                // 不显示关闭页面按钮
                                .setShowCloseButton(false)
                                // 不显示下载按钮
                                .setShowDownButton(false)
                                .setErrorPlaceHolder(R.drawable.load_failed)
                                .setBottomStr(mData.get(helper.getLayoutPosition()).getTitle()+"\n"+mData.get(helper.getLayoutPosition()).getContent())
                                // 开启预览
                                .start();
                    }
                });
            }
        }else {
            recyclerView.setVisibility(View.GONE);
        }
    }
    /**
     * These are also replaced on every bind and end up holding the last row's objects.
     */
    List<String> imgPaths;
    GreenPicAdapter picAdapter;
    ReplyListAdapter replyListAdapter;
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if(holder!=null&&holder instanceof BaseViewHolder){
            ImageView imageView=holder.getView(R.id.item_grida_image);
            if(imageView!=null){
                Glide.with(mContext).clear(imageView);
                Log.e("glide","clear");
            }

        }
    }
    public void setReplyClickListener(CircleDataAdapter.OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    /**
     * The boolean returned by the listener is never read by this adapter.
     */
    public interface OnReplyClickListener {
        boolean onItemClick(int position);
    }

    public void setReplySomeOneClickListener(CircleDataAdapter.OnReplySomeOneClickListener onReplySomeOneClickListener) {
        this.onReplySomeOneClickListener = onReplySomeOneClickListener;
    }

    public interface OnReplySomeOneClickListener {
        boolean onItemClick(int parentPosition,int childPosition);
    }
}
