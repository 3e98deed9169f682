/*
 * Shows a ranked list of news articles in a RecyclerView. The first row uses a layout with a cover
 * image and every later row uses a text-only layout: getItemViewType picks the type and
 * onCreateViewHolder inflates it. The list passed to setData is held as-is, addData appends into
 * it, and each call is followed by a full rebind. Each holder shows the title and rank, colours
 * the rank badge by position, and forwards taps, with the bound article and its position, to the
 * TopListOperationListener given at construction.
 */
package com.pelnelix.ventures.tm_news.adapter.hbb;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.inf.TopListOperationListener;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;

import java.util.ArrayList;
import java.util.List;

public class TopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;

    public static float Radius = 5f;//定义图片圆角的角度


    private TopListOperationListener itemListener;
    // 数据源
    private List<NewArticleListBean> listData = new ArrayList<>();

    private String mType = "";


    /**
     * Parses the stored "config" string as JSON and reads two integer keys, each defaulting to 0
     * when absent. Any exception while parsing or reading is printed, and construction still
     * completes.
     */
    public TopListAdapter(Context context, TopListOperationListener itemListeber) {
        this.itemListener = itemListeber;
        this.context = context;
        String config = SPUtil.getConfig(context, "config");
        try {
            JsonObject jsonObject = GsonUtil.gson.fromJson(config, JsonObject.class);
            int search_result = jsonObject.has("search_result") ? jsonObject.get("search_result").getAsInt() : 0;
            int rounded_cover = jsonObject.has("rounded_cover") ? jsonObject.get("rounded_cover").getAsInt() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 头部刷新功能，清空数据，重新添加所有数据
     *
     * @param data RecyclerView新的数据源
     */
    public void setData(List<NewArticleListBean> data) {
        // Keeps the caller's list itself rather than a copy, so later addData calls append into
        // that same list. Passing null makes getItemCount report 0.
        this.listData = data;
        notifyDataSetChanged();
    }

    /**
     * 获取列表的全部数据
     *
     * @return 数据源
     */
    public List<NewArticleListBean> getData() {
        return this.listData;
    }

    /**
     * 尾部添加加载功能，插入部分数据
     *
     * @param data RecycylerView新的数据源
     */
    public void addData(List<NewArticleListBean> data) {
        // Appends onto the current list, which is the one last given to setData if there was one.
        // It then rebinds every row rather than notifying only the inserted range.
        this.listData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2, which getItemViewType gives only to position 0, gets the image layout. Type 1
        // and any other value fall through to the text layout, so an unexpected type still yields
        // a usable holder.
        switch (viewType) {
            case 1:
                View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_list_news_nop, parent, false);
                return new TextHolder(textView, itemListener);
            case 2:
                View image1View = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_list_news_with_p, parent, false);
                return new Image1Holder(image1View, itemListener);
        }
        View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_list_news_nop, parent, false);
        return new TextHolder(textView, itemListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's concrete class, fixed by getItemViewType, picks which bind runs. Both binds
        // receive the adapter position, which becomes the shown rank and the position reported on
        // click.
        NewArticleListBean newsItem = listData.get(position);
        if (holder instanceof TextHolder) {
            ((TextHolder) holder).bind(newsItem, position);
        } else if (holder instanceof Image1Holder) {
            ((Image1Holder) holder).bind(newsItem, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every partial update becomes a full rebind.
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        if (listData != null)
            return listData.size();
        return 0;
    }

    /**
     * Row for every position after the first: it shows the title and a rank number and reports
     * taps on the title.
     */
    class TextHolder extends RecyclerView.ViewHolder {

        private final NewsTitleTextView tv_news_title;
        private final TextView tv_news_range_num;
        private NewArticleListBean jsonObject;
        private final TopListOperationListener itemListener;

        TextHolder(View itemView, TopListOperationListener itemListener) {
            super(itemView);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_range_num = itemView.findViewById(R.id.tv_top_num);

            this.itemListener = itemListener;
        }


        void bind(final NewArticleListBean mediaItem, final int position) {
            jsonObject = mediaItem;
            tv_news_title.setText(mediaItem.getTitle());
            // The rank is 1-based, so position 4 shows "5".
            int i = position + 1;
            tv_news_range_num.setText(i + "");
            // The listener captures the position from this bind. Each rebind installs a new
            // listener, so a recycled row reports its current item and position.
            tv_news_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.clickItem(jsonObject, position);
                }
            });

            // The first three positions each get their own badge colour and every later rank
            // shares one. Setting a colour in every branch stops a recycled view from keeping an
            // earlier row's colour.
            if (position == 0) {
                tv_news_range_num.setBackgroundColor(Color.parseColor("#B32C27"));
            } else if (position == 1) {
                tv_news_range_num.setBackgroundColor(Color.parseColor("#D25F12"));
            } else if (position == 2) {
                tv_news_range_num.setBackgroundColor(Color.parseColor("#D2A930"));
            } else {
                tv_news_range_num.setBackgroundColor(Color.parseColor("#5E5E5D"));
            }
        }
    }


    /**
     * Row used only for position 0; it adds a cover image, and taps anywhere on its container are
     * reported, not only taps on the title.
     */
    class Image1Holder extends RecyclerView.ViewHolder {

        private final NewsTitleTextView tv_news_title;
        private final TextView tv_news_range_num;

        private final ImageView iv_top_list_first;

        private final RelativeLayout rl_top_los_with_p;
        private NewArticleListBean jsonObject;
        private final TopListOperationListener itemListener;

        Image1Holder(View itemView, TopListOperationListener itemListener) {
            super(itemView);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_range_num = itemView.findViewById(R.id.tv_top_num);

            iv_top_list_first = itemView.findViewById(R.id.iv_top_list_first);

            rl_top_los_with_p = itemView.findViewById(R.id.rl_top_los_with_p);

            this.itemListener = itemListener;
        }

        void bind(final NewArticleListBean mediaItem, final int position) {
            jsonObject = mediaItem;
            tv_news_title.setText(mediaItem.getTitle());
            // The rank is fixed at "1" because getItemViewType gives this layout only to position
            // 0.
            tv_news_range_num.setText("1");
            rl_top_los_with_p.setOnClickListener(view -> {
                itemListener.clickItem(jsonObject, position);
            });
            // Takes the article's thumbnail URL with arguments 0 and 4, formats it through
            // ConfigUtil with argument 0, and loads it into the cover through GlideLoadUtil.
            String thUrl = mediaItem.getThumbnailUrl(0, 4);
            thUrl = ConfigUtil.getInstance().formatThumbnailUrl(thUrl, 0);
            GlideLoadUtil.load(context,thUrl,iv_top_list_first);
            // These colour strings use the eight-digit form with a leading alpha byte. Since only
            // position 0 reaches this holder, the branches for later positions follow the same
            // shape as in TextHolder.
            if (position == 0) {
                tv_news_range_num.setBackgroundColor(Color.parseColor("#ceCE2F2F"));
            } else if (position == 1) {
                tv_news_range_num.setBackgroundColor(Color.parseColor("#ceFF7314"));
            } else if (position == 2) {
                tv_news_range_num.setBackgroundColor(Color.parseColor("#ceFFCF3A"));
            } else {
                tv_news_range_num.setBackgroundColor(Color.parseColor("#ce737373"));
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 2 (image layout) and every other position to type 1 (text
        // layout).
        if (position != 0) {
            return 1;
        } else {
            return 2;
        }
    }

    public void updateReadList() {

    }

    /**
     * Stores a caller-supplied tag that getType returns unchanged.
     */
    public void setType(String type) {
        this.mType = type;
    }
    public String getType() {
        return this.mType;
    }



}
