/*
 * Binds R.layout.activity_course_detail, giving screen code final fields for its top frame,
 * picture, video player, text views, video list and baoming text. It has no variables: the
 * constructor maps the views and schedules one rebind, and executeBindings only resets the dirty
 * flags. bind checks the root's layout tag before building a binding.
 */
package com.zenvatro.milestoneproject;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binding for R.layout.activity_course_detail. It exposes the views that have ids and binds no
 * variables.
 */
public class ActivityCourseDetail extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of the ids; slot 0 stays the root, which has no entry
        // here.
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.image_pic, 2);
        sViewsWithIds.put(R.id.video_player, 3);
        sViewsWithIds.put(R.id.tv1, 4);
        sViewsWithIds.put(R.id.tv2, 5);
        sViewsWithIds.put(R.id.intrude_tv, 6);
        sViewsWithIds.put(R.id.video, 7);
        sViewsWithIds.put(R.id.baoming, 8);
    }

    // views
    @NonNull
    public final TextView baoming;
    @NonNull
    public final ImageView imagePic;
    @NonNull
    public final TextView intrudeTv;
    @NonNull
    public final FrameLayout top;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final RecyclerView video;
    @NonNull
    public final StandardGSYVideoPlayer videoPlayer;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityCourseDetail(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus eight ids. A cast fails with ClassCastException if the
        // layout's view at that id has a different type.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.baoming = (TextView) bindings[8];
        this.imagePic = (ImageView) bindings[2];
        this.intrudeTv = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.top = (FrameLayout) bindings[1];
        this.tv1 = (TextView) bindings[4];
        this.tv2 = (TextView) bindings[5];
        this.video = (RecyclerView) bindings[7];
        // Slot 3 must hold a StandardGSYVideoPlayer, or a subclass of it, in the layout.
        this.videoPlayer = (StandardGSYVideoPlayer) bindings[3];
        setRootTag(root);
        // Sets the flags to 0x1 and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is accepted with true and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply; the method only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCourseDetail bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws, with the tag it found in the message.
        if (!"layout/activity_course_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseDetail(bindingComponent, view);
    }
}
