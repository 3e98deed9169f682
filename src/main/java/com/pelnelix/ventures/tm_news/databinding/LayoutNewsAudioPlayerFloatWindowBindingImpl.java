/*
 * Concrete binding for the audio player float window layout. The root is a FrameLayout, and
 * fifteen views with ids are mapped into slots 1 to 15 in one tree walk, then handed to the
 * superclass constructor in field order. With no includes, no local observable fields and a
 * setVariable that returns true for any id without storing anything, the dirty-flag long only ever
 * carries a single force-rebind bit, and executeBindings has nothing to do beyond clearing it.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutNewsAudioPlayerFloatWindowBindingImpl extends LayoutNewsAudioPlayerFloatWindowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of ids listed here, 1 to 15, with slot 0 for the root; the
        // superclass call below picks views by these numbers, so renumbering one entry means
        // changing the matching cast.
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.ll_opened, 1);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.ll_title, 2);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.tv_news_title, 3);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.tv_current_position, 4);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.tv_duration, 5);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.ll_pre, 6);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.iv_pre, 7);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.ll_play_pause, 8);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.iv_play_pause, 9);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.ll_next, 10);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.iv_next, 11);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.ll_close, 12);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.iv_close, 13);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.ll_open, 14);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.iv_open, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutNewsAudioPlayerFloatWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root plus the fifteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutNewsAudioPlayerFloatWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so nothing observable is tracked; arguments follow the superclass's
        // alphabetical field order, for example ivClose first from slot 13 and ivOpen third from
        // slot 15, which is why the indices jump.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (com.pelnelix.ventures.widget.imageview.TMImageView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[4]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[5]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[3]
            );
        // bindings[0] is the root FrameLayout; its tag is cleared before setRootTag ties this
        // binding to the root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the lone flag so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0, mapped to null: a pure force-rebind bit.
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
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no change notification is expected here, so nothing is
        // marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view in this layout receives bound values.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
