/*
 * Routes taps on news items, top-site entries, applets and creator actions to the right Android
 * screen by reading a mode number or jump type and filling an Intent bundle. Article entries enter
 * through goNativeArticle, which sends mode 5 to goOutUrl and every other mode to
 * goNativeArticleInternal. goOutUrl can send a mode 2 redirect back into goNativeArticleInternal.
 * Web targets open either NewsWebContainerActivity or an implicit action built from the package
 * name plus ".web.container", with "type" 2 set for web URLs and 1 for native entries. Many launch
 * paths check UtilHelper.isFastClick before starting anything, and the class keeps no state
 * besides its single instance.
 */
package com.pelnelix.ventures.tm_news.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.share.util.TMShareUtil;
import com.pelnelix.ventures.tm_news.bean.v3.AppletBean;
import com.pelnelix.ventures.tm_news.bean.v3.AuthorInfoBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.OutUrlBean;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.bean.v3.ShareInfoBean;
import com.pelnelix.ventures.tm_news.bean.v3.TopSiteBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.PublishBean;
import com.pelnelix.ventures.tm_news.event.VideoVerticalListEvent;
import com.pelnelix.ventures.tm_news.view.common.ChangeLbsRegionActivity;
import com.pelnelix.ventures.tm_news.view.creator.ArticleManageActivity;
import com.pelnelix.ventures.tm_news.view.creator.PublishArticleActivity;
import com.pelnelix.ventures.tm_news.view.creator.PublishAtlasActivity;
import com.pelnelix.ventures.tm_news.view.creator.camera.RecordVideoActivity;
import com.pelnelix.ventures.tm_news.view.detail.ArticleDetailActivity;
import com.pelnelix.ventures.tm_news.view.detail.AudioAlbumActivity;
import com.pelnelix.ventures.tm_news.view.detail.AudioDetailActivity;
import com.pelnelix.ventures.tm_news.view.detail.ExtendContentActivity;
import com.pelnelix.ventures.tm_news.view.detail.GalleryDetailActivity;
import com.pelnelix.ventures.tm_news.view.detail.video.VideoVerticalSlideActivity;
import com.pelnelix.ventures.tm_news.view.jsmodule.NewsSpecialWebContainerActivity;
import com.pelnelix.ventures.tm_news.view.jsmodule.NewsWebContainerActivity;
import com.pelnelix.ventures.tm_news.view.newslist.SubscribeCategoryListActivity;
import com.pelnelix.ventures.tm_news.view.newslist.more.DefaultStyleMoreListActivity;
import com.pelnelix.ventures.tm_subscribe.view.SubscribeHomePageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新闻模块
 * Activity跳转封装帮助类
 */
public class ActivityUtil {

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static ActivityUtil instance;

    /**
     * Creates the instance on first use with a plain null check and no locking, then returns the
     * same object on later calls.
     */
    public static ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    /**
     * Private, so instances only come from getInstance.
     */
    private ActivityUtil() {
    }


    /**
     * Passes false as the third argument to the three-argument overload.
     */
    public void goNativeArticle(Context mContext, NewArticleListBean item) {
        goNativeArticle(mContext, item, false);
    }

    public void goNativeArticle(Context mContext, NewArticleListBean item, boolean isFinish) {
        // A null item opens nothing.
        if (item == null) return;
        //文章id
        int articleId = item.getArticleId();
        int articleMode = item.getArticleMode();
        int isSubscribe = item.getIsSubscribe();
        int subscribeId = item.getSubscribeId();
        String contentStr = item.getContentStr();
        // A positive subscribeId counts as subscribed even when isSubscribe says otherwise, so
        // isSubscribe 0 with subscribeId 12 becomes 1. This adjusted value only reaches the
        // external-link path, because goNativeArticleInternal reads the bean's own field.
        if (isSubscribe != 1 && subscribeId > 0) {
            isSubscribe = 1;
        }

        // Mode 5 hands its content string to goOutUrl, together with share data from
        // getShareUrlInfo. Every other mode, including modes goNativeArticleInternal has no branch
        // for, goes on to the detail routing.
        if (articleMode == 5) {
            //跳转外链
            goOutUrl(mContext, contentStr, isSubscribe, getShareUrlInfo(item));
        } else {
            //跳转文章详情页
            goNativeArticleInternal(mContext, item, isFinish);
        }
    }


    /**
     * Passes false as the third argument to the three-argument overload.
     */
    public void goNativeArticle(Context mContext, JsonObject item) {
        goNativeArticle(mContext, item, false);
    }

    /**
     * 跳转原生文章
     *
     * @param mContext
     * @param item
     */
    public void goNativeArticle(Context mContext, JsonObject item, boolean isFromOut) {
        // Both keys must be present, or the JSON item is ignored. isSubscribe stays -1 when the
        // key is absent.
        if (item.has("articleMode") && item.has("articleId")) {
            int articleId = item.get("articleId").getAsInt();
            int articleMode = item.get("articleMode").getAsInt();
            int isSubscribe = -1;
            if (item.has("isSubscribe")) {
                isSubscribe = item.get("isSubscribe").getAsInt();
            }
            //外链
            if (articleMode == 5) {
                // An external link without a "content" key opens nothing. Title and otherTitle
                // default to empty strings. Only the first thumbnail is kept for sharing, so a
                // two-element array yields its first entry.
                if (item.has("content")) {
                    List<String> thumbnail = new ArrayList<>();
                    //标题
                    String title = item.has("title") ? item.get("title").getAsString() : "";
                    String otherTitle = item.has("otherTitle") ? item.get("otherTitle").getAsString() : "";
                    if (item.has("thumbnail") && item.get("thumbnail").isJsonArray()) {
                        JsonArray thumbnail1 = item.get("thumbnail").getAsJsonArray();
                        for (int i = 0; i < thumbnail1.size(); i++) {
                            thumbnail.add(thumbnail1.get(i).getAsString());
                        }
                    }
                    ShareInfoBean shareInfoBean = new ShareInfoBean();
                    shareInfoBean.setArticleId(articleId);
                    shareInfoBean.setArticleMode(articleMode);
                    shareInfoBean.setTitle(title);
                    shareInfoBean.setOtherTitle(otherTitle);
                    if (!thumbnail.isEmpty()) {
                        shareInfoBean.setThumbnail(thumbnail.get(0));
                    }
                    // goOutUrl parses a JSON string, so object-valued content is serialized back
                    // to text and string-valued content is passed on unchanged.
                    if (item.get("content").isJsonObject()) {
                        String content = GsonUtil.gson.toJson(item.get("content").getAsJsonObject());
                        goOutUrl(mContext, content, isSubscribe, shareInfoBean);
                    } else {
                        String content = item.get("content").getAsString();
                        goOutUrl(mContext, content, isSubscribe, shareInfoBean);
                    }
                }
            } else {
                // Gson maps the whole JSON item onto NewArticleListBean, so any field whose name
                // matches a bean property is carried along, not only the id and the mode.
                NewArticleListBean articleListBean = GsonUtil.gson.fromJson(item, NewArticleListBean.class);
                goNativeArticleInternal(mContext, articleListBean, isFromOut);
            }
        }
    }

    //跳转原生文章详情页
    public void goNativeArticleInternal(Context mContext, NewArticleListBean item) {
        // Passes false as the third argument to the three-argument overload.
        goNativeArticleInternal(mContext, item, false);
    }

    public void goNativeArticleInternal(Context mContext, NewArticleListBean item, boolean isFromOut) {
        // Adds false as the fourth argument, so the caller page is never closed on this path.
        goNativeArticleInternal(mContext, item, isFromOut, false);
    }

    public void goNativeArticleInternal(Context mContext, NewArticleListBean item, boolean isFromOut, boolean isFinish) {
        // The guard runs first, so a rejected fast tap neither marks the article as read nor opens
        // a page.
        if (UtilHelper.isFastClick()) return;
        // The article is recorded as read before the mode is checked. A mode with no branch below,
        // such as 6, is therefore still marked read while nothing opens.
        int articleId = item.getArticleId();
        int articleMode = item.getArticleMode();
        int isSubscribe = item.getIsSubscribe();
        //已读状态
        SPUtil.putReadArticle(mContext, String.valueOf(articleId));
        //文章详情
        if (articleMode == 1 || articleMode == 2) {
            // Modes 1 and 2 share ArticleDetailActivity. Only this branch also passes isFromOut
            // and the whole bean as "articleListBean". The gallery and audio pages receive only
            // id, type and isSubscribe.
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", articleId);
            bundle.putInt("type", articleMode);
            bundle.putInt("isSubscribe", isSubscribe);
            bundle.putBoolean("isFromOut", isFromOut);
            bundle.putSerializable("articleListBean", item);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            // The caller is closed only when isFinish is true and the caller is itself an
            // ArticleDetailActivity. Moving from one article to another then replaces the current
            // detail page instead of stacking a new one. Callers of any other class stay open
            // whatever isFinish says.
            if (mContext instanceof ArticleDetailActivity && isFinish) {
                ((Activity) mContext).finish();
            }
        }
        //图集
        else if (articleMode == 3) {
            // Mode 3 opens the gallery page with only the id, mode and subscription flag.
            Intent intent = new Intent(mContext, GalleryDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", articleId);
            bundle.putInt("type", articleMode);
            bundle.putInt("isSubscribe", isSubscribe);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            // The same close-self rule as the article branch, here keyed on GalleryDetailActivity.
            if (mContext instanceof GalleryDetailActivity && isFinish) {
                ((Activity) mContext).finish();
            }
        }
        //专题
        else if (articleMode == 4) {
            // Mode 4 specials are web pages. goToSpecial builds their URL and never closes the
            // caller.
            goToSpecial(mContext, item);
        }
        //音频详情页
        else if (articleMode == 10) {
            // Mode 10 opens the single audio page with id, mode and subscription flag.
            Intent intent = new Intent(mContext, AudioDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", articleId);
            bundle.putInt("type", articleMode);
            bundle.putInt("isSubscribe", isSubscribe);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            // Closes the caller only when it is already an AudioDetailActivity and isFinish is
            // true.
            if (mContext instanceof AudioDetailActivity && isFinish) {
                ((Activity) mContext).finish();
            }
        }
        //音频专辑列表页
        else if (articleMode == 11) {
            // Mode 11 opens the audio album list with the same three values.
            Intent intent = new Intent(mContext, AudioAlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", articleId);
            bundle.putInt("type", articleMode);
            bundle.putInt("isSubscribe", isSubscribe);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            // Closes the caller only when it is already an AudioAlbumActivity and isFinish is
            // true.
            if (mContext instanceof AudioAlbumActivity && isFinish) {
                ((Activity) mContext).finish();
            }
        }
    }

    /**
     * 跳转头条功能项
     */
    public void jumpHead(Context context, TopSiteBean headsBean, int articleSource) {
        // Decoding is done in two steps: the server's string type becomes a small int, which then
        // picks the launch branch. Any exception thrown along the way is caught at the end.
        try {
            int jumpType = -1;
            // The strings "1" to "4" map to 0 to 3. Any other value leaves -1, which no case below
            // matches, so nothing opens. A null type string makes the switch throw, and the catch
            // below handles it.
            switch (headsBean.getTwo_jump_type()) {
                case "1": //跳转文章
                    jumpType = 0;
                    break;
                case "2": //跳转外链
                    jumpType = 1;
                    break;
                case "3": //跳转原生
                    jumpType = 2;
                    break;
                case "4": //跳转第三方
                    jumpType = 3;
                    break;
                default:
                    break;
            }
            switch (jumpType) {
                //跳转文章
                case 0:
                    // The id and the mode are parsed as doubles and then truncated, so a toString
                    // form such as "57.0" still gives 57.
                    int articleId = (int) Double.parseDouble(headsBean.getTwo_article_id().toString());
                    // Without an article mode there is no detail page to choose, so the entry is
                    // dropped.
                    if(headsBean.getTwo_article()==null||headsBean.getTwo_article().getArticle_mode()==null){
                        return;
                    }
                    int articleMode = (int) Double.parseDouble(headsBean.getTwo_article().getArticle_mode().toString());
                    NewArticleListBean articleListBean = new NewArticleListBean();
                    articleListBean.setArticleId(articleId);
                    articleListBean.setArticleMode(articleMode);
                    // Top-site articles are always opened as not subscribed. The fast-click guard
                    // inside goNativeArticleInternal covers this case.
                    articleListBean.setIsSubscribe(0);
                    goNativeArticleInternal(context, articleListBean);
                    break;
                //跳转外链
                case 1:
                    if (UtilHelper.isFastClick()) return;
                    // Starts the web container through an implicit action with type 2, the raw out
                    // URL and an empty page name.
                    String action = context.getPackageName() + ".web.container";
                    Intent intent = new Intent(action);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("model_name", "");
                    bundle.putString("url", headsBean.getTwo_out_url().toString());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                //跳转原生
                case 2:
                    if (UtilHelper.isFastClick()) return;
                    String action2 = context.getPackageName() + ".web.container";
                    Intent intent2 = new Intent(action2);
                    Bundle bundle2 = new Bundle();
                    // Param pairs come from foreachTopSiteParams. A "title" param, when present,
                    // names the page in place of the component name. "param" is added only when at
                    // least one pair exists.
                    JsonObject object = foreachTopSiteParams(headsBean);
                    if (object.has("title")) {
                        bundle2.putString("model_name", object.get("title").getAsString());
                    } else {
                        bundle2.putString("model_name", headsBean.getTwo_nativeInfo().getComponent_name());
                    }
                    if (object.size() > 0) {
                        bundle2.putString("param", GsonUtil.gson.toJson(object));
                    }
                    // The native entry point is the android_info string, sent with type 1.
                    bundle2.putString("url", headsBean.getTwo_nativeInfo().getAndroid_info());
                    bundle2.putInt("type", 1);
                    intent2.putExtras(bundle2);
                    context.startActivity(intent2);
                    break;
                //跳转第三方
                case 3:
                    if (UtilHelper.isFastClick()) return;
                    String action3 = context.getPackageName() + ".web.container";
                    Intent intent3 = new Intent(action3);
                    Bundle bundle3 = new Bundle();
                    String index_url = headsBean.getTwo_nonativeInfo().getIndex_url();
                    bundle3.putString("model_name", headsBean.getTwo_nonativeInfo().getComponent_name());
                    bundle3.putInt("type", 2);
                    // Absolute http or https URLs pass through unchanged. Anything else is treated
                    // as a server path, so "/h5/index.html" becomes BASE_URL followed by
                    // "/h5/index.html".
                    if (index_url.startsWith("http://") || index_url.startsWith("https://")) {
                        bundle3.putString("url", index_url);
                    } else {
                        bundle3.putString("url", TMServerConfig.BASE_URL + index_url);
                    }
                    intent3.putExtras(bundle3);
                    context.startActivity(intent3);
                    break;
            }
        } catch (Exception e) {
            // Null nested beans and number parse errors all end here. The tap is ignored after the
            // stack trace is printed.
            e.printStackTrace();
        }
    }

    /**
     * 跳转第三方外部链接----读取原生信息
     */
    public void jumpOther(Context context, NewArticleListBean articleListBean) {
        //解析内容
        AppletBean appletBean = GsonUtil.gson.fromJson(articleListBean.getContentStr(), AppletBean.class);
        // The content string is parsed as applet JSON. Gson returns null for null or empty input,
        // and in that case nothing opens.
        if (appletBean == null) {
            return;
        }
        //跳转订阅
        if (appletBean.getSubscribe_id() != 0 || appletBean.getType_id() != 0) {
            // Subscription ids take priority over url_mode. With both ids nonzero, the subscribe
            // home page is started and then the category list. With only type_id, only the
            // category list opens: type_id 3 gives typeId 3 and areaId 0. With only subscribe_id,
            // the default-style list opens and receives the whole applet.
            if (appletBean.getType_id() != 0 && appletBean.getSubscribe_id() != 0) goToSubscribeHomePage(context, appletBean.getSubscribe_id());
            if (appletBean.getType_id() != 0) {
                goToSubscribeCategoryList(context, appletBean.getType_name(), appletBean.getType_id(), 0);
            } else {
                goDefaultStyleMoreList(context, appletBean);
            }
        } else if (appletBean.getUrl_mode() == 0 || appletBean.getUrl_mode() == 1) {
            //不处理
        } else if (appletBean.getUrl_mode() == 2) {
            //2-跳转外链
            String action = context.getPackageName() + ".web.container";
            // Mode 2 opens out_url in the web container as type 2, with no page name and no
            // fast-click check on this path.
            Intent intent = new Intent(action);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("model_name", "");
            bundle.putString("url", appletBean.getOut_url());
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (appletBean.getUrl_mode() == 3) {
            //3-跳转原生
            String action = context.getPackageName() + ".web.container";
            Intent intent = new Intent(action);
            Bundle bundle = new Bundle();
            bundle.putString("model_name", articleListBean.getTitle());
            // nativeInfo is itself a JSON string, so it is parsed a second time into ModuleInfo to
            // read android_info. The item title names the page, and the applet param is passed on
            // unchanged.
            bundle.putString("url", GsonUtil.gson.fromJson(appletBean.getNativeInfo(), AppletBean.ModuleInfo.class).getAndroid_info());
            bundle.putInt("type", 1);
            bundle.putString("param", appletBean.getParam());
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (appletBean.getUrl_mode() == 4) {
            //4-跳转第三方
            String action = context.getPackageName() + ".web.container";
            Intent intent = new Intent(action);
            Bundle bundle = new Bundle();
            // Uses the same absolute-or-server-path rule for index_url as jumpHead's third-party
            // case, and also passes the applet param.
            String index_url = GsonUtil.gson.fromJson(appletBean.getNativeInfo(), AppletBean.ModuleInfo.class).getIndex_url();
            bundle.putString("model_name", articleListBean.getTitle());
            bundle.putInt("type", 2);
            if (index_url.startsWith("http://") || index_url.startsWith("https://")) {
                bundle.putString("url", index_url);
            } else {
                bundle.putString("url", TMServerConfig.BASE_URL + index_url);
            }
            bundle.putString("param", appletBean.getParam());
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (appletBean.getUrl_mode() == 5) {
            //5-三方小程序
            goWxApp(context, articleListBean);
        }
    }

    /**
     * The content is parsed twice: first as an outer object, then its "param" field, which holds
     * JSON text. An empty param parses to null and stops here. "username" and "type" must exist,
     * and "path" defaults to an empty string. The launch is done by TMShareUtil.goWXApp, and the
     * listener only logs completion, error or cancel.
     */
    private void goWxApp(Context context, NewArticleListBean articleListBean) {
        String contentStr = articleListBean.getContentStr();
        JsonObject jsonObject = GsonUtil.gson.fromJson(contentStr, JsonObject.class);
        JsonObject content = GsonUtil.gson.fromJson(jsonObject.get("param").getAsString(), JsonObject.class);
        if (content == null || content.isJsonNull()) return;
        String userName = content.get("username").getAsString();
        String path = content.has("path") ? content.get("path").getAsString() : "";
        int envType = content.get("type").getAsInt();
        TMShareUtil tmShareUtil = TMShareUtil.getInstance(context);
        tmShareUtil.goWXApp(userName, path, envType, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.i("sharemm4", "拉起小程序完成");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i("sharemm4", "拉起小程序失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.i("sharemm4", "拉起小程序取消");
            }
        });
    }

    /**
     * Builds a flat JsonObject from the top-site param list. Each element is read as a Map whose
     * "objName" and "objValue" are turned into strings, so [{objName:"title", objValue:"News"}]
     * gives {"title":"News"}. A repeated name keeps its last value because addProperty replaces. A
     * null bean or list yields an empty object, which callers test with size().
     */
    private JsonObject foreachTopSiteParams(TopSiteBean topSiteBean) {
        JsonObject object = new JsonObject();
        if (topSiteBean != null && topSiteBean.getTwo_param() != null) {
            List list = topSiteBean.getTwo_param();
            if (list != null) {
                for (Object obj : list) {
                    Map map = (Map) obj;
                    object.addProperty(map.get("objName").toString(), map.get("objValue").toString());
                }
            }
        }
        return object;
    }

    /**
     * 外链
     *
     * @param mContext
     * @param content       外链内容，url_mode为2时跳转原生文章
     * @param isSubscribe  是否订阅
     * @param shareInfoBean 分享信息
     */
    public void goOutUrl(Context mContext, String content, int isSubscribe, ShareInfoBean shareInfoBean) {
        // Parses content as an OutUrlBean and branches on url_mode. Null or empty content does
        // nothing, and any parse or lookup error is caught and printed at the end.
        try {
            if (!TextUtils.isEmpty(content)) {
                OutUrlBean outUrlBean = GsonUtil.gson.fromJson(content, OutUrlBean.class);
                int urlMode = outUrlBean.getUrl_mode();
                if (urlMode == 2) {
                    // Mode 2 opens a native article. article_id and article_mode are strings read
                    // with Integer.parseInt, so "57" works but "57.0" throws and is caught.
                    // Missing or empty values skip the jump. The caller's isSubscribe is carried
                    // over to the new bean.
                    if (outUrlBean.getArticle_info() != null && !TextUtils.isEmpty(outUrlBean.getArticle_info().getArticle_id()) && !TextUtils.isEmpty(outUrlBean.getArticle_info().getArticle_mode())) {
                        int articleMode = Integer.parseInt(outUrlBean.getArticle_info().getArticle_mode());
                        int articleId = Integer.parseInt(outUrlBean.getArticle_info().getArticle_id());
                        NewArticleListBean articleListBean = new NewArticleListBean();
                        articleListBean.setArticleId(articleId);
                        articleListBean.setArticleMode(articleMode);
                        articleListBean.setIsSubscribe(isSubscribe);
                        goNativeArticleInternal(mContext, articleListBean);
                    }
                } else {
                    // Non-redirect modes apply their own fast-click guard here, while a mode 2
                    // redirect relies on the guard in goNativeArticleInternal.
                    if (UtilHelper.isFastClick()) return;
                    Bundle bundle = new Bundle();
                    // param may be a JsonObject, a Map or a String holding JSON. Each form is
                    // normalized into a JSON string under "param". A non-empty string that is not
                    // a JSON object throws and is caught.
                    if(outUrlBean.getParam()!=null){
                        if (outUrlBean.getParam() instanceof JsonObject) {
                            bundle.putString("param", GsonUtil.gson.toJson(outUrlBean.getParam()));
                        } else if (outUrlBean.getParam() instanceof Map) {
                            Map map = (Map) outUrlBean.getParam();
                            JsonObject object = new JsonObject();
                            for (Object obj : map.keySet()) {
                                Object o = map.get(obj);
                                // Only Number, String and Boolean values are copied, and other
                                // value types are dropped. If nothing is copied, "param" is left
                                // out.
                                if (o instanceof Number) {
                                    object.addProperty((String) obj, (Number)o);
                                } else if (o instanceof String) {
                                    object.addProperty((String) obj, (String) o);
                                } else if (o instanceof Boolean) {
                                    object.addProperty((String) obj, (Boolean) o);
                                }
                            }
                            if (object.size() > 0) {
                                bundle.putString("param", GsonUtil.gson.toJson(object));
                            }
                        } else if (outUrlBean.getParam() instanceof String) {
                            String outUrlBeanParam = (String) outUrlBean.getParam();
                            if (!TextUtils.isEmpty(outUrlBeanParam)) {
                                JsonObject paramObj = GsonUtil.gson.fromJson(outUrlBeanParam, JsonObject.class);
                                if (paramObj != null) {
                                    bundle.putString("param", GsonUtil.gson.toJson(paramObj));
                                }
                            }
                        }
                    }
                    // The share title and bean are added for every mode that reaches a page. Modes
                    // 3 and 4 set them again, together with "title".
                    if (shareInfoBean != null) {
                        bundle.putString("model_name", shareInfoBean.getTitle());
                        bundle.putSerializable("shareInfo", shareInfoBean);
                    }
                    // Only modes 1, 3 and 4 start a page. Any other mode, for example 0, builds
                    // the bundle and then stops.
                    if (urlMode == 1) {
                        Intent intent = new Intent(mContext, NewsWebContainerActivity.class);
                        String toUrl = outUrlBean.getOut_url();
                        // With share info present, the URL is rebuilt by StringUtil.getArticleUrl
                        // from the article id, mode and source, and out_url is not used. out_url
                        // serves only when shareInfoBean is null.
                        if (shareInfoBean != null) {
                            toUrl = StringUtil.getArticleUrl(mContext, shareInfoBean.getArticleId(), shareInfoBean.getArticleMode(), shareInfoBean.getArticleSource());
                        }
                        bundle.putInt("type", 2);
                        bundle.putString("url", toUrl);
                        bundle.putBoolean("is_force_new_js", true);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if (urlMode == 3 || urlMode == 4) {
                        Intent intent = new Intent(mContext, NewsWebContainerActivity.class);
                        // Modes 3 and 4 both open NewsWebContainerActivity. They differ only in
                        // where the target string comes from.
                        String toUrl = "";
                        if (urlMode == 3) {
                            //原生页面打开
                            toUrl = outUrlBean.getNativeInfo().getAndroid_info();
                        } else if (urlMode == 4) {
                            //第三方页面打开
                            OutUrlBean.NoNativeInfoBean noNativeInfo = outUrlBean.getNoNativeInfo();
                            // Mode 4 prefers index_url and falls back to android_info when
                            // index_url is empty.
                            toUrl = noNativeInfo.getIndex_url();
                            if (TextUtils.isEmpty(toUrl)) {
                                toUrl = noNativeInfo.getAndroid_info();
                            }
                        }
                        // Without a target string, nothing opens.
                        if (TextUtils.isEmpty(toUrl)) return;
                        bundle.putString("url", toUrl);
                        if (shareInfoBean != null) {
                            bundle.putString("model_name", shareInfoBean.getTitle());
                            bundle.putString("title", shareInfoBean.getTitle());
                            bundle.putSerializable("shareInfo", shareInfoBean);
                        }
                        // A target starting with "http" opens as a web page (type 2, with
                        // is_force_new_js set). Anything else, such as an android_info entry, goes
                        // as type 1.
                        if (toUrl.startsWith("http")) {
                            bundle.putInt("type", 2);
                            bundle.putBoolean("is_force_new_js", true);
                        } else {
                            bundle.putInt("type", 1);
                        }
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转专题
     *
     * @param item
     */
    private void goToSpecial(Context context, NewArticleListBean item) {
        Intent intent = new Intent(context, NewsSpecialWebContainerActivity.class);
        // Appends extra query text to the special's URL. For id 42 and a stored token "abc", the
        // URL is BASE_URL, then the fixed H5 path, then "?id=42&timestamp=<current
        // millis>&token=abc". The token part is left out when no token is stored, and the
        // timestamp changes on every call.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("&timestamp=");
        stringBuilder.append(System.currentTimeMillis());
        String token = TMSharedPUtil.getTMToken(context);
        if (!TextUtils.isEmpty(token)) {
            stringBuilder.append("&");
            stringBuilder.append("token=");
            stringBuilder.append(token);
        }
        String url = TMServerConfig.BASE_URL + "/application/tenma01zx_eqlil/view/h5/index.html#/pages/special/index?id=" + item.getArticleId() + stringBuilder;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("type", 2);
        // The bean goes along with the URL so the web container has the article's list data.
        bundle.putSerializable("articleListBean", item);
        bundle.putBoolean("is_force_new_js", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转个人主页 HomePage
     *
     * @param memberId
     */
    public void goToPersonalHomePage(Context context, int memberId) {
        // Opens the profile through an implicit action built from the package name. A launch
        // failure, such as no matching activity, is caught and logged, so the tap does nothing.
        try {
            Intent intent = new Intent(context.getPackageName() + ".personal.home.page");
            Bundle bundle = new Bundle();
            bundle.putInt("memberId", memberId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            TMLog.i("ActivityUtil", "跳转失败");
        }
    }

    /**
     * 跳转主页
     */
    public void goToHomePage(Context context, AuthorInfoBean authorInfoBean) {
        // A positive memberId opens the personal page. Otherwise the subscription home page opens
        // with subscribeId, even when it is 0.
        if (authorInfoBean.getMemberId() > 0) {
            getInstance().goToPersonalHomePage(context, authorInfoBean.getMemberId());
        } else {
            getInstance().goToSubscribeHomePage(context, authorInfoBean.getSubscribeId());
        }
    }

    /**
     * 订阅详情页
     */
    public void goToSubscribeHomePage(Context mContext, int subscribeId) {
        // Fast taps are dropped before anything starts. The subscription id travels under
        // "subscribe_id".
        if (UtilHelper.isFastClick()) return;
        Intent intent = new Intent(mContext, SubscribeHomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("subscribe_id", subscribeId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 订阅列表页
     */
    public void goToSubscribeCategoryList(Context mContext, String typeName, int typeId, int isFrom) {
        // isFrom is stored under the key "areaId". typeName becomes the page "title".
        if (UtilHelper.isFastClick()) return;
        Intent intent = new Intent(mContext, SubscribeCategoryListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", typeName);
        bundle.putInt("typeId", typeId);
        bundle.putInt("areaId", isFrom);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 竖屏视频页
     *
     * @param mContext
     * @param articleId
     * @param typeId
     * @param isSubscirbe
     * @param videoList
     * @param position
     */
    public void goVideoVertical(Context mContext, int articleId, int typeId, int isSubscirbe, ArrayList<NewArticleListBean> videoList, int position, int videoType) {
        // Passes an empty tag, so the vertical page is not marked as entered from a tag.
        goVideoVertical(mContext, articleId, typeId, isSubscirbe, videoList, position, "", videoType);
    }

    public void goVideoVertical(Context mContext, int articleId, int typeId, int isSubscirbe, ArrayList<NewArticleListBean> videoList, int position, String currentTag, int videoType) {
        // Fixes article_source to 1 for every public entry into the vertical video page.
        doJumpVideoVertical(mContext, articleId, typeId, 1, isSubscirbe, videoList, position, currentTag, videoType);
    }

    private void doJumpVideoVertical(Context mContext, int articleId, int typeId, int articleSource, int isSubscirbe, ArrayList<NewArticleListBean> videoList, int position, String currentTag, int videoType) {
        // The vertical page gets the id, category, source, subscription flag, tag and video type.
        // "isTag" is added only when a tag is present.
        if (UtilHelper.isFastClick()) return;
        Intent intent = new Intent(mContext, VideoVerticalSlideActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", articleId);
        bundle.putInt("type_id", typeId);
        bundle.putInt("article_source", articleSource);
        bundle.putInt("isSubscribe", isSubscirbe);
        bundle.putString("currentTag", currentTag);
        bundle.putInt("videoType", videoType);
        //有标签时标记为从标签进入
        if (!TextUtils.isEmpty(currentTag)) {
            bundle.putBoolean("isTag", true);
        }
        //列表过大时改用粘性事件传递
        if (videoList != null && !videoList.isEmpty()) {
            String gsonStr = GsonUtil.gson.toJson(videoList);
            // The size check is on the UTF-8 byte length of the JSON, not on the number of items.
            // 512 * 1024 is 524,288 bytes. A list whose JSON stays under that goes into
            // the bundle as a "videoList" string. Otherwise the list is posted as a sticky
            // VideoVerticalListEvent, so the receiving page can read it after it has started.
            if (gsonStr.getBytes().length < 512 * 1024) {
                bundle.putString("videoList", gsonStr);
            } else {
                VideoVerticalListEvent event = new VideoVerticalListEvent();
                event.setVideoList(videoList);
                EventBus.getDefault().postSticky(event);
            }
            // The position goes in as a boxed Integer under "videoIndex". The intent is started
            // only inside this block, so a null or empty list opens no page.
            bundle.putSerializable("videoIndex", position);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

    /**
     * 默认样式的更多--第三方标签使用
     *
     * @param mContext
     * @param appletBean
     */
    public void goDefaultStyleMoreList(Context mContext, AppletBean appletBean) {
        // Opens the generic more-list page for a third-party tag. subscribeIds is null when
        // subscribe_id is 0 or less, and otherwise holds the id as text. The whole applet is also
        // sent as JSON under "data". articleSource is 2 here, while the vertical video path uses
        // 1.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, DefaultStyleMoreListActivity.class);
        // The keys the list page reads (typeIds, typeName, articleSource, subscribeIds).
        bundle.putInt("typeIds", appletBean.getType_id());
        bundle.putString("typeName", appletBean.getType_name());
        bundle.putString("subscribeIds", appletBean.getSubscribe_id() > 0 ? String.valueOf(appletBean.getSubscribe_id()) : null);
        bundle.putString("data", GsonUtil.gson.toJson(appletBean));
        bundle.putInt("articleSource", 2);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 获取文章详情分享信息
     *
     * @param item
     * @return
     */
    public ShareInfoBean getShareUrlInfo(NewArticleListBean item) {
        // Assembles share data from a list item. It copies the id, mode and title, takes the
        // description from getShareDescription, and takes the thumbnail and logo from the bean's
        // share fields. The publish time is formatted as yyyy-MM-dd through StringUtil.getTimeStr.
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        shareInfoBean.setArticleId(item.getArticleId());
        shareInfoBean.setArticleMode(item.getArticleMode());
        //分享标题
        shareInfoBean.setTitle(item.getTitle());
        //获取描述
        String shareDesc = getShareDescription(item.getArticleMode(), item.getOtherTitle(), item.getContentStr(), item.getSummary(), item.getDescription());
        shareInfoBean.setOtherTitle(shareDesc);
        //分享图url
        shareInfoBean.setThumbnail(item.getShareThumbnailUrl());
        shareInfoBean.setLogo(item.getSharePicture());
        //时间
        shareInfoBean.setPublishTime(StringUtil.getTimeStr(item.getPublishTime(), "yyyy-MM-dd"));
        return shareInfoBean;
    }

    /**
     * 分享描述
     *
     * @param articleMode
     * @param otherTitle
     * @param content
     * @return
     */
    private String getShareDescription(int articleMode, String otherTitle, String content, String summary, String description) {
        // Picks the share text by mode. Modes 2 and 4 use the summary, falling back to otherTitle.
        // Mode 3 uses the summary, falling back to description. Mode 5 uses the summary even when
        // it is empty. Any other mode returns "".
        String desc = "";
        switch (articleMode) {
            //图文
            case 1:
                // Mode 1 prefers the summary and otherwise uses the content cut to 54 chars. An
                // 80-char content gives its first 54 chars, and a 30-char content is used whole.
                if (!TextUtils.isEmpty(summary)) {
                    desc = summary;
                } else {
                    // length and substring count UTF-16 units, so the 54-unit cut can split a
                    // surrogate pair.
                    if (content.length() > 54) {
                        desc = content.substring(0, 54);
                    } else {
                        desc = content;
                    }
                }
                break;
            //视频、专题
            case 2:
            case 4:
                //简介
                if (!TextUtils.isEmpty(summary)) {
                    desc = summary;
                } else {
                    desc = otherTitle;
                }
                break;
            //图集
            case 3:
                //简介
                if (TextUtils.isEmpty(summary)) {
                    desc = description;
                } else {
                    desc = summary;
                }
                break;
            //外链
            case 5:
                //简介
                desc = summary;
                break;
            default:
        }
        return desc;
    }

    /**
     * 跳转切换定位区域页
     *
     * @param context
     * @param remarksBean
     */
    public void goToChangeLbsLocation(Context context, RemarksBean remarksBean) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, ChangeLbsRegionActivity.class);
        // The region page receives the RemarksBean as a Serializable under "remarks".
        bundle.putSerializable("remarks", remarksBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转延伸内容界面
     *
     * @param context
     * @param articleDetail
     */
    public void goToExtendContent(Context context, NewArticleListBean articleDetail) {
        Intent intent = new Intent(context, ExtendContentActivity.class);
        Bundle bundle = new Bundle();
        // The extended-content page receives only the article id and the subscription flag, not
        // the whole bean.
        bundle.putInt("articleId", articleDetail.getArticleId());
        bundle.putInt("isSubscribe", articleDetail.getIsSubscribe());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 发布内容
     *
     * @param context
     * @param subscribeId
     */
    public void goToPublish(Context context, int type, int subscribeId) {
        // type selects the creator page: 1 opens PublishArticleActivity, 2 RecordVideoActivity, 3
        // PublishAtlasActivity and 4 ArticleManageActivity. Types 1 to 3 receive a PublishBean
        // carrying the type as its article mode. Every branch adds subscribeId.
        Bundle bundle = new Bundle();
        PublishBean publishBean = new PublishBean();
        publishBean.setArticleMode(type);
        bundle.putParcelable("publishBean", publishBean);
        Intent intent = new Intent();
        if (type == 1) {
            intent.setClass(context, PublishArticleActivity.class);
        } else if (type == 2) {
            intent.setClass(context, RecordVideoActivity.class);
        } else if (type == 3) {
            intent.setClass(context, PublishAtlasActivity.class);
        } else if (type == 4) {
            // The manage page gets no PublishBean, only subscribeId.
            bundle.remove("publishBean");
            intent.setClass(context, ArticleManageActivity.class);
        }
        bundle.putInt("subscribeId", subscribeId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
