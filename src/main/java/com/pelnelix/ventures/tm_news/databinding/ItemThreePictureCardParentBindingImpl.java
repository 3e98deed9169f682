/*
 * Concrete binding for the three-picture card parent layout: it resolves five slots in one pass,
 * wires the included second-head binding in as a child, and tracks pending work in a dirty-flag
 * long. Invalidation, pending checks and the lifecycle owner are all forwarded to the included
 * binding. A whole-object change reported by that child sets flag 0, after which executeBindings
 * clears the flags and rebinds the child. setVariable returns true for any id and stores nothing,
 * so this binding has no values of its own to push into views.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.BR;

public class ItemThreePictureCardParentBindingImpl extends ItemThreePictureCardParentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots in all; slot 0, the root, holds the include of holder_second_head_v2, which
        // lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"holder_second_head_v2"},
            new int[] {1},
            new int[] {com.pelnelix.ventures.tm_news.R.layout.holder_second_head_v2});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids get fixed slots 2 to 4, and the constructor casts bindings[2] to
        // bindings[4] by these same indices, so the two must stay in step.
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.ll_margin, 2);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.rv_three_picture_card, 3);
        sViewsWithIds.put(com.pelnelix.ventures.tm_news.R.id.v_bottom_line, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemThreePictureCardParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 5-element array using the two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemThreePictureCardParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, id 0, which onFieldChange maps to
        // the included binding.
        super(bindingComponent, root, 1
            , (com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2Binding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.pelnelix.ventures.tm_news.widget.ChildRecyclerView) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Registers the include as a child so its change notifications reach onFieldChange under
        // local field 0.
        setContainedBinding(this.icSecondTitle);

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared and then replaced by setRootTag, which associates this binding
        // with the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, which has no variable behind it; setting it only forces one
                // pass, and the child is invalidated too so it rebinds alongside.
                mDirtyFlags = 0x2L;
        }
        icSecondTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending while the included binding has work, even when this binding's own flags
        // are zero.
        if (icSecondTitle.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        icSecondTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIcSecondTitle((com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcSecondTitle(com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2Binding IcSecondTitle, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0; any other fieldId returns false and
        // sets nothing.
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
            // Flags are cleared under the lock before the child pass, so a change arriving during
            // that pass sets a flag again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(icSecondTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): ic_second_title
        flag 1 (0x2L): null
    flag mapping end*/
}
