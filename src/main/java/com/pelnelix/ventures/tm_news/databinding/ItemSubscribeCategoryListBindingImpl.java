/*
 * Concrete binding for item_subscribe_category_list. It collects the root and five id-bearing
 * views into a six-slot array and passes them to the parent in field order. It keeps a single
 * dirty flag; with no tracked fields and no bound expressions, a rebind only clears that flag.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;

public class ItemSubscribeCategoryListBindingImpl extends ItemSubscribeCategoryListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every slot is a plain view.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this mapping: avatar 1, name 2, article count 3, follower count 4, follow
        // control 5.
        sViewsWithIds.put(R.id.iv_subscribe_avatar, 1);
        sViewsWithIds.put(R.id.tv_subscribe_name, 2);
        sViewsWithIds.put(R.id.tv_article_num, 3);
        sViewsWithIds.put(R.id.tv_follow_num, 4);
        sViewsWithIds.put(R.id.tv_follow, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSubscribeCategoryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSubscribeCategoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Slots are reordered to the parent's arguments; for example,
        // bindings[3], the article count, becomes the second argument and bindings[5] the third.
        super(bindingComponent, root, 0
            , (com.pelnelix.ventures.tm_news.widget.TMRoundedImageView) bindings[1]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[3]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[5]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[4]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag on the root once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is this binding's only flag.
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
     * No field is registered, so no change notification can request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
