/*
 * Holds one process-wide preview set-up in a static instance. Callers fill it through chained
 * setters and call start; ImagePreviewActivity reads the same instance through getInstance. reset
 * swaps in a fresh instance with default values, so settings never carry over from one preview to
 * the next. Everything must be set before start, because the activity reads it in onCreate, and
 * setContext is required because start launches through that context.
 */
package com.example.jacky.utils.picvisit;

import android.content.Context;
import android.content.Intent;

import com.example.jacky.utils.picvisit.bean.ImageInfo;
import com.example.jacky.utils.picvisit.view.ImagePreviewActivity;

import java.util.List;

/**
 * Picture preview: set it up with the fluent setters, then {@link #start()} opens
 * {@link ImagePreviewActivity}, which reads this set-up and resets it when it closes.
 */
public class ImagePreview {
    /** How the pictures load. Default: the thumbnail first, then the full-size picture. */
    public enum LoadStrategy {
        Default
    }

    /**
     * Not final, because reset replaces it; fetch it through getInstance rather than keeping a
     * reference across previews.
     */
    private static ImagePreview instance = new ImagePreview();

    private Context context;
    private List<ImageInfo> imageInfoList;
    /**
     * Position in imageInfoList shown first; 0 by default.
     */
    private int index;
    private boolean enableDragClose;
    /**
     * Drawable resource shown when a picture fails to load; 0 by default.
     */
    private int errorPlaceHolder;
    /**
     * Text shown under the pictures; when it is null or empty, that view stays hidden.
     */
    private String bottomStr;

    public static ImagePreview getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new ImagePreview();
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        this.imageInfoList = imageInfoList;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    /** Only the default strategy exists. */
    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    /** The preview has no close button: every caller turns it off. */
    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        return this;
    }

    /** The preview has no save button: every caller turns it off. */
    public ImagePreview setShowDownButton(boolean showDownButton) {
        return this;
    }

    public ImagePreview setErrorPlaceHolder(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    public ImagePreview setBottomStr(String bottomStr) {
        this.bottomStr = bottomStr;
        return this;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEnableDragClose() {
        return enableDragClose;
    }

    public int getErrorPlaceHolder() {
        return errorPlaceHolder;
    }

    public String getBottomStr() {
        return bottomStr;
    }

    public void start() {
        context.startActivity(new Intent(context, ImagePreviewActivity.class));
    }
}
