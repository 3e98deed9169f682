/*
 * Concrete binding for the cover-selection layout. A static table maps fifteen view ids to slots 1
 * to 15, and mapBindings walks the inflated tree to fill a 16-slot array whose slot 0 holds the
 * root LinearLayout. The private constructor casts each slot to its view type and forwards it to
 * the parent's fields. One long dirty flag tracks whether a rebind is pending: invalidateAll sets
 * it and schedules a rebind, and executeBindings clears it. No variables or observed fields are
 * bound, so that flag is the only state.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;

public class ActivityNewsSelectCoverByVideoBindingImpl extends ActivityNewsSelectCoverByVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings has no nested bindings to build.
        sIncludes = null;
        // The key is a view id and the value is its slot in the bindings array. For example,
        // R.id.back_ll maps to 4, so bindings[4] becomes backLl in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.basics_ll, 1);
        sViewsWithIds.put(R.id.ll_top_view, 2);
        sViewsWithIds.put(R.id.base_status_ll, 3);
        sViewsWithIds.put(R.id.back_ll, 4);
        sViewsWithIds.put(R.id.news_matisse_back_iv, 5);
        sViewsWithIds.put(R.id.matisse_title_tv, 6);
        sViewsWithIds.put(R.id.button_apply, 7);
        sViewsWithIds.put(R.id.iv_cover, 8);
        sViewsWithIds.put(R.id.vv_video, 9);
        sViewsWithIds.put(R.id.sel_cover_tv, 10);
        sViewsWithIds.put(R.id.fl_sel_cover_frame, 11);
        sViewsWithIds.put(R.id.cut_recycler_view, 12);
        sViewsWithIds.put(R.id.thumb_sel_time_view, 13);
        sViewsWithIds.put(R.id.fl_small_cover, 14);
        sViewsWithIds.put(R.id.iv_small_cover, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNewsSelectCoverByVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the fifteen id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityNewsSelectCoverByVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means nothing is observed. The arguments follow the parent
        // constructor's order, not slot order, so each cast must match the view type in its slot
        // or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.pelnelix.ventures.widget.textview.TMSuperTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[10]
            , (com.pelnelix.ventures.tm_news.view.creator.camera.widget.ThumbnailSelTimeView) bindings[13]
            , (android.widget.VideoView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag. setRootTag then records this binding on the root view so the
        // binding can later be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending, and 1 is the only bit this class sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; every call returns true whatever the id.
            return variableSet;
    }

    /**
     * Starts with all 64 bits set. The constructor's invalidateAll then replaces this with 1.
     */
    private  long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views. Clearing the flag is what turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notification never leads to a rebind.
        return false;
    }
}
