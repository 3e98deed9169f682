/*
 * Holds the news module's shared constants: preference and cache key names, a page path with a
 * query string, article layout mode lists, paging values, default spacing and text sizes, and
 * numeric video list display types. Most values are final, but the three spacing defaults, the
 * title text size and the image radius are plain static fields that can be reassigned at runtime.
 */
package com.pelnelix.ventures.tm_news.constant;

public class NewsConstant {

    // 是否开启本地缓存
    public static final boolean isEnableCache = true;

    public static final String COMPONENT_ID = "tenma01zx_eqlil";
    public static final String SP_LBS_LOCATION = "SP_LBS_LOCATION";
    public static final String SP_SUBSCRIBE_INFO = "SP_SUBSCRIBE_INFO";

    /**
     * Some cache keys end with an underscore and others, such as CACHE_KEY_COLUMN_LIST, do not;
     * keep each key exactly as written so that stored entries still match.
     */
    public static final String CACHE_KEY_CONFIG_LIST = "CACHE_KEY_CONFIG_LIST_";
    public static final String CACHE_KEY_COLUMN_LIST = "CACHE_KEY_COLUMN_LIST";
    public static final String CACHE_KEY_ARTICLE_LIST = "CACHE_KEY_ARTICLE_LIST_";
    public static final String CACHE_KEY_SUBSCRIBE_INFO = "CACHE_KEY_SUBSCRIBE_INFO_";

    public static final String CACHE_KEY_SECONDARY_COLUMN_MORE_ARTICLE_LIST = "CACHE_KEY_SECONDARY_COLUMN_MORE_ARTICLE_LIST_";

    public static final String CACHE_KEY_FOLLOW_SUBSCRIBE_ARTICLE_LIST = "CACHE_KEY_FOLLOW_SUBSCRIBE_ARTICLE_LIST";

    public static final String CACHE_KEY_VERTICAL_VIDEO = "CACHE_KEY_VERTICAL_VIDEO_";

    /**
     * The query string ends with an empty searchText parameter, so text appended directly to this
     * path becomes the search value.
     */
    public static final String HS_POLITICS = "/application/tenma02wz_politics/view/h5/index.html#/pages/question/search/index?isnewjs=1&noHeader=1&searchText=";

    // 全部的模版布局类型
    public static final String ALL_ARTICLE_MODES = "1,2,3,4,5,6,10,11";
    // 纯视频相关布局类型
    public static final String VIDEO_ARTICLE_MODE = "2,6";
    // 通用的每页加载列表数量、页码
    public static final int LIST_PAGE_SIZE = 20;
    /**
     * Pages are numbered from 1, and each page holds LIST_PAGE_SIZE items, for example page 2
     * covering items 21 to 40.
     */
    public static final int LIST_FIRST_PAGE = 1;
    // 默认三种间隙 分别为：卡片间隙、大标题间隙、列表间隙
    public static int DEFAULT_PLATE_INTERVAL = 12;
    public static int DEFAULT_PAGE_INTERVAL = 16;
    public static int DEFAULT_LIST_INTERVAL = 12;
    // 默认标题字号大小
    public static float DEFAULT_TITLE_TEXT_SIZE = 15;
    // 默认图片圆角大小
    public static float IMAGE_RADIUS = 4;
    // 影音列表类型
    public static final int LIST_AUDIO_LIST = 10;
    // 视频列表展示类型
    public static final int VIDEO_TYPE_DOUBLE_VIDEO = 9;
    /**
     * Shares the value 10 with LIST_AUDIO_LIST, so the two cannot be told apart by value alone.
     */
    public static final int VIDEO_TYPE_BIG_IMAGE = 10;
    public static final int VIDEO_TYPE_WATERFALL = 11;
    // 瀑布流直角类型
    public static final int VIDEO_TYPE_WATERFALL_RIGHT_ANGLE = 12;
    // 用户约定
    public static final String SP_CREATOR_AGREEMENT = "SP_CREATOR_AGREEMENT";
}
