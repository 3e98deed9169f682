/*
 * Collects the relative request paths of the news back end as string constants. Each value begins
 * with a slash and holds no scheme or host, so it has to be joined to a base address before use.
 * Most paths sit under the app segment followed by a controller and an action. The rest sit under
 * /system, /member, /api or /fcvideo, and SPECIAL_URL points at a web page rather than a call. The
 * constants are independent of one another, so no order of use applies.
 */
package com.pelnelix.ventures.tm_news.server;

public class NewsUrlConfig {

    /**
     * Not final, so it can be reassigned at run time and cannot serve as an annotation value. The
     * paths below write the same segment as a literal instead of joining APP_ID, so assigning a
     * new value here leaves every path unchanged.
     */
    public static String APP_ID = "tenma01zx_eqlil";
    // 1.获取行政区域
    public static final String GET_REGION_LIST = "/system/areas/all";
    // 4.推荐（首页）
    public static final String NEWS_GET_RECOMMEND_LIST_V3 = "/tenma01zx_eqlil/Article/getRecommendListV3";
    // 5.文章列表
    public static final String NEWS_GET_ARTICLE_LIST_V2 = "/tenma01zx_eqlil/Article/getArticleListV2";
    // 6.鱼塘（创作者首页）
    public static final String GET_CREATOR_ARTICLE_LIST = "/tenma01zx_eqlil/creator/articleList";
    // 7.获取其他创作者的文章列表
    public static final String GET_OTHER_CREATOR_ARTICLE_LIST = "/tenma01zx_eqlil/creator/creatorHome";
    // 8.(首页、栏目、搜索)
    public static final String NEWS_GET_INDEX_AND_SEARCH_V3 = "/tenma01zx_eqlil/Article/getIndexAndSearchV3";
    // 9.文章详情
    public static final String NEWS_GET_ARTICLE_ONE = "/tenma01zx_eqlil/Article/getArticleOne";
    // 10.(首页/文章的)更多推荐
    public static final String NEWS_GET_TYPE_ARTICLE_LIST_V3 = "/tenma01zx_eqlil/Article/getTypeArticleListV3";
    // 11.轮播图
    public static final String NEWS_GET_BANNER_LIST = "/tenma01zx_eqlil/Article/getBannerList";
    // 12.分享文章
    public static final String NEWS_SHARE_ARTICLE = "/tenma01zx_eqlil/Articleshare/shareArticle";
    // 13.点赞评论、取消点赞
    public static final String NEWS_LIKE_COMMENT = "/tenma01zx_eqlil/Comment/likeComment"; // 13.1点赞
    /**
     * Undo counterpart of NEWS_LIKE_COMMENT: the same Comment controller with a different action,
     * so a toggle has to pick between the two paths.
     */
    public static final String NEWS_NO_LIKE_COMMENT = "/tenma01zx_eqlil/Comment/noLikeComment"; // 13.2取消点赞
    // 14.点赞文章、取消点赞
    public static final String NEWS_LIKE_ARTICLE = "/tenma01zx_eqlil/Articlelike/likeArticle"; // 14.1点赞文章
    /**
     * Uses the Articlelike controller with a lower-case l, while the later COLLECT_ARTICLE pair
     * spells it articleLike. Since a path is sent exactly as written, the two spellings are
     * separate strings to keep apart.
     */
    public static final String NEWS_NO_LIKE_ARTICLE = "/tenma01zx_eqlil/Articlelike/noLikeArticle"; // 14.2取消点赞
    // 15.获取点赞状态
    public static final String NEWS_GET_LIKE = "/tenma01zx_eqlil/Articlelike/getLike";
    // 16.获取文章点赞数量  关注数量
    public static final String NEWS_GET_LIKE_NUM = "/tenma01zx_eqlil/Articlelike/getLikeNum";
    // 17.获取评论列表
    public static final String NEWS_GET_COMMENT_LIST = "/tenma01zx_eqlil/Comment/getCommentList";
    // 18.添加评论
    public static final String NEWS_ADD_COMMENT = "/tenma01zx_eqlil/Comment/addComment";
    // 19.视频首页数据
    public static final String NEWS_GET_ARTICLE_VIDEO_ONE = "/tenma01zx_eqlil/Article/getArticleVideoOne";
    // 21.创作者 - 个人信息
    public static final String GET_CREATOR_INFO = "/tenma01zx_eqlil/creator/myinfo";
    // 22.申请认证
    public static final String APPLY_CREATOR = "/tenma01zx_eqlil/creator/apply";
    // 23.关注创作者
    public static final String FOLLOW_CREATOR = "/tenma01zx_eqlil/creator/like";
    // 24.注册创作者
    public static final String REGISTER_CREATOR = "/tenma01zx_eqlil/creator/register";
    // 25.举报评论
    public static final String NEWS_REPORT_COMMENT = "/tenma01zx_eqlil/Comment/reportComment";
    // 26.获取创作者类型
    public static final String GET_CREATOR_TYPE_LIST = "/tenma01zx_eqlil/creator/typeList";
    // 27.编辑文章
    public static final String EDIT_ARTICLE = "/tenma01zx_eqlil/creator/editArticle";
    // 28.删除已发表文章
    public static final String DELETE_ARTICLE = "/tenma01zx_eqlil/creator/deleteArticle";
    // 29.发表文章
    public static final String ADD_ARTICLE = "/tenma01zx_eqlil/creator/addArticle";
    // 30.保存草稿
    public static final String SAVE_DRAFT = "/tenma01zx_eqlil/creator/saveDraft";
    // 31.获取我的关注
    public static final String GET_MY_SUBSCRIBE_LIST = "/tenma01zx_eqlil/creator/mySubscribe";
    // 32.获取文章浮窗
    public static final String GET_ARTICLE_FLOAT_WINDOW = "/tenma01zx_eqlil/article/articleFloatWindow";
    // 33.根据收藏夹获取收藏列表
    public static final String GET_ARTICLE_LIST_BY_MARKS = "/tenma01zx_eqlil/article/listForMarks";
    // 34.获取话题列表
    public static final String GET_AUDIO_TOPIC_LIST = "/tenma01zx_eqlil/Article/getAudioTopicList";
    // 35.获取扩展类型文章
    public static final String GET_EXTEND_TYPE_ARTICLE_LIST = "/tenma01zx_eqlil/Article/extendTypeArticle";
    // 36.添加音频播放量
    public static final String ADD_AUDIO_PLAY_COUNT = "/tenma01zx_eqlil/Article/playAudio";

    // 获取一级栏目
    public static final String NEWS_GET_ONE_TYPE_LIST = "/tenma01zx_eqlil/Types/getOneTypeList";
    // 获取栏目
    public static final String NEWS_GET_TYPE_LIST = "/tenma01zx_eqlil/Types/getTypeList";
    // 文章列表
    public static final String NEWS_GET_ARTICLE_LIST = "/tenma01zx_eqlil/Article/getArticleList";
    /**
     * Lives under /member rather than the app segment, as do NEWS_ADD_STAR, NEWS_CHECK_IS_STAR and
     * NEWS_DELETE_STAR below.
     */
    public static final String NEWS_ADD_HISTORY = "/member/Memberfootprint/addFootprint";
    public static final String GET_SUBSCRIBE_CATEGORY = "/tenma01zx_eqlil/Types/typeSubscription";
    public static final String SEARCH_ARTICLE = "/tenma01zx_eqlil/Search/SearchArticle";
    public static final String NEWS_GET_ONE_TYPE_BY_IDS = "/tenma01zx_eqlil/Types/getByIds";
    public static final String NEWS_ADD_STAR = "/member/Memberstar/addStar";
    public static final String NEWS_GET_CONFIG_LIST = "/tenma01zx_eqlil/Types/getConfigList";
    public static final String NEWS_CHECK_IS_STAR = "/member/Memberstar/checkIsStar";
    public static final String NEWS_DELETE_STAR = "/member/Memberstar/deleteStar";
    /**
     * First of three Clientsubscriber paths, all with a capitalised action name;
     * SUBSCRIBE_GET_FOLLOW_ARTICLE_LIST further down uses the same controller.
     */
    public static final String SUBSCRIBE_GET_ARTICLE_LIST = "/tenma01zx_eqlil/Clientsubscriber/GetArticleList";
    public static final String SUBSCRIBE_GET_SUBSCRIBE_ARTICLE_ONE = "/tenma01zx_eqlil/Clientsubscriber/GetArticle";
    public static final String SUBSCRIBE_GET_WHETHER_SUBSCRIBED = "/tenma01zx_eqlil/Clientsubscriber/GetWhetherSubscribed";

    public static final String NEWS_DELETE_COMMENT = "/tenma01zx_eqlil/Comment/deleteComment";

    /**
     * One of the few paths under /api instead of the app segment, alongside GET_WORDS_IS_CORRECT.
     */
    public static final String GET_WEATHER = "/api/layout/weather";

    public static final String NEWS_GET_WORDS_LIST = "/tenma01zx_eqlil/Hotwords/getWordsList";

    public static final String NEWS_HIDE_ARTICLE = "/tenma01zx_eqlil/Article/hideArticle";

    public static final String GET_TOP_ARTICLE_LIST = "/tenma01zx_eqlil/Top/GetTopArticleList";  //置顶文章列表

    public static final String GET_WORDS_IS_CORRECT = "/api/Sensitivewords/getWordsIsCorrect";  //敏感词检测

    /**
     * Ends in "id=", so the caller appends the id value directly. Everything after "#" is the URL
     * fragment, which a browser keeps on the client and does not send in the request, so the id is
     * read by the page's script.
     */
    public static final String SPECIAL_URL = "/application/tenma01zx_eqlil/view/h5/index.html#/pages/special/index?id=";
    /**
     * Uses a lower-case article segment, unlike the Article paths above; keep the case exactly as
     * written.
     */
    public static final String ADD_READ_LOG = "/tenma01zx_eqlil/article/readlog";

    /**
     * The only path under /fcvideo.
     */
    public static final String VIDEO_LIST_ADMIN = "/fcvideo/Video/videoListAdmin";
    /**
     * One of four paths on the draft controller (detail, delete, save, lists); SAVE_DRAFT above
     * writes drafts through the creator controller instead.
     */
    public static final String GET_DRAFT_DETAIL = "/tenma01zx_eqlil/draft/detail";
    public static final String DELETE_DRAFT = "/tenma01zx_eqlil/draft/delete";
    public static final String SAVE_DRAFT_V2 = "/tenma01zx_eqlil/draft/save";
    public static final String GET_DRAFT_LIST = "/tenma01zx_eqlil/draft/lists";
    /**
     * Same action names as NEWS_ADD_COMMENT and NEWS_REPORT_COMMENT but with a lower-case comment
     * segment, so the two pairs are distinct strings.
     */
    public static final String ADD_COMMENT_V2 = "/tenma01zx_eqlil/comment/addComment"; //评论2.0
    public static final String REPORT_COMMENT_V2 = "/tenma01zx_eqlil/comment/reportComment"; //评论2.0举报
    /**
     * The commentV2 controller splits comments into parent items and child items, each fetched
     * with its own path.
     */
    public static final String GET_COMMENT_PARENT_ITEMS = "/tenma01zx_eqlil/commentV2/parentItems"; //获取一级评论
    public static final String GET_COMMENT_CHILD_ITEMS = "/tenma01zx_eqlil/commentV2/childItems"; //获取二级评论
    /**
     * articleLike here against Articlelike in NEWS_LIKE_ARTICLE: the names differ only by case, so
     * use the constant rather than retyping the path.
     */
    public static final String COLLECT_ARTICLE = "/tenma01zx_eqlil/articleLike/like";  //收藏文章
    public static final String CANCEL_COLLECT_ARTICLE = "/tenma01zx_eqlil/articleLike/cancel";  //取消收藏文章
    public static final String PRAISE_ARTICLE = "/tenma01zx_eqlil/article/praise"; //点赞文章
    public static final String CANCEL_PRAISE_ARTICLE = "/tenma01zx_eqlil/article/cancelPraise"; //取消点赞文章
    public static final String GET_SUBSCRIPTIONS_LIST = "/tenma01zx_eqlil/Search/SearchSubscribe";//订阅号查询
    public static final String SUBSCRIBE_GET_FOLLOW_ARTICLE_LIST = "/tenma01zx_eqlil/Clientsubscriber/GetFollowArticleList"; //获取我关注的文章列表
    /**
     * Undo counterpart of FOLLOW_CREATOR: both are on the creator controller, like versus unlike.
     */
    public static final String UN_FOLLOW_CREATOR = "/tenma01zx_eqlil/creator/unlike";  //取消关注创作者

}
