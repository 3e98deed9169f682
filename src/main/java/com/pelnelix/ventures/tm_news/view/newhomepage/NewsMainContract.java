package com.pelnelix.ventures.tm_news.view.newhomepage;

import com.google.gson.JsonObject;

/**
 * Contract between the news home page view and its presenter.
 */
public interface NewsMainContract {

  interface View {
    /**
     * 刷新Banner 标题
     */
    void refreshBannerList(String response);

    /**
     * 刷新文章标题
     */
    void refreshList(JsonObject response);

    /**
     * Receives config data for the home page.
     */
    void refreshConfig(JsonObject response);

    /**
     * 刷新文章类型
     */
    void refreshTypeList(JsonObject jsonObject);

    /**
     * 刷新二级类型下文章
     */
    void refreshListV3(JsonObject jsonObject);

      /**
       * position is the page index passed to getTopArticleList and comes back unchanged; response
       * is null on failure.
       */
      void refreshTopArticleList(String response, int position);
  }

  interface Presenter {

    /**
     * 绑定视图
     */
    void attachView(NewsMainContract.View view);

    /**
     * 解绑视图
     */
    void detachView();

    /**
     * 获取频道（header）
     */
    void getChannelList(String tmToken);

      /**
       * The argument is passed to the model as an ad position id, not a channel id.
       */
      void getBannerList(int channelId);

    /**
     * 获取文章列表（标题）
     */
    void getArticleList(int pageIndex, int pageSize);

    /**
     * 获取配置信息
     */
    void getConfigList(String regionId);

    /**
     * 获取一级类型文章
     */
    void getOneTypeList();

    /**
     * 获取二级类型文章
     *
     * @param typeId      类型id
     * @param pageIndex   当前页
     * @param pageSize    每页显示条数
     * @param isTwoType   是否是二级类型
     * @param articleModes 文章展示模式
     */
    void getTypeArticleListV3(String typeId, int pageIndex, int pageSize, String isTwoType, String articleModes);

    /**
     * 获取置顶列表
     */
      void getTopArticleList(int pageIndex);

  }
}
