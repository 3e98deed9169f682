/*
 * Shows a block's banner entries in an auto-playing image carousel. Tapping an entry opens either
 * a native article or a web container. bind parses the item's JSON content into banner beans,
 * rebuilds the title and image lists, then configures and starts the carousel. The click listener
 * reads the same parsed list by position.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * banner
 */
public class BannerHolder extends BaseHolder {
    protected final Banner banner;
    /**
     * images and titles stay index-aligned with the parsed list and are cleared at the start of
     * every bind, so a recycled holder does not keep earlier entries.
     */
    protected final List<String> images = new ArrayList<>();
    protected final List<String> titles = new ArrayList<>();

    public BannerHolder(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner);
    }

    public void bind(final NewArticleListBean data) {
        images.clear();
        titles.clear();
        // A null or empty content string makes fromJson return null, so the loop checks for it.
        List<com.pelnelix.ventures.tm_news.bean.news.Banner> dataList = GsonUtil.gson.fromJson(data.getContentStr(),
                new TypeToken<List<com.pelnelix.ventures.tm_news.bean.news.Banner>>() {
        }.getType());
        for (int i = 0; dataList != null && i < dataList.size(); i++) {
            titles.add(dataList.get(i).getTitle());
            // Each image url passes through formatThumbnailUrl with argument 2 before loading.
            images.add(ConfigUtil.getInstance().formatThumbnailUrl(dataList.get(i).getBanner_img_url(), 2));
        }
        banner.setImageLoader(new GlideImageLoader());
        // Slides change every 3000 ms, with titles taken from the same index as each image.
        banner.setImages(images)
                .setDelayTime(3000)
                .setBannerTitles(titles)
                .setBannerStyle(5);
        banner.setOnBannerListener(position -> {
            // This guard also covers a null parse result: titles is then empty, so dataList is
            // never read.
            if (titles.size() <= position) {
                return;
            }
            com.pelnelix.ventures.tm_news.bean.news.Banner bannerBean = dataList.get(position);
            // url_mode 1 builds a minimal article bean from the banner entry plus this block's
            // type id and opens it natively; any other mode opens out_url in the web container.
            if (bannerBean.getUrl_mode() == 1) {
                //原生
                NewArticleListBean dataNews = new NewArticleListBean();
                dataNews.setArticleId(bannerBean.getArticle_id());
                dataNews.setArticleMode(bannerBean.getArticle_mode());
                dataNews.setTitle(bannerBean.getTitle());
                dataNews.setTypeId(data.getTypeId());
                dataNews.setIsSubscribe(bannerBean.getIs_subscribe());
                ActivityUtil.getInstance().goNativeArticleInternal(context, dataNews);
            } else {
                // h5模式下
                String webActivityAction = context.getPackageName() + ".web.container";
                Intent intent = new Intent(webActivityAction);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("model_name", "");
                bundle.putString("url", bannerBean.getOut_url());
                bundle.putInt("article_source", columnParamsBean.getArticleSource());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        banner.start();
    }
}
