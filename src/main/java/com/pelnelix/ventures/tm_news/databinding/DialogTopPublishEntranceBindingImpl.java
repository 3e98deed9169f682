/*
 * Takes an inflated root, collects its seven id-tagged views via mapBindings, and passes them to
 * the base class. No variables or observed fields exist, so the binding state is just one dirty
 * flag, raised by invalidateAll with requestRebind and cleared by executeBindings.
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
public class DialogTopPublishEntranceBindingImpl extends DialogTopPublishEntranceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each row layout and the view after it get adjacent slots: ll_publish_article 1 with
        // v_publish_article 2, and so on up to ll_article_manage in slot 7.
        sViewsWithIds.put(R.id.ll_publish_article, 1);
        sViewsWithIds.put(R.id.v_publish_article, 2);
        sViewsWithIds.put(R.id.ll_publish_video, 3);
        sViewsWithIds.put(R.id.v_publish_video, 4);
        sViewsWithIds.put(R.id.ll_publish_atlas, 5);
        sViewsWithIds.put(R.id.v_publish_atlas, 6);
        sViewsWithIds.put(R.id.ll_article_manage, 7);
    }
    // The root has no id, so it is held here instead of as a public field.
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogTopPublishEntranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogTopPublishEntranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters are ordered differently from slots: ll_article_manage in slot 7 is
        // passed first, and the three View slots 2, 6 and 4 come last. Swapping two same-typed
        // casts would not fail but would bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled rebind sees a complete binding.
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

    /**
     * Accepts and drops any value, always reporting true.
     */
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
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
