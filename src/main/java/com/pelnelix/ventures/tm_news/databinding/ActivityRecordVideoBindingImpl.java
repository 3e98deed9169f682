/*
 * Concrete binding for the record-video layout. With no id table, mapBindings returns a one-slot
 * array whose slot 0 is the root FrameLayout, and that root becomes fragmentContainer. The
 * constructor clears the container's tag, records the binding on the root and marks itself dirty.
 * A long flag tracks a pending rebind: invalidateAll sets it and executeBindings clears it, with
 * nothing bound to the view.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRecordVideoBindingImpl extends ActivityRecordVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With a null table, child views are never mapped; only the root in slot 0 is.
        sViewsWithIds = null;
    }

    public ActivityRecordVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 1 holds only the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityRecordVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        // fragmentContainer is the root itself, so this clears the root's tag before setRootTag
        // stores the binding there.
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll writes 1.
     */
    private  long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work done, since there are no bindings.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
