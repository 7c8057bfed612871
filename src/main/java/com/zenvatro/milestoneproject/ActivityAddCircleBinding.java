/*
 * Binds R.layout.activity_add_circle by mapping its root LinearLayout and six views with ids, from
 * the spinner and two text fields to the picture list and send button, into final public fields.
 * No variables or expressions exist: the constructor schedules a rebind through invalidateAll, and
 * executeBindings only clears the dirty flags. Screen code therefore reads and writes these views
 * directly.
 */
package com.zenvatro.milestoneproject;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Binding for R.layout.activity_add_circle. It exposes the views that have ids and binds no
 * variables.
 */
public class ActivityAddCircleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids use
        // slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circle_spinner, 1);
        sViewsWithIds.put(R.id.et_title, 2);
        sViewsWithIds.put(R.id.et_content, 3);
        sViewsWithIds.put(R.id.add_pic, 4);
        sViewsWithIds.put(R.id.pic_recycle, 5);
        sViewsWithIds.put(R.id.send, 6);
    }

    // views
    @NonNull
    public final TextView addPic;
    @NonNull
    public final Spinner circleSpinner;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final RecyclerView picRecycle;
    @NonNull
    public final Button send;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityAddCircleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids above. Each cast must match the view type in the
        // layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addPic = (TextView) bindings[4];
        this.circleSpinner = (Spinner) bindings[1];
        this.etContent = (EditText) bindings[3];
        this.etTitle = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done with it.
        this.mboundView0.setTag(null);
        this.picRecycle = (RecyclerView) bindings[5];
        this.send = (Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero flags mean invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAddCircleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout and otherwise throws RuntimeException, naming
        // the tag it found.
        if (!"layout/activity_add_circle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddCircleBinding(bindingComponent, view);
    }
}
