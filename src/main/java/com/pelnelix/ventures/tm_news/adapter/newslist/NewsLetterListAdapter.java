/*
 * Chooses one of four newsletter holder layouts per article from its thumbnail style and binds
 * each article through that holder's bindItem. getDefItemViewType maps style 1 to the no-image
 * layout, 2 to three images, 3 or 4 to the right image and 5 to the big image. Any other style,
 * and any view type outside 1 to 4, falls back to the no-image layout.
 */
package com.pelnelix.ventures.tm_news.adapter.newslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.newsletter.NewsLetterBigImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.newsletter.NewsLetterNoImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.newsletter.NewsLetterRightHolderHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.newsletter.NewsLetterThreeImageHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

import java.util.List;

public class NewsLetterListAdapter extends BaseNewsListAdapter {
    public NewsLetterListAdapter(List<NewArticleListBean> data) {
        super(data);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_letter_no_image, parent, false);
            return new NewsLetterNoImageHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_letter_three_image, parent, false);
            return new NewsLetterThreeImageHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_letter_right_image, parent, false);
            return new NewsLetterRightHolderHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_letter_big_image, parent, false);
            return new NewsLetterBigImageHolder(view);
        }
        // Any view type other than 1 to 4 inflates the no-image layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_letter_no_image, parent, false);
        return new NewsLetterNoImageHolder(view);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // position is already a data index, since the base getItemViewType removed the header
        // offset before calling here; for example, style 4 yields type 3, the right-image layout.
        int thumbnailStyle = getItem(position).getThumbnailStyle();
        //按缩略图样式选择布局类型
        if (thumbnailStyle == 1) {
            return 1;
        } else if (thumbnailStyle == 2) {
            return 2;
        } else if (thumbnailStyle == 3 || thumbnailStyle == 4) {
            return 3;
        } else if (thumbnailStyle == 5) {
            return 4;
        } else {
            return 1;
        }
    }

    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item) {
        // The listener and column params are set before bindItem so the holder can use them while
        // binding; a holder of any other class receives only these two settings.
        holder.setArticleOperationListener(articleOperationListener);
        holder.setColumnParamsBean(columnParamsBean);
        // Each branch passes the article's position from getItemPosition rather than the holder's
        // adapter position.
        if (holder instanceof NewsLetterNoImageHolder) {
            ((NewsLetterNoImageHolder) holder).bindItem(item, getItemPosition(item));
        } else if (holder instanceof NewsLetterThreeImageHolder) {
            ((NewsLetterThreeImageHolder) holder).bindItem(item, getItemPosition(item));
        } else if (holder instanceof NewsLetterRightHolderHolder) {
            ((NewsLetterRightHolderHolder) holder).bindItem(item, getItemPosition(item));
        } else if (holder instanceof NewsLetterBigImageHolder) {
            ((NewsLetterBigImageHolder) holder).bindItem(item, getItemPosition(item));
        }
    }
}
