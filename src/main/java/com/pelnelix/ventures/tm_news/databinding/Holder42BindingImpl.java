/*
 * Concrete binding for holder42 that finds its views by walking the inflated tree and forwards all
 * binding work to its one included layout. The static tables tell mapBindings which slot of a
 * four-entry array each view fills: slot 0 is the root, slot 1 the holder_second_head binding, and
 * slots 2 and 3 the views with ids. The layout has no expressions, so the dirty bits only record
 * whether the include changed or everything was invalidated. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the include, keeping it in step with this binding.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.BR;
import com.pelnelix.ventures.tm_news.R;

public class Holder42BindingImpl extends Holder42Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 4 matches the count passed to mapBindings; setIncludes at index 0 says the include
        // sits inside the root view and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"holder_second_head"},
            new int[] {1},
            new int[] {R.layout.holder_second_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_first_column_show_line, 2);
        sViewsWithIds.put(R.id.rv_banner, 3);
    }
    /**
     * All bits start set, but the constructor's invalidateAll overwrites this with 0x2 before any
     * binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public Holder42BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before super, so the array is computed here and passed through
        // this(...) to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Holder42BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the include, which onFieldChange sees as id 0.
        super(bindingComponent, root, 1
            , (com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Registering the include makes its changes come back to this binding through
        // onFieldChange.
        setContainedBinding(this.icSecondTitle);
        this.llImageBig.setTag(null);
        // Stores this binding on the root view so later lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending include bit (0x1) is dropped because the
                // next line invalidates the include directly.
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
        // Checked outside the lock, after this binding's own bits, so pending work in the include
        // alone still reports true.
        if (icSecondTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
                return onChangeIcSecondTitle((com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcSecondTitle(com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadBinding IcSecondTitle, int fieldId) {
        // Only a whole-object change marks flag 0x1 and asks for a rebind; any other field id
        // returns false and changes nothing.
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
        // With no expressions of its own, the only binding work is running the include's pending
        // bindings.
        executeBindingsOn(icSecondTitle);
    }
    /* flag mapping
        flag 0 (0x1L): ic_second_title
        flag 1 (0x2L): null
    flag mapping end*/
}
