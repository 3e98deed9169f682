/*
 * Concrete binding for holdersubscriblestyle. It maps the inflated view tree into a four-slot
 * array, casts the slots into the parent's fields and tracks rebinding through a bit set of dirty
 * flags. The layout declares no variables, so a rebind only clears the flags and runs the pending
 * bindings of the included header. A change reported by that header sets bit 0x1 and invalidateAll
 * sets bit 0x2. Both lead through requestRebind to executeBindings.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.BR;
import com.pelnelix.ventures.tm_news.R;

public class HoldersubscriblestyleBindingImpl extends HoldersubscriblestyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits directly inside slot 0, the root, and its binding lands in slot 1. The
        // two remaining ids take slots 2 and 3, which gives the size 4 used here and in
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"holder_second_head_v2"},
            new int[] {1},
            new int[] {R.layout.holder_second_head_v2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_subscribe, 2);
        sViewsWithIds.put(R.id.v_bottom_line, 3);
    }

    public HoldersubscriblestyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HoldersubscriblestyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observed slot that case 0 of onFieldChange
        // handles. The casts rely on the slot numbers from the static block.
        super(bindingComponent, root, 1
            , (com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2Binding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Links the header binding to this one, so that the header's own changes and rebinds are
        // driven through this parent.
        setContainedBinding(this.icSecondTitle);
        // Clears the tag on the root that mapBindings read. setRootTag then stores this binding on
        // the root so the view can be mapped back to it.
        this.llItemView.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run by this point, so its all-ones start value
        // is replaced by 0x2 and a first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is overwritten rather than combined with OR, so any pending header bit
                // is dropped. The header is invalidated on its own on the next line.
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
        // A clean parent still reports pending work while the header has unapplied changes.
        if (icSecondTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so nothing is stored, yet every id reports true.
        return true;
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
        switch (fieldId) {
            // Only a whole-object change of the header marks this binding dirty. Any other field
            // id returns false and schedules nothing.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the header runs. A change that arrives
            // during that pass therefore sets a fresh bit and schedules another rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(icSecondTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icSecondTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
