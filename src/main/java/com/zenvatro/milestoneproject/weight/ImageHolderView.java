/*
 * Shows one BannerBean as a page in a ConvenientBanner carousel. initView finds the page's
 * ImageView, and updateUI loads the banner thumbnail into it with rounded corners from the fixed
 * image host.
 */
package com.zenvatro.milestoneproject.weight;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.example.jacky.common_utils.GlideUtils;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.base.MyApplication;
import com.zenvatro.milestoneproject.bean.BannerBean;

/**
 * 轮播图的加载Holder
 */

public class ImageHolderView extends Holder<BannerBean> {
    private ImageView imageView;
    GlideUtils glideUtils;


    public ImageHolderView(View itemView) {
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
    public void updateUI(BannerBean data) {
        // The thumb is appended straight after the host, so a value with no leading slash gives a
        // broken URL.
        GlideUtils.getInstance().LoadContextRoundBitmap(MyApplication.getInstance(), "https://images.example" + data.getThumb(),imageView,-1);
    }
}
