/*
 * Turns search hits, given as Gson JsonObjects, into rows for video and audio items, and reports
 * taps back to a SearchFCAVOperationListener. The constructor reads the top-level config once: the
 * result layout choice, the rounded-cover flag and the cover ratio. getItemViewType picks the
 * holder class from each item's "type" field. onCreateViewHolder inflates the same configured
 * layout for both kinds, and each holder's bind fills the shared views and points both click
 * targets at the listener. setData swaps the backing list, addData appends to it, and both redraw
 * every row.
 */
package com.pelnelix.ventures.tm_news.adapter.newslist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.inf.SearchFCAVOperationListener;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面对应的适配器
 */
public class NewsSearchListAVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list so addData works before any setData; setData then keeps the caller's
     * list object itself, so later appends also change that list.
     */
    private List<JsonObject> listData = new ArrayList<>();
    private final Context mContext;
    private final SearchFCAVOperationListener searchAV;
    private String mType = ""; // 搜索的目标类型 全部或者搜索对应的标签
    private List<String> readList;
    /**
     * Only 1 selects search_result_item_fengchao_av; any other value, including this default,
     * selects the _right layout once the constructor overwrites it from config.
     */
    private int searchResult = 2;
    /**
     * Only the value 1 makes bind round the cover's corners.
     */
    private int roundedCover;
    private float coverScale;    //封面缩放比例

    /**
     * Config is read here once, so later config changes do not reach an existing adapter.
     */
    public NewsSearchListAVAdapter(Context context, SearchFCAVOperationListener searchFCAV) {
        this.mContext = context;
        this.searchAV = searchFCAV;
        readList = SPUtil.getReadArticle(context);
        searchResult = ConfigUtil.getInstance().getTopLevelConfig().getSearchResult();
        roundedCover = ConfigUtil.getInstance().getTopLevelConfig().getRoundedCover();
        String cover_scale = ConfigUtil.getInstance().getTopLevelConfig().getCoverScale();
        try {
            // Expects "width:height"; for "16:9" the result is 9 / 16 = 0.5625. An empty value or
            // one without a colon leaves coverScale at 0.
            if (!TextUtils.isEmpty(cover_scale) && cover_scale.contains(":")){
                String[] cover = cover_scale.split(":");
                if (cover.length>1){
                    coverScale=Float.parseFloat(cover[1])/Float.parseFloat(cover[0]);
                }
            }
        } catch (Exception e){
            // A part that is not a number makes parseFloat throw, which lands here and sets the
            // 4:3 ratio.
            coverScale = 0.75f;
        }
    }

    /**
     * Reloads the read-article list from shared preferences, replacing the copy taken in the
     * constructor.
     */
    public void updateReadList() {
        this.readList = SPUtil.getReadArticle(mContext);
    }

    public void setData(List<JsonObject> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public List<JsonObject> getData() {
        return listData;
    }

    /**
     * Needs a non-null current list; after setData(null) the addAll call throws.
     */
    public void addData(List<JsonObject> moreData) {
        listData.addAll(moreData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = R.layout.search_result_item_fengchao_av;
        // The same layout is used for both audio and video rows, so this choice affects every
        // item.
        if (searchResult != 1){
            layout = R.layout.search_result_item_fengchao_av_right;
        }

        // Only view type 2 gets the audio holder; any other value falls through to the video
        // holder.
        if (viewType == 2) {
            View viewOne = LayoutInflater.from(parent.getContext())
                    .inflate(layout, parent, false);
            return new FCHolderAudio(viewOne);
        } else {
            View viewVideo = LayoutInflater.from(parent.getContext())
                    .inflate(layout, parent, false);
            return new FCHolderVideo(viewVideo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        JsonObject article = listData.get(position);
        // Each item must hold a numeric "type"; if the key is missing, get returns null and
        // getAsInt throws. Type 2 maps to 2 (audio), and values such as 1 or 3 map to 1 (video).
        if (article.get("type").getAsInt() == 2) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JsonObject itemArticle = listData.get(position);
        if (holder instanceof FCHolderVideo) {
            ((FCHolderVideo) holder).bind(itemArticle);
        } else if (holder instanceof FCHolderAudio) {
            ((FCHolderAudio) holder).bind(itemArticle);
        }
    }

    /**
     * Payloads are ignored, so a partial change notification rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setData was given null, so the list shows as empty instead of failing.
        return listData != null ? listData.size() : 0;
    }

    /**
     * 设置搜索的目标类型 全部或者搜索对应的标签
     *
     * @param type
     */
    public void setType(String type) {
        this.mType = type;
    }

    /**
     * 目标类型 全部或者搜索对应的标签
     */
    public String getType() {
        return mType;
    }

    /**
     * Holds the views of one video row; the ids are looked up once per inflated view and reused as
     * the holder is recycled.
     */
    class FCHolderVideo extends RecyclerView.ViewHolder {

        private final NewsTitleTextView news_title;
        private final TextView news_publish_user;
        private final TextView news_publish_time;
        private final TMRoundedImageView news_image1;
        private final LinearLayout llImage1;
        private final ImageView videoTagIv;
        private final ImageView news_handle_option;

        FCHolderVideo(View itemView) {
            super(itemView);
            news_title = itemView.findViewById(R.id.tv_news_title);
            news_publish_user = itemView.findViewById(R.id.news_supply_tv1);
            news_publish_time = itemView.findViewById(R.id.news_supply_tv2);
            news_image1 = itemView.findViewById(R.id.iv_news_cover);
            llImage1 = itemView.findViewById(R.id.ll_image1);
            videoTagIv = itemView.findViewById(R.id.iv_fc_av_video);
            news_handle_option = itemView.findViewById(R.id.iv_news_handle_option);

        }

        /**
         * A key that is absent skips its setter, so the view keeps whatever the recycled row
         * showed before. The video badge is made visible on every bind.
         */
        void bind(JsonObject item) {
            if (roundedCover==1) {
                // IMAGE_RADIUS is in dp and is converted to pixels for the current screen density.
                news_image1.setCornerRadius(TMDensity.dipToPx(mContext, NewsConstant.IMAGE_RADIUS));
            }
            videoTagIv.setVisibility(View.VISIBLE);
            if (item.has("title")) news_title.setText(item.get("title").getAsString());
            try {
                // getAsString throws for a JSON null or a non-primitive "create_user"; the catch
                // hides the author view in that case, as it does for an empty name.
                if (item.has("create_user") && !TextUtils.isEmpty(item.get("create_user").getAsString())) {
                    news_publish_user.setVisibility(View.VISIBLE);
                    news_publish_user.setText(item.get("create_user").getAsString());
                } else {
                    news_publish_user.setVisibility(View.GONE);
                }
            } catch (Exception e){
                news_publish_user.setVisibility(View.GONE);
            }
            if (item.has("state_time")) {
                // The time is passed through StringUtil.getTimeStr before display.
                news_publish_time.setText(StringUtil.getTimeStr(item.get("state_time").getAsString()));
            }
            if (item.has("img")) {
                GlideLoadUtil.load(mContext, item.get("img").getAsString(), news_image1);
            }
            // The listeners capture this bind's item, and each rebind replaces them, so a recycled
            // row always reports its current item.
            llImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchAV.clickItem(item);
                }
            });
            news_handle_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option icon reports the item through noLikeItem rather than clickItem.
                    searchAV.noLikeItem(item);
                }
            });
        }
    }

    /**
     * Same row structure as the video holder, but it shows the audio badge and displays
     * "state_time" unchanged.
     */
    class FCHolderAudio extends RecyclerView.ViewHolder {

        private final NewsTitleTextView news_title;
        private final TextView news_publish_user;
        private final TextView news_publish_time;
        private final TMRoundedImageView news_image1;
        private final LinearLayout llImage1;
        private final ImageView audioTagIv;
        private final ImageView news_handle_option;

        FCHolderAudio(View itemView) {
            super(itemView);
            news_title = itemView.findViewById(R.id.tv_news_title);
            news_publish_user = itemView.findViewById(R.id.news_supply_tv1);
            news_publish_time = itemView.findViewById(R.id.news_supply_tv2);
            news_image1 = itemView.findViewById(R.id.iv_news_cover);
            llImage1 = itemView.findViewById(R.id.ll_image1);
            audioTagIv = itemView.findViewById(R.id.iv_fc_av_audio);
            news_handle_option = itemView.findViewById(R.id.iv_news_handle_option);

        }

        void bind(JsonObject item) {
            if (roundedCover==1) {
                news_image1.setCornerRadius(TMDensity.dipToPx(mContext, NewsConstant.IMAGE_RADIUS));
            }
            audioTagIv.setVisibility(View.VISIBLE);
            if (item.has("title")) news_title.setText(item.get("title").getAsString());
            try {
                if (item.has("create_user") && !TextUtils.isEmpty(item.get("create_user").getAsString())) {
                    news_publish_user.setVisibility(View.VISIBLE);
                    news_publish_user.setText(item.get("create_user").getAsString());
                } else {
                    news_publish_user.setVisibility(View.GONE);
                }
            } catch (Exception e){
                news_publish_user.setVisibility(View.GONE);
            }
            if (item.has("state_time")) {
                news_publish_time.setText(item.get("state_time").getAsString());
            }
            if (item.has("img")) {
                GlideLoadUtil.load(mContext, item.get("img").getAsString(), news_image1);
            }
            llImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchAV.clickItem(item);
                }
            });
            news_handle_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchAV.noLikeItem(item);
                }
            });
        }
    }

}
