/*
 * Binds R.layout.activity_articletab and exposes its ViewPager and ScrollIndicatorView as final
 * fields for screen code to wire together. It declares no variables, so after the constructor
 * schedules a rebind, executeBindings only clears the dirty flags.
 */
package com.zenvatro.milestoneproject;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Binding for R.layout.activity_articletab. It exposes the views that have ids and binds no
 * variables.
 */
public class ArticleDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager takes slot 1 and the indicator slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.moretab_indicator, 2);
    }

    // views
    @NonNull
    public final ScrollIndicatorView moretabIndicator;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ArticleDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, pager and indicator. A type mismatch in the layout makes the casts
        // below throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; it held the layout name that bind checked.
        this.mboundView0.setTag(null);
        this.moretabIndicator = (ScrollIndicatorView) bindings[2];
        this.viewPager = (ViewPager) bindings[1];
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
        // Returns true for every id, though no variable is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reset under the lock, so a concurrent invalidateAll either lands first and is cleared,
        // or lands after and stays pending.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ArticleDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_articletab passes; any other tag throws, and the message
        // names it.
        if (!"layout/activity_articletab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticleDetailBinding(bindingComponent, view);
    }
}
