/*
 * Builds the Fragment for one bottom navigation tab from a BottomNavigationBean. createBundleParam
 * first turns the bean's androidParam JSON into typed Bundle extras, using isNumeric to decide
 * which strings become ints. createFragment then picks the fragment kind: a PSubjectFragment, a
 * fragment class instantiated by name, a TMWebContainerFragment or a TMWebFragment. It adds keys
 * specific to that kind and attaches the Bundle as arguments. Any exception along the way is
 * caught, and an ErrorFragment is returned instead, so callers never receive null.
 */
package com.pelnelix.ventures.navigation.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelnelix.ventures.base.TMWebFragment;
import com.pelnelix.ventures.navigation.ErrorFragment;
import com.pelnelix.ventures.navigation.PSubjectFragment;
import com.pelnelix.ventures.navigation.bean.BottomNavigationBean;
import com.pelnelix.ventures.tools.GsonUtil;
import com.quavovik.tm_new_time.container.TMWebContainerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * TAB切换容器
 */
public class FragmentUtil {

    public static List<Fragment> mMainFragments = new ArrayList<>();

    public static Fragment createFragment(Context context, FragmentManager fragmentManager,
                                          BottomNavigationBean bottomNavigationBean,
                                          boolean isPsubjectFragment) {
        try {
            Bundle bundle = createBundleParam(bottomNavigationBean);
            bundle.putString("title", bottomNavigationBean.getTitle());
            // The whole bean travels as a Parcelable next to the flattened keys, so the created
            // fragment can read fields that createBundleParam did not copy.
            bundle.putParcelable("bottomNavigationBean", bottomNavigationBean);
            String androidParam = bottomNavigationBean.getAndroidParam();
            // This is a separate parse of androidParam that is empty when no text is given. It can
            // gain urlStr and title below and is written back under "param" only if it ends up
            // non-empty.
            JsonObject param = null;
            if (!TextUtils.isEmpty(androidParam)) {
                param = GsonUtil.gson.fromJson(androidParam, JsonObject.class);
            }
            if (param == null) {
                param = new JsonObject();
            }
            final Fragment fragment;
            // When the bean wants a title bar and the caller passes false, a PSubjectFragment gets
            // the bundle. Passing true skips this branch, so the same bean yields the native or
            // web fragment below.
            if (bottomNavigationBean.isNeedTitleBar() && !isPsubjectFragment) {
                fragment = new PSubjectFragment();
            } else {
                if (bottomNavigationBean.isNativeX()) {
                    String fragmentClassName = bottomNavigationBean.getAndroidSrc();
                    // Here androidSrc is a class name. If the class cannot be found or created,
                    // instantiate throws, and the catch returns an ErrorFragment.
                    fragment = fragmentManager.getFragmentFactory()
                            .instantiate(context.getClassLoader(), fragmentClassName);
                    bundle.putBoolean("is_need_title_bar", false);
                } else {
                    String wwwFolderAndroid = bottomNavigationBean.getWwwFolderAndroid();
                    String androidSrc = bottomNavigationBean.getAndroidSrc();
                    final String indexUrl = wwwFolderAndroid + androidSrc;
                    if (NavUtilHelper.isNewJS(indexUrl)) {
                        fragment = new TMWebContainerFragment();
                        // urlStr and title reach the fragment only through the "param" JSON
                        // written below. That JSON replaces the raw androidParam copy that
                        // createBundleParam stored under the same key.
                        param.addProperty("urlStr", indexUrl);
                        if (!param.has("title")) param.addProperty("title", bottomNavigationBean.getTitle());
                    } else {
                        fragment = TMWebFragment.newInstance(bundle);
                        String loadUrl = indexUrl;
                        if (!loadUrl.startsWith("http")) {
                            loadUrl = "file:///android_asset/pages/" + indexUrl;
                        }
                        bundle.putString("load_url", loadUrl);
                        String configXml = bottomNavigationBean.getKey() + "_config";
                        int count = context.getResources().getIdentifier(configXml, "xml", context.getPackageName());
                        // The name is passed only when an XML resource named "<key>_config"
                        // exists. When none is found, an empty string is stored instead.
                        bundle.putString("config_xml", count != 0 ? configXml : "");
                    }
                }
            }
            if (param.size() > 0) {
                bundle.putString("param", GsonUtil.gson.toJson(param));
            }
            // A title in param overrides the bean title stored earlier. For TMWebContainerFragment
            // the bean title was only added when param had none, so the value stays the same.
            if (param.has("title")) {
                bundle.putString("title", param.get("title").getAsString());
            }
            // Arguments are attached last, so every key added above, including load_url and
            // config_xml, is in the bundle.
            fragment.setArguments(bundle);
            return fragment;
        } catch (Exception e) {
            return new ErrorFragment();
        }
    }

    /**
     * Returns an empty Bundle when androidParam is empty, "[]" or "[ ]". Otherwise the text must
     * parse as a JSON object. Parse errors propagate to the caller, which in createFragment means
     * an ErrorFragment.
     */
    public static Bundle createBundleParam(BottomNavigationBean bottomNavigationBean) {
        Bundle bundle = new Bundle();
        String androidParam = bottomNavigationBean.getAndroidParam();
        if (!TextUtils.isEmpty(androidParam) && !"[]".equals(androidParam) && !"[ ]".equals(androidParam)) {
            JsonObject param = GsonUtil.gson.fromJson(androidParam, JsonObject.class);
            if (param.has("plate_type") && !TextUtils.isEmpty(param.get("plate_type").getAsString())) {
                bundle.putString("plate_type", param.get("plate_type").getAsString());
            }
            if (param.has("plate_id")) {
                bundle.putInt("plate_id", param.get("plate_id").getAsInt());
            }
            // The raw text is kept under both "androidParam" and "param" before the generic loop
            // runs.
            bundle.putString("androidParam", bottomNavigationBean.getAndroidParam());
            bundle.putString("param", bottomNavigationBean.getAndroidParam());
            // containsKey stops the loop from overwriting keys set above. A JSON key named "param"
            // or "plate_id" therefore keeps the earlier value.
            for (String key : param.keySet()) {
                if (!bundle.containsKey(key)) {
                    JsonPrimitive jsonPrimitive = param.getAsJsonPrimitive(key);
                    if (jsonPrimitive.isJsonNull()) {
                        continue;
                    }
                    // Digit-only strings become ints, so "007" is stored as 7. Strings that do
                    // not parse as an int, such as the empty string, are kept as strings.
                    if (isNumeric(jsonPrimitive.getAsString())) {
                        // A digit-only value too large for an int, such as "99999999999", fails
                        // getAsInt and is stored as a string instead.
                        try {
                            bundle.putInt(key, jsonPrimitive.getAsInt());
                        } catch (NumberFormatException e) {
                            bundle.putString(key, jsonPrimitive.getAsString());
                        }
                    } else if (jsonPrimitive.isString()) {
                        bundle.putString(key, jsonPrimitive.getAsString());
                    } else if (jsonPrimitive.isBoolean()) {
                        bundle.putBoolean(key, jsonPrimitive.getAsBoolean());
                    } else if (jsonPrimitive.isNumber()) {
                        // Non-integer numbers reach this branch because "1.5" fails isNumeric;
                        // getAsInt then truncates, storing 1.
                        bundle.putInt(key, jsonPrimitive.getAsInt());
                    } else if (jsonPrimitive.isJsonObject()) {
                        bundle.putString(key, GsonUtil.gson.toJson(jsonPrimitive));
                    }
                }
            }
        }
        return bundle;
    }

    /**
     * Scans from the end and returns false at the first char that Character.isDigit rejects. For
     * example, "-5" fails on '-', while "" returns true because the loop never runs. A null
     * argument throws at length().
     */
    public static boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
