/*
 * Shows column tags as single-select chips: the selected tag is filled with the theme color and
 * has white text, and the others are transparent with a theme-colored border and text. Tapping a
 * tag clears the selected flag on every bean in the data and marks the tapped one. The adapter
 * then redraws the whole list and calls each registered listener with the tapped tag.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnTagBean;
import com.pelnelix.ventures.tools.TMColorUtil;

import java.util.ArrayList;
import java.util.List;

public class ColumnTagAdapter extends BaseQuickAdapter<ColumnTagBean, ColumnTagAdapter.ColumnTagHolder> {

    /**
     * Listeners are called in the order they were added; no method here removes them, and adding
     * the same listener twice makes it fire twice per tap.
     */
    private List<OnSelectColumnTagListener> columnTagListeners = new ArrayList<>();
    /**
     * The theme color is read once when the adapter is built, so this adapter does not pick up
     * later changes to it.
     */
    private final int themeColor = TMColorUtil.getInstance().getThemeColor();

    public ColumnTagAdapter(List<ColumnTagBean> columnTagBeans) {
        super(R.layout.layout_news_tag, columnTagBeans);

    }

    public void addOnSelectColumnTagListener(ColumnTagAdapter.OnSelectColumnTagListener listener) {
        columnTagListeners.add(listener);
    }

    @Override
    protected void convert(ColumnTagHolder holder, ColumnTagBean item) {
        holder.tvTag.setText(item.getTagName());
        if (item.isSelected()) {
            holder.tvTag.setSolid(themeColor);
            holder.tvTag.setStrokeColor(themeColor);
            holder.tvTag.setTextColor(getContext().getResources().getColor(android.R.color.white));
        } else {
            holder.tvTag.setSolid(getContext().getResources().getColor(android.R.color.transparent));
            holder.tvTag.setStrokeColor(themeColor);
            holder.tvTag.setTextColor(themeColor);
        }

        holder.tvTag.setOnClickListener(v -> {
            // Selection is stored on the beans themselves, so it holds across rebinding and
            // scrolling.
            for (ColumnTagBean columnTagBean : getData()) {
                columnTagBean.setSelected(false);
            }
            item.setSelected(true);
            // Redraw is requested before the callbacks so the chips already reflect the new
            // selection; tapping an already selected tag still redraws and calls every listener.
            notifyDataSetChanged();
            // 回调
            for (OnSelectColumnTagListener listener : columnTagListeners) {
                if (listener != null) {
                    listener.onSelect(item);
                }
            }
        });

    }

    public static class ColumnTagHolder extends BaseViewHolder {

        public SuperTextView tvTag;

        public ColumnTagHolder(View view) {
            super(view);
            tvTag = view.findViewById(R.id.tvTag);
        }
    }

    public interface OnSelectColumnTagListener {
        /**
         * 点击标签
         *
         * @param item
         */
        void onSelect(ColumnTagBean item);
    }

}
