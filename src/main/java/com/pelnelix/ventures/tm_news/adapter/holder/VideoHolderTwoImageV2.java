/*
 * Lays out one cell of a two-column video grid from a NewArticleListBean. bind sets the cover
 * height from the screen width and the thumbnail ratio, fills the cover, title and duration, and
 * greys titles found in readList. It then sets padding and divider margins by column parity, and
 * sends item taps to the inherited listener as operation type 1.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseDataBindingHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.databinding.NewsItemVideo2DoubleImageV2Binding;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMDensity;

/**
 * @description 双列视频
 */

public class VideoHolderTwoImageV2 extends BaseDataBindingHolder<NewsItemVideo2DoubleImageV2Binding> {

    public VideoHolderTwoImageV2(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(NewArticleListBean item, int position, boolean isFirst, boolean isLast) {
        int cornerRadius = 0;
        // Style 2 rounds the cover by NewsConstant.IMAGE_RADIUS dp; any other style sets radius 0,
        // which clears corners left from an earlier bind.
        if (item.getThumbnailStyleLocal() == 2) {
            cornerRadius = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
        }

        binding.ivNewsCover.setCornerRadius(cornerRadius);

        if (item.getArticleMode() == 2) {
            binding.ivPlayVideo.setVisibility(View.VISIBLE);
        } else {
            binding.ivPlayVideo.setVisibility(View.GONE);
        }

        // 设置视频高度
        int horizontalSpacing = getPageInterval() * 2 + TMDensity.dipToPx(context, 8.0F);//左右间距+列间距
        // One column's width times the ratio; the product is truncated before halving. E.g. a 1080
        // px screen, a 30 px page interval and 8 dp = 24 px give spacing 84, then (1080 - 84) *
        // 0.5625 = 560.25 → 560, and 560 / 2 = 280 px.
        int videoHeight = (int) ((TMAndroid.getDisplayMetrics(context).widthPixels - horizontalSpacing) * item.getThumbnailRatio()) / 2;//视频显示高度

        LinearLayout.LayoutParams holderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        binding.rlHolderVideoPlay.setLayoutParams(holderParams);
        // Hidden first so a recycled cell never keeps an old duration; shown only for a non-zero
        // one.
        binding.icVideoDuration.tvNewsVideoDuration.setVisibility(View.GONE);

        // 视频时长
        if (item.getVideoDuration() != 0) {
            binding.icVideoDuration.tvNewsVideoDuration.setText(StringUtil.getFormatTime(item.getVideoDuration()));
            binding.icVideoDuration.tvNewsVideoDuration.setVisibility(View.VISIBLE);
        }

        binding.tvNewsTitle.setText(item.getTitle());
        GlideLoadUtil.load(context, item.getThumbnailUrl(0, 1), binding.ivNewsCover);

        // A read title is greyed; otherwise the title's default black is restored, so a
        // recycled cell that showed a read item does not keep the grey.
        if (readList.contains("" + item.getArticleId())) {
            binding.tvNewsTitle.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            binding.tvNewsTitle.setTextColor(Color.BLACK);
        }

        // Hidden on every bind, so only the last cell shows the divider.
        binding.vBottomLine.setVisibility(View.GONE);
        LinearLayout.LayoutParams linePs = (LinearLayout.LayoutParams) binding.vBottomLine.getLayoutParams();
        int pageInterval = getPageInterval();

        // Even positions get the page margin on the left and 4 dp on the right, odd positions the
        // mirror; the two inner 4 dp paddings make the 8 dp gap counted in horizontalSpacing.
        if (position % 2 == 0) {
            linePs.leftMargin = pageInterval;
            linePs.rightMargin = 0;
            binding.llVideo.setPadding(pageInterval, 0, TMDensity.dipToPx(context, 4.0F), 0);
        } else {
            linePs.leftMargin = 0;
            linePs.rightMargin = pageInterval;
            binding.llVideo.setPadding(TMDensity.dipToPx(context, 4.0F), 0, pageInterval, 0);
        }

        LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) binding.llVideo.getLayoutParams();

        if (isFirst) {
            ps.bottomMargin = 0;
        }

        if (isLast) {
            binding.vBottomLine.setVisibility(View.VISIBLE);
            // E.g. a 16 dp list interval gives a 4 dp top margin; an interval under 12 dp makes it
            // negative.
            linePs.topMargin = getListInterval() - TMDensity.dipToPx(context, 12.0F);
            linePs.bottomMargin = 0;

        }

        // 占位文章
        if (item.getArticleId() == -1) {
            // Placeholders with id -1 stay INVISIBLE, not GONE, so they keep their place in the
            // grid.
            binding.llVideo.setVisibility(View.INVISIBLE);
        } else {
            binding.llVideo.setVisibility(View.VISIBLE);
        }

        setArticleClick(binding.llVideo, item);
        setArticleClick(binding.rlNewVideoMask, item);
    }
}
