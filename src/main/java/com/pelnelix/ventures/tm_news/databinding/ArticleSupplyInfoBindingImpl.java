/*
 * Concrete binding for article_supply_info that finds the layout's views once and tracks whether a
 * rebind is pending. Construction runs mapBindings over the root to fill a 14-slot array and
 * passes typed slots to the base constructor. It then clears the tags on mboundView0 and
 * mboundView1, tags the root and calls invalidateAll. mDirtyFlags, guarded by synchronized(this),
 * is the only mutable state. invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings resets it to zero, since nothing here binds variables or observables.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;

public class ArticleSupplyInfoBindingImpl extends ArticleSupplyInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 have no entry here;
        // they hold mboundView0 and mboundView1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_news_topping, 2);
        sViewsWithIds.put(R.id.ll_subscribe, 3);
        sViewsWithIds.put(R.id.iv_subscribe_avatar, 4);
        sViewsWithIds.put(R.id.tv_subscribe_name, 5);
        sViewsWithIds.put(R.id.news_supply_tv1, 6);
        sViewsWithIds.put(R.id.news_supply_tv2, 7);
        sViewsWithIds.put(R.id.news_supply_tv3, 8);
        sViewsWithIds.put(R.id.news_supply_tv4, 9);
        sViewsWithIds.put(R.id.news_supply_tv5, 10);
        sViewsWithIds.put(R.id.news_supply_tv6, 11);
        sViewsWithIds.put(R.id.news_supply_tv7, 12);
        sViewsWithIds.put(R.id.iv_news_handle_option, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ArticleSupplyInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, covering indices 0 through 13; 13 is the highest value put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ArticleSupplyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means no observables are registered. Each slot index matches
        // sViewsWithIds: for example, tv_news_topping was put at 2, so bindings[2] becomes
        // tvNewsTopping.
        super(bindingComponent, root, 0
            , (com.pelnelix.ventures.widget.imageview.TMImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[6]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[7]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[8]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[9]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[10]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[11]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[12]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[2]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag this view carried when mapBindings located it, since it has no id in
        // sViewsWithIds.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Runs after the field initializer's all-ones value and replaces it with 0x1, which
        // schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; any nonzero value means a rebind is due.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction the flag is 0x1, so this returns true until
            // executeBindings sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id, known or not, reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered there is nothing to react to, so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated; clearing the flag is the whole effect of a bind pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
