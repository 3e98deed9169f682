/*
 * Concrete binding for the comment detail layout: static tables map view ids and the included
 * bottom bar to fixed binding slots, and the constructor resolves all fourteen slots in one pass
 * over the view tree. Dirty state lives in mDirtyFlags, where bit 0 marks a change in the included
 * bottom binding and bit 1 marks a full refresh. No variables are bound, so executeBindings only
 * clears the flags and forwards execution to the included binding; invalidation, pending checks
 * and lifecycle owner changes are all passed on to that child too.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.BR;
import com.pelnelix.ventures.tm_news.R;

public class ActivityNewsCommentDetailV2BindingImpl extends ActivityNewsCommentDetailV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // Fourteen slots match indices 0 to 13: the root at 0, the include at 1 and the id views
        // at 2 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include lives inside the view at slot 0 and its binding is stored at slot 1, which
        // the constructor later passes as icBottomComment.
        sIncludes.setIncludes(0, new String[]{"layout_common_news_bottom"}, new int[]{1}, new int[]{R.layout.layout_common_news_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tv_article_title, 3);
        sViewsWithIds.put(R.id.tv_article_sub_title, 4);
        sViewsWithIds.put(R.id.tv_article_publish_time, 5);
        sViewsWithIds.put(R.id.tv_article_author, 6);
        sViewsWithIds.put(R.id.news_view_number_ll, 7);
        sViewsWithIds.put(R.id.tv_article_view_num, 8);
        sViewsWithIds.put(R.id.iv_article_view_num, 9);
        sViewsWithIds.put(R.id.iv_news_handle_option, 10);
        sViewsWithIds.put(R.id.llNoComment, 11);
        sViewsWithIds.put(R.id.iv_no_hot_comment, 12);
        sViewsWithIds.put(R.id.fl_comment_list, 13);
    }

    public ActivityNewsCommentDetailV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 14-entry array using the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityNewsCommentDetailV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the included binding, which gets local field id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[13]
                , (com.pelnelix.ventures.tm_news.databinding.LayoutCommonNewsBottomBinding) bindings[1]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[7]
                , (com.pelnelix.ventures.widget.TMTitleBar) bindings[2]
                , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[6]
                , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[5]
                , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[4]
                , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[3]
                , (com.pelnelix.ventures.widget.textview.TMTextView) bindings[8]
        );
        this.basicsLl.setTag(null);
        // Registers the included binding as a child so that its changes can reach onFieldChange.
        setContainedBinding(this.icBottomComment);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1 (value 2); the included binding is invalidated separately on the
            // next line rather than through bit 0.
            mDirtyFlags = 0x2L;
        }
        icBottomComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while either this binding or the included bottom binding
        // still has work to execute.
        if (icBottomComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the id and value are ignored and every call reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so both respond to the same lifecycle.
        icBottomComment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0, the included bottom binding, is handled; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeIcBottomComment((com.pelnelix.ventures.tm_news.databinding.LayoutCommonNewsBottomBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIcBottomComment(LayoutCommonNewsBottomBinding IcBottomComment, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0; a change to a single field returns
        // false and sets no flag.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the child runs, so an invalidation arriving
            // during that run leaves a flag set for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(icBottomComment);
    }
    /* flag mapping
        flag 0 (0x1L): IcBottomComment
        flag 1 (0x2L): null
    flag mapping end*/
}
