/*
 * Connects the views of the layout behind Holder32Binding to its fields. The root LinearLayout
 * sits at slot 0, the included holder_second_head_v2 header at slot 1, and the rv_matrix
 * RecyclerView at slot 2. mapBindings fills one array by those slots, and the private constructor
 * hands its entries to Holder32Binding and registers the header's binding as the single observed
 * field. mDirtyFlags is the shared state, guarded by this object's lock: invalidateAll and header
 * change events set its bits, hasPendingBindings reads them, and executeBindings clears them
 * before running the header's own pending bindings.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.BR;
import com.pelnelix.ventures.tm_news.R;

/**
 * The included header is the only observed object; there are no variables.
 */
public class Holder32BindingImpl extends Holder32Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 3 to match the count passed to mapBindings; include slot 0 records that the root
        // view holds the header, which is placed at index 1 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"holder_second_head_v2"},
            new int[] {1},
            new int[] {R.layout.holder_second_head_v2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_matrix, 2);
    }
    // The root has no id, so it is held here instead of as a public field.
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit is set until the constructor calls invalidateAll, which narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public Holder32BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: index 0 is the root, 1 the header and 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private Holder32BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2Binding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Registers the header as local field 0, so its change events reach onFieldChange.
        setContainedBinding(this.icSecondTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (icSecondTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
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
        // Only a change reported for all of the header's fields marks this binding dirty; any
        // other field id returns false and requests no rebind.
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(icSecondTitle);
    }
    /* flag mapping
        flag 0 (0x1L): ic_second_title
        flag 1 (0x2L): null
    flag mapping end*/
}
