// Stands in for zhy's flowlayout.TagFlowLayout: a FlowLayout of the adapter's tag views; a tapped tag becomes the
// selected one (view selected state, getSelectedList) and the click listener is told.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private final Set<Integer> mSelected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            tag.setOnClickListener(v -> {
                select(position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
        }
    }

    /**
     * Each tap here clears every earlier selection, selects the tapped tag and leaves it selected
     * when tapped again. The library's TagFlowLayout allows any number of selected tags unless a
     * maximum is set, and a second tap on a selected tag unselects it.
     */
    private void select(int position) {
        for (Integer old : mSelected) {
            if (old < getChildCount()) {
                getChildAt(old).setSelected(false);
            }
        }
        mSelected.clear();
        mSelected.add(position);
        getChildAt(position).setSelected(true);
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /** Positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelected);
    }
}
