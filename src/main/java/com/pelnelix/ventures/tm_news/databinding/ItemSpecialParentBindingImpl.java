/*
 * Binds item_special_parent, whose root holds an included holder_second_head_v2 layout, and keeps
 * that child binding in step with this one. mapBindings builds the child binding into slot 1 from
 * the include table and puts the four views in slots 2 to 5. The constructor registers the child
 * with setContainedBinding and schedules a first rebind. Invalidation, pending checks, the
 * lifecycle owner and executeBindings are each forwarded to the child. A whole-binding change
 * reported by the child sets flag 0x1 here, and flag 0x2 marks a full invalidation of this
 * binding.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelnelix.ventures.tm_news.BR;
import com.pelnelix.ventures.tm_news.R;

public class ItemSpecialParentBindingImpl extends ItemSpecialParentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root 0, include 1, views 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 is the root view, which holds the include. The included holder_second_head_v2
        // layout is inflated from R.layout.holder_second_head_v2 and its binding is placed in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"holder_second_head_v2"},
            new int[] {1},
            new int[] {R.layout.holder_second_head_v2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_margin, 2);
        sViewsWithIds.put(R.id.ll_list, 3);
        sViewsWithIds.put(R.id.rv_special_parent, 4);
        sViewsWithIds.put(R.id.v_bottom_line, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemSpecialParentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSpecialParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is needed because the child binding is observed as local field
        // 0, which onFieldChange matches.
        super(bindingComponent, root, 1
            , (com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2Binding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Makes this binding the child's container, so a rebind requested by the child is routed
        // through this binding.
        setContainedBinding(this.icSecondTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks this binding as fully invalid. The child's own bit, 0x1, is not set
                // here because the child is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        icSecondTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first, then the child's. For example, flags of 0 with a pending
        // child still return true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (icSecondTitle.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the child so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        icSecondTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the child binding, is tracked; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIcSecondTitle((com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcSecondTitle(HolderSecondHeadV2Binding IcSecondTitle, int fieldId) {
        // Only a whole-binding change (BR._all) dirties this binding, by ORing in 0x1, so after
        // invalidateAll's 0x2 the flags read 0x3. Any other field id returns false.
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
            // Flags are cleared under the lock before the child runs, so a change arriving during
            // the child's pass sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the child's pending bindings now, within this same pass.
        executeBindingsOn(icSecondTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icSecondTitle
    flag mapping end*/
}
