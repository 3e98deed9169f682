/*
 * A web container fragment that adds a share button, records a read for the article it shows, and
 * runs politics searches in its WebView. initView reads the share info, URL and model name from
 * the arguments, then wires the share button. It also logs a read through NewsModelImpl when the
 * article id is non-zero. searchEvent takes SearchEvent terms off the EventBus on the main thread
 * and passes them to NewsWebContainerFunction.searchPolitics for the current WebView.
 */
package com.pelnelix.ventures.tm_news.view.jsmodule;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.share.bean.TMLinkShare;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.ShareInfoBean;
import com.pelnelix.ventures.tm_news.event.SearchEvent;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.ShareUtil;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.quavovik.tm_new_time.container.TMWebContainerFragment;
import com.quavovik.tm_new_time.container.TMWebContainerFunction;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * @描述：提供自定义分享事件
 *
 */
public class NewsWebContainerFragment extends TMWebContainerFragment {

    private TMTitleBar titleBar;

    private ShareInfoBean shareInfoBean;

    /**
     * These defaults last only while no arguments are set. With arguments present, a missing "url"
     * or "model_name" key overwrites them with null.
     */
    private String url = "";
    private String modelName = "";

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new NewsWebContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TMWebContainerFunction createWebContainerFunction() {
        // searchPolitics relies on this return type when it casts tmWebContainerFunction back to
        // NewsWebContainerFunction.
        return new NewsWebContainerFunction(getContext(), this, isBottomNavigation);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_news_web_container;
    }

    @Override
    public void initView(View view) {
        isEnableCache = true;
        cacheMode = WebSettings.LOAD_DEFAULT;
        Bundle bundle = getArguments();
        if (bundle != null) {
            shareInfoBean = (ShareInfoBean) bundle.getSerializable("shareInfo");
            url = bundle.getString("url");
            modelName = bundle.getString("model_name");
            // The top loading bar defaults to shown when the arguments lack this flag.
            isShowTopLoading = bundle.getBoolean("isShowTopLoading" , true);
        }
        super.initView(view);
        titleBar = view.findViewById(R.id.title_bar);
        ivWebContainerRight = viewWebContainerRight.findViewById(R.id.iv_share_button);
        ivWebContainerRight.setColorFilter(titleBar.getRightTextColor());
        ivWebContainerRight.setImageResource(R.drawable.ic_video_vertical_slide_share);
        viewWebContainerRight.setVisibility(View.VISIBLE);
        // The share sheet opens only when share info was passed in. Otherwise the click builds a
        // link and does nothing with it.
        viewWebContainerRight.setOnClickListener(v -> {
            TMLinkShare linkShare = new TMLinkShare();
            linkShare.setTitle(modelName);
            linkShare.setUrl(url);
            //分享
            if (shareInfoBean != null) {
                if (!TextUtils.isEmpty(shareInfoBean.getOtherTitle())) {
                    linkShare.setDescription(shareInfoBean.getOtherTitle());
                }
                String thumb = shareInfoBean.getThumbnail();
                if (!TextUtils.isEmpty(thumb)) {
                    // GIF thumbnails are left out of the share, so a link with only a GIF
                    // thumbnail is shared without one.
                    if (!thumb.endsWith(".gif")) {
                        linkShare.setThumb(shareInfoBean.getThumbnail());
                    }
                }
                linkShare.setLogo(shareInfoBean.getLogo());
                linkShare.setTime(shareInfoBean.getPublishTime());
                // The share title falls back to the alternate title when the main title is empty.
                ShareUtil.getInstance(getContext()).openShare(getContext(), linkShare, shareInfoBean.getArticleId(),
                        shareInfoBean.getArticleMode(), TextUtils.isEmpty(shareInfoBean.getTitle()) ? shareInfoBean.getOtherTitle() : shareInfoBean.getTitle());
            }
        });
        //增加浏览数
        if (shareInfoBean != null) {
            // An article id of 0 means there is no article to count, so no read is logged.
            if(shareInfoBean.getArticleId() != 0){
                addReadLog(context, shareInfoBean.getArticleId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchEvent(SearchEvent searchEvent){
        searchPolitics(searchEvent.getKey());
    }

    /**
     * 搜索政务
     * @param searchText
     */
    public void searchPolitics(String searchText){
        // The search is dropped if the container function has not been created yet.
        if(tmWebContainerFunction!=null){
            ((NewsWebContainerFunction)tmWebContainerFunction).searchPolitics(wvWebContainer , searchText);
        }
    }

    @Override
    protected void createShareButtonCallback() {
        // Tints the share icon again after the base callback. The tint is skipped while titleBar
        // is null, before initView.
        super.createShareButtonCallback();
        if (titleBar != null)
            ivWebContainerRight.setColorFilter(titleBar.getRightTextColor());
    }


    /**
     * 增加阅读记录
     *
     * @param context
     * @param newsId
     */
    private void addReadLog(Context context, int newsId) {
        // The response is only logged. Cancellation and errors are ignored, so a failed read log
        // is not retried.
        NewsModelImpl.getInstance(context).addReadLog(newsId, 1, new RxStringCallback() {

            @Override
            public void onNext(Object tag, String response) {
                TMLog.i(TAG, response);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {

            }
        });
    }

}
