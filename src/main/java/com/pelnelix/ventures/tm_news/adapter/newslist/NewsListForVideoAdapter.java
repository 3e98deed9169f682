/*
 * Builds the rows of a video article list in one of several layouts chosen by videoShowType: a big
 * inline player, a two-column grid, or a waterfall grid with rounded or square thumbnails.
 * getDefItemViewType turns videoShowType, and for the waterfall also each item's thumbnail style,
 * into a view type. onCreateViewHolder inflates the matching layout, and convert hands the item
 * and its position to that holder's bind. The grid and waterfall holders are inner classes, so
 * they share the adapter's header state, read list and operation listener. Waterfall covers are
 * sized from the screen width and image metadata, and articles without a usable cover get a
 * colored block whose color is kept per article id.
 */
package com.pelnelix.ventures.tm_news.adapter.newslist;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.VideoHolderOneBigV3;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.databinding.NewsItemVideo1BigImageV3Binding;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 视频文章列表适配器
 * <p>
 * 1.单张大图
 * 2.左右布局
 * 3.瀑布流
 * 4.瀑布流（直角）
 */
public class NewsListForVideoAdapter extends BaseNewsListAdapter {

    /**
     * Corner radius in dp for waterfall covers, converted to pixels with dipToPx wherever it is
     * used.
     */
    private static final float WATER_FALL_RADIUS = 10F;

    public NewsListForVideoAdapter(List<NewArticleListBean> data) {
        super(data);
    }

    // 视频展示的样式
    private int videoShowType = 1;

    /**
     * The value is used directly as the view type, so it should be set before rows are created: 9,
     * 10 and 11 pick a layout in onCreateViewHolder, and any other value, including the default 1,
     * falls through to the legacy big image layout.
     */
    public void setVideoShowType(int videoShowType) {
        this.videoShowType = videoShowType;
    }

    /**
     * Maps article id to the placeholder color picked for it, so an article that is rebound keeps
     * the same color instead of drawing a new random one.
     */
    private final Map<Integer, Integer> noCoverColorsMap = new HashMap<>();

    /**
     * Palette of four colors for covers that have no image; the random index is always in range
     * because it is drawn with nextInt(noCoverColors.length).
     */
    @ColorInt
    private final int [] noCoverColors = new int[]{Color.parseColor("#379B9B"), Color.parseColor("#FAB453"), Color.parseColor("#9BB67F"), Color.parseColor("#C7B49D")};

    /**
     * 记录items高度
     */
    private final Map<Integer, Float> itemsHeightMap = new HashMap<>();

    /**
     * View types 11 and 12 are both waterfall holders, differing only in rounded or square layout;
     * 9 is the two-column grid and 10 the v3 big player.
     */
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // 瀑布流（圆角）
            case 11:
                return new VideoHolderWaterfallFlow(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.news_item_video3_waterfall_radius, parent, false));
            // 瀑布流 - 右直角
            case 12:
                return new VideoHolderWaterfallFlow(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.news_item_video3_waterfall_right_angle, parent, false));
            // 左右结构
            case 9:
                return new VideoHolderTwoImage(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.news_item_video2_double_image, parent, false));
            // 大图
            case 10:
                return new VideoHolderOneBig(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.news_item_video1_big_image_v3, parent, false));

        }
        // Any other type goes to the base adapter whenever a header, footer or empty view is
        // configured, because those rows use types this switch does not know.
        if (hasHeaderLayout() || hasFooterLayout() || hasEmptyView()) {
            return super.onCreateViewHolder(parent, viewType);
        }
        // Without header, footer or empty view, every unmatched type, including the default
        // videoShowType of 1, gets the older big image layout.
        return new VideoHolderOneBig(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_video1_big_image, parent, false));
    }

    /**
     * Only the waterfall splits per item: an item with thumbnail style 1 gets type 12, for example
     * videoShowType 11 with style 1 gives 12 and with style 2 stays 11.
     */
    @Override
    protected int getDefItemViewType(int position) {
        // 瀑布流中缩略图样式为 1（直角）时使用直角布局
        if(videoShowType == 11
                && getItem(position).getThumbnailStyleLocal() == 1){
            return 12;
        }
        return videoShowType;
    }

    @Override
    protected void convert(BaseHolder holder, final NewArticleListBean item) {
        holder.setArticleOperationListener(articleOperationListener);
        // Position of the item within the data list, not the adapter position, so headers are not
        // counted here.
        int position = getItemPosition(item);
        if (holder instanceof VideoHolderOneBig) {
            VideoHolderOneBig holderOneBig = (VideoHolderOneBig) holder;
            holderOneBig.bind(item, position);
        } else if (holder instanceof VideoHolderTwoImage) {
            VideoHolderTwoImage holderTwoImage = (VideoHolderTwoImage) holder;

            // The grid holder subtracts one again when a header exists, so with one header the
            // item at data index 0 is passed as 1 and ends up with position1 0.
            holderTwoImage.bind(item, getHeaderLayoutCount() > 0 ? position + 1 : position);
        } else if (holder instanceof VideoHolderWaterfallFlow) {
            VideoHolderWaterfallFlow holderWaterfallFlow = (VideoHolderWaterfallFlow) holder;

            // The waterfall holder receives the data position unchanged.
            holderWaterfallFlow.bind(item, position);
        }
    }

    /**
     * Wraps the shared v3 big player holder and hides the player's back button and title text,
     * since rows in the list have no use for them.
     */
    static class VideoHolderOneBig extends VideoHolderOneBigV3 {

        VideoHolderOneBig(View itemView) {
            super(itemView);
            ((NewsItemVideo1BigImageV3Binding) binding).gsyNewsVideoPlayer.getBackButton().setVisibility(View.GONE);
            ((NewsItemVideo1BigImageV3Binding) binding).gsyNewsVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        }

        /**
         * The position is accepted to match the other holders' bind signatures but is not used;
         * binding is left to the base holder.
         */
        public void bind(final NewArticleListBean item, int position) {
            super.bind(item);
        }
    }

    /**
     * Half-width grid cell with a video cover, duration label and title, placed left or right
     * according to whether its index is even or odd.
     */
    class VideoHolderTwoImage extends BaseHolder {

        private final TMRoundedImageView imageCover;
        private final TextView news_video_length;
        private final RelativeLayout rlVideoMask;
        private final NewsTitleTextView news_title;
        private final LinearLayout llVideo;
        private final RelativeLayout rl_video_area;
        private final View viewMarginTitleBar;
        private final LinearLayout llNewsItemVideo2DoubleImage;

        VideoHolderTwoImage(View itemView) {
            super(itemView);

            news_video_length = itemView.findViewById(R.id.tv_news_video_duration);
            imageCover = itemView.findViewById(R.id.iv_news_cover);
            rlVideoMask = itemView.findViewById(R.id.rl_new_video_mask);
            news_title = itemView.findViewById(R.id.tv_news_title);
            llVideo = itemView.findViewById(R.id.ll_video);

            rl_video_area = itemView.findViewById(R.id.rl_holder_video_play);
            viewMarginTitleBar = itemView.findViewById(R.id.view_margin_title_bar);
            llNewsItemVideo2DoubleImage = itemView.findViewById(R.id.ll_news_item_video2_double_image);
        }

        /**
         * Style 2 gives a rounded cover and rounded card background, and any other style gives
         * square corners and a flat gray background, so a recycled holder always gets both set
         * again.
         */
        @SuppressLint("SetTextI18n")
        void bind(final NewArticleListBean item, int position) {
            // 设置图片圆角
            if (item.getThumbnailStyleLocal() == 2) {// 圆角
                imageCover.setCornerRadius(TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS), true);
                llNewsItemVideo2DoubleImage.setBackground(context.getDrawable(R.drawable.bg_gray_radius8_fefefe));
            } else { // 直角
                imageCover.setCornerRadius(TMDensity.dipToPx(context, (float) 0));
                llNewsItemVideo2DoubleImage.setBackgroundColor(context.getResources().getColor(R.color.color_EFEFEE));
            }

            // Recovers the data index from the header-adjusted position passed in by convert.
            final int position1 = hasHeaderLayout() ? position - 1 : position;

            // 把分割条放到指定位置
            viewMarginTitleBar.setVisibility(View.GONE);
            // Only the first two items, which form the top row, show the spacer above them.
            if (position1 == 0 || position1 == 1) {
                viewMarginTitleBar.setVisibility(View.VISIBLE);
            }

            // 页面左右间距
            int rowInterval = TMDensity.dipToPx(context, ConfigUtil.getInstance().getPageInterval());

            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) llNewsItemVideo2DoubleImage.getLayoutParams();
            // Even indices sit in the left column with the page margin on the outside and 5dp
            // toward the center; odd indices mirror this, giving a 10dp gap between columns.
            if (position1 % 2 == 0) {
                llParams.leftMargin = rowInterval;
                llParams.rightMargin = TMDensity.dipToPx(context, 5);
            } else {
                llParams.leftMargin = TMDensity.dipToPx(context, 5);
                llParams.rightMargin = rowInterval;
            }

            // Cell width is the screen minus both page margins and the 10dp center gap, halved;
            // for example a 1080px screen at density 3 with a 16dp interval gives (1080 - 96 - 30)
            // / 2 = 477px, and a thumbnail ratio of 0.5625 then makes the video area 268px tall.
            int width = (ScreenUtil.getScreenWidth(context) - rowInterval * 2 - TMDensity.dipToPx(context, 10)) / 2;
            int height = (int) (width * item.getThumbnailRatio());
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            rl_video_area.setLayoutParams(params1);

            // A duration of 0 hides the label instead of showing a formatted zero.
            if (item.getVideoDuration() == 0) {
                news_video_length.setVisibility(View.GONE);
            } else {
                news_video_length.setText(StringUtil.getFormatTime(item.getVideoDuration()));
                news_video_length.setVisibility(View.VISIBLE);
            }

            news_title.setText(item.getTitle());

            GlideLoadUtil.load(context, item.getThumbnailUrl(0, 1), imageCover);
            // 如果已阅读，则字体颜色改变
            if (readList.contains(item.getArticleId() + "")) {
                news_title.setTextColor(Color.parseColor("#ADADAD"));
            } else {
                news_title.setTextColor(Color.BLACK);
            }

            //长按操作
            imageCover.setOnLongClickListener(view -> {
                if (articleOperationListener != null) {
                    articleOperationListener.articleOperation(2, item);
                }
                return false;
            });

            // The container, mask and cover all open the article, so a tap anywhere on the cell
            // counts.
            setArticleClick(llVideo, item);
            setArticleClick(rlVideoMask, item);
            setArticleClick(imageCover, item);
        }
    }

    /**
     * 瀑布流
     */
    class VideoHolderWaterfallFlow extends BaseHolder {

        /**
         * Waterfall cell whose cover height follows the image's shape, with a title under the
         * cover or inside it depending on the thumbnail style.
         */
        private final NewsTitleTextView news_title;
        private final TextView news_title_inner;
        private final View viewMarginTitleBar;
        private final TMRoundedImageView imageCover;
        private final LinearLayout llVideo;
        private final TextView tvCoverTitle;
        private final LinearLayout llNewsItemVideo2DoubleImage;
        private final FrameLayout flCover;

        VideoHolderWaterfallFlow(View itemView) {
            super(itemView);
            imageCover = itemView.findViewById(R.id.iv_news_cover);
            news_title = itemView.findViewById(R.id.tv_news_title);
            news_title_inner = itemView.findViewById(R.id.news_title_inner);
            llVideo = itemView.findViewById(R.id.ll_video);
            viewMarginTitleBar = itemView.findViewById(R.id.view_margin_title_bar);
            tvCoverTitle = itemView.findViewById(R.id.tv_cover_title);
            llNewsItemVideo2DoubleImage = itemView.findViewById(R.id.ll_news_item_video2_double_image);
            flCover = itemView.findViewById(R.id.fl_cover);
        }

        @SuppressLint("SetTextI18n")
        void bind(final NewArticleListBean item, final int position) {

            // Re-assigning the same params object asks the row to be laid out again.
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) llNewsItemVideo2DoubleImage.getLayoutParams();
            llNewsItemVideo2DoubleImage.setLayoutParams(llParams);

            // Cover visible and cover title hidden is the state for a normal image; the no-cover
            // paths below reverse it, so it is reset on every bind of a recycled holder.
            imageCover.setVisibility(View.VISIBLE);
            tvCoverTitle.setVisibility(View.GONE);

            // 缩略图样式  1.直角  2.圆角
            if (item.getThumbnailStyleLocal() == 1) {
                imageCover.setCornerRadius(0);
            } else if (item.getThumbnailStyleLocal() == 2) {
                int radius = TMDensity.dipToPx(context, WATER_FALL_RADIUS);
                imageCover.setCornerRadius(radius, true);
                news_title_inner.setVisibility(View.GONE);
            } else {
                news_title.setVisibility(View.GONE);
                // 把分割条放到指定位置
                final int position1 = hasHeaderLayout() ? position - 1 : position;
                if (position1 == 0 || position1 == 1) {
                    if (viewMarginTitleBar != null) {
                        viewMarginTitleBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            news_title.setText(item.getTitle());
            news_title_inner.setText(item.getTitle());

            // The 40dp total is subtracted from the screen before halving; for example at density
            // 3 on a 1080px screen that is (1080 - 120) / 2 = 480px per column.
            int marginTotal = TMDensity.dipToPx(context, 10 * 2 + 10 * 2);
            int width = (ScreenUtil.getScreenWidth(context) - marginTotal) / 2;

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageCover.getLayoutParams();

            // Three possible cover sources, tried in order: the formatted vertical image, the JSON
            // normal vertical image, and the regular thumbnail.
            String verticalImgUrl = ConfigUtil.getInstance().formatThumbnailUrl(item.getVerticalImg(), 1);
            String normalVerticalImg = item.getNormalVerticalImg();
            String articleCover = item.getThumbnailUrl(0, 1);
            int articleId = item.getArticleId();
            // Any exception from the branches below, including the deliberate ones for bad JSON,
            // ends in the catch block, which draws a colored placeholder instead.
            try {

                // No cover at all, with an article cover of "[]" also counted as empty: the cell
                // becomes a 3:2 colored block, 720px tall for a 480px column.
                if (TextUtils.isEmpty(verticalImgUrl) && (TextUtils.isEmpty(articleCover) || "[]".equals(articleCover)) && TextUtils.isEmpty(normalVerticalImg)) {
                    float height = width * 3f / 2f;
                    params.height = (int) height;
                    imageCover.setLayoutParams(params);
                    itemsHeightMap.put(articleId, height);

                    int color;
                    // The first bind of an article draws a random palette color, and every later
                    // bind reuses the stored one.
                    if (noCoverColorsMap.containsKey(articleId)) {
                        color = noCoverColorsMap.get(articleId);
                    } else {
                        // 颜色随机
                        Random random = new Random();
                        int index = random.nextInt(noCoverColors.length);
                        color = noCoverColors[index];
                    }

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(color);
                    // INVISIBLE rather than GONE keeps the cover's height in the layout, so the
                    // colored frame background shows at exactly that size.
                    imageCover.setVisibility(View.INVISIBLE);
                    int radius = TMDensity.dipToPx(context, WATER_FALL_RADIUS);
                    // GradientDrawable takes radius pairs in the order top-left, top-right,
                    // bottom-right, bottom-left, so only the top corners are rounded here.
                    gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius,
                        0, 0, 0, 0});

                    flCover.setBackground(gradientDrawable);

                    noCoverColorsMap.put(articleId, color);
                    tvCoverTitle.setVisibility(View.VISIBLE);
                    tvCoverTitle.setText(item.getTitle());

                    // 如果是直角，则不显示
                    if (item.getThumbnailStyleLocal() == 1) {
                        news_title_inner.setVisibility(View.GONE);
                    }

                } else {
                    // The height is only known after Glide decodes the image, so it is set in the
                    // listener; returning false from both callbacks still lets Glide put the
                    // result into imageCover.
                    if (!TextUtils.isEmpty(verticalImgUrl)) {
                        GlideApp.with(context).load(verticalImgUrl).placeholder(R.drawable.ic_news_icon_default)
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                                Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model,
                                                                   Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        float height = width;

                                        // For a long image the height keeps the image's own aspect
                                        // ratio but is capped at 16:9; for example a 600x1800
                                        // image in a 480px column would be 1440px tall and is cut
                                        // to 853px.
                                        if (item.getVerticalImgShape() == 1) {// 长图
                                            height = resource.getIntrinsicWidth() + 0.0f;
                                            int textHeight = resource.getMinimumHeight();
                                            float ratio = height / textHeight;
                                            height = width / ratio;
                                            if (height > width * 16f / 9f) {
                                                height = width * 16f / 9f;
                                            }
                                        } else if (item.getVerticalImgShape() == 2) {// 3:2
                                            // Shapes 2 to 6 use fixed height-to-width multipliers,
                                            // and any other shape keeps the square default set
                                            // above.
                                            height = width * 3f / 2f;
                                        } else if (item.getVerticalImgShape() == 3) {// 4:3
                                            height = width * 4f / 3f;
                                        } else if (item.getVerticalImgShape() == 4) {// 16:9
                                            height = width * 16f / 9f;
                                        } else if (item.getVerticalImgShape() == 5) {// 3:4
                                            height = width * 3f / 4f;
                                        } else if (item.getVerticalImgShape() == 6) {// 1:1
                                            height = width;
                                        }

                                        params.height = (int) height;
                                        imageCover.setLayoutParams(params);

                                        itemsHeightMap.put(articleId, height);
                                        return false;
                                    }
                                }).into(imageCover);
                    } else if (!TextUtils.isEmpty(normalVerticalImg)) {
                        // The JSON must be an object with a url field; a null result or empty
                        // formatted url throws, which sends the cell to the colored fallback in
                        // the catch block.
                        JsonObject jsonObject = GsonUtil.gson.fromJson(normalVerticalImg, JsonObject.class);
                        if (jsonObject == null) {
                            throw new NullPointerException("竖图封面数据错误");
                        }
                        String urlFirst = ConfigUtil.getInstance().formatThumbnailUrl(jsonObject.get("url").getAsString(), 1);
                        if(TextUtils.isEmpty(urlFirst)){
                            throw new NullPointerException("竖图封面数据错误");
                        }

                        double imgWidth = 0f;
                        double imgHeight = 0f;
                        if (jsonObject.has("width") && jsonObject.has("height")) {
                            imgWidth = jsonObject.get("width").getAsDouble();
                            imgHeight = jsonObject.get("height").getAsDouble();
                        }

                        // When either dimension is missing or zero the cover falls back to 3:2;
                        // otherwise the height keeps the image's ratio, so a 720x1280 image in a
                        // 480px column is 853px tall.
                        if (imgWidth == 0f || imgHeight == 0f) {
                            float height = width * 3f / 2f;
                            params.height = (int) height;
                            imageCover.setLayoutParams(params);
                            GlideApp.with(context).load(urlFirst).placeholder(R.drawable.ic_news_icon_default).into(imageCover);
                        } else {
                            params.height = (int) (width / (imgWidth / imgHeight));
                            imageCover.setLayoutParams(params);
                            GlideApp.with(context).load(urlFirst).placeholder(R.drawable.ic_news_icon_default).into(imageCover);
                        }
                    } else {
                        // Regular thumbnail: shape 1 is square, 2 uses three quarters of the
                        // width, 3 uses nine sixteenths, and anything else stays square.
                        float realHeight = width;
                        if (item.getImgShape() == 1) { // 1：1
                            realHeight = width;
                        } else if (item.getImgShape() == 2) { // 4：3
                            realHeight = width * 3.0f / 4.0f;
                        } else if (item.getImgShape() == 3) { // 16：9
                            realHeight = width * 9.0f / 16.0f;
                        }
                        params.height = (int) realHeight;
                        imageCover.setLayoutParams(params);
                        GlideApp.with(context).load(articleCover).placeholder(R.drawable.ic_news_icon_default).into(imageCover);
                    }
                }
            } catch (Exception e) {
                float height = width * 3f / 2f;
                params.height = (int) height;
                imageCover.setLayoutParams(params);
                itemsHeightMap.put(articleId, height);

                int color;
                if (noCoverColorsMap.containsKey(articleId)) {
                    color = noCoverColorsMap.get(articleId);
                } else {
                    // 颜色随机
                    Random random = new Random();
                    int index = random.nextInt(noCoverColors.length);
                    color = noCoverColors[index];
                }

                Drawable colorDrawable = new ColorDrawable(color);
                imageCover.setImageDrawable(colorDrawable);
                noCoverColorsMap.put(articleId, color);
                tvCoverTitle.setVisibility(View.VISIBLE);
                tvCoverTitle.setText(item.getTitle());

                // 如果是直角或圆角样式，则不显示
                if (item.getThumbnailStyleLocal() == 1 || item.getThumbnailStyleLocal() == 2) {
                    news_title_inner.setVisibility(View.GONE);
                }
            }

            //长按操作
            imageCover.setOnLongClickListener(view -> {
                if (articleOperationListener != null) {
                    articleOperationListener.articleOperation(2, item);
                }
                return false;
            });

            setArticleClick(llVideo, item);
            setArticleClick(imageCover, item);
        }
    }
}
