/*
 * Shows ImagePreview's pictures in a ViewPager, one Glide-loaded ImageView per page, with the
 * bottom text when one is set. dispatchTouchEvent sees each touch before the pager does: once a
 * move turns mostly vertical, it cancels the pager's gesture and moves and fades the pager itself
 * until release. The shared set-up is cleared only when the activity really finishes.
 */
package com.example.jacky.utils.picvisit.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.jacky.R;
import com.example.jacky.utils.picvisit.ImagePreview;
import com.example.jacky.utils.picvisit.bean.ImageInfo;

import java.util.List;

/**
 * Pages through the pictures set up in {@link ImagePreview}, starting at its index. A vertical drag
 * (when enabled) moves the pictures and closes the screen past a sixth of its height.
 */
public class ImagePreviewActivity extends Activity {
    private ImagePreview preview;
    private ViewPager viewPager;
    private float downX, downY;
    /**
     * True once the current gesture has become a drag; from then on its events are consumed here.
     */
    private boolean dragging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        preview = ImagePreview.getInstance();
        // Read once in onCreate. The set-up must hold a list, because getCount calls size on it.
        List<ImageInfo> images = preview.getImageInfoList();
        viewPager = findViewById(R.id.vpImagePreview);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                ImageInfo info = images.get(position);
                // Shows the thumbnail while the full picture loads, and the error placeholder if
                // the full picture fails.
                Glide.with(ImagePreviewActivity.this).load(info.getOriginUrl())
                        .thumbnail(Glide.with(ImagePreviewActivity.this).load(info.getThumbnailUrl()))
                        .apply(RequestOptions.errorOf(preview.getErrorPlaceHolder()))
                        .into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(preview.getIndex());

        TextView bottom = findViewById(R.id.tvImagePreviewBottom);
        if (!TextUtils.isEmpty(preview.getBottomStr())) {
            bottom.setText(preview.getBottomStr());
            bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!preview.isEnableDragClose()) return super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                // Example: with a slop of 24 px, a move 40 px down and 10 px sideways starts a
                // drag. A move that is more sideways than vertical stays with the pager for
                // swiping.
                if (!dragging && Math.abs(dy) > ViewConfiguration.get(this).getScaledTouchSlop()
                        && Math.abs(dy) > Math.abs(ev.getRawX() - downX)) {
                    dragging = true;
                    // The cancel ends the pager's own handling of this gesture, so the pager does
                    // not also swipe while the pictures move.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    viewPager.setTranslationY(dy);
                    // Alpha falls linearly with distance: a drag of 300 px on a 1200 px pager
                    // gives 0.75, and alpha stops at 0 at the full height.
                    viewPager.setAlpha(1 - Math.min(1f, Math.abs(dy) / viewPager.getHeight()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Example: on a 1200 px pager, a release more than 200 px either way closes
                    // the screen. A shorter drag animates back to its place at full opacity.
                    if (Math.abs(viewPager.getTranslationY()) > viewPager.getHeight() / 6f) {
                        finish();
                    } else {
                        viewPager.animate().translationY(0).alpha(1).start();
                    }
                    // Consumed, so the pager never receives the end of a gesture it was told to
                    // cancel.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the system destroys the activity to recreate it, so the set-up
        // survives for the new instance.
        if (isFinishing()) ImagePreview.reset();
    }
}
