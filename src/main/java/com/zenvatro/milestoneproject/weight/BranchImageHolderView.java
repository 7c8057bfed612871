/*
 * Shows one slide of a branch list as a page in a ConvenientBanner carousel. initView finds the
 * page's ImageView, and updateUI loads the slide thumbnail into it with rounded corners.
 */
package com.zenvatro.milestoneproject.weight;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.example.jacky.common_utils.GlideUtils;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.base.MyApplication;
import com.zenvatro.milestoneproject.bean.BranchListBean;

public class BranchImageHolderView extends Holder<BranchListBean.SlidesBean> {
    private ImageView imageView;
    GlideUtils glideUtils;


    public BranchImageHolderView(View itemView) {
        super(itemView);
        if (glideUtils == null){
            glideUtils = GlideUtils.getInstance();
        }

    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_advertise);
    }

    @Override
    public void updateUI(BranchListBean.SlidesBean data) {
        // The URL is the fixed host plus the thumb value with nothing between them, so the thumb
        // must start with a slash. The image is loaded with the application context, not the page
        // view's context.
        GlideUtils.getInstance().LoadContextRoundBitmap(MyApplication.getInstance(), "https://images.example" + data.getThumb(),imageView,-1);
    }

}
