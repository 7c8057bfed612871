/*
 * Binds the layout's root LinearLayout and keeps a single dirty bit so the data binding runtime
 * knows whether a rebind is pending. With no variables or observed fields, executeBindings has
 * nothing to push to views and only clears that bit. The constructor maps the root, clears its
 * tag, attaches the binding and marks everything dirty, which schedules the first pass. bind
 * checks the root's layout tag before building a binding.
 */
package com.zenvatro.milestoneproject.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for R.layout.activity_articletab_backup. It exposes the views that have ids and binds no
 * variables.
 */
public class ActivityArticletabBackupBinding extends ViewDataBinding {

    /**
     * Both tables stay null because the layout has no included layouts and no id'd children, so
     * mapBindings fills only slot 0 with the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; any nonzero value makes hasPendingBindings report true until
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public ActivityArticletabBackupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // An array of size 1 is enough because the root at index 0 is the only bound view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is cleared once mapped, before setRootTag attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Every variable id is accepted and reported as handled, though nothing is stored.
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
    public static ActivityArticletabBackupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be this layout's marker; after the constructor clears it, binding the same
        // root a second time fails here too.
        if (!"layout/activity_articletab_backup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityArticletabBackupBinding(bindingComponent, view);
    }
}
