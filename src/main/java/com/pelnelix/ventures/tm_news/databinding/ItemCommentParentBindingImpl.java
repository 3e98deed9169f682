/*
 * Builds the concrete binding for item_comment_parent by walking the inflated tree once and
 * handing the found views to the parent constructor. The layout declares no variables and no
 * included layouts, so binding work reduces to a dirty-flag word. The constructor calls
 * invalidateAll, which sets a flag and requests a rebind. executeBindings later resets the flags
 * to zero, and hasPendingBindings reports whether that reset has happened yet.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelix.ventures.tm_news.R;

public class ItemCommentParentBindingImpl extends ItemCommentParentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
        // FrameLayout, so ids use slots 1 to 13, which gives the array size of 14 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.stv_role, 3);
        sViewsWithIds.put(R.id.ll_no_reject, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.tv_create_time, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.stv_reply, 8);
        sViewsWithIds.put(R.id.stv_delete, 9);
        sViewsWithIds.put(R.id.tv_like_num, 10);
        sViewsWithIds.put(R.id.tv_reject_tips, 11);
        sViewsWithIds.put(R.id.v_bottom_line, 12);
        sViewsWithIds.put(R.id.tv_hot, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemCommentParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemCommentParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable fields, since nothing here is observed. Each cast pulls a
        // view from the slot assigned in the static block, for example tvHot from slot 13 and
        // tvName from slot 2.
        super(bindingComponent, root, 0
            , (com.pelnelix.ventures.tm_news.widget.TMRoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[9]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[8]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[3]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[5]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[6]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[13]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[10]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[2]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[11]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[7]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout's tag on the root before setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag bit 0 is used here, and setting it keeps hasPendingBindings true until
                // executeBindings runs.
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

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
