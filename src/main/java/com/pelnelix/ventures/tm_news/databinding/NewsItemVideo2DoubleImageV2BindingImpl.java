/*
 * Connects the inflated video item layout to its binding fields and tracks when the included
 * duration binding needs rebinding. The constructor maps the view tree into a ten-slot array,
 * hands the slots to the base class, registers the included binding, then marks everything dirty.
 * Rebinding works through mDirtyFlags: invalidateAll and onChangeIcVideoDuration set bits under
 * the object's lock, and executeBindings clears them and forwards to the included binding. That
 * included binding does the only view work, since no variables are bound here.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelix.ventures.tm_news.BR;
import com.pelnelix.ventures.tm_news.R;

public class NewsItemVideo2DoubleImageV2BindingImpl extends NewsItemVideo2DoubleImageV2Binding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the mask RelativeLayout, contains one include: the duration layout, which is
        // stored in slot 2.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_video_duration_view"},
            new int[] {2},
            new int[] {R.layout.layout_video_duration_view});
        // Ids map views to slots 3 to 9, while slots 0 to 2 are filled by tag and include, so an
        // array of size 10 covers all of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_video, 3);
        sViewsWithIds.put(R.id.ll_news_item_video2_double_image, 4);
        sViewsWithIds.put(R.id.rl_holder_video_play, 5);
        sViewsWithIds.put(R.id.iv_news_cover, 6);
        sViewsWithIds.put(R.id.iv_play_video, 7);
        sViewsWithIds.put(R.id.tv_news_title, 8);
        sViewsWithIds.put(R.id.v_bottom_line, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewsItemVideo2DoubleImageV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NewsItemVideo2DoubleImageV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match a slot number above; for example, ivNewsCover comes from slot
        // 6 because iv_news_cover was put at 6.
        super(bindingComponent, root, 1
            , (com.pelnelix.ventures.tm_news.databinding.LayoutVideoDurationViewBinding) bindings[2]
            , (com.pelnelix.ventures.tm_news.widget.TMRoundedImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.pelnelix.ventures.tm_news.widget.NewsTitleTextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Makes this binding the container of the included one, so a rebind requested by the
        // included binding is passed up to this one.
        setContainedBinding(this.icVideoDuration);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and the mask have no entry in sViewsWithIds and are located by tag; each tag is
        // reset once its view is stored.
        this.mboundView0.setTag(null);
        this.rlNewVideoMask.setTag(null);
        // Associates this binding with root so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; assigning it instead of OR-ing drops any pending
                // 0x1, because a full rebind covers that case.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, since executeBindings here does no view work of
        // its own.
        icVideoDuration.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it.
        if (icVideoDuration.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; every id is reported as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        icVideoDuration.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIcVideoDuration((com.pelnelix.ventures.tm_news.databinding.LayoutVideoDurationViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcVideoDuration(com.pelnelix.ventures.tm_news.databinding.LayoutVideoDurationViewBinding IcVideoDuration, int fieldId) {
        // Only the all-fields notification marks bit 0, turning flags of 0x2 into 0x3, for
        // example; any other field id returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the included pass, so a change raised during that pass
            // sets bits again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(icVideoDuration);
    }
    // dirty flag: bit 0 (0x1L) icVideoDuration changed, bit 1 (0x2L) invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
