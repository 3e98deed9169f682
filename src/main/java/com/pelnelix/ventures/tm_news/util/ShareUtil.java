/*
 * Turns an article's share data into a link share, opens the share panel and, after a platform
 * reports success, tells the server which platform was used. Callers get the singleton through
 * getInstance, which also refreshes the static news model that the success report later reads.
 * shareItemInternal fills a TMLinkShare and picks the link, then openShare's listener maps the
 * platform name to a number and calls shareArticle. Only a server code of 200 then triggers the
 * points toast, the operation record and the statistics event.
 */
package com.pelnelix.ventures.tm_news.util;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.QQ;
import cn.sharesdk.framework.QZone;
import cn.sharesdk.framework.ShortMessage;
import cn.sharesdk.framework.WeChat;
import cn.sharesdk.framework.WechatMoments;
import cn.sharesdk.framework.Weibo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.share.bean.TMLinkShare;
import com.pelnelix.ventures.share.util.TMShareUtil;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.ShareInfoBean;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.widget.toast.TMToast;

import java.util.HashMap;

public class ShareUtil {

    private static final String TAG = "ShareUtil";
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static ShareUtil INSTANCE;
    /**
     * Static and replaced on every getInstance call with the model for the latest context passed;
     * shareArticle reads it, so it is set only once getInstance has run.
     */
    private static NewsModel newsModel;

    private ShareUtil() {
    }

    public static ShareUtil getInstance(Context mContext) {

        if (INSTANCE == null) {
            INSTANCE = new ShareUtil();
        }
        // Runs on every call, not only the first, so the model always follows the most recent
        // context.
        newsModel = NewsModelImpl.getInstance(mContext);

        return INSTANCE;
    }

    public void shareItemInternal(Context mContext, NewArticleListBean articleListBean, int articleSource) {

        // A null article is ignored with no toast.
        if (articleListBean == null) {
            return;
        }
        // An isShare value of 1 blocks sharing: the user gets a toast and no panel opens; any
        // other value goes on.
        if (articleListBean.getIsShare() == 1) {
            TMToast.show("此作者设置了不允许分享");
            return;
        }

        // getShareInfoBean() builds a new bean each call: keep one so the source reaches the URL.
        ShareInfoBean shareInfoBean = articleListBean.getShareInfoBean();
        shareInfoBean.setArticleSource(articleSource);
        //分享正文
        shareItemInternal(mContext, shareInfoBean);
    }

    /**
     * Hands the built share to openShare together with the id, mode and raw title, which the
     * success report reuses.
     */
    public void shareItemInternal(Context mContext, ShareInfoBean shareInfoBean) {
        //分享正文
        int topic_id = shareInfoBean.getTopicId();
        int articleId = shareInfoBean.getArticleId();
        int articleMode = shareInfoBean.getArticleMode();
        String title = shareInfoBean.getTitle();
        String summary = shareInfoBean.getDescription();
        String thumbnail = shareInfoBean.getThumbnail();
        int articleSource = shareInfoBean.getArticleSource();
        TMLinkShare tmLinkShare = new TMLinkShare();

        // An empty description, or the literal text "null", falls back to the title plus a space,
        // e.g. title "Rain" gives description "Rain ".
        if (TextUtils.isEmpty(summary) || "null".equals(summary)) {
            summary = title + " ";
        }
        tmLinkShare.setDescription(summary);
        // 设置标题
        tmLinkShare.setTitle(title + " ");

        // An empty thumbnail leaves the thumb unset.
        if (!TextUtils.isEmpty(thumbnail)) {
            tmLinkShare.setThumb(thumbnail);
        }
        // 设置分享的时间
        tmLinkShare.setTime(shareInfoBean.getPublishTime());
        // 设置url
        String url;
        // Mode 10 links to the audio detail page for topic and article, mode 11 to the audio album
        // of the topic alone, and every other mode to the article page built from id, mode and
        // source.
        if (articleMode == 10) {
            url = StringUtil.getAudioDetailShareUrl(topic_id, articleId);
        } else if (articleMode == 11) {
            url = StringUtil.getAudioAlbumShareUrl(topic_id);
        } else {
            // isNeedToken is false, so the shared link carries no timestamp or login token; a mode
            // outside 1 to 5 yields an empty URL here.
            url = StringUtil.getArticleUrl(mContext, articleId, articleMode, articleSource, false);
        }
        tmLinkShare.setUrl(url);
        tmLinkShare.setLogo(shareInfoBean.getLogo());
        TMLog.i(TAG, GsonUtil.gson.toJson(tmLinkShare));

        // 打开分享面板
        openShare(mContext, tmLinkShare, articleId, articleMode, title);
    }

    /**
     * id serves both as the article id on the report page and in the server share report.
     */
    public void openShare(Context mContext, TMLinkShare tmLinkShare, int id, int articleMode, String title) {

        // Only a completed share has an effect; errors and cancels are ignored, so nothing is
        // reported for them.
        PlatformActionListener platformActionListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                TMToast.show("分享成功");
                String name = platform.getName();

                // Maps the platform name to the type sent to the server: 1, 2, 4, 5, 6 and 7 for
                // the six checked platforms in order, and 1 for any other name, so no branch
                // yields 3.
                int sharePlatformType = 1;
                if (name.equals(WeChat.NAME)) {
                    sharePlatformType = 1;
                } else if (name.equals(WechatMoments.NAME)) {
                    sharePlatformType = 2;
                } else if (name.equals(QQ.NAME)) {
                    sharePlatformType = 4;
                } else if (name.equals(QZone.NAME)) {
                    sharePlatformType = 5;
                } else if (name.equals(Weibo.NAME)) {
                    sharePlatformType = 6;
                } else if (name.equals(ShortMessage.NAME)) {
                    sharePlatformType = 7;
                }
                shareArticle(mContext, id, articleMode, title, sharePlatformType);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        };
        // The report entry in the panel is enabled only when the top-level config's reportShow
        // equals 2.
        boolean isMedia = ConfigUtil.getInstance().getTopLevelConfig().getReportShow() == 2;
        String reportUrl = StringUtil.getReportUrl(id);
        TMShareUtil.getInstance(mContext)
                .setEnableReport(isMedia)
                .setReportUrl(reportUrl)
                .shareLink(tmLinkShare, platformActionListener);

    }

    /**
     * Sends a read-log entry for the article with 1 as the second argument, through a fresh
     * NewsModelImpl lookup rather than the static field; every callback outcome is ignored.
     */
    private void addShareReadLog(Context mContext, int articleId) {
        NewsModelImpl newsModel = NewsModelImpl.getInstance(mContext);
        newsModel.addReadLog(articleId, 1, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {

            }

            @Override
            public void onError(Object tag, Throwable e) {

            }

            @Override
            public void onCancel(Object tag, Throwable cause) {

            }
        });
    }

    /**
     * 获取分享描述
     */
    private String getShareDescription(NewArticleListBean newArticleListBean) {
        // A null bean or a mode outside 1 to 5 gives an empty string.
        if (newArticleListBean == null) {
            return "";
        }
        int articleMode = newArticleListBean.getArticleMode();
        switch (articleMode) {
            case 1:
                // Mode 1 prefers the summary; without one, the content is cut to its first 54
                // characters, e.g. 80 characters become 54 while 30 stay whole.
                String content = newArticleListBean.getContentStr();
                if (!TextUtils.isEmpty(newArticleListBean.getSummary())) {
                    content = newArticleListBean.getSummary();
                } else {
                    if (content.length() > 54) {
                        content = content.substring(0, 54);
                    }
                }
                return content;
            case 2:
            case 4:
                // Modes 2 and 4 fall back to the other title, mode 3 falls back to the
                // description, and mode 5 returns the summary even when it is empty.
                return !TextUtils.isEmpty(newArticleListBean.getSummary()) ? newArticleListBean.getSummary() : newArticleListBean.getOtherTitle();
            case 3:
                return !TextUtils.isEmpty(newArticleListBean.getSummary()) ? newArticleListBean.getSummary() : newArticleListBean.getDescription();
            case 5:
                return newArticleListBean.getSummary();
            default:
                return "";
        }
    }

    private void shareArticle(Context mContext, int id, int articleMode, String title, int sharePlatformType) {
        // Reports the share to the server with the stored token, the article id and the platform
        // type.
        newsModel.shareArticle(TMSharedPUtil.getTMToken(mContext), id, sharePlatformType, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                // A response that parses to null or has no code field is only logged.
                if (jsonObject == null || !jsonObject.has("code")) {
                    TMLog.i(TAG, "网络错误");
                    return;
                }

                // Only code 200 counts: the points from the response are shown, then the operation
                // record and the statistics event get the same id, mode, title and platform type;
                // any other code does nothing.
                if (200 == jsonObject.get("code").getAsInt()) {
                    int point = PointUtil.getPoint(jsonObject);
                    PointUtil.showToast(5, point);
                    OperateUtil.shareNews(mContext, id, articleMode, title, sharePlatformType);
                    NewsStatisticsUtils.getInstance().reportShareEvent(id, articleMode, title, sharePlatformType);
                    TMLog.i(TAG, "分享上报成功");
                }

            }

            @Override
            public void onError(Object tag, Throwable e) {

            }

            @Override
            public void onCancel(Object tag, Throwable cause) {

            }
        });
    }
}
