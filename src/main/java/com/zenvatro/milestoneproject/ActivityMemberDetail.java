/*
 * Wraps the activity_member_detail layout as typed view fields, with no data variables bound to
 * them. The static id table tells mapBindings which slot of the returned array each view lands in.
 * The constructor casts each slot into its field. Every inflate and bind overload ends in that
 * constructor. The dirty-flag methods follow the ViewDataBinding contract, but executeBindings
 * only clears the flags because no view reads a variable.
 */
package com.zenvatro.milestoneproject;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActivityMemberDetail extends ViewDataBinding {

    /**
     * Null means no included layouts are mapped, so mapBindings only resolves the ids listed
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each view id maps to its index in the bindings array; index 0 is left for the root,
        // giving 12 slots in all (0 to 11).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab_2, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.real_name, 4);
        sViewsWithIds.put(R.id.sex, 5);
        sViewsWithIds.put(R.id.type, 6);
        sViewsWithIds.put(R.id.type_number, 7);
        sViewsWithIds.put(R.id.phone, 8);
        sViewsWithIds.put(R.id.address, 9);
        sViewsWithIds.put(R.id.school, 10);
        sViewsWithIds.put(R.id.bangding, 11);
    }

    // views
    @NonNull
    public final EditText address;
    @NonNull
    public final TextView bangding;
    @NonNull
    public final EditText name;
    @NonNull
    public final EditText phone;
    @NonNull
    public final EditText realName;
    @NonNull
    public final EditText school;
    @NonNull
    public final TextView sex;
    @NonNull
    public final LinearLayout tab2;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView type;
    @NonNull
    public final EditText typeNumber;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberDetail(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 12 must cover the highest index in sViewsWithIds (11) plus the root at 0,
        // or the casts below would read outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.address = (EditText) bindings[9];
        this.bangding = (TextView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag held the layout name that bind checked; it is cleared here, and
        // setRootTag then attaches this binding object to the root instead.
        this.mboundView0.setTag(null);
        this.name = (EditText) bindings[3];
        this.phone = (EditText) bindings[8];
        this.realName = (EditText) bindings[4];
        this.school = (EditText) bindings[10];
        this.sex = (TextView) bindings[5];
        this.tab2 = (LinearLayout) bindings[2];
        this.toolbar = (RelativeLayout) bindings[1];
        this.type = (TextView) bindings[6];
        this.typeNumber = (EditText) bindings[7];
        setRootTag(root);
        // invalidate flags to trigger change listeners if bound views attached
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever used; setting it marks a full rebind, and requestRebind then
            // schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock that invalidateAll and executeBindings use,
            // so a concurrent reset is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as handled and its value is ignored, because no field stores
        // or reads it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed atomically, which ends the pending state; the copy
        // itself is not used because nothing is bound to expressions.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityMemberDetail inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMemberDetail inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMemberDetail>inflate(inflater, R.layout.activity_member_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMemberDetail inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMemberDetail inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and then sent through bind, so the tag check below
        // still applies.
        return bind(inflater.inflate(R.layout.activity_member_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMemberDetail bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMemberDetail bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag fails the check cleanly instead of
        // throwing a null dereference; any other tag throws a RuntimeException that names it.
        if (!"layout/activity_member_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMemberDetail(bindingComponent, view);
    }
}
