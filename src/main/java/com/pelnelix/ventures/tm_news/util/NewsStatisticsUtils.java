/*
 * Turns user actions on news articles (collect, praise, page visit, video play, comment, share)
 * into calls on two statistics reporters. Most methods take the article id, mode and title from a
 * NewArticleListBean or as arguments, then map the mode to a source-type string: "0" for mode 2
 * and "4" otherwise, with a wider mapping for page visits. Several also report an article URL
 * built by StringUtil from the stored Context. init must run with a Context before any method that
 * builds a URL, and the singleton keeps that Context for all later calls.
 */
package com.pelnelix.ventures.tm_news.util;

import android.content.Context;

import com.pelnelix.ventures.statistics.TMDZAnalyticsUtil;
import com.pelnelix.ventures.statistics.TMSCStatisticsUtil;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

public class NewsStatisticsUtils {

    private static NewsStatisticsUtils instance;
    /**
     * Set by init and read only when building article URLs; it stays null until init runs.
     */
    private Context context;

    private NewsStatisticsUtils() {
    }

    public static NewsStatisticsUtils getInstance() {
        if (instance == null) {
            instance = new NewsStatisticsUtils();
        }
        return instance;
    }

    /**
     * The passed Context is kept for the singleton's lifetime and is read by every report that
     * builds a URL.
     */
    public void init(Context context) {
        this.context = context;
    }

    /**
     * 上报收藏数据
     *
     * @param data 当前点击的数据
     */
    public void reportCollectEvent(NewArticleListBean data) {
        int articleId = data.getArticleId();
        int articleMode = data.getArticleMode();
        String title = data.getTitle();
        // The collect URL is sent only when the article is now liked, while the second reporter
        // gets both cases: 1 for liked, 2 for unliked. The URL type argument is 2 for mode 2
        // articles and 3 otherwise.
        if (data.isLike()) {
            //调用收藏地址
            TMDZAnalyticsUtil.getInstance().reportCollect(String.valueOf(articleId),
                    StringUtil.getArticleUrl(context, articleId,
                            articleMode == 2 ? 2 : 3,
                            1));
        }
        TMSCStatisticsUtil.getInstance().newsInfoCollect(String.valueOf(articleId), title,
                articleMode == 2 ? "0" : "4",
                !data.isLike() ? 2 : 1);
    }

    /**
     * 上报点赞数据
     *
     * @param data 当前点击的数据
     */
    public void reportPraiseEvent(NewArticleListBean data) {
        int articleId = data.getArticleId();
        int articleMode = data.getArticleMode();
        String title = data.getTitle();
        // 点赞时才上报点赞地址
        if (data.getIsPraise() == 1) {
            TMDZAnalyticsUtil.getInstance().reportPraise(String.valueOf(articleId),
                    StringUtil.getArticleUrl(context, articleId, 2, 1));
        }
        TMSCStatisticsUtil.getInstance().thumbsUpLog(String.valueOf(articleId), title,
                articleMode == 2 ? "0" : "4",
                data.getIsPraise() == 1 ? 1 : 2);
    }

    /**
     * 上报资讯内页访问事件
     *
     * @param data 当前资讯的对象
     * @param flag 动作
     * @param time 停留时间，小于0时只上报访问地址
     */
    public void reportNewsInfoVisitEvent(NewArticleListBean data, String flag, int time) {
        int articleId = data.getArticleId();
        int articleMode = data.getArticleMode();
        String title = data.getTitle();
        String typeId = String.valueOf(data.getTypeId());
        // time works as a switch. A negative time sends only the visit URL through the first
        // reporter, and zero or more sends only the stay record with flag and time; e.g. -1 logs
        // the URL, 30 logs a stay of 30. Here the URL type is 3 for mode 2 and 2 otherwise, the
        // opposite of the collect mapping.
        if (time < 0) {
            //记录统计日志
            TMDZAnalyticsUtil.getInstance().reportNews(String.valueOf(data.getArticleId()),
                    StringUtil.getArticleUrl(context, articleId,
                            articleMode == 2 ? 3 : 2,
                            1));
        }
        if (time >= 0) {
            TMSCStatisticsUtil.getInstance().newsInfoVisit(String.valueOf(articleId),
                    title, articleMode == 2 ? "0" : "4",
                    typeId, flag, time);
        }
    }

    /**
     * 上报视频播放事件
     *
     * @param data       当前点击的数据
     * @param isComplete 是否播放完毕
     */
    public void reportNewsVideoPlayEvent(NewArticleListBean data, boolean isComplete) {
        int articleId = data.getArticleId();
        String title = data.getTitle();
        int videoDuration = data.getVideoDuration();
        // The duration comes from the bean; isComplete tells a finished play from a partial one.
        TMSCStatisticsUtil.getInstance().newsVideoPlay(String.valueOf(articleId),
                title, videoDuration, isComplete);
    }

    /**
     * 发布评论埋点
     */
    public void reportCommentEvent(int id, int articleMode, String title, String content) {
        //上报评论
        TMDZAnalyticsUtil.getInstance().reportComment(String.valueOf(id), StringUtil.getArticleUrl(context, id,
                articleMode == 2 ? 2 : 3, 1));
        // Unlike the bean-based methods, the id and mode come in as arguments; the URL is reported
        // first, then the comment content goes to the second reporter.
        TMSCStatisticsUtil.getInstance().commentaryLog(String.valueOf(id), title,
                articleMode == 2 ? "0" : "4",
                content);
    }

    /**
     * 上报分享数据
     *
     * @param id            当前资讯id
     * @param articleMode   当前资讯类型
     * @param title         当前资讯标题
     * @param sharePlatform 分享平台
     */
    public void reportShareEvent(int id, int articleMode, String title, int sharePlatform) {
        // This calls the five-argument getArticleUrl with false as its last argument, unlike the
        // four-argument form used by the other reports.
        TMDZAnalyticsUtil.getInstance().reportShare(String.valueOf(id),
                StringUtil.getArticleUrl(context, id,
                        articleMode == 2 ? 2 : 3,
                        1, false));
        TMSCStatisticsUtil.getInstance().shareLog(String.valueOf(id), title,
                articleMode == 2 ? "0" : "4",
                sharePlatform);
    }

    /**
     * 页面浏览上报
     *
     * @param articleListBean 当前点击的数据
     */
    public void reportPageInfoVisit(NewArticleListBean articleListBean, String flag, int time) {
        //根据资讯类型来判断 资源来源类型
        int articleId = articleListBean.getArticleId();
        int articleMode = articleListBean.getArticleMode();
        String title = articleListBean.getTitle();
        // Mode 2 maps to "0", 1 to "4", 4 to "1", and any other mode to an empty string; e.g. mode
        // 3 sends "". The trailing 1 is a fixed final argument to pageInfoVisit.
        String sourceType = articleMode == 2 ? "0" :
                articleMode == 1 ? "4" :
                        articleMode == 4 ? "1" : "";
        TMSCStatisticsUtil.getInstance().pageInfoVisit(String.valueOf(articleId), title,
                sourceType, flag, time, 1);
    }

    /**
     * 页面浏览上报
     *
     * @param articleId   文章id
     * @param articleMode 类型
     * @param title       标题
     * @param flag        动作
     * @param time        停留时长
     */
    public void reportPageInfoVisit(int articleId, int articleMode, String title, String flag, int time) {
        // Same mode mapping as the bean overload, for callers that hold only the separate fields.
        String sourceType = articleMode == 2 ? "0" :
                articleMode == 1 ? "4" :
                        articleMode == 4 ? "1" : "";
        TMSCStatisticsUtil.getInstance().pageInfoVisit(String.valueOf(articleId), title,
                sourceType, flag, time, 1);
    }

    /**
     * 页面浏览上报
     *
     * @param sourceId         来源id
     * @param sourceName       来源名称
     * @param sourceType       资源来源类型
     * @param stayDuration     停留时长
     * @param isSwitchChannel  类型
     * @param isShowIncrement  是否首页
     * @param flag             动作
     * @param viewChannelName  来源页面
     * @param viewChannelName1 频道
     */
    public void reportPageInfoVisit(String sourceId,
                                    String sourceName,
                                    String sourceType,
                                    int stayDuration,
                                    int isSwitchChannel,
                                    int isShowIncrement,
                                    String flag,
                                    String viewChannelName,
                                    String viewChannelName1) {
        // All nine values pass through unchanged; here the caller supplies the source type
        // directly rather than an article mode.
        TMSCStatisticsUtil.getInstance().pageInfoVisit(sourceId, sourceName,
                sourceType, stayDuration,
                isSwitchChannel, isShowIncrement,
                flag, viewChannelName, viewChannelName1);
    }
}
