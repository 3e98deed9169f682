/*
 * Holds two static string settings and builds the request header map for authenticated calls,
 * putting the current token and a JSON content type into a fresh map each time.
 */
package org.quavetor.app.config;

import android.content.Context;

import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.devkit.utils.LogUtils;

import java.util.HashMap;

public class AppConfig {
    public static String FROM_COMPONENT = "bursta01";

    public static String EXTEND = "baoliao_change_score";

    /**
     * Puts the same two keys as getHeadersStr, but the values are typed as Object; the token is
     * read anew on each call, and a new map is returned so caller edits never reach later calls.
     */
    public static HashMap<String, Object> getHeaders(Context context){
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", TMSharedPUtil.getTMToken(context));
        params.put("Content-Type","application/json");
        return params;
    }

    public static HashMap<String, String> getHeadersStr(Context context){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", TMSharedPUtil.getTMToken(context));
        // only whether a token exists is logged, never its value
        LogUtils.d("info","====TMSharedPUtil.getTMToken(context) present=="+(TMSharedPUtil.getTMToken(context) != null));
        params.put("Content-Type","application/json");
        return params;
    }

}
