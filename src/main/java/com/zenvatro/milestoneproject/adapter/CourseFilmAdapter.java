/*
 * Binds each course video to a tile showing its title and its picture. The picture is loaded as a
 * rounded bitmap from the media host followed by the item's relative path, with no check for an
 * empty path.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.CourseInfoBean;

import java.util.List;

public class CourseFilmAdapter extends BaseQuickAdapter<CourseInfoBean.VideosBean,BaseViewHolder> {
    public CourseFilmAdapter(@Nullable List<CourseInfoBean.VideosBean> data) {
        super(R.layout.item_course_film,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoBean.VideosBean item) {
        ImageView imageView1=helper.getView(R.id.image1);

        GlideUtils.getInstance().LoadContextRoundBitmap(mContext,"https://media.example"+item.getPic(),imageView1,-1);
        helper.setText(R.id.title1,item.getTitle());
    }
}
