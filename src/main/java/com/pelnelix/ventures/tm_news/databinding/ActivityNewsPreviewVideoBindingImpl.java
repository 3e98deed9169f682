/*
 * Concrete binding for the preview video layout: a static table maps the player and back button
 * ids to slots 1 and 2, and the constructor fills three slots, keeping the root FrameLayout from
 * slot 0 in a private field. There are no includes, variables or observed fields, so mDirtyFlags
 * only tracks one full-refresh bit, which invalidateAll sets and executeBindings clears without
 * updating any view.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelnelix.ventures.tm_news.R;

public class ActivityNewsPreviewVideoBindingImpl extends ActivityNewsPreviewVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    static {
        // No included layouts, so mapBindings receives null and resolves plain views only.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gsy_news_video_player, 1);
        sViewsWithIds.put(R.id.iv_video_detail_back, 2);
    }

    private long mDirtyFlags = -1L;

    public ActivityNewsPreviewVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the player at 1 and the back button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityNewsPreviewVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never has an observed object to report on.
        super(bindingComponent, root, 0
                , (com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerNormal) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        // The root FrameLayout is kept privately; callers reach it through the binding's root view
        // instead of a public field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 (value 1) is the only flag and signals that a full refresh is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every reported change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so resetting the flag is the whole rebind and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
