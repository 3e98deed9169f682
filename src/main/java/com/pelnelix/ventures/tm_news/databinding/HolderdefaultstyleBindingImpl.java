/*
 * Binds layout holderdefaultstyle, which is a root LinearLayout holding the holder_second_head_v2
 * header and a RecyclerView. mapBindings fills three slots: slot 0 is the root, kept privately in
 * mboundView0, slot 1 is the header and slot 2 is the RecyclerView. The constructor passes slots 1
 * and 2 to the base class and registers the header as a child, so its changes come back through
 * onFieldChange. Dirty bits in mDirtyFlags, guarded by the object's lock, mark pending work, and a
 * rebind clears them and runs the header's bindings.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.BR;
import com.pelnelix.ventures.tm_news.R;

public class HolderdefaultstyleBindingImpl extends HolderdefaultstyleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 3 matches mapBindings' slot count; the entry puts one include of
        // holder_second_head_v2, under the root at slot 0, into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"holder_second_head_v2"},
            new int[] {1},
            new int[] {R.layout.holder_second_head_v2});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView has an id mapping, at slot 2.
        sViewsWithIds.put(R.id.rv_default_style, 2);
    }
    // dirty flags: 0x1 = icSecondTitle changed, 0x2 = invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HolderdefaultstyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HolderdefaultstyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local field 0, the header.
        super(bindingComponent, root, 1
            , (com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2Binding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Routes the header's changes to onFieldChange as local field 0.
        setContainedBinding(this.icSecondTitle);
        // The root has no public field in the base type, so it is held here to clear its tag.
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // Tags the root with this binding once the mapping tag is cleared.
        setRootTag(root);
        // Called last, because it needs icSecondTitle assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit (0x2) stays set until the next rebind.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the header, so both refresh together.
        icSecondTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock used for writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the header has some.
        if (icSecondTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header follows this binding's lifecycle owner.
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
        // A whole-object change (BR._all) sets 0x1 and asks for a rebind; other ids return false.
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
            // Resetting first lets changes made during the pass set bits again and schedule
            // another rebind.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings as part of this pass.
        executeBindingsOn(icSecondTitle);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; every id is still reported as accepted.
        return true;
    }
}
