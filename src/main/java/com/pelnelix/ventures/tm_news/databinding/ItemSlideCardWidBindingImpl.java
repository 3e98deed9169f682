/*
 * Locates the views of item_slide_card_wid once, by id, and hands them to ItemSlideCardWidBinding.
 * The public constructor runs mapBindings over the root with 17 slots and the static id table. The
 * private constructor then casts each slot to its view type, clears the root's tag, records the
 * binding on the root and schedules a first rebind. The binding holds no variables and observes no
 * fields, so its single dirty flag only records whether executeBindings still has to run.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;

public class ItemSlideCardWidBindingImpl extends ItemSlideCardWidBinding {

    /**
     * No included layouts, so mapBindings has nothing nested to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // ids start at 1; the highest slot, 16, is why mapBindings is asked for 17.
        sViewsWithIds = new SparseIntArray();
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

    public ItemSlideCardWidBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: the view with id R.id.iv_bottom_author_head lands in slot 14, and the private
        // constructor passes bindings[14] as ivBottomAuthorHead.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemSlideCardWidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Arguments follow the base
        // constructor's order, so the slot numbers look shuffled; slot 0, the root, becomes
        // llItemView.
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
        // Drops the root's plain tag before setRootTag records this binding on the root view, so a
        // later bind on the same view can find it.
        this.llItemView.setTag(null);
        setRootTag(root);
        // Forces a first pass even though no values are bound yet, so hasPendingBindings reports
        // true until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used here. It replaces the all-ones start value, and
                // requestRebind then schedules executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
