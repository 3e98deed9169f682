/*
 * Concrete binding for news_item_video1_big_image_v3 that locates every view once and coordinates
 * two nested bindings. Static tables give each id and each include a slot in a twelve-element
 * array, which mapBindings fills before the constructor unpacks it into the parent's fields. Three
 * bits of mDirtyFlags record pending work: 0x1 for the article-info binding, 0x2 for the
 * video-duration binding and 0x4 for a full rebind. Every lifecycle call, invalidation, pending
 * check and execution is repeated on both nested bindings. The order is video duration first, then
 * article info.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelix.ventures.tm_news.BR;
import com.pelnelix.ventures.tm_news.R;

public class NewsItemVideo1BigImageV3BindingImpl extends NewsItemVideo1BigImageV3Binding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 12 matches the bindings array. Slots 0 to 2 are tagged layout views, slots 3
        // and 4 are the included bindings and slots 5 to 11 are views with ids.
        sIncludes = new IncludedLayouts(12);
        // The view in slot 1 (llMargin) contains the article_supply_info include, and its binding
        // is stored in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"article_supply_info"},
            new int[] {4},
            new int[] {R.layout.article_supply_info});
        // The view in slot 2 (rlNewVideoMask) contains the layout_video_duration_view include, and
        // its binding is stored in slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"layout_video_duration_view"},
            new int[] {3},
            new int[] {R.layout.layout_video_duration_view});
        // Each id maps to a slot that the constructor casts. For example
        // R.id.gsy_news_video_player is slot 7, cast to TMVideoPlayerNormal.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_margin_title_bar, 5);
        sViewsWithIds.put(R.id.rl_video_area, 6);
        sViewsWithIds.put(R.id.gsy_news_video_player, 7);
        sViewsWithIds.put(R.id.iv_news_cover, 8);
        sViewsWithIds.put(R.id.iv_news_cover_shadow, 9);
        sViewsWithIds.put(R.id.iv_play_video, 10);
        sViewsWithIds.put(R.id.tv_news_title, 11);
    }

    public NewsItemVideo1BigImageV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root once and returns 12 entries placed according to sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private NewsItemVideo1BigImageV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2, one observed slot per included binding. The casts read slots 7, 3,
        // 8, 9, 10, 4, 0, 1, 2, 6, 11 and 5 to match the parent's parameter order.
        super(bindingComponent, root, 2
            , (com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerNormal) bindings[7]
            , (com.pelnelix.ventures.tm_news.databinding.LayoutVideoDurationViewBinding) bindings[3]
            , (com.pelnelix.ventures.tm_news.widget.TMRoundedImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.pelnelix.ventures.tm_news.databinding.ArticleSupplyInfoBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.pelnelix.ventures.tm_news.widget.NewsTitleTextView) bindings[11]
            , (android.view.View) bindings[5]
            );
        // Both included bindings are linked to this one so that their rebind requests go through
        // this binding.
        setContainedBinding(this.icVideoDuration);
        setContainedBinding(this.llArticleSupplyInfo);
        // The three tagged views (root, margin and mask) have their binding tags cleared once they
        // have been located.
        this.llItemView.setTag(null);
        this.llMargin.setTag(null);
        this.rlNewVideoMask.setTag(null);
        // Stores this binding on the root so that a later bind on the same view finds it.
        setRootTag(root);
        // Starts with a full invalidation of this binding and both nested ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4L, which replaces the all-ones starting value and drops any 0x1 or
                // 0x2 bits in favour of the full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        // Both nested bindings are invalidated too, otherwise their views would keep stale values
        // after a full rebind.
        icVideoDuration.invalidateAll();
        llArticleSupplyInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means work is pending. For example 0x5 means a full rebind plus an
            // article-info change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, pending work in either nested binding still reports
        // true.
        if (icVideoDuration.hasPendingBindings()) {
            return true;
        }
        if (llArticleSupplyInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed down so that both nested bindings observe against the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        icVideoDuration.setLifecycleOwner(lifecycleOwner);
        llArticleSupplyInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is llArticleSupplyInfo and id 1 is icVideoDuration, matching bits 0x1 and
        // 0x2. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlArticleSupplyInfo((com.pelnelix.ventures.tm_news.databinding.ArticleSupplyInfoBinding) object, fieldId);
            case 1 :
                return onChangeIcVideoDuration((com.pelnelix.ventures.tm_news.databinding.LayoutVideoDurationViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlArticleSupplyInfo(com.pelnelix.ventures.tm_news.databinding.ArticleSupplyInfoBinding llArticleSupplyInfo, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. For example, flags at 0x4 become 0x5,
        // and true signals that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcVideoDuration(com.pelnelix.ventures.tm_news.databinding.LayoutVideoDurationViewBinding IcVideoDuration, int fieldId) {
        // A whole-object change sets bit 0x2. Starting from 0x1 the flags become 0x3, and the
        // method returns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the nested work means a change that lands during the pass sets a new
            // bit and triggers another pass.
            mDirtyFlags = 0;
        }
        // No expressions of its own are evaluated here. The pass only runs the pending work of the
        // two nested bindings, video duration first.
        executeBindingsOn(icVideoDuration);
        executeBindingsOn(llArticleSupplyInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llArticleSupplyInfo
        flag 1 (0x2L): icVideoDuration
        flag 2 (0x4L): null
    flag mapping end*/
}
