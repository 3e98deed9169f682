/*
 * Lays out the header of a secondary news block in a data-binding row: the title image, title
 * text, the more link and the spacing. initView runs from the constructor, finds the views, sets
 * the bottom line and calls initMargin for default spacing. bind then re-applies alignment,
 * visibility, margins and the header image for each item. Because initView runs inside this
 * constructor, isShowBottomLine is still false there unless an overriding initView sets it first;
 * bind reads its current value.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.base;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

/**
 * T is the binding type passed on to BaseDataBindingHolder; the views here are looked up by id
 * from itemView, not read from the binding.
 */
public class BaseSecondHolder<T extends ViewDataBinding> extends BaseDataBindingHolder<T> {

    protected ImageView ivHolderSecondHead;
    protected TextView tvSecondTitle;
    protected LinearLayout llSecondTitle, llMoreNews;
    protected RelativeLayout llPlateTitle;
    protected LinearLayout llMargin;
    protected LinearLayout llItemView;

    /**
     * Decides the bottom line's visibility in initView and whether the row gets a top margin in
     * initMargin and bind.
     */
    protected boolean isShowBottomLine = false;

    public BaseSecondHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected void initView(View itemView) {
        ivHolderSecondHead = itemView.findViewById(R.id.iv_holder_second_head);
        tvSecondTitle = itemView.findViewById(R.id.tv_second_title);
        llSecondTitle = itemView.findViewById(R.id.ll_second_title);
        llMoreNews = itemView.findViewById(R.id.ll_more_news);
        llPlateTitle = itemView.findViewById(R.id.ll_plate_title);
        llMargin = itemView.findViewById(R.id.ll_margin);
        llItemView = itemView.findViewById(R.id.ll_item_view);
        // INVISIBLE keeps the line's space in the layout, so the row height stays the same whether
        // or not the line shows.
        View view = itemView.findViewById(R.id.v_bottom_line);
        if (isShowBottomLine) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        initMargin();
    }

    /**
     * Default spacing applied at construction; bind later overwrites the plate title and llMargin
     * margins for each item.
     */
    protected void initMargin() {
        if (llPlateTitle != null) {
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) llPlateTitle.getLayoutParams();
            layoutParams1.topMargin = getPlateInterval();
        }
        if (llMargin != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llMargin.getLayoutParams();
            if (isShowBottomLine) {
                layoutParams.topMargin = getListInterval();
            } else {
                layoutParams.topMargin = 0;
            }
            layoutParams.bottomMargin = getListInterval();
        }
        if (llItemView != null) {
            llItemView.setPadding(getPageInterval(), 0, getPageInterval(), 0);
        }
    }

    /**
     * Title placement is rebuilt on each bind: the four horizontal rules are removed first because
     * the layout params keep the previous item's rules on a recycled holder.
     */
    public void bind(final NewArticleListBean item, int position) {
        tvSecondTitle.setVisibility(View.VISIBLE);
        ivHolderSecondHead.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llSecondTitle.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.removeRule(RelativeLayout.START_OF);
        // Alignment 0 or 1 pins the title to the start, 2 centres it, and 3 puts it at the end,
        // just before the more link when that link shows; any other value adds no rule.
        int alignStyle = item.getTitleAlign();
        int moreStyle = item.getShowMore();
        if (alignStyle == 1 || alignStyle == 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        } else if (alignStyle == 2) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (alignStyle == 3) {
            if (moreStyle == 1 || moreStyle == 0) {
                layoutParams.addRule(RelativeLayout.START_OF, R.id.ll_more_news);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            }
        }
        if (moreStyle == 1 || moreStyle == 0) {
            llMoreNews.setVisibility(View.VISIBLE);
        } else {
            llMoreNews.setVisibility(View.GONE);
        }
        // The first row, or any row without a bottom line, gets a fixed 12dp top margin on the
        // plate title; otherwise this margin is not touched here.
        if (llPlateTitle != null && (position == 0 || !isShowBottomLine)) {
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) llPlateTitle.getLayoutParams();
            layoutParams1.topMargin = TMDensity.dipToPx(context, 12);
        }
        if (llMargin != null) {
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) llMargin.getLayoutParams();
            // The top margin is the list interval with a bottom line; otherwise it is the list
            // interval only when getShowHead() is 1, else 0. The bottom margin is always the list
            // interval.
            if (isShowBottomLine) {
                layoutParams1.topMargin = getListInterval();
            } else {
                if (item.getShowHead() == 1) {
                    layoutParams1.topMargin = getListInterval();
                }else {
                    layoutParams1.topMargin = 0;
                }
            }
            layoutParams1.bottomMargin = getListInterval();
        }
        // ownStyle 1 hides the image and 2 hides the title text; both were made visible at the top
        // of bind, so each rebind starts with both shown.
        if (item.getOwnStyle() == 1) {
            ivHolderSecondHead.setVisibility(View.GONE);
        } else if (item.getOwnStyle() == 2) {
            tvSecondTitle.setVisibility(View.GONE);
        }
        // SIZE_ORIGINAL asks Glide for the image at its own pixel size, so the listener's
        // intrinsic height is the real image height before the 48dp cap.
        if (!TextUtils.isEmpty(item.getTitleHeader())) {
            // The image is loaded into the view, so a rebind replaces the earlier load; the
            // listener also sets the drawable by hand.
            Glide.with(context)
                    .load(item.getTitleHeader())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            // Caps the image view height: if px48 is 144, a drawable 200 px tall
                            // sets lp.height to 144, while a shorter one leaves the height as it
                            // was.
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivHolderSecondHead.getLayoutParams();
                            int px48 = TMDensity.dipToPx(context, 48);
                            if (drawable.getIntrinsicHeight() > px48) {
                                lp.height = px48;
                            }
                            ivHolderSecondHead.setImageDrawable(drawable);
                            // Returning false lets Glide also deliver the drawable to the target
                            // as usual.
                            return false;
                        }
                    })
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(ivHolderSecondHead);
        } else {
            // Clearing cancels any load still pending from a previous item, so it cannot fill the
            // view after it is hidden.
            Glide.with(context).clear(ivHolderSecondHead);
            ivHolderSecondHead.setVisibility(View.GONE);
        }
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.MEDIUM);
    }
}
