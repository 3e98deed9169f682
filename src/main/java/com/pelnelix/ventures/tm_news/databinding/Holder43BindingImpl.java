/*
 * Concrete binding for holder43 that locates its views by walking the inflated tree and passes all
 * binding work to the included second-title layout. The static tables give mapBindings a ten-slot
 * map: slot 0 is the root LinearLayout, slot 1 the holder_second_head_v2 binding, and slots 2 to 9
 * the views with ids. Because the layout has no expressions, mDirtyFlags only notes whether the
 * include changed (0x1) or everything was invalidated (0x2). executeBindings clears the flags and
 * rebinds the include. Invalidation, pending checks and the lifecycle owner are passed on to the
 * include.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.BR;
import com.pelnelix.ventures.tm_news.R;

public class Holder43BindingImpl extends Holder43Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 10 must equal the count given to mapBindings; index 0 says the include is a
        // direct part of the root, and its binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"holder_second_head_v2"},
            new int[] {1},
            new int[] {R.layout.holder_second_head_v2});
        // Each entry maps a view id to its slot; the root has no entry because mapBindings places
        // it at slot 0 itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_banner, 2);
        sViewsWithIds.put(R.id.rl_banner, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.indicator_inner_right, 5);
        sViewsWithIds.put(R.id.ll_indicator_progress, 6);
        sViewsWithIds.put(R.id.indicator_bottom, 7);
        sViewsWithIds.put(R.id.tv_bottom_title, 8);
        sViewsWithIds.put(R.id.v_bottom_line, 9);
    }
    /**
     * The root LinearLayout has no public field in the base class, so it is kept here to clear its
     * tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public Holder43BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private Holder43BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot map above: for example, slot 4 is the banner and slot 7 the bottom
        // indicator.
        super(bindingComponent, root, 1
            , (com.zhpan.bannerview.BannerViewPager) bindings[4]
            , (com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2Binding) bindings[1]
            , (com.zhpan.indicator.IndicatorView) bindings[7]
            , (com.zhpan.indicator.IndicatorView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.pelnelix.ventures.tm_news.widget.NewsTitleTextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        setContainedBinding(this.icSecondTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read on the root, before setRootTag stores this binding
        // on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to only the full-invalidation bit; the include is invalidated directly on
                // the next line, so its own bit is not needed.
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
        // Runs only when this binding has no dirty bits; pending work in the include alone still
        // makes the answer true.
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
                // Local field 0 is the include; every other id falls through to false.
                return onChangeIcSecondTitle((com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcSecondTitle(com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2Binding IcSecondTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Marking 0x1 and returning true lets the base class schedule a rebind of this
                    // binding.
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
        // The only binding work is to run the include's pending bindings, after this binding's own
        // bits are cleared.
        executeBindingsOn(icSecondTitle);
    }
    /* flag mapping
        flag 0 (0x1L): ic_second_title
        flag 1 (0x2L): null
    flag mapping end*/
}
