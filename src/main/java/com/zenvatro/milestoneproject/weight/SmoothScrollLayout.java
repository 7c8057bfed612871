/*
 * A ViewFlipper that shows article rows one at a time. setData inflates one item_new_article row
 * per article, fills its picture, title, subtitle and time, and then starts flipping. The
 * constructor fixes the timing once: a flip every 3000 ms with 500 ms slides. Each new row rises
 * from one row-height below while the old row leaves upward.
 */
package com.zenvatro.milestoneproject.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.example.jacky.common_utils.GlideUtils;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.NewArticleBean;

import java.util.List;

/**
 * Shows one article at a time and scrolls the next one up from below every three seconds.
 */
public class SmoothScrollLayout extends ViewFlipper {

    /**
     * Both animations come from the same slide helper. The incoming row moves from 1 to 0 of its
     * own height and the outgoing one from 0 to -1, so the two travel together and the frame never
     * shows a gap.
     */
    public SmoothScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    /**
     * X stays at 0 on both ends, so only the vertical position changes. fromY and toY are
     * fractions of the animated view's own height.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setData(List<NewArticleBean> articles) {
        // Clearing first makes a second call replace the rows rather than append to them. An empty
        // list leaves the flipper empty, yet flipping is still started.
        removeAllViews();
        for (NewArticleBean article : articles) {
            // Inflated against this as parent with attachToRoot false, so the row gets the
            // flipper's layout params but is added only once, by addView below.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_new_article, this, false);
            // The image URL is the article's pic value appended to a fixed host prefix.
            GlideUtils.getInstance().LoadContextRoundBitmap(getContext(), "https://api.example" + article.getPic(), item.findViewById(R.id.pic), -1);
            ((TextView) item.findViewById(R.id.title)).setText(article.getTitle());
            ((TextView) item.findViewById(R.id.desc)).setText(article.getChild_title());
            ((TextView) item.findViewById(R.id.time)).setText(article.getCreate_time());
            addView(item);
        }
        startFlipping();
    }
}
