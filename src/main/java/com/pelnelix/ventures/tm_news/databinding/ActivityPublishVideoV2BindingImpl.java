/*
 * Concrete binding for the video publish layout. A static table gives twelve view ids the slots 1
 * to 12, and mapBindings fills a 13-slot array with slot 0 holding the root FrameLayout. The
 * private constructor casts each slot and forwards the views to the parent's fields, then clears
 * the root tag, records the binding on the root and marks itself dirty. A long flag tracks a
 * pending rebind: invalidateAll sets it and executeBindings clears it. There are no variables or
 * observed fields.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;

public class ActivityPublishVideoV2BindingImpl extends ActivityPublishVideoV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its array slot. For example, R.id.et_title maps to 8, so bindings[8]
        // becomes etTitle, and et_other_title maps to 9 and becomes etOtherTitle.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.basics_ll, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.iv_cover, 3);
        sViewsWithIds.put(R.id.iv_cover_shadow, 4);
        sViewsWithIds.put(R.id.ll_select_cover, 5);
        sViewsWithIds.put(R.id.tv_preview_video, 6);
        sViewsWithIds.put(R.id.tv_modify_cover, 7);
        sViewsWithIds.put(R.id.et_title, 8);
        sViewsWithIds.put(R.id.et_other_title, 9);
        sViewsWithIds.put(R.id.sb_comment, 10);
        sViewsWithIds.put(R.id.tv_save_draft, 11);
        sViewsWithIds.put(R.id.tv_publish_article, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPublishVideoV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the twelve mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPublishVideoV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters run in alphabetical field order, which is unrelated to slot
        // numbers. Each cast must therefore match the view actually in that slot.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.pelnelix.ventures.widget.edittext.TMEditText) bindings[9]
            , (com.pelnelix.ventures.widget.edittext.TMEditText) bindings[8]
            , (com.pelnelix.ventures.tm_news.widget.TMRoundedImageView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.pelnelix.ventures.tm_news.widget.switchbutton.SwitchButton) bindings[10]
            , (com.pelnelix.ventures.widget.TMTitleBar) bindings[2]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[7]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[6]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[12]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[11]
            );
        // The root here is a FrameLayout, distinct from the LinearLayout basicsLl in slot 1.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Leaves the flag at 1, so a rebind is scheduled after construction.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and answers true for any id.
            return variableSet;
    }

    /**
     * All bits set until the constructor's invalidateAll replaces the value with 1.
     */
    private  long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply; clearing the flag makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change triggers a rebind.
        return false;
    }
}
