/*
 * Fills a special topic's banner carousel from the item's content string, a JSON array of banners,
 * and starts it. Titles and image URLs are collected in banner order, so a carousel position
 * indexes both lists and the parsed list alike. A tap opens either a native article or the web
 * container, depending on the banner's url_mode.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.tm_news.adapter.holder.BannerHolder;
import com.pelnelix.ventures.tm_news.bean.news.Banner;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideImageLoaderOther;

import java.util.List;

/**
 * 专题轮播图
 */
public class SpecialBannerHolder extends BannerHolder {

    public SpecialBannerHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewArticleListBean item) {
        // These lists belong to the holder, so they are emptied first; otherwise a rebind would
        // append to the previous item's entries.
        images.clear();
        titles.clear();
        //外链或内链
        List<Banner> list = GsonUtil.gson.fromJson(item.getContentStr(), new TypeToken<List<Banner>>() {
        }.getType());
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getTitle());
            images.add(list.get(i).getBanner_img_url());
        }

        //设置图片加载器
        banner.setImageLoader(new GlideImageLoaderOther());
        banner.setImages(images)
                //设置轮播时间
                .setDelayTime(3000)
                .setBannerTitles(titles)
                .setBannerStyle(5);

        //设置点击监听
        banner.setOnBannerListener(position -> {
            // Ignores positions past the collected entries.
            if (titles.size() <= position) {
                return;
            }
            Banner lunBoTuBean = list.get(position);

            // Mode 1 builds a minimal article bean from the banner, takes the type id from the
            // item and opens the article natively. Any other mode opens the banner's out_url in
            // the web container.
            if (lunBoTuBean.getUrl_mode() == 1) {
                NewArticleListBean newArticleListBean = new NewArticleListBean();
                newArticleListBean.setArticleId(lunBoTuBean.getArticle_id());
                newArticleListBean.setArticleMode(lunBoTuBean.getArticle_mode());
                newArticleListBean.setTitle(lunBoTuBean.getTitle());
                newArticleListBean.setTypeId(item.getTypeId());
                newArticleListBean.setIsSubscribe(lunBoTuBean.getIs_subscribe());

                ActivityUtil.getInstance().goNativeArticleInternal(context, newArticleListBean);

            } else {
                // The action is the app's package name plus a fixed suffix, and the bundle carries
                // type 2, an empty model name, the URL and the column's article source.
                String string = context.getPackageName() + ".web.container";
                Intent intent = new Intent(string);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("model_name", "");
                bundle.putString("url", lunBoTuBean.getOut_url());
                bundle.putInt("article_source", columnParamsBean.getArticleSource());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        //开始轮播
        banner.start();
    }
}
