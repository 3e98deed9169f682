/*
 * Concrete binding for item_comment_child. mapBindings fills a fourteen-slot array with the root
 * FrameLayout and the thirteen views in the id map, and the constructor casts those slots into the
 * parent's fields. With no variables, includes or observed fields, the dirty-flag cycle does
 * little. invalidateAll sets bit 0x1, requestRebind schedules executeBindings, and executeBindings
 * only clears the bits.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;

public class ItemCommentChildBindingImpl extends ItemCommentChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings works from the id map alone.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 is the root. The highest slot, 13, gives the
        // array size of 14 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_member_nickname, 2);
        sViewsWithIds.put(R.id.stv_role, 3);
        sViewsWithIds.put(R.id.iv_reply_triangle, 4);
        sViewsWithIds.put(R.id.tv_reply_member_nickname, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.tv_create_time, 7);
        sViewsWithIds.put(R.id.tv_status, 8);
        sViewsWithIds.put(R.id.stv_reply, 9);
        sViewsWithIds.put(R.id.stv_delete, 10);
        sViewsWithIds.put(R.id.tv_like_num, 11);
        sViewsWithIds.put(R.id.v_bottom_line, 12);
        sViewsWithIds.put(R.id.tv_hot, 13);
    }
    /**
     * The parent type has no public field for the root FrameLayout, so it is kept here in order to
     * clear its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemCommentChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemCommentChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always answers
        // false. Arguments follow alphabetical field order, not slot order; for example, tvHot
        // takes bindings[13] while vBottomLine takes bindings[12].
        super(bindingComponent, root, 0
            , (com.pelnelix.ventures.tm_news.widget.TMRoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[10]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[9]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[3]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[6]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[7]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[13]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[11]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[2]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[5]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[8]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Once the root's layout tag is cleared, this binding is stored on the root so the view
        // can be mapped back to it.
        setRootTag(root);
        // The mDirtyFlags initializer has already run, so this replaces its all-ones value with
        // 0x1 and schedules a first pass.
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
        // Only this binding's own bits count, since there is no included binding to ask.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored because no variables are declared, yet every id still reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change can ever mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits is the whole rebind, because no view in this layout receives a
            // bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
