/*
 * Wraps Glide loads into an ImageView with two fixed shapes; the single instance has no fields, so
 * any screen can share it.
 */
package com.example.jacky.common_utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    private static final GlideUtils INSTANCE = new GlideUtils();

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    /** Centre-cropped with rounded corners; placeholder is a drawable id, -1 for none. */
    public void LoadContextRoundBitmap(Context context, String url, ImageView imageView, int placeholder) {
        // The crop runs before the rounding, so the corners are cut from the filled frame; the
        // radius is 4dp in pixels, e.g. 8 px at density 2.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dip2px(context, 4)));
        // Only positive ids count as drawables, so -1 or 0 leaves no placeholder.
        if (placeholder > 0) {
            options = options.placeholder(placeholder);
        }
        // Glide.with(context) ties the request to that context's lifecycle when the context is an
        // Activity.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** Cropped to a circle; placeholder 0 for none, errorRes shown when loading fails. */
    public void LoadContextCircleBitmap(Context context, String url, ImageView imageView, int placeholder, int errorRes) {
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(placeholder).error(errorRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
