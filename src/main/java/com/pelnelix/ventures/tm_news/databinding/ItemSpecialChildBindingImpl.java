/*
 * Finds the views of item_special_child by id and passes them to ItemSpecialChildBinding, keeping
 * the root LinearLayout in a private field of its own. The public constructor asks mapBindings for
 * 5 slots: the root goes in slot 0 and the four ids in slots 1 to 4. The private constructor casts
 * them, clears the root's tag, records the binding on the root and schedules a first rebind. With
 * no variables and no observed fields, the single dirty flag only says whether executeBindings
 * still has to run.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;

public class ItemSpecialChildBindingImpl extends ItemSpecialChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers feed the casts in the private constructor. For example, R.id.stv_topping
        // goes to slot 3 and becomes stvTopping.
        sViewsWithIds.put(R.id.ll_margin, 1);
        sViewsWithIds.put(R.id.iv_news_cover, 2);
        sViewsWithIds.put(R.id.stv_topping, 3);
        sViewsWithIds.put(R.id.rv_special_child, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemSpecialChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSpecialChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: slot 2 comes first as
        // ivNewsCover, then slot 1 as llMargin.
        super(bindingComponent, root, 0
            , (com.pelnelix.ventures.tm_news.widget.TMRoundedImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's plain tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and replaces the all-ones start value. hasPendingBindings
                // reports true until executeBindings resets it to 0.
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
        // Stores nothing and reports every variableId as accepted.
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
