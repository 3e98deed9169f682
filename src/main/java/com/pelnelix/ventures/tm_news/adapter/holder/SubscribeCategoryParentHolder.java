/*
 * Binds a channel-category group: a header with a title and/or image, a top divider, and a
 * five-column grid of child entries. showStyle picks what the header shows, and viewPos hides the
 * divider on the first group. The header image loads through Glide at its original size, and a
 * listener caps its height at 60dp. A new SubscribeCategoryChildAdapter is built for each bind
 * from the group's list.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelnelix.ventures.tm_news.adapter.SubscribeCategoryChildAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.SubscribeCategoryParentBean;
import com.pelnelix.ventures.tm_news.databinding.ItemSubscribeCategoryParentBinding;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;
import com.pelnelix.ventures.widget.textview.TMTextView;

/**
 * 频道分类列表
 */
public class SubscribeCategoryParentHolder extends BaseSecondHolder<ItemSubscribeCategoryParentBinding> {

    /**
     * Left empty, so the base class's view setup does nothing for this holder. Views are reached
     * through binding in bind.
     */
    @Override
    protected void initView(@NonNull View itemView) {
    }

    public SubscribeCategoryParentHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(@NonNull SubscribeCategoryParentBean item, int viewPos, int showStyle) {

        View llHeaderItemView = binding.llHeaderItemView;
        View llMargin = binding.llMargin;
        TMTextView tvSecondTitle = binding.tvSecondTitle;
        ImageView ivHolderSecondHead = binding.ivHolderSecondHead;
        View vTopLine = binding.vTopLine;

        // The 16dp horizontal padding is fixed here rather than taken from getPageInterval.
        int pageInterval = TMDensity.dipToPx(context, 16f);
        llHeaderItemView.setPadding(pageInterval, 0, pageInterval, 0);
        llMargin.setPadding(pageInterval, 0, pageInterval, 0);
        // Both header views are made visible first, so a recycled row does not keep a view that an
        // earlier showStyle hid.
        tvSecondTitle.setVisibility(View.VISIBLE);
        ivHolderSecondHead.setVisibility(View.VISIBLE);

        // showStyle 1 shows only the title and 2 shows only the image. Any other value shows both,
        // unless there is no picture URL.
        if (showStyle == 1) {
            ivHolderSecondHead.setVisibility(View.GONE);
        } else if (showStyle == 2) {
            tvSecondTitle.setVisibility(View.GONE);
        }

        // The first group (viewPos 0) has no divider above it. Every later group shows one.
        if (viewPos == 0) {
            vTopLine.setVisibility(View.GONE);
        } else {
            vTopLine.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(item.getTabPic())) {
            Glide.with(context).load(item.getTabPic())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Example: a drawable 120dp tall is over the 60dp cap, so the view
                            // height is set to 60dp. A 40dp drawable leaves the layout height as
                            // it was.
                            int maxHeight = TMDensity.dipToPx(context, 60f);
                            if (resource.getIntrinsicHeight() > maxHeight) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivHolderSecondHead.getLayoutParams();
                                layoutParams.height = maxHeight;
                            }
                            // The drawable is set here and again by the view target the request
                            // is loaded into.
                            ivHolderSecondHead.setImageDrawable(resource);
                            return false;
                        }
                    }).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(ivHolderSecondHead);
        } else {
            // Clearing cancels any pending load into this reused view before it is hidden.
            Glide.with(context).clear(ivHolderSecondHead);
            ivHolderSecondHead.setVisibility(View.GONE);
        }
        tvSecondTitle.setText(item.getTabName());
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);

        SubscribeCategoryChildAdapter mAdapter = new SubscribeCategoryChildAdapter(item);
        // Five columns, and horizontal scrolling is turned off on the grid.
        binding.rvSubscribeCategory.setLayoutManager(new GridLayoutManager(context, 5) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mAdapter.setList(item.getList());
        // Nested scrolling is off so the grid does not take scroll gestures from the enclosing
        // list.
        binding.rvSubscribeCategory.setNestedScrollingEnabled(false);
        binding.rvSubscribeCategory.setAdapter(mAdapter);
    }
}
