/*
 * Shows a row of icon tiles, each with its selected or unselected image, and reports a tap on a
 * tile to the caller by index. convert sizes every tile to 75 by 58 dp and rounds the corners for
 * thumbnail style 2. It sets each tile's margins from its position so that the first and last
 * tiles line up with the holder's page interval.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.databinding.ItemRotationBoxBlockBinding;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.List;

public class RotationBoxBlockAdapter extends BaseMultiItemQuickAdapter<RemarksBean.IconsBean, RotationBoxBlockAdapter.RotationBoxBlockHolder> {

    /**
     * Style 2 gives corners of NewsConstant.IMAGE_RADIUS dp; any other value leaves them square.
     */
    private int thumbnailStyle = 1;
    private final OnItemClickListener onItemClickListener;

    public RotationBoxBlockAdapter(List<RemarksBean.IconsBean> iconsBeans, int thumbnailStyle, OnItemClickListener onItemClickListener) {
        super(iconsBeans);
        this.thumbnailStyle = thumbnailStyle;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RotationBoxBlockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RotationBoxBlockHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rotation_box_block, parent, false));
    }

    @Override
    protected void convert(@NonNull RotationBoxBlockHolder holder, RemarksBean.IconsBean item) {
        // The index comes from the item's place in the data, and the click lambda below captures
        // it. If the items are reordered, a tile must be rebound before it reports its new index.
        int index = getItemPosition(item);
        ItemRotationBoxBlockBinding binding = holder.binding;
        Context context = holder.itemView.getContext();
        int width = TMDensity.dipToPx(context, 75f);
        int height = TMDensity.dipToPx(context, 58f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.ivNewsCover.getLayoutParams();
        int radius = thumbnailStyle == 2 ? TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS) : 0;
        binding.ivNewsCover.setCornerRadius(radius);
        // The first tile gets the page interval on its left and an 8 dp gap on its right, and the
        // last tile gets the page interval on its right. Every other tile gets only the 8 dp gap
        // on its right. With a single tile the first branch wins, so it gets the left interval and
        // an 8 dp right gap.
        if (index == 0) {
            layoutParams.leftMargin = holder.getPageInterval();
            layoutParams.rightMargin = TMDensity.dipToPx(context, 8f);
        } else if (index == getItemCount() - 1) {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = holder.getPageInterval();
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = TMDensity.dipToPx(context, 8f);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        // The image follows the item's selected flag, so a tile shows the other picture only after
        // its flag changes and it is bound again.
        String imgUrl = item.isSeleceted() ? item.getSelectedImg() : item.getNoSelectedImg();
        GlideLoadUtil.load(context, ConfigUtil.getInstance().formatThumbnailUrl(imgUrl, 0), binding.ivNewsCover);
        // With a null listener, taps do nothing.
        binding.ivNewsCover.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(index);
            }
        });
    }

    static class RotationBoxBlockHolder extends BaseHolder {

        public ItemRotationBoxBlockBinding binding;

        public RotationBoxBlockHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
