/*
 * Shows an audio album as numbered rows. The article that TMAudioPlayer reports as currently
 * playing is drawn in the theme color with a bold title, and the other rows use the neutral font
 * colors. Tapping a row opens AudioDetailActivity with the article's ids, the album topicId and
 * the whole current list serialized to JSON as the play list. Tapping the date opens
 * AudioListActivity with the topic and that item's publish time.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.BaseNewsListAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.TMAudioPlayer;
import com.pelnelix.ventures.tm_news.view.detail.AudioDetailActivity;
import com.pelnelix.ventures.tm_news.view.newslist.audio.AudioListActivity;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.imageview.TMImageView;
import com.pelnelix.ventures.widget.textview.TMTextView;

import java.util.List;

/**
 * <Pre>
 *     音频专辑列表
 * </Pre>
 */

public class AudioAlbumAdapter extends BaseNewsListAdapter {

    /**
     * Album topic id sent to both the detail and list screens; the constructor always overwrites
     * the default of 1.
     */
    private int topicId = 1;

    public AudioAlbumAdapter(List<NewArticleListBean> data, int topicId) {
        super(data);
        this.topicId = topicId;
    }

    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_audio_album, parent, false);
        return new AudioAlbumViewHolder(view);
    }

    @Override
    protected void convert(BaseHolder baseHolder, NewArticleListBean newArticleListBean) {
        // onCreateViewHolder only creates AudioAlbumViewHolder, and any other holder type is left
        // unbound.
        if (baseHolder instanceof AudioAlbumViewHolder) {
            bind((AudioAlbumViewHolder) baseHolder, newArticleListBean,
                    getItemPosition(newArticleListBean));
        }
    }

    public void bind(AudioAlbumViewHolder audioAlbumViewHolder, NewArticleListBean newsArticleListEntity, int position) {
        // The displayed number is one-based: the item at position 0 shows "1", position 9 shows
        // "10".
        audioAlbumViewHolder.tvNumber.setText(String.valueOf(position + 1));
        // The playing indicator is tinted with the theme color on every row; its visibility is not
        // changed here.
        audioAlbumViewHolder.ivPlaying.setColorFilter(TMColorUtil.getInstance().getThemeColor());
        // The title's Paint is fetched once so fake-bold can be switched below; both branches set
        // it because a recycled holder may still carry the previous row's bold state.
        Paint paint = audioAlbumViewHolder.tvNewsTitle.getPaint();
        // Rows are matched to the player by article id. Every color in both branches is set on
        // each bind, so a recycled row never keeps a highlight from the item it showed before.
        if (newsArticleListEntity.getArticleId() ==  TMAudioPlayer.getInstance().getCurrentPlayArticleId()) {
            audioAlbumViewHolder.tvNumber.setTextColor(TMColorUtil.getInstance().getThemeColor());
            audioAlbumViewHolder.tvNewsTitle.setTextColor(TMColorUtil.getInstance().getThemeColor());
            audioAlbumViewHolder.ivArticleDuration.setColorFilter(TMColorUtil.getInstance().getThemeColor());
            audioAlbumViewHolder.tvArticleDuration.setTextColor(TMColorUtil.getInstance().getThemeColor());
            audioAlbumViewHolder.tvPublishTime.setTextColor(TMColorUtil.getInstance().getThemeColor());
            paint.setFakeBoldText(true);
        } else {
            audioAlbumViewHolder.tvNumber.setTextColor(TMFontUtil.getInstance().getColorN4());
            audioAlbumViewHolder.tvNewsTitle.setTextColor(TMFontUtil.getInstance().getColorN6());
            audioAlbumViewHolder.ivArticleDuration.setColorFilter(TMFontUtil.getInstance().getColorN4());
            audioAlbumViewHolder.tvArticleDuration.setTextColor(TMFontUtil.getInstance().getColorN4());
            audioAlbumViewHolder.tvPublishTime.setTextColor(TMFontUtil.getInstance().getColorN4());
            paint.setFakeBoldText(false);
        }
        audioAlbumViewHolder.tvNewsTitle.setText(newsArticleListEntity.getTitle());

        // A null or empty audio time hides both the duration icon and its text rather than showing
        // a blank duration; the text is only set when visible.
        if (!TextUtils.isEmpty(newsArticleListEntity.getAudioTime())) {
            audioAlbumViewHolder.ivArticleDuration.setVisibility(View.VISIBLE);
            audioAlbumViewHolder.tvArticleDuration.setVisibility(View.VISIBLE);
            audioAlbumViewHolder.tvArticleDuration.setText(newsArticleListEntity.getAudioTime());
        } else {
            audioAlbumViewHolder.ivArticleDuration.setVisibility(View.GONE);
            audioAlbumViewHolder.tvArticleDuration.setVisibility(View.GONE);
        }
        audioAlbumViewHolder.tvPublishTime.setText(StringUtil.getTimeStr(newsArticleListEntity.getPublishTime()));
        // The listener captures this bind's bean, so each rebind replaces it with the current
        // item's data.
        audioAlbumViewHolder.llItemView.setOnClickListener(v -> {
            Intent intent = new Intent(audioAlbumViewHolder.llItemView.getContext(),
                AudioDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", newsArticleListEntity.getArticleId());
            bundle.putInt("type", newsArticleListEntity.getArticleMode());
            bundle.putInt("isSubscribe", newsArticleListEntity.getIsSubscribe());
            bundle.putInt("topicId", topicId);
            bundle.putBoolean("isFromOut", false);
            bundle.putBoolean("isFromAudioAlbum", true);
            // The entire current data list, not just this item, is serialized with Gson at tap
            // time, so the detail screen receives the album as it stands when the row is tapped.
            bundle.putString("audioPlayList", GsonUtil.gson.toJson(getData()));
            intent.putExtras(bundle);
            audioAlbumViewHolder.llItemView.getContext().startActivity(intent);
        });
        // The row's date opens that day's list of the album (AudioListActivity, topic and date).
        audioAlbumViewHolder.tvPublishTime.setOnClickListener(v -> {
            // The extra named articleId carries the album's topicId, and publishTime is put as a
            // long.
            Intent dayIntent = new Intent(v.getContext(), AudioListActivity.class);
            dayIntent.putExtra("articleId", topicId);
            dayIntent.putExtra("publishTime", (long) newsArticleListEntity.getPublishTime());
            v.getContext().startActivity(dayIntent);
        });
    }

    /**
     * Caches the views of one inflated item_audio_album row so bind does not look them up again.
     */
    static class AudioAlbumViewHolder extends BaseHolder {

        private final LinearLayout llItemView;
        private final LinearLayout llItemPaddingView;
        private final TMTextView tvNumber;
        private final TMTextView tvNewsTitle;
        private final TMImageView ivArticleDuration;
        private final TMTextView tvArticleDuration;
        private final TMTextView tvPublishTime;
        private final ImageView ivPlaying;

        public AudioAlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            llItemView = itemView.findViewById(R.id.ll_item_view);
            llItemPaddingView = itemView.findViewById(R.id.ll_item_padding_view);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
            ivArticleDuration = itemView.findViewById(R.id.iv_article_duration);
            tvArticleDuration = itemView.findViewById(R.id.tv_article_duration);
            tvPublishTime = itemView.findViewById(R.id.tv_publish_time);
            ivPlaying = itemView.findViewById(R.id.iv_playing);
        }
    }
}
