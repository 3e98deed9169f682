/*
 * Persists lists of strings in SharedPreferences by joining them with "#" into one string per key
 * and splitting them back on read, dropping empty pieces. Search keywords live under HOT_KEY in
 * the "hot_key" file, article id lists (hidden, reported, read) under separate keys in the
 * "ARTICLE" file, and single config values in a "CONFIG" file. Writers first read the current list
 * through getString or getArticle and then rewrite the whole string. An item containing "#"
 * therefore comes back as several items on the next read.
 */
package com.pelnelix.ventures.tm_news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SPUtil {

    /**
     * Serves both as the preferences file name and as the key inside that file.
     */
    public static final String HOT_KEY = "hot_key";

    //配置
    public static final String CONFIG = "config";

    //保存搜索关键字
    public static void putKey(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences(HOT_KEY, Context.MODE_PRIVATE);
        //获得Edior对象
        SharedPreferences.Editor editor = sp.edit();
        //存储
        if (getString(context) != null) {
            if (getString(context).size() == 0) {
                editor.putString(HOT_KEY, str);
            } else if (getString(context).size() > 0) {
                List<String> list = getString(context);

                if (getString(context).contains(str)) {
                    list.remove(list.indexOf(str));
                }
                // If removing the duplicate empties the list, meaning the only stored keyword was
                // searched again, nothing is written and the stored value is left as it was.
                if (list.size() > 0) {
                    String[] array = list.toArray(new String[list.size()]);
                    // With 50 or more old keywords only the first 49 are kept, which holds the
                    // list to at most 50 entries.
                    if (array.length < 50) {
                        for (String s : array) {
                            str += "#" + s;
                        }
                    } else {
                        for (int i = 0; i < 49; i++) { // mended: 50 kept old keys plus the new one made 51
                            str += "#" + array[i];
                        }
                    }
                    editor.putString(HOT_KEY, str);
                }

            }
        } else {
            editor.putString(HOT_KEY, str);
        }
        // commit writes synchronously, unlike the apply calls used by the other writers.
        editor.commit();
    }

    /**
     * Replaces the stored keywords with flag followed by each list item. An empty flag leaves a
     * leading "#", which getString skips as an empty piece.
     */
    public static void setString(Context context, List<String> list, String flag) {
        SharedPreferences sp = context.getSharedPreferences(HOT_KEY, Context.MODE_PRIVATE);
        //获得Edior对象
        SharedPreferences.Editor editor = sp.edit();
        if (list.size() > 0) {
            String[] array = list.toArray(new String[list.size()]);
            for (String s : array) {
                flag += "#" + s;
            }
        }
        editor.putString(HOT_KEY, flag);
        //使修改提交生效
        editor.apply();
    }


    /**
     * Returns a new raw List of the non-empty pieces on every call, never null, so callers can
     * change it without touching storage.
     */
    public static List getString(Context context) {
        SharedPreferences sp = context.getSharedPreferences(HOT_KEY, Context.MODE_PRIVATE);
        List<String> list = new ArrayList<>();
        String str = sp.getString(HOT_KEY, "");
        if (!TextUtils.isEmpty(str)) {
            for (String s : str.split("#")) {
                if (!TextUtils.isEmpty(s)) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    public static void remove(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences(HOT_KEY, Context.MODE_PRIVATE);
        String name = "";
        //获得Edior对象
        SharedPreferences.Editor editor = sp.edit();
        //存储
        if (getString(context) != null && getString(context).size() != 0) {
            if (getString(context).size() > 0) {
                List<String> list = getString(context);
                list.remove(str);
                if (list.size() > 0) {
                    String[] array = list.toArray(new String[list.size()]);
                    if (array.length < 11) {
                        for (String s : array) {
                            name += "#" + s;
                        }
                    } else {
                        for (int i = 0; i < 11; i++) {
                            name += "#" + array[i];
                        }
                    }
                    editor.putString(HOT_KEY, name);
                } else {
                    editor.putString(HOT_KEY, "");
                }


            }
        }
        editor.apply();
    }


    /**
     * Name of the preferences file that holds the three article id lists, each under its own key.
     */
    private static final String ARTICLE = "ARTICLE";
    private static final String HIDE_ARTICLE = "hide";
    private static final String REPORT_ARTICLE = "report";
    private static final String KEY_READED_ARTICLE = "readed";

    /**
     * 添加不喜欢的文章ID
     */
    public static void putHideArticle(Context context, String str) {
        putArticle(context, str, HIDE_ARTICLE);
    }

    /**
     * 添加举报的文章ID
     */
    public static void putReportArticle(Context context, String str) {
        putArticle(context, str, REPORT_ARTICLE);
    }

    /**
     * 添加阅读memory 记录文章ID
     */
    public static void putReadArticle(Context context, String str) {
        putArticle(context, str, KEY_READED_ARTICLE);
    }

    /**
     * Puts str in front of the existing ids under key unless it is already there, so the newest id
     * comes first and duplicates are ignored; e.g. stored "3#1" plus "7" gives "7#3#1", while
     * adding "3" writes nothing. These lists have no length cap.
     */
    private static void putArticle(Context context, String str, String key) {
        SharedPreferences sp = context.getSharedPreferences(ARTICLE, Context.MODE_PRIVATE);
        //获得Edior对象
        SharedPreferences.Editor editor = sp.edit();

        List<String> list = getArticle(context, key);
        if (list.size() > 0) {
            if (!list.contains(str)) {
                List temp = new ArrayList(list);
                StringBuilder strBuilder = new StringBuilder(str);
                if (temp.size() < Integer.MAX_VALUE) {
                    for (String item : (List<String>) temp) {
                        strBuilder.append("#").append(item);
                    }
                }
                editor.putString(key, strBuilder.toString());
                //使修改提交生效
                editor.apply();
            }

        } else {
            editor.putString(key, str);
            //使修改提交生效
            editor.apply();
        }

    }


    /**
     * 获取阅读记录文章ID
     */
    public static List<String> getReadArticle(Context context) {
        return getArticle(context, KEY_READED_ARTICLE);
    }

    /**
     * 获取举报的文章id
     */
    public static List<String> getReportArticle(Context context) {
        return getArticle(context, REPORT_ARTICLE);
    }

    /**
     * 拉取不喜欢的文章ID
     */
    public static List<String> getHideArticle(Context context) {
        return getArticle(context, HIDE_ARTICLE);
    }

    private static List<String> getArticle(Context context, String key) {
        List<String> list = new ArrayList<>();
        // A null Context gives an empty list instead of reading storage.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(ARTICLE, Context.MODE_PRIVATE);
            String str = sp.getString(key, "");
            if (!TextUtils.isEmpty(str)) {
                for (String s : str.split("#")) {
                    if (!TextUtils.isEmpty(s)) {
                        list.add(s);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 添加config
     */
    public static void putConfig(Context context, String object, String nameKey) {
        // Config values live in their own file keyed by nameKey, and getConfig reads the same
        // file.
        SharedPreferences sp = context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
        //获得Edior对象
        SharedPreferences.Editor editor = sp.edit();
        //存储
        editor.putString(nameKey, object);
        editor.apply();
    }

    public static String getConfig(Context context, String nameKey) {
        SharedPreferences sp = context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
        String str = sp.getString(nameKey, "");
        // A missing value and an empty value both return "", never null.
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return "";
    }

}
