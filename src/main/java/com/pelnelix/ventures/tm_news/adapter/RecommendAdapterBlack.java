/*
 * Renders a recommendation feed of NewArticleListBean items in four row shapes on dark layouts,
 * choosing the shape from each item's article mode and thumbnail. getDefItemViewType turns an item
 * into a view type, onCreateViewHolder inflates the matching layout and holder, and convert hands
 * the item to that holder's bind. Each holder sends taps on its content area to clickRecommendOne
 * and taps on the option icon to clickOption of the listener given to the constructor. Each holder
 * also sets a mode tag from getArticleModeName and then calls bindItem on the base holder.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseListHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.inf.RecommendOperationListener;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;

import java.util.List;

public class RecommendAdapterBlack extends BaseMultiItemQuickAdapter<NewArticleListBean, BaseListHolder> {

    /**
     * Receives the taps from every row and is called without a null check, so the constructor
     * needs a non-null listener.
     */
    private final RecommendOperationListener itemListener;

    public RecommendAdapterBlack(List<NewArticleListBean> data, RecommendOperationListener itemSelectedListener) {
        super(data);
        itemListener = itemSelectedListener;
    }

    @NonNull
    @Override
    public BaseListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseListHolder holder;
        // Types 1 to 4 come from getDefItemViewType; any other value falls to the default branch
        // and gets the same no-image text row as type 1.
        switch (viewType) {
            case 1:
                // 文章(无图)
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_rec_list5_nop_black, parent, false);
                holder = new TextHolder(view1);
                break;
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_rec_list6_video_black, parent, false);
                holder = new VideoHolder(view2);
                break;
            case 3:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_rec_list7_gallery_black, parent, false);
                holder = new GalleryHolder(view3);
                break;
            case 4:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_rec_list7_one_imae_black, parent, false);
                holder = new ImageHolderRight(view4);
                break;
            default:
                View view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_rec_list5_nop_black, parent, false);
                holder = new TextHolder(view0);
                break;
        }
        return holder;
    }

    @Override
    protected int getDefItemViewType(int position) {
        NewArticleListBean item = getItem(position);
        // Mode 2 maps to a video row (type 2) and mode 3 to a gallery row (type 3). Any other
        // mode, including 4 and 5, becomes an image row (type 4) when the thumbnail URL is
        // non-empty, and a text row (type 1) otherwise. For example, mode 5 with no thumbnail
        // yields 1.
        int type = 1;
        switch (item.getArticleMode()) {
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            default:
                if (!TextUtils.isEmpty(item.getThumbnailUrl())) {
                    type = 4;
                } else {
                    type = 1;
                }
                break;
        }
        return type;
    }

    @Override
    protected void convert(@NonNull BaseListHolder holder, NewArticleListBean item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
    }

    @Override
    protected void convert(@NonNull BaseListHolder holder, NewArticleListBean item) {
        // Each holder class extends BaseListHolder directly and none extends another, so at most
        // one branch matches and the order of the checks does not change the result.
        if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).bind(item);
        } else if (holder instanceof TextHolder) {
            ((TextHolder) holder).bind(item);
        } else if (holder instanceof GalleryHolder) {
            ((GalleryHolder) holder).bind(item);
        } else if (holder instanceof ImageHolderRight) {
            ((ImageHolderRight) holder).bind(item);
        }

    }

    /**
     * Row for items without a thumbnail, used for type 1 and unknown types; it still passes
     * thumbnail 0 to GlideLoadUtil for its cover view.
     */
    class TextHolder extends BaseListHolder {
        private final NewsTitleTextView news_title;
        private final ImageView news_image1;
        private final LinearLayout llImage1;
        private final ImageView news_handle_option;
        private final TextView news_title_tag;

        TextHolder(View itemView) {
            super(itemView);
            news_title = itemView.findViewById(R.id.tv_news_title);
            news_image1 = itemView.findViewById(R.id.iv_news_cover);
            llImage1 = itemView.findViewById(R.id.ll_image1);
            news_handle_option = itemView.findViewById(R.id.iv_news_handle_option);
            news_title_tag = itemView.findViewById(R.id.news_title_tag);
        }

        public void bind(NewArticleListBean item) {
            news_title.setText(item.getTitle());
            GlideLoadUtil.load(context, item.getThumbnailUrl(0), news_image1);
            llImage1.setOnClickListener(view -> {
                itemListener.clickRecommendOne(item);
            });
            news_handle_option.setOnClickListener(view -> itemListener.clickOption(item));
            news_title_tag.setText(getArticleModeName(item.getArticleMode()));
            // Runs after the row-specific fields are set, so the shared base binding comes last.
            super.bindItem(item);
        }
    }

    /**
     * Row for mode 2 items, with a cover image and an optional duration badge.
     */
    class VideoHolder extends BaseListHolder {
        private final ImageView imageCover;
        private final ImageView news_handle_option;
        private final NewsTitleTextView news_title;
        private final LinearLayout llVideo;
        private final TextView tmNewsVideoDuration;
        private final TextView news_title_tag;

        VideoHolder(View itemView) {
            super(itemView);
            imageCover = itemView.findViewById(R.id.iv_news_cover);
            news_handle_option = itemView.findViewById(R.id.iv_news_handle_option);
            news_title = itemView.findViewById(R.id.tv_news_title);
            llVideo = itemView.findViewById(R.id.ll_image0);
            news_title_tag = itemView.findViewById(R.id.news_title_tag);
            tmNewsVideoDuration = itemView.findViewById(R.id.tv_news_video_duration);
        }

        public void bind(NewArticleListBean item) {
            news_handle_option.setOnClickListener(view -> itemListener.clickOption(item));
            news_title.setText(item.getTitle());
            // The badge is hidden first because holders are recycled; without this, a row for a
            // video with no duration would keep the previous item's badge. A duration of 0 or less
            // stays hidden, and a positive value is formatted by StringUtil.getFormatTime.
            tmNewsVideoDuration.setVisibility(View.GONE);
            if (item.getVideoDuration() > 0) {
                tmNewsVideoDuration.setVisibility(View.VISIBLE);
                tmNewsVideoDuration.setText(StringUtil.getFormatTime(item.getVideoDuration()));
            }
            GlideLoadUtil.load(context, item.getThumbnailUrl(0), imageCover);
            llVideo.setOnClickListener(view -> itemListener.clickRecommendOne(item));
            news_title_tag.setText(getArticleModeName(item.getArticleMode()));
            super.bindItem(item);
        }
    }

    /**
     * Row for mode 3 items, with the first thumbnail and the number of images.
     */
    class GalleryHolder extends BaseListHolder {
        private final ImageView news_handle_option;
        private final LinearLayout mllGallery;
        private final NewsTitleTextView news_title;
        private final ImageView image1;
        private final TextView news_title_tag;
        private final TextView news_gallery_image_num;


        GalleryHolder(View itemView) {
            super(itemView);
            news_handle_option = itemView.findViewById(R.id.iv_news_handle_option);
            mllGallery = (LinearLayout) itemView.findViewById(R.id.ll_image0);
            news_title = itemView.findViewById(R.id.tv_news_title);
            image1 = itemView.findViewById(R.id.iv_news_cover);
            news_gallery_image_num = itemView.findViewById(R.id.tv_news_gallery_image_num);
            news_title_tag = itemView.findViewById(R.id.news_title_tag);
        }

        public void bind(NewArticleListBean item) {
            news_handle_option.setOnClickListener(view -> itemListener.clickOption(item));
            mllGallery.setOnClickListener(view1 -> itemListener.clickRecommendOne(item));
            news_title.setText(item.getTitle());
            GlideLoadUtil.load(context, item.getThumbnailUrl(0), image1);
            // The image count is shown as plain digits, so a count of 0 prints as "0" rather than
            // hiding the field.
            news_gallery_image_num.setText(String.valueOf(item.getImgLength()));
            news_title_tag.setText(getArticleModeName(item.getArticleMode()));
            super.bindItem(item);
        }

    }

    /**
     * Row for any item that is neither video nor gallery but has a thumbnail.
     */
    class ImageHolderRight extends BaseListHolder {
        private final ImageView news_handle_option;
        private final LinearLayout mllGallery;
        private final NewsTitleTextView news_title;
        private final ImageView image1;
        private final TextView news_title_tag;

        ImageHolderRight(View itemView) {
            super(itemView);
            news_handle_option = itemView.findViewById(R.id.iv_news_handle_option);
            mllGallery = (LinearLayout) itemView.findViewById(R.id.ll_image0);
            news_title = itemView.findViewById(R.id.tv_news_title);
            image1 = itemView.findViewById(R.id.iv_news_cover);
            news_title_tag = itemView.findViewById(R.id.news_title_tag);
        }

        public void bind(NewArticleListBean item) {
            news_handle_option.setOnClickListener(view -> itemListener.clickOption(item));
            mllGallery.setOnClickListener(view1 -> itemListener.clickRecommendOne(item));
            news_title.setText(item.getTitle());
            GlideLoadUtil.load(context, item.getThumbnailUrl(0), image1);
            news_title_tag.setText(getArticleModeName(item.getArticleMode()));
            super.bindItem(item);
        }
    }

    /**
     * Maps a mode to the tag text shown on each row. Modes 2, 3, 4 and 5 get their own labels, and
     * mode 1 or any unknown value keeps the default article label. Mode 4 and 5 items never get a
     * view type of their own, so this tag is the only place their mode is shown.
     */
    private String getArticleModeName(int articleMode) {
        String modeName = "文章";
        switch (articleMode) {
            case 2:
                modeName = "视频";
                break;
            case 3:
                modeName = "图集";
                break;
            case 4:
                modeName = "专题";
                break;
            case 5:
                modeName = "链接";
                break;
        }
        return modeName;
    }
}
