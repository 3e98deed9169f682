/*
 * Binds banner cards whose layout depends on the imageSize mode: 3 inflates the three-picture
 * layout and any other value the single-picture one. In mode 1 each card's width comes from the
 * screen and its height from the article's image ratio. Each bind also loads the cover and places
 * the title below or over the image. It then applies the hide-title and hideDot padding rules and
 * wires the cover click through setArticleClick.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.BaseNewsListAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.UiUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tm_subscribe.utils.SizeUtils;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import java.util.List;

public class Banner1pAdapter extends BaseNewsListAdapter {

    // 1、根据布局自适应宽高 3、三图布局
    private final int imageSize;
    private boolean hideTitle = false;
    /**
     * Title size in sp, applied to both title views on each bind.
     */
    private float titleSize = 15;
    /**
     * Only 2 and 4 change the inner title's padding; other values keep the padding from the
     * layout.
     */
    private int hideDot = 1;

    public static int ratio;

    public Banner1pAdapter(List<NewArticleListBean> data, boolean hideTitle, int imageSize, float titleSize, int hideDot) {
        super(data);
        this.imageSize = imageSize;
        this.hideTitle = hideTitle;
        this.titleSize = titleSize;
        this.hideDot = hideDot;
    }

    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_banner_3pic, parent, false);
            return new ViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.rv_banner_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same view type, so one adapter never mixes the three-picture and
        // single-picture layouts.
        return imageSize;
    }

    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item, List<?> payloads) {
        super.convert(holder, item, payloads);
    }

    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item) {
        // The adapter's listener is handed to the holder on every bind, so a recycled holder
        // carries the current listener.
        holder.setArticleOperationListener(articleOperationListener);
        int itemPosition = getItemPosition(item);
        ((ViewHolder) holder).bind(item, itemPosition);
    }

    /**
     * ItemView操作者
     */
    public class ViewHolder extends BaseHolder {
        private final TMRoundedImageView ivNewsCover;
        private final TextView tvBottomTitle, tvBottomTitleInner;
        private final LinearLayout llItemView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivNewsCover = itemView.findViewById(R.id.iv_news_cover);
            tvBottomTitle = itemView.findViewById(R.id.tv_bottom_title);
            tvBottomTitleInner = itemView.findViewById(R.id.tv_bottom_title_inner);
            llItemView = itemView.findViewById(R.id.ll_item_view);
        }

        void bind(final NewArticleListBean itemRecData, int position) {
            // Corners are rounded only for thumbnail style 2; otherwise 0 is set explicitly, so a
            // recycled view loses a previous item's rounding.
            int roundedCorner = 0;
            if (itemRecData.getThumbnailStyleLocal() == 2) {
                roundedCorner = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
            }
            ivNewsCover.setCornerRadius(roundedCorner);
            if (imageSize == 1) {
                int width;
                // A lone card spans the screen width minus 54dp; with several cards each takes 80%
                // of the display width, for example 864px on a 1080px-wide display.
                if (getItemCount() <= 1) {
                    width = (ScreenUtil.getScreenWidth(context) - SizeUtils.dp2px(context, 54));
                } else {
                    width = (int) (TMAndroid.getDisplayMetrics(context).widthPixels * 0.8f);
                }
                int scaleHeight;
                // A positive custom scale overrides the style-based ratio; the height is width
                // times scale, truncated, for example 864px times 0.5 gives 432px.
                if (itemRecData.getThumbnailCustomizeScale() > 0) {
                    scaleHeight = (int) (width * itemRecData.getThumbnailCustomizeScale());
                } else {
                    scaleHeight = (int) (width
                        * UiUtil.getINSTANCE().getScale(itemRecData.getSmallStyleThree()));
                }
                int interval = TMDensity.dipToPx(context, 8);
                // The cast requires llItemView to be the row's root view, whose layout params come
                // from RecyclerView.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llItemView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = scaleHeight;
                // Only a single card gets no margin; with more cards each gets an 8dp right margin
                // to separate it from the next.
                if (getItemCount() == 1) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(0, 0, interval, 0);
                }
                llItemView.setLayoutParams(layoutParams);
            }
            GlideLoadUtil.load(context, itemRecData.getThumbnailUrl(0, 2), ivNewsCover);

            tvBottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            tvBottomTitleInner.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            // 标题位置:2底部，其他在图片内
            if (itemRecData.getSmallStyleTwo() == 2) {
                tvBottomTitle.setVisibility(View.VISIBLE);
                tvBottomTitle.setText(itemRecData.getTitle());
            } else {
                tvBottomTitleInner.setVisibility(View.VISIBLE);
                tvBottomTitleInner.setText(itemRecData.getTitle());
                // The inner title, drawn over the image, is made bold; the bottom title keeps its
                // layout style.
                TMFontUtil.getInstance().setTextStyle(context, tvBottomTitleInner, TMFontStyle.BOLD);
            }

            // 隐藏标题
            if (hideTitle) {
                // This runs after the position choice above, so hideTitle hides the title in
                // either position.
                tvBottomTitle.setVisibility(View.GONE);
                tvBottomTitleInner.setVisibility(View.GONE);
            }
            // 根据 hideDot 调整图内标题的内边距
            if (hideDot == 2) {
                // hideDot 2 gives a 22dp bottom padding and 4 gives 20dp, both with 12dp sides and
                // a 6dp top.
                tvBottomTitleInner.setPadding(TMDensity.dipToPx(context, 12), TMDensity.dipToPx(context, 6),
                    TMDensity.dipToPx(context, 12), TMDensity.dipToPx(context, 22));
            } else if (hideDot == 4) {
                tvBottomTitleInner.setPadding(TMDensity.dipToPx(context, 12), TMDensity.dipToPx(context, 6),
                    TMDensity.dipToPx(context, 12), TMDensity.dipToPx(context, 20));
            }
            // Only the cover image receives the article click, not the title or the rest of the
            // card.
            setArticleClick(ivNewsCover, itemRecData);
        }
    }

}
