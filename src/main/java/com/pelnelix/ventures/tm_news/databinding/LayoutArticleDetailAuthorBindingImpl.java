/*
 * Binds the article-detail author layout's views to typed fields of the parent binding class and
 * tracks whether a bind is pending. The static id table gives each view a slot in an array,
 * mapBindings fills that array from the inflated tree, and the private constructor casts each slot
 * to its field's type. There are no variables or observed fields, so the only state is
 * mDirtyFlags. The constructor sets it through invalidateAll and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;

/**
 * Binding with no variables: executeBindings only clears the dirty flag.
 */
public class LayoutArticleDetailAuthorBindingImpl extends LayoutArticleDetailAuthorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, so ids start at 1. Each number must equal the index cast in
        // the private constructor, or a field gets the wrong view.
        sViewsWithIds.put(R.id.iv_author_head, 1);
        sViewsWithIds.put(R.id.ll_subscribe_desc, 2);
        sViewsWithIds.put(R.id.tv_author, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.tv_follow, 5);
        sViewsWithIds.put(R.id.tv_original, 6);
    }
    // The root has no id, so it is held here instead of as a public field.
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutArticleDetailAuthorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven slots are the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutArticleDetailAuthorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[3]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[4]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[5]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared and replaced by setRootTag, which stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind, since no view is written. hasPendingBindings
            // then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
