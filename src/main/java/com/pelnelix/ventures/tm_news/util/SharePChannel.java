/*
 * Stores the user's chosen channel ids in the "channel" preferences file as one "#"-joined string,
 * together with a flag showing that channels have been set. Every write path (putKey, setString
 * and remove) also sets that flag to true, so getHasSetting reports whether any of them has run.
 * Reads split the string on "#" and drop empty pieces, so a leading "#" does no harm.
 */
package com.pelnelix.ventures.tm_news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SharePChannel {

    public static final String M_KEY = "channel";
    public static final String HAS_SETTED = "has_setted";

    //保存频道key
    public static void putKey(Context context, String channelId) {
        // An empty id writes no channel, but the has-set flag below is still set.
        if (!TextUtils.isEmpty(channelId)) {
            SharedPreferences sp = context.getSharedPreferences(M_KEY, Context.MODE_PRIVATE);
            //获得Edior对象
            SharedPreferences.Editor editor = sp.edit();
            //存储
            if (getString(context) != null) {
                if (getString(context).size() == 0) {
                    editor.putString(M_KEY, channelId);
                } else if (getString(context).size() > 0) {
                    // A new id is appended at the end, with every piece prefixed by "#", and an id
                    // already present writes nothing; e.g. stored "1#2" plus "3" gives "#1#2#3",
                    // which reads back as [1, 2, 3].
                    if (!getString(context).contains(channelId)) {
                        List<String> list = getString(context);
                        if (list.size() > 0) {
                            String[] array = list.toArray(new String[0]);
                            StringBuilder strBuilder = new StringBuilder();
                            for (String item : array) {
                                strBuilder.append("#").append(item);
                            }
                            strBuilder.append("#").append(channelId);
                            editor.putString(M_KEY, strBuilder.toString());
                        } else {
                            editor.putString(M_KEY, channelId);
                        }
                    }
                }
            } else {
                editor.putString(M_KEY, channelId);
            }
            editor.apply();
        }
        putHasSetting(context, true);
    }

    //添加整个list
    public static void setString(Context context, List<String> list, String flag) {
        SharedPreferences sp = context.getSharedPreferences(M_KEY, Context.MODE_PRIVATE);
        //获得Edior对象
        SharedPreferences.Editor editor = sp.edit();
        if (list.size() > 0) {
            String[] array = list.toArray(new String[0]);
            // flag becomes the first piece, followed by each id; e.g. flag "a" and [b, c] give
            // "a#b#c". An empty list stores flag alone.
            StringBuilder strBuilder = new StringBuilder(flag);
            for (String id : array) {
                strBuilder.append("#").append(id);
            }
            flag = strBuilder.toString();
        }
        editor.putString(M_KEY, flag);
        editor.apply();
        putHasSetting(context, true);
    }

    //获取数spf中存的数据
    public static List<String> getString(Context context) {
        SharedPreferences sp = context.getSharedPreferences(M_KEY, Context.MODE_PRIVATE);
        List<String> list = new ArrayList<>();
        String str = sp.getString(M_KEY, "");
        if (!TextUtils.isEmpty(str)) {
            for (String s : str.split("#")) {
                if (!TextUtils.isEmpty(s)) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    //移除数据中的一个频道
    public static void remove(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences(M_KEY, Context.MODE_PRIVATE);
        //获得Edior对象
        SharedPreferences.Editor editor = sp.edit();
        //存储
        List<String> list = getString(context);
        // On an empty list this just stores an empty string. Otherwise the first matching id is
        // removed and the rest are rewritten, each prefixed by "#".
        if (list == null || list.isEmpty()) {
            editor.putString(M_KEY, "");
        } else {
            list.remove(str);
            StringBuilder strBuilder = new StringBuilder();
            String[] array = list.toArray(new String[0]);
            for (String item : array) {
                strBuilder.append("#").append(item);
            }
            editor.putString(M_KEY, strBuilder.toString());
        }
        editor.apply();
        putHasSetting(context, true);
    }

    //保存是否设置过频道
    public static void putHasSetting(Context context, boolean has) {
        SharedPreferences sp = context.getSharedPreferences(M_KEY, Context.MODE_PRIVATE);
        //获得Edior对象
        SharedPreferences.Editor editor = sp.edit();
        //存储
        editor.putBoolean(HAS_SETTED, has);
        editor.apply();
    }

    //获取布尔
    public static boolean getHasSetting(Context context) {
        SharedPreferences sp = context.getSharedPreferences(M_KEY, Context.MODE_PRIVATE);
        if (sp != null) {
            // Returns false until one of the write paths has stored the flag.
            return sp.getBoolean(HAS_SETTED, false);
        }
        return false;
    }
}
