/*
 * Turns a ColumnBean from the column config into the Fragment that shows it. createFragment checks
 * data_type 2, 14 and 105 first, then whether the column lists related sub-columns, and otherwise
 * builds a NewsListV2Fragment. Most pages get their arguments from columnBundle, which carries the
 * whole column as JSON plus its ids. Single-page columns read their page from JSON strings in the
 * column (nonativeInfo, nativeInfo and param) and can name a fragment class to build by
 * reflection. The public helpers also build each kind of page on their own.
 */
package com.pelnelix.ventures.tm_news.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.base.TMWebFragment;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.view.jsmodule.NewsWebContainerFragment;
import com.pelnelix.ventures.tm_news.view.newslist.NewsListV2Fragment;
import com.pelnelix.ventures.tm_news.view.newslist.lbs.LbsNewsListStyle1Fragment;
import com.pelnelix.ventures.tm_news.view.newslist.lbs.LbsNewsListStyle2Fragment;
import com.pelnelix.ventures.tm_news.view.newslist.relatedcolumn.RelatedColumnNewsMainFragment;
import com.pelnelix.ventures.tm_subscribe.view.fragment.SubscribeMainFragment;

/**
 * The page each news column gets, by its data_type: 2 a single page (smallStyleOne 1 web page,
 * 2 native page, 3 H5 component), 14 a subscription column, 105 a local (LBS) list in the
 * remarks' lbs_style, a column with sub-columns the related-columns pager, any other the column's
 * news list (video 9/10/11 and creator lists are styles of that list).
 */
public class FragmentUtil {

    private static final int DATA_TYPE_SINGLE_PAGE = 2;
    private static final int DATA_TYPE_SUBSCRIBE = 14;
    private static final int DATA_TYPE_LBS = 105;

    /** tabType (the config's list_type_show) only styles the tab titles; the page does not use it. */
    public static Fragment createFragment(Context context, ColumnBean columnBean, String tabType) {
        int dataType = columnBean.getDataType();
        if (dataType == DATA_TYPE_SINGLE_PAGE) {
            Fragment fragment = createSinglePageFragment(context, columnBean);
            // A single-page column that names no buildable page falls through to the plain news
            // list below, skipping the related-columns check.
            if (fragment != null) {
                return fragment;
            }
        } else if (dataType == DATA_TYPE_SUBSCRIBE) {
            return createOnLevelSubscribeColumn(columnBean);
        } else if (dataType == DATA_TYPE_LBS) {
            // Only lbs_style 2 picks the second style; any other value gets style 1.
            Fragment fragment = columnBean.getRemarksBean().getLbsStyle() == 2
                    ? new LbsNewsListStyle2Fragment() : new LbsNewsListStyle1Fragment();
            fragment.setArguments(columnBundle(columnBean));
            return fragment;
        } else if (columnBean.getRelationTypeList() != null && !columnBean.getRelationTypeList().isEmpty()) {
            Fragment fragment = new RelatedColumnNewsMainFragment();
            Bundle bundle = columnBundle(columnBean);
            bundle.putString("typeList", GsonUtil.gson.toJson(columnBean.getRelationTypeList()));
            fragment.setArguments(bundle);
            return fragment;
        }
        return createNewsListRelationFragment(columnBean);
    }

    /** The recommended column (channel -1). */
    public static Fragment createNewsListDefaultFragment() {
        // -1 is passed as the channel_id, with no column JSON.
        return createNewsListDefaultFragment(-1);
    }

    public static Fragment createNewsListDefaultFragment(int typeId) {
        NewsListV2Fragment fragment = new NewsListV2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channel_id", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** A column's news list, its settings read from the column itself. */
    public static Fragment createNewsListRelationFragment(ColumnBean columnBean) {
        NewsListV2Fragment fragment = new NewsListV2Fragment();
        fragment.setArguments(columnBundle(columnBean));
        return fragment;
    }

    /** A sub-column's list at position in a pager: pages after the first load when first shown. */
    public static Fragment createNewsListRelationFragment(ColumnBean columnBean, int position) {
        NewsListV2Fragment fragment = (NewsListV2Fragment) createNewsListRelationFragment(columnBean);
        // Lazy mode is off only at position 0; positions 1, 2 and 3, for example, all get true.
        fragment.setUseLazyLoadMode(position > 0);
        return fragment;
    }

    /** The H5 component page of a single-page column (nonativeInfo's index_url, on the server if relative). */
    public static Fragment createH5Fragment(Context context, ColumnBean columnBean) {
        Bundle bundle = new Bundle();
        bundle.putString("url", serverUrl(stringOf(columnBean.getNoNativeInfo(), "index_url")));
        bundle.putString("model_name", columnBean.getTypeName());
        bundle.putString("param", columnBean.getParam());
        return NewsWebContainerFragment.newInstance(bundle);
    }

    /** A subscription column: its style (smallStyleOne) is chosen by SubscribeMainFragment. */
    public static Fragment createOnLevelSubscribeColumn(ColumnBean columnBean) {
        Fragment fragment = new SubscribeMainFragment();
        fragment.setArguments(columnBundle(columnBean));
        return fragment;
    }

    /** The article list of a subscription source; the bundle is the list's arguments as they are. */
    public static Fragment createNewsListSubscribeFragment(Bundle bundle) {
        NewsListV2Fragment fragment = new NewsListV2Fragment();
        // The bundle is set as given, without the column keys that columnBundle adds.
        fragment.setArguments(bundle);
        return fragment;
    }

    private static Bundle columnBundle(ColumnBean columnBean) {
        // The whole column goes as JSON under "column", with channel_id, data_type and
        // thumbnail_style beside it as ints.
        Bundle bundle = new Bundle();
        bundle.putString("column", GsonUtil.gson.toJson(columnBean));
        bundle.putInt("channel_id", columnBean.getTypeId());
        bundle.putInt("data_type", columnBean.getDataType());
        bundle.putInt("thumbnail_style", columnBean.getThumbnailStyle());
        return bundle;
    }

    /** null when the column names no page that can be built. */
    private static Fragment createSinglePageFragment(Context context, ColumnBean columnBean) {
        int style = columnBean.getSmallStyleOne();
        // smallStyleOne chooses the page kind; any value other than 1, 2 or 3 returns null.
        if (style == 1) {
            String indexUrl = stringOf(columnBean.getNoNativeInfo(), "index_url");
            if (TextUtils.isEmpty(indexUrl)) {
                return null;
            }
            Bundle bundle = new Bundle();
            // A relative index_url is loaded from the app's assets under pages/, e.g.
            // news/index.html becomes pages/news/index.html in the assets.
            if (!indexUrl.startsWith("http://") && !indexUrl.startsWith("https://")) {
                bundle.putString("load_url", "file:///android_asset/pages/" + indexUrl);
            } else {
                bundle.putString("load_url", indexUrl);
            }
            return TMWebFragment.newInstance(bundle);
        } else if (style == 2) {
            String className = stringOf(columnBean.getNativeInfo(), "android_info");
            if (TextUtils.isEmpty(className)) {
                return null;
            }
            try {
                // android_info holds a fragment class name, which is built by reflection. A bad
                // name throws a RuntimeException, which returns null below.
                Fragment fragment = Fragment.instantiate(context, className);
                Bundle bundle = new Bundle();
                bundle.putString("title", columnBean.getTypeName());
                bundle.putString("param", columnBean.getParam());
                // Besides the raw param string, each primitive value in the param JSON object
                // becomes its own argument; nested objects and arrays are skipped.
                JsonObject params = GsonUtil.gson.fromJson(columnBean.getParam(), JsonObject.class);
                if (params != null) {
                    for (String key : params.keySet()) {
                        JsonElement value = params.get(key);
                        if (!value.isJsonPrimitive()) {
                            continue;
                        }
                        // These two keys are read as ints; any other key is put as a string, e.g.
                        // {"id":5} gives the string "5".
                        if ("h5TitleBarHeight".equals(key) || "h5StatusBarHeight".equals(key)) {
                            bundle.putInt(key, value.getAsInt());
                        } else {
                            bundle.putString(key, value.getAsString());
                        }
                    }
                }
                fragment.setArguments(bundle);
                return fragment;
            } catch (RuntimeException e) {
                return null;
            }
        } else if (style == 3) {
            return createH5Fragment(context, columnBean);
        }
        return null;
    }

    private static String stringOf(String json, String key) {
        try {
            // A null json string gives a null object, and malformed JSON throws, so in both cases
            // the key counts as missing.
            JsonObject object = GsonUtil.gson.fromJson(json, JsonObject.class);
            // Only primitive values are read; an object or array under the key counts as absent
            // and gives an empty string.
            if (object != null && object.has(key) && object.get(key).isJsonPrimitive()) {
                return object.get(key).getAsString();
            }
        } catch (RuntimeException ignored) {
            // not a JSON object: no such page
        }
        return "";
    }

    private static String serverUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // A relative path is joined to TMServerConfig.BASE_URL with a leading '/' added when it is
        // missing, e.g. "h5/a.html" and "/h5/a.html" both become BASE_URL + "/h5/a.html".
        return TMServerConfig.BASE_URL + (url.startsWith("/") ? url : "/" + url);
    }
}
