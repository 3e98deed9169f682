/*
 * Concrete binding for news_item_double_vertical_image. It locates the views once and keeps the
 * nested video-duration binding in step with this one. A static table maps each view id and the
 * single include to a slot in a nine-element array, which mapBindings fills from the inflated
 * tree. The constructor unpacks that array into the parent's fields. Two bits of mDirtyFlags track
 * pending work: bit 0 marks a change in the included binding and bit 1 requests a full rebind.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each repeat their
 * action on the included binding, so the pair behaves as one.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelix.ventures.tm_news.BR;
import com.pelnelix.ventures.tm_news.R;

public class NewsItemDoubleVerticalImageBindingImpl extends NewsItemDoubleVerticalImageBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 9 matches the bindings array. Slot 0 is the root, slot 1 the cover frame, slot
        // 2 the included binding and slots 3 to 8 the views with ids.
        sIncludes = new IncludedLayouts(9);
        // The view in slot 1 (flCover) contains one include of layout_video_duration_icon, and its
        // binding object is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_video_duration_icon"},
            new int[] {2},
            new int[] {R.layout.layout_video_duration_icon});
        // Each view id below maps to its slot in the bindings array. For example R.id.iv_cover
        // lands in slot 4, which the constructor casts to TMRoundedImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.tv_news_title, 5);
        sViewsWithIds.put(R.id.iv_subscribe_head, 6);
        sViewsWithIds.put(R.id.tv_subscribe_name, 7);
        sViewsWithIds.put(R.id.tv_follow, 8);
    }
    /**
     * The root LinearLayout comes from slot 0. The parent class has no field for it, so it is kept
     * here.
     */
    @NonNull
    private final android.widget.LinearLayout llRoot;

    public NewsItemDoubleVerticalImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of 9 entries arranged by sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NewsItemDoubleVerticalImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because only one observed slot is used, id 0 for icVideoDuration.
        // The slot indices in the casts must agree with the static tables above.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (com.pelnelix.ventures.tm_news.databinding.LayoutVideoDurationIconBinding) bindings[2]
            , (com.pelnelix.ventures.tm_news.widget.TMRoundedImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[8]
            , (com.pelnelix.ventures.tm_news.widget.NewsTitleTextView) bindings[5]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[7]
            );
        // Clears the binding tags on the views that were found through them, so those tags are not
        // left on the views.
        this.flCover.setTag(null);
        // Links the included binding to this one so that its rebind requests go through this
        // binding.
        setContainedBinding(this.icVideoDuration);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        // Records this binding on the root view so that a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty at once, so the first pass refreshes this binding and the
        // included one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2L, which replaces the all-ones starting value and any pending 0x1 bit
                // with only the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full rebind here also refreshes the
        // video-duration views.
        icVideoDuration.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending, for example 0x1 after an included change or 0x2
            // after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (icVideoDuration.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so that lifecycle-aware observation behaves the
        // same in both.
        icVideoDuration.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included icVideoDuration binding, and any other id is ignored with
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeIcVideoDuration((com.pelnelix.ventures.tm_news.databinding.LayoutVideoDurationIconBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcVideoDuration(com.pelnelix.ventures.tm_news.databinding.LayoutVideoDurationIconBinding IcVideoDuration, int fieldId) {
        // Only a whole-object change (BR._all) counts. It sets bit 0x1, and the true result
        // reports that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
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
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work runs, so a change arriving during
            // the pass sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work inside this pass. This binding has no
        // expressions of its own to evaluate.
        executeBindingsOn(icVideoDuration);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icVideoDuration
        flag 1 (0x2L): null
    flag mapping end*/
}
