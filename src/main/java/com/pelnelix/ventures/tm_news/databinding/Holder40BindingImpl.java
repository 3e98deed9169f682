/*
 * Connects the holder40 layout to the fields of Holder40Binding. mapBindings walks the inflated
 * tree into a nine-slot array, with the root at 0, the holder_second_head_v2 header at 1 and the
 * views with ids at 2 to 8; the private constructor then casts each slot to its field. Only the
 * header is observed. mDirtyFlags, guarded by this object's lock, is set by invalidateAll and by
 * header change events, read by hasPendingBindings and cleared by executeBindings, which then runs
 * the header's pending bindings.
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
public class Holder40BindingImpl extends Holder40Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 9 like the bindings array; slot 0 records that the root holds the header, which
        // takes index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"holder_second_head_v2"},
            new int[] {1},
            new int[] {R.layout.holder_second_head_v2});
        // Each id gets its own slot; for example ll_banner goes to 2, so bindings[2] becomes
        // llBanner.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_banner, 2);
        sViewsWithIds.put(R.id.rl_banner, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.indicator_inner_right, 5);
        sViewsWithIds.put(R.id.indicator_bottom, 6);
        sViewsWithIds.put(R.id.ll_indicator_progress, 7);
        sViewsWithIds.put(R.id.v_bottom_line, 8);
    }
    // The root has no id, so it is held here instead of as a public field.
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reads as pending until invalidateAll in the
     * constructor sets the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public Holder40BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private Holder40BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the field order of Holder40Binding, so the slots jump around: banner is
        // slot 4, the header slot 1, indicatorBottom slot 6 and indicatorInnerRight slot 5. The 1
        // reserves the single observed field used for the header.
        super(bindingComponent, root, 1
            , (com.zhpan.bannerview.BannerViewPager) bindings[4]
            , (com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2Binding) bindings[1]
            , (com.zhpan.indicator.IndicatorView) bindings[6]
            , (com.zhpan.indicator.IndicatorView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[8]
            );
        // Must come after super has assigned icSecondTitle; it makes the header observed field 0.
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
        // Invalidates the header too, because executeBindings only runs what the header itself has
        // marked as pending.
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
        // Checked after the lock is released, so this lock is never held while the header is
        // queried.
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
