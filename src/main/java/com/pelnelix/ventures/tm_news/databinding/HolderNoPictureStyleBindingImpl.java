/*
 * Binds the news holder layout that has no picture, which embeds the holder_second_head_v2 header.
 * The constructor has mapBindings walk the view tree into a six-slot array: slot 0 is the root,
 * slot 1 the included header, and slots 2 to 5 the views with ids. It then passes these to the
 * base class by slot index. Pending work is tracked in the mDirtyFlags bit word under the object's
 * lock, and the header's own pending state is consulted and run alongside it. The layout has no
 * variables, so a rebind only clears the flags and runs the header's bindings.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.BR;
import com.pelnelix.ventures.tm_news.R;

public class HolderNoPictureStyleBindingImpl extends HolderNoPictureStyleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 6 must equal the slot count passed to mapBindings; the include entry says the
        // view in slot 0 holds one include of layout holder_second_head_v2, which is placed in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"holder_second_head_v2"},
            new int[] {1},
            new int[] {R.layout.holder_second_head_v2});
        // Maps each id to a fixed slot (2 to 5), so the casts in the private constructor read the
        // right views: for example, the RecyclerView lands in bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_margin, 2);
        sViewsWithIds.put(R.id.stv_bg, 3);
        sViewsWithIds.put(R.id.rv_default_style, 4);
        sViewsWithIds.put(R.id.v_bottom_line, 5);
    }
    // dirty flags: 0x1 = icSecondTitle changed, 0x2 = invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HolderNoPictureStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is one more than the highest slot index (5); a smaller count would leave no room
        // for the later slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HolderNoPictureStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included header, which is
        // why onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2Binding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // Registers the header as a child binding, so its changes reach onFieldChange with local
        // id 0.
        setContainedBinding(this.icSecondTitle);
        // Clears the tag that mapping read on the item view, before setRootTag tags the root with
        // this binding.
        this.llItemView.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, because invalidateAll touches icSecondTitle and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with just the invalidate-all bit, so the word reads 0x2 until
                // the next rebind clears it.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so its views are refreshed in the same pass.
        icSecondTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that every write to them takes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean outer binding still reports pending work while the header has some.
        if (icSecondTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the header uses the same lifecycle as this binding.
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
        // Only a whole-object change (BR._all) sets bit 0x1 and asks for a rebind; any other field
        // id returns false and changes nothing.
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
            // Flags are cleared before the work runs, so a change that arrives during binding sets
            // bits again and schedules another pass.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings inside this pass instead of waiting for its own.
        executeBindingsOn(icSecondTitle);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, yet every id is reported as accepted and nothing is stored.
        return true;
    }
}
