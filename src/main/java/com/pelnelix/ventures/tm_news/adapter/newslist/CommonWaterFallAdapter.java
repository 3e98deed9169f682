/*
 * Binds a news list into one of two two-column card layouts: a staggered waterfall whose cover
 * heights vary per article, or a grid of fixed 3:4 portrait cards with a follow button.
 * onCreateViewHolder picks the holder type from listStyle, and convert dispatches on that holder
 * type. listStyle is read only when a holder is created, while videoStyle, isTag and isCreator are
 * read during binding or at tap time. Waterfall cover heights and placeholder colours are cached
 * per article id in adapter-wide maps, so a rebound row keeps its size. Taps mostly go to the
 * CreatorArticleOperationListener as numeric operation codes, but the adapter itself opens the
 * vertical video screen through ActivityUtil and toggles praise through NewsModel.
 */
package com.pelnelix.ventures.tm_news.adapter.newslist;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.AuthorInfoBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.databinding.NewsItemDoubleVerticalImageBinding;
import com.pelnelix.ventures.tm_news.inf.CreatorArticleOperationListener;
import com.pelnelix.ventures.tm_news.inf.FollowListener;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ArticleUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.NewsStatisticsUtils;
import com.pelnelix.ventures.tm_news.util.NumberUtil;
import com.pelnelix.ventures.tm_news.util.PointUtil;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.UtilHelper;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;
import com.pelnelix.ventures.widget.toast.TMToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 资讯列表 适配器
 */
public class CommonWaterFallAdapter extends BaseNewsListAdapter {

    /**
     * Used for inflating resources, loading images, reading preferences and starting activities,
     * including the login screen opened by isLogin.
     */
    private final Context context;
    /**
     * Receives operation codes: 1 for a tap on an article, 2 for a long press on a waterfall
     * cover, and 5 for the grid card's follow button. Every call is skipped while this is null.
     */
    private CreatorArticleOperationListener articleOperationListener;
    /**
     * Read only in onCreateViewHolder: 1 gives WaterFallHolder rows, and any other value gives
     * DoubleVerticalImageHolder rows.
     */
    private int listStyle = 1; // 资讯列表 样式 1 瀑布流 其他 双列列表

    /**
     * Decides how a tapped video item (articleMode 2) opens: 1 forwards code 1 like an ordinary
     * article, 2 and 3 open the vertical video screen, and any other value makes the tap do
     * nothing.
     */
    private int videoStyle = 1; // 视频样式
    /**
     * When true, an item without author info shows the locally stored logo and the item's author
     * string, and waterfall taps always go to the listener with code 1 instead of the video
     * handling.
     */
    private boolean isTag;
    /**
     * Like isTag for waterfall taps: cover and row taps always forward code 1.
     */
    private boolean isCreator;

    /**
     * The list is handed to BaseNewsListAdapter; getData and getItemPosition below read it back
     * from there.
     */
    public CommonWaterFallAdapter(Context context, List<NewArticleListBean> data) {
        super(data);
        this.context = context;
    }

    public void setArticleOperationListener(CreatorArticleOperationListener articleOperationListener) {
        this.articleOperationListener = articleOperationListener;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    public void setVideoStyle(int videoStyle) {
        this.videoStyle = videoStyle;
    }

    public void setTag(boolean tag) {
        isTag = tag;
    }

    public void setCreator(boolean creator) {
        isCreator = creator;
    }

    /**
     * viewType is ignored. Both layouts are inflated without attaching to the parent, so the
     * RecyclerView can add them itself.
     */
    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (listStyle == 1) {
            return new WaterFallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_subscribe_waterfall, parent, false));
        } else {
            return new DoubleVerticalImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_double_vertical_image, parent, false));
        }
    }

    /**
     * After the base class handles the payloads, payload updates such as the one doPraise posts
     * fall through to a full rebind, so the whole row is redrawn and not just the praise count.
     */
    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item, List<?> payloads) {
        super.convert(holder, item, payloads);
        convert(holder, item);
    }


    /**
     * Dispatches on the holder class rather than on listStyle, so each holder is always bound with
     * the layout it was inflated with.
     */
    @Override
    protected void convert(BaseHolder baseHolder, NewArticleListBean item) {
        if (baseHolder instanceof WaterFallHolder) {
            bindWaterFall(baseHolder, item);
        } else if (baseHolder instanceof DoubleVerticalImageHolder) {
            bindDoubleVerticalImage(baseHolder, item);
        }
    }

    // 双列列表
    private void bindDoubleVerticalImage(BaseHolder baseHolder, NewArticleListBean item) {
        // Binds a grid card: a fixed 3:4 cover, a title area two lines high, an optional video
        // duration, and an author row with a follow button. The position is looked up once here
        // and captured by the follow callback, so that callback writes back to the index the item
        // had at bind time.
        int position = getItemPosition(item);
        DoubleVerticalImageHolder holder = (DoubleVerticalImageHolder) baseHolder;
        NewsItemDoubleVerticalImageBinding binding = holder.binding;

        // The follow button takes the current theme colour on every bind.
        binding.tvFollow.setStrokeColor(TMColorUtil.getInstance().getThemeColor());
        binding.tvFollow.setTextColor(TMColorUtil.getInstance().getThemeColor());

        LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) binding.tvNewsTitle.getLayoutParams();
        // Reserves two lines of the configured list text size plus 7sp of padding per line, so
        // one-line and two-line titles take the same height.
        titleLp.height = TMDensity.spToPx(context, ConfigUtil.getInstance().getListTextSize()) * 2 + TMDensity.spToPx(context, 7) * 2;
        binding.tvNewsTitle.setLayoutParams(titleLp);
        binding.tvNewsTitle.setText(item.getTitle());

        int mScreenWidth = ScreenUtil.getScreenWidth(context);
        int pageInternal = TMDensity.dipToPx(context, ConfigUtil.getInstance().getPageInterval());
        // Two columns share the screen width minus the page interval on each side and a 10dp gap.
        // For example, a 1080px screen with a 36px page interval and a 30px gap gives (1080 - 72 -
        // 30) / 2 = 489px.
        int imageWidth = (mScreenWidth - pageInternal * 2 - TMDensity.dipToPx(context, 10)) / 2;
        // Height is width / 0.75, a 3:4 portrait cover: 489px wide gives 652px.
        int imageHeight = (int) (imageWidth / 0.75);

        LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams) binding.llContent.getLayoutParams();
        contentLp.width = imageWidth;
        // Even positions sit in the left column and are indented by the page interval, while odd
        // positions get a 5dp indent. The right margin is set to 0 on every bind, because these
        // params stay on the view between bindings.
        if (position % 2 == 0) {
            contentLp.leftMargin = pageInternal;
        } else {
            contentLp.leftMargin = TMDensity.dipToPx(context, 5);
        }
        contentLp.rightMargin = 0;

        FrameLayout.LayoutParams coverLp = (FrameLayout.LayoutParams) binding.ivCover.getLayoutParams();
        coverLp.width = imageWidth;
        coverLp.height = imageHeight;

        // Cover preference: the url field of the normalVerticalImg JSON, else verticalImg, both
        // formatted with thumbnail mode 1. If that result is empty, the first thumbnail is used,
        // then the default drawable. A normalVerticalImg string that is not valid JSON makes Gson
        // throw here.
        String coverUrl = null;
        if (!TextUtils.isEmpty(item.getNormalVerticalImg())) {
            String normalVerticalImg = item.getNormalVerticalImg();
            JsonObject jsonObject;
            jsonObject = GsonUtil.gson.fromJson(normalVerticalImg, JsonObject.class);
            if (jsonObject != null && jsonObject.has("url")) {
                coverUrl = ConfigUtil.getInstance().formatThumbnailUrl(jsonObject.get("url").getAsString(), 1);
            } else {
                coverUrl = ConfigUtil.getInstance().formatThumbnailUrl(item.getVerticalImg(), 1);
            }
        } else {
            coverUrl = ConfigUtil.getInstance().formatThumbnailUrl(item.getVerticalImg(), 1);
        }

        String thumbnailUrl = item.getThumbnailUrl(0, 1);
        if (!TextUtils.isEmpty(coverUrl)) {
            GlideApp.with(context)
                    .load(coverUrl)
                    .placeholder(R.drawable.ic_news_icon_default)
                    .into(binding.ivCover);
        } else if (!TextUtils.isEmpty(thumbnailUrl)) {
            GlideApp.with(context)
                    .load(thumbnailUrl)
                    .placeholder(R.drawable.ic_news_icon_default)
                    .into(binding.ivCover);
        } else {
            GlideApp.with(context)
                    .load(R.drawable.ic_news_icon_default)
                    .into(binding.ivCover);

        }

        // Hidden first so a reused row does not keep another item's duration badge. It is shown
        // only for video items (articleMode 2) with a positive duration.
        binding.icVideoDuration.getRoot().setVisibility(View.GONE);
        if (item.getArticleMode() == 2) {
            if (item.getVideoDuration() > 0) {
                binding.icVideoDuration.getRoot().setVisibility(View.VISIBLE);
                binding.icVideoDuration.tvNewsVideoDuration.setText(StringUtil.getFormatTime(item.getVideoDuration()));
            }
        }

        // The head and name listeners and the follow button are reset before the author check, so
        // a reused row does not carry over the previous item's state. The follow button appears
        // only when isLike is false.
        AuthorInfoBean authorInfo = ArticleUtil.getAuthorInfo(item);
        binding.ivSubscribeHead.setOnClickListener(null);
        binding.tvSubscribeName.setOnClickListener(null);
        binding.tvFollow.setVisibility(View.GONE);
        if (authorInfo != null) {
            binding.tvSubscribeName.setText(authorInfo.getUserName());
            RequestOptions requestOptions = new RequestOptions().circleCrop();
            Glide.with(context)
                    .load(ConfigUtil.getInstance().formatThumbnailUrl(authorInfo.getUserHead(), 99))
                    .apply(requestOptions)
                    .into(binding.ivSubscribeHead);
            binding.ivSubscribeHead.setOnClickListener(view -> ActivityUtil.getInstance().goToHomePage(context, authorInfo));
            binding.tvSubscribeName.setOnClickListener(view -> ActivityUtil.getInstance().goToHomePage(context, authorInfo));
            if (!authorInfo.isLike()) {
                binding.tvFollow.setVisibility(View.VISIBLE);
            }
            binding.tvFollow.setOnClickListener(view -> {
                if (articleOperationListener != null) {
                    // Operation 5 hands the follow request to the listener. Only a result of 1
                    // stores the returned bean at the captured position and redraws that row.
                    articleOperationListener.articleOperation(5, item, new FollowListener() {
                        @Override
                        public void doFollow(int follow, NewArticleListBean articleListBean) {
                            if (follow == 1) {
                                getData().set(position, articleListBean);
                                notifyItemChanged(position);
                            }
                        }
                    });
                }
            });
        } else {
            // Without author info, tag lists fall back to a logo URL kept in the local_logo
            // preferences (an empty string when unset) and the item's plain author field.
            if (isTag) {
                SharedPreferences sp = context.getSharedPreferences("local_logo", Context.MODE_PRIVATE);
                String logoUrl = sp.getString("local_logo", "");
                Glide.with(context).load(logoUrl).
                        into(binding.ivSubscribeHead);
                binding.tvSubscribeName.setText(item.getAuthor());
            }
        }

        // Video items with videoStyle 2 or 3 open the vertical player with only the video items of
        // the current list and the tapped item's index in that sublist. For a list [article, video
        // A, article, video B], tapping B passes [A, B] and index 1.
        binding.getRoot().setOnClickListener(view -> {
            if (item.getArticleMode() != 2) {
                clickArticle(item);
            } else {
                switch (videoStyle) {
                    case 1:
                        clickArticle(item);
                        break;
                    case 2:
                    case 3:
                        ArrayList<NewArticleListBean> mData = new ArrayList<>();
                        for (NewArticleListBean bean : getData()) {
                            if (bean.getArticleMode() != 2) continue;
                            mData.add(bean);
                        }
                        int videoPosition = mData.indexOf(item);
                        ActivityUtil.getInstance().goVideoVertical(context,
                                item.getArticleId(),
                                item.getTypeId(),
                                item.getIsSubscribe(),
                                mData,
                                videoPosition,
                                videoStyle
                        );
                        break;
                }
            }
        });

        // thumbnailStyleLocal 1 selects square corners for both the card background and the cover;
        // any other value uses NewsConstant.IMAGE_RADIUS.
        int dip = TMDensity.dipToPx(context, 0);
        if (item.getThumbnailStyleLocal() == 1) {
            binding.llContent.setBackgroundResource(R.drawable.bg_subscribe_waterfall_right_angle);
        } else {
            dip = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
            binding.llContent.setBackgroundResource(R.drawable.bg_subscribe_waterfall);
        }
        binding.ivCover.setCornerRadius(dip);
    }

    // 瀑布流
    private void bindWaterFall(BaseHolder baseHolder, NewArticleListBean item) {
        // Binds a waterfall card whose cover height depends on the article. A known height comes
        // from itemsHeightMap. Otherwise it is computed and stored under the article id: after the
        // image loads for vertical covers, and at once for thumbnails and colour cards.
        WaterFallHolder holder = (WaterFallHolder) baseHolder;
        int dip = TMDensity.dipToPx(context, 0);
        if (item.getThumbnailStyleLocal() == 1) {
            holder.llContent.setBackgroundResource(R.drawable.bg_subscribe_waterfall_right_angle);
        } else {
            dip = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
            holder.llContent.setBackgroundResource(R.drawable.bg_subscribe_waterfall);
        }
        holder.ivCover.setCornerRadius(dip, true);

        // Captured for the praise tap, so doPraise updates the index the item had when bound.
        final int position = getItemPosition(item);

        holder.tvNewsTitle.setText(item.getTitle());
        // The cover title and cover image visibility are reset here because only the no-cover
        // branch changes them, and the same holder serves other items later.
        holder.tvCoverTitle.setVisibility(View.GONE);
        holder.ivCover.setVisibility(View.VISIBLE);

        // 列宽
        final int columnWidth = (ScreenUtil.getScreenWidth(context) - TMDensity.dipToPx(context, ConfigUtil.getInstance().getPageInterval()) * 2 - TMDensity.dipToPx(context, 10)) / 2;
        // The column width uses the same formula as the grid card. Only the card width is fixed;
        // each branch below sets the cover height.
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) holder.llContent.getLayoutParams();
        llParams.width = columnWidth;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.ivCover.getLayoutParams();

        // Same cover preference as the grid card; below, a thumbnail string of "[]" also counts as
        // no thumbnail.
        String coverUrl = null;
        if (!TextUtils.isEmpty(item.getNormalVerticalImg())) {
            String normalVerticalImg = item.getNormalVerticalImg();
            JsonObject jsonObject;
            jsonObject = GsonUtil.gson.fromJson(normalVerticalImg, JsonObject.class);
            if (jsonObject != null && jsonObject.has("url")) {
                coverUrl = ConfigUtil.getInstance().formatThumbnailUrl(jsonObject.get("url").getAsString(), 1);
            } else {
                coverUrl = ConfigUtil.getInstance().formatThumbnailUrl(item.getVerticalImg(), 1);
            }
        } else {
            coverUrl = ConfigUtil.getInstance().formatThumbnailUrl(item.getVerticalImg(), 1);
        }

        String thumbnailUrl = item.getThumbnailUrl(0, 1);
        int articleId = item.getArticleId();
        // Records which article this holder shows, so the asynchronous load below can tell whether
        // the row was rebound to another article before the image arrived.
        holder.boundArticleId = articleId;
        // 封面
        if (!TextUtils.isEmpty(coverUrl)) {
            // Known height: the cover is sized first and then loaded normally, so the row does not
            // change height when it scrolls back into view.
            if (itemsHeightMap.containsKey(articleId)) { // 该条信息图片高度已加载到map集合中
                params.height = itemsHeightMap.get(articleId);
                holder.ivCover.setLayoutParams(params);
                GlideApp.with(context)
                        .load(coverUrl)
                        .placeholder(R.drawable.ic_news_icon_default)
                        .into(holder.ivCover);
            } else { // 该条信息高度未知，需要重新计算
                // Unknown height: any pending load into the view is cleared, and the image is
                // fetched with submit() instead of into(). The listener then sizes the view and
                // sets the drawable once the real dimensions are known. If the load fails, nothing
                // is set or cached, so the next bind tries again.
                GlideApp.with(context).clear(holder.ivCover);
                GlideApp.with(context)
                        .load(coverUrl)
                        .placeholder(R.drawable.ic_news_icon_default)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The height starts at columnWidth, which is also the result for
                                // shape 6 and for unlisted shapes.
                                float itemHeight = columnWidth;
                                // Shape 1 follows the image's own ratio, capped at 16:9 tall. With
                                // columnWidth 489, a 1000x2000 image would be 978px tall but is
                                // capped at 869px, while a 1000x1000 image gives 489px.
                                if (item.getVerticalImgShape() == 1) {
                                    // 根据图片尺寸计算图片高度
                                    float srcWithHeight = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
                                    // 若图片超过9:16，则用9:16
                                    if (itemHeight / srcWithHeight > (columnWidth * 16f / 9f)) {
                                        itemHeight = columnWidth * 16f / 9f;
                                    } else {
                                        itemHeight = (columnWidth / srcWithHeight);
                                    }
                                } else if (item.getVerticalImgShape() == 2) {
                                    // 3：2
                                    itemHeight = columnWidth * 3f / 2f;
                                } else if (item.getVerticalImgShape() == 3) {
                                    // 4：3
                                    itemHeight = columnWidth * 4f / 3f;
                                } else if (item.getVerticalImgShape() == 4) {
                                    // 16：9
                                    itemHeight = columnWidth * 16f / 9f;
                                } else if (item.getVerticalImgShape() == 5) {
                                    // 3：4
                                    itemHeight = columnWidth * 3f / 4f;
                                } else if (item.getVerticalImgShape() == 6) {
                                    itemHeight = columnWidth;
                                }

                                // The stale check comes after the calculation but before any view
                                // change. If the holder now shows another article, this result is
                                // dropped without touching the views or caching the height.
                                if (holder.boundArticleId != articleId) {
                                    return false;
                                }
                                // Applying the height and the drawable together is what lets a
                                // first load resize the card; the value is then cached for later
                                // binds.
                                params.height = (int) itemHeight;
                                holder.ivCover.setLayoutParams(params);
                                holder.ivCover.setImageDrawable(resource);
                                // 将该条信息高度存入map集合
                                itemsHeightMap.put(articleId, (int) itemHeight);
                                return false;
                            }
                        })
                        .submit();
            }
        } else {
            if (!TextUtils.isEmpty(thumbnailUrl) && !"[]".equals(thumbnailUrl)) {

                if (itemsHeightMap.containsKey(articleId)) { // 该条信息图片高度已加载到map集合中
                    params.height = itemsHeightMap.get(articleId);
                    holder.ivCover.setLayoutParams(params);
                    GlideApp.with(context).load(thumbnailUrl).placeholder(R.drawable.ic_news_icon_default).into(holder.ivCover);
                } else { // 该条信息高度未知，需要重新计算
                    // 默认与列宽等高
                    float itemHeight = columnWidth;
                    // Thumbnail shapes are landscape: 2 gives 3/4 of the width, 3 gives 9/16, and
                    // anything else a square. With columnWidth 489 that is 366, 275 or 489px. No
                    // image load is needed, so the height is cached at once.
                    if (item.getImgShape() == 2) { // 4：3
                        itemHeight = columnWidth * 3f / 4f;
                    } else if (item.getImgShape() == 3) { // 16：9
                        itemHeight = columnWidth * 9f / 16f;
                    }

                    params.height = (int) itemHeight;
                    holder.ivCover.setLayoutParams(params);
                    GlideApp.with(context).load(thumbnailUrl).placeholder(R.drawable.ic_news_icon_default).into(holder.ivCover);
                    // 将该条信息高度存入map集合
                    itemsHeightMap.put(articleId, (int) itemHeight);
                }
            } else {
                // 无封面的时候，颜色随机从 Map 集合中获取
                int color;
                // A colour is reused per article, so a card keeps its colour when rebound; a new
                // one is a random entry of noCoverColors.
                if (noCoverColorsMap.containsKey(articleId)) {
                    color = noCoverColorsMap.get(articleId);
                } else {
                    // 从颜色数组中随机生成颜色数字
                    Random random = new Random();
                    int num = random.nextInt(noCoverColors.length - 1);
                    color = noCoverColors[num];
                }

                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(color);

                // The image view is made invisible rather than gone, so it still takes up
                // params.height and keeps the card open while the colour drawable on flCover shows
                // through.
                holder.ivCover.setVisibility(View.INVISIBLE);
                int cornerRadius = TMDensity.dipToPx(context, 0);
                if (item.getThumbnailStyleLocal() == 1) {
                    cornerRadius = TMDensity.dipToPx(context, 0);
                } else {
                    cornerRadius = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
                }
                // Only the top-left and top-right corners are rounded, because GradientDrawable
                // reads the radii as x/y pairs running clockwise from top-left.
                drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
                // When a height is already cached, the colour is not stored, so an article without
                // a remembered colour gets a fresh random one on each such bind.
                if (itemsHeightMap.containsKey(articleId)) { // 该条信息高度已加载到map集合中
                    params.height = itemsHeightMap.get(articleId);
                    holder.ivCover.setLayoutParams(params);
                    holder.flCover.setBackground(drawable);
                } else { // 该条信息高度未知，需要重新计算
                    // Colour cards default to a height of 3/2 the width: 489px wide gives 733px.
                    int cardHeight = (int) (columnWidth * 3f / 2f);
                    params.height = cardHeight;
                    holder.ivCover.setLayoutParams(params);
                    // 将该条信息高度存入map集合
                    itemsHeightMap.put(articleId, cardHeight);

                    holder.flCover.setBackground(drawable);
                    // 将颜色存入 map 集合中
                    noCoverColorsMap.put(articleId, color);
                }
                // Without an image, the title is drawn on the colour card as its only cover
                // content.
                holder.tvCoverTitle.setVisibility(View.VISIBLE);
                holder.tvCoverTitle.setText(item.getTitle());
            }
        }
        // Video items (articleMode 2) get a video badge, and others have it hidden, which also
        // resets reused rows.
        holder.ivVideoTag.setVisibility(item.getArticleMode() == 2 ? View.VISIBLE : View.GONE);

        // Same author binding as the grid card, but without a follow button.
        AuthorInfoBean authorInfo = ArticleUtil.getAuthorInfo(item);
        holder.ivSubscribeHead.setOnClickListener(null);
        holder.tvSubscribeName.setOnClickListener(null);
        if (authorInfo != null) {
            holder.tvSubscribeName.setText(authorInfo.getUserName());
            RequestOptions requestOptions = new RequestOptions().circleCrop();
            Glide.with(context)
                    .load(ConfigUtil.getInstance().formatThumbnailUrl(authorInfo.getUserHead(), 99))
                    .apply(requestOptions)
                    .into(holder.ivSubscribeHead);
            holder.ivSubscribeHead.setOnClickListener(view -> ActivityUtil.getInstance().goToHomePage(context, authorInfo));
            holder.tvSubscribeName.setOnClickListener(view -> ActivityUtil.getInstance().goToHomePage(context, authorInfo));
        } else {
            if (isTag) {
                SharedPreferences sp = context.getSharedPreferences("local_logo", Context.MODE_PRIVATE);
                String logoUrl = sp.getString("local_logo", "");
                Glide.with(context).load(logoUrl).
                        into(holder.ivSubscribeHead);
                holder.tvSubscribeName.setText(item.getAuthor());
            }
        }

        TMFontUtil.getInstance().setTextStyle(context, holder.tvPraiseNum, TMFontStyle.GLOBAL);
        holder.tvPraiseNum.setText(NumberUtil.formatNumber(item.getPraiseNum()));
        // isPraise 0 shows the not-praised icon; any other value shows the praised one.
        Drawable drawable = item.getIsPraise() == 0 ? context.getResources().getDrawable(R.drawable.ic_subscribe_waterfall_not_praised) : context.getResources().getDrawable(R.drawable.ic_subscribe_waterfall_praised);
        holder.tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The bind-time position goes to doPraise, so a successful response updates that slot.
        holder.tvPraiseNum.setOnClickListener(view -> doPraise(context, item, position));

        // Tag and creator lists send every cover tap to the listener as code 1. Other lists use
        // the same article-or-video choice as the grid card.
        holder.ivCover.setOnClickListener(view -> {
            if (isTag || isCreator) {
                if (articleOperationListener != null) {
                    articleOperationListener.articleOperation(1, item);
                }
            } else {
                if (item.getArticleMode() != 2) {
                    clickArticle(item);
                } else {
                    switch (videoStyle) {
                        case 1:
                            clickArticle(item);
                            break;
                        case 2:
                        case 3:
                            ArrayList<NewArticleListBean> mData = new ArrayList<>();
                            for (NewArticleListBean bean : getData()) {
                                if (bean.getArticleMode() != 2) continue;
                                mData.add(bean);
                            }
                            int videoPosition = mData.indexOf(item);
                            ActivityUtil.getInstance().goVideoVertical(context,
                                    item.getArticleId(),
                                    item.getTypeId(),
                                    item.getIsSubscribe(),
                                    mData,
                                    videoPosition,
                                    videoStyle
                            );
                            break;
                    }
                }
            }
        });

        // A long press is forwarded as code 2; returning false leaves the event unconsumed.
        holder.ivCover.setOnLongClickListener(view -> {
            if (articleOperationListener != null) {
                articleOperationListener.articleOperation(2, item);
            }
            return false;
        });

        // Taps elsewhere on the row get the same handling as cover taps.
        holder.itemView.setOnClickListener(view -> {
            if (isTag || isCreator) {
                if (articleOperationListener != null) {
                    articleOperationListener.articleOperation(1, item);
                }
            } else {
                if (item.getArticleMode() != 2) {
                    clickArticle(item);
                } else {
                    switch (videoStyle) {
                        case 1:
                            clickArticle(item);
                            break;
                        case 2:
                        case 3:
                            ArrayList<NewArticleListBean> mData = new ArrayList<>();
                            for (NewArticleListBean bean : getData()) {
                                if (bean.getArticleMode() != 2) continue;
                                mData.add(bean);
                            }
                            int videoPosition = mData.indexOf(item);
                            ActivityUtil.getInstance().goVideoVertical(context,
                                    item.getArticleId(),
                                    item.getTypeId(),
                                    item.getIsSubscribe(),
                                    mData,
                                    videoPosition,
                                    videoStyle
                            );

                            break;
                    }

                }
            }
        });

    }

    /**
     * Forwards a plain article tap as operation code 1; without a listener nothing happens.
     */
    private void clickArticle(NewArticleListBean item) {
        if (articleOperationListener != null) {
            articleOperationListener.articleOperation(1, item);
        }
    }

    /**
     * 订阅号 瀑布流 Holder
     */
    public static class WaterFallHolder extends BaseHolder {

        /**
         * Views are looked up once when the holder is created and kept for every later bind.
         */
        private final LinearLayout llContent;
        private final NewsTitleTextView tvNewsTitle;
        private final TMRoundedImageView ivCover;
        private final TextView tvCoverTitle;
        private final ImageView ivSubscribeHead;
        private final TextView tvSubscribeName;
        private final TextView tvPraiseNum;
        private final ImageView ivVideoTag;
        private final FrameLayout flCover;
        /**
         * Id of the article this holder was last bound to; the cover load callback compares it to
         * drop results meant for an earlier article.
         */
        private int boundArticleId;

        public WaterFallHolder(View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.ll_content);
            tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvCoverTitle = itemView.findViewById(R.id.tv_cover_title);
            ivSubscribeHead = itemView.findViewById(R.id.iv_subscribe_head);
            tvSubscribeName = itemView.findViewById(R.id.tv_subscribe_name);
            tvPraiseNum = itemView.findViewById(R.id.tv_praise_num);
            ivVideoTag = itemView.findViewById(R.id.iv_video_tag);
            flCover = itemView.findViewById(R.id.fl_cover);
        }
    }

    // 无封面的时候，颜色随机从 Map 集合中获取
    private final Map<Integer, Integer> noCoverColorsMap = new HashMap<>();
    /**
     * Colour palette for cards without any cover image. Together with itemsHeightMap below, these
     * caches are keyed by article id and nothing in this class removes entries, so items with
     * duplicate ids share one height and one colour.
     */
    private final int[] noCoverColors = new int[]{Color.parseColor("#379B9B"), Color.parseColor("#FAB453"), Color.parseColor("#9BB67F"), Color.parseColor("#C7B49D"),};
    /**
     * 保存已经计算好高度的item
     */
    private final Map<Integer, Integer> itemsHeightMap = new HashMap<>();

    public static class DoubleVerticalImageHolder extends BaseHolder {
        private final NewsItemDoubleVerticalImageBinding binding;

        public DoubleVerticalImageHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches the generated binding for
            // news_item_double_vertical_image to the inflated root.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    // 用户点赞 / 取消点赞
    private void doPraise(Context context, final NewArticleListBean articleDetail, final int position) {
        // Toggles the praise state on the server. Rapid repeated taps are ignored, and without a
        // token the login screen opens and nothing is sent. A body of {"article_id": id} goes to
        // praiseArticle when isPraise is 0, and to cancelPraiseArticle otherwise.
        if (UtilHelper.isFastClick()) {
            return;
        }

        if (!isLogin()) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("article_id", articleDetail.getArticleId());
        NewsModel newsModel = NewsModelImpl.getInstance(context);
        if (articleDetail.getIsPraise() == 0) {
            newsModel.praiseArticle(TMSharedPUtil.getTMToken(context),
                    jsonObject, new RxStringCallback() {
                        @Override
                        public void onError(Object tag, Throwable e) {
                            TMToast.show("网络错误");
                        }

                        @Override
                        public void onCancel(Object tag, Throwable e) {
                            TMToast.show("请求取消");
                        }

                        @Override
                        public void onNext(Object tag, String response) {
                            Log.d(TAG, "onNext: " + response);
                            // Local state changes only on code 200: isPraise flips and praiseNum
                            // moves by one (12 becomes 13), then the slot is replaced and redrawn
                            // through the payload path. Code 501 reports an expired login, other
                            // codes show the server's msg field, and a missing code or an
                            // unparsable body shows a network error.
                            JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                            if (null == jsonObject) {
                                TMToast.show("网络错误");
                                return;
                            }

                            if (jsonObject.has("code")) {
                                int code = jsonObject.get("code").getAsInt();
                                if (200 == code) {
                                    articleDetail.setIsPraise(1);
                                    articleDetail.setPraiseNum(articleDetail.getPraiseNum() + 1);
                                    getData().set(position, articleDetail);
                                    notifyItemChanged(position, articleDetail);

                                    // If the response carries points, PointUtil's points toast
                                    // replaces the plain success message.
                                    int point = PointUtil.getPoint(jsonObject);
                                    if (point > 0) {
                                        PointUtil.showToast(3,
                                                point);
                                    } else {
                                        TMToast.show("点赞成功");
                                    }

                                } else if (501 == code) {
                                    TMToast.show("用户信息过期，请重新登录");
                                } else {
                                    TMToast.show(jsonObject.get("msg").getAsString());
                                }
                            } else {
                                TMToast.show("网络错误");
                            }
                        }
                    });
        } else {
            newsModel.cancelPraiseArticle(TMSharedPUtil.getTMToken(context),
                    jsonObject, new RxStringCallback() {
                        @Override
                        public void onError(Object tag, Throwable e) {
                            TMToast.show("网络错误");
                        }

                        @Override
                        public void onCancel(Object tag, Throwable e) {
                            TMToast.show("请求取消");
                        }

                        @Override
                        public void onNext(Object tag, String response) {
                            Log.d(TAG, "onNext: " + response);
                            JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                            if (null == jsonObject) {
                                TMToast.show("网络错误");
                                return;
                            }

                            if (jsonObject.has("code")) {
                                int code = jsonObject.get("code").getAsInt();
                                // On success, cancelling also reports a praise event to
                                // NewsStatisticsUtils; the praise path above does not.
                                if (200 == code) {// 取消点赞
                                    articleDetail.setIsPraise(0);
                                    articleDetail.setPraiseNum(articleDetail.getPraiseNum() - 1);
                                    getData().set(position, articleDetail);
                                    notifyItemChanged(position, articleDetail);
                                    TMToast.show("取消点赞成功");

                                    NewsStatisticsUtils statisticsUtils = NewsStatisticsUtils.getInstance();
                                    statisticsUtils.reportPraiseEvent(articleDetail);
                                } else if (501 == code) {
                                    TMToast.show("用户信息过期，请重新登录");
                                } else {
                                    TMToast.show(jsonObject.get("msg").getAsString());
                                }
                            } else {
                                TMToast.show("网络错误");
                            }

                        }
                    });
        }
    }

    // 登陆判断
    public boolean isLogin() {
        // Logged in means a non-empty stored token. Otherwise an implicit intent is started, with
        // the package name plus ".usercenter.login" as its action, and false is returned so the
        // caller stops.
        if (TextUtils.isEmpty(TMSharedPUtil.getTMToken(context))) {// 未登录，启动登录页
            Intent intent = new Intent(context.getPackageName() + ".usercenter.login");
            context.startActivity(intent);
            return false;
        }
        return true;
    }
}
