/*
 * Binds layout holder_second_head_v2, which has no includes, no variables and no observed fields.
 * mapBindings fills seven slots: slot 0 is the root row and slots 1 to 6 are the views with ids,
 * cast by index in the private constructor. One dirty bit marks a full refresh, and a rebind does
 * nothing but clear it. Bindings that include this header call invalidateAll, hasPendingBindings
 * and executeBindings on it.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;

public class HolderSecondHeadV2BindingImpl extends HolderSecondHeadV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null value means this layout embeds no other binding layouts.
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 6, so bindings[3] is the image and bindings[6] is
        // the bottom line.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_plate_title, 1);
        sViewsWithIds.put(R.id.ll_second_title, 2);
        sViewsWithIds.put(R.id.iv_holder_second_head, 3);
        sViewsWithIds.put(R.id.tv_second_title, 4);
        sViewsWithIds.put(R.id.ll_more_news, 5);
        sViewsWithIds.put(R.id.v_bottom_line, 6);
    }
    // dirty flags: 0x1 = invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HolderSecondHeadV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 covers slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HolderSecondHeadV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so the base class never dispatches field changes here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        // Clears the mapping tag on the root row before setRootTag tags it with this binding.
        this.llHeaderItemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no field is observed and no change needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; every id is still reported as accepted, and nothing is
        // stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since no view here takes bound data.
            mDirtyFlags = 0;
        }
    }
}
