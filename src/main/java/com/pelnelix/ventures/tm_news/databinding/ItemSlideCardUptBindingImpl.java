/*
 * Builds the binding for item_slide_card_upt. Its only job is to find the layout's seventeen views
 * once and hand them to the parent class. mapBindings fills slot 0 with the root and slots 1 to 16
 * with the views whose ids are listed in the static block. The constructor then passes these slots
 * to the parent class in field order. The layout declares no variables and no observed fields.
 * Because of that, mDirtyFlags only records that a full rebind was requested, and executeBindings
 * only clears it.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;

public class ItemSlideCardUptBindingImpl extends ItemSlideCardUptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts, so no child binding is created or forwarded to.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers follow view order in the layout. Slot 0 is left for the root, which is
        // found without an id entry.
        sViewsWithIds.put(R.id.rl_news_cover, 1);
        sViewsWithIds.put(R.id.iv_news_cover, 2);
        sViewsWithIds.put(R.id.iv_news_cover_shadow, 3);
        sViewsWithIds.put(R.id.iv_video_flag, 4);
        sViewsWithIds.put(R.id.ll_inner_info, 5);
        sViewsWithIds.put(R.id.tv_inner_news_title, 6);
        sViewsWithIds.put(R.id.ll_inner_extra_info, 7);
        sViewsWithIds.put(R.id.iv_inner_author_head, 8);
        sViewsWithIds.put(R.id.tv_inner_publish_time, 9);
        sViewsWithIds.put(R.id.tv_inner_news_video_duration, 10);
        sViewsWithIds.put(R.id.ll_bottom_info, 11);
        sViewsWithIds.put(R.id.tv_bottom_news_title, 12);
        sViewsWithIds.put(R.id.ll_bottom_extra_info, 13);
        sViewsWithIds.put(R.id.iv_bottom_author_head, 14);
        sViewsWithIds.put(R.id.tv_bottom_publish_time, 15);
        sViewsWithIds.put(R.id.tv_bottom_news_video_duration, 16);
    }

    public ItemSlideCardUptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 17 slots: 16 mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemSlideCardUptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The slots are taken out of order
        // to match the alphabetical parameter list, for example ivBottomAuthorHead from slot 14
        // and llItemView from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (com.pelnelix.ventures.tm_news.widget.TMRoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.pelnelix.ventures.tm_news.widget.NewsTitleTextView) bindings[12]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[16]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[15]
            , (com.pelnelix.ventures.tm_news.widget.NewsTitleTextView) bindings[6]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[10]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[9]
            );
        // Clears the layout's marker tag on the root after mapping. setRootTag then stores this
        // binding on it for later lookup from the view.
        this.llItemView.setTag(null);
        setRootTag(root);
        // Runs after field initializers, so the all-ones start value becomes 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and stands for a full invalidation. No variable has a bit
                // of its own.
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
        // No child binding exists, so only this binding's own flag decides whether work is
        // pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset. No view value is written during binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
