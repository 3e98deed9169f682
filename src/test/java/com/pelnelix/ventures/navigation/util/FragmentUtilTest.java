/*
 * Checks how FragmentUtil builds tab fragments from BottomNavigationBean JSON parsed with
 * GsonUtil.gson. Each create call builds a fresh FragmentActivity and passes its support fragment
 * manager, so no fragment state carries from one call to the next. The tests cover a native tab
 * built from a class name and an unknown class falling back to ErrorFragment. They also cover a
 * web tab pointed at a bundled asset page, and createBundleParam turning the androidParam JSON
 * string into typed Bundle entries.
 */
package com.pelnelix.ventures.navigation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelnelix.ventures.base.TMWebFragment;
import com.pelnelix.ventures.navigation.ErrorFragment;
import com.pelnelix.ventures.navigation.bean.BottomNavigationBean;
import com.pelnelix.ventures.tools.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentUtilTest {

    private static BottomNavigationBean bean(String json) {
        return GsonUtil.gson.fromJson(json, BottomNavigationBean.class);
    }

    private static Fragment create(String json) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        return FragmentUtil.createFragment(activity, activity.getSupportFragmentManager(), bean(json), false);
    }

    @Test
    public void nativeTabIsBuiltFromItsClassNameAndABadNameGivesErrorFragment() {
        Fragment fragment = create("{\"title\":\"Web\",\"native\":true,\"androidSrc\":\"com.pelnelix.ventures.base.TMWebFragment\"}");
        assertTrue(fragment instanceof TMWebFragment);
        // The default of true makes the assertion prove that the key was stored as false, not just
        // missing.
        assertFalse(fragment.requireArguments().getBoolean("is_need_title_bar", true));
        // An androidSrc that names no loadable class yields an ErrorFragment rather than an
        // exception.
        assertTrue(create("{\"title\":\"Bad\",\"native\":true,\"androidSrc\":\"no.such.Fragment\"}") instanceof ErrorFragment);
    }

    @Test
    public void webTabLoadsAnAssetPageAndTakesItsTitleFromParam() {
        // androidParam is a JSON string nested inside the bean's JSON, hence the double escaping;
        // decoded, it is {"title":"Inner"}.
        Fragment fragment = create("{\"title\":\"Web\",\"key\":\"web\",\"androidSrc\":\"index.html\",\"wwwFolderAndroid\":\"web/\","
                + "\"androidParam\":\"{\\\"title\\\":\\\"Inner\\\"}\"}");
        // The url joins the asset pages root, wwwFolderAndroid and androidSrc: pages/ + web/ +
        // index.html.
        assertEquals("file:///android_asset/pages/web/index.html", fragment.requireArguments().getString("load_url"));
        // A bean without a config field yields an empty string for config_xml, not null.
        assertEquals("", fragment.requireArguments().getString("config_xml"));
        assertEquals("Inner", fragment.requireArguments().getString("title"));
    }

    @Test
    public void bundleParamKeepsTypesAndFirstKeys() {
        Bundle bundle = FragmentUtil.createBundleParam(bean("{\"androidParam\":"
                + "\"{\\\"plate_id\\\":\\\"12\\\",\\\"count\\\":\\\"007\\\",\\\"name\\\":\\\"a1\\\",\\\"flag\\\":true,\\\"num\\\":5,"
                + "\\\"param\\\":\\\"mine\\\",\\\"empty\\\":\\\"\\\"}\"}"));
        // Numeric strings become ints: "12" gives 12, and "007" gives 7 because leading zeros are
        // dropped; "a1" stays a string and "" stays an empty string.
        assertEquals(12, bundle.getInt("plate_id"));
        assertEquals(7, bundle.getInt("count"));
        assertEquals("a1", bundle.getString("name"));
        // JSON booleans and numbers keep their own types: true is stored as a boolean and 5 as an
        // int.
        assertTrue(bundle.getBoolean("flag"));
        assertEquals(5, bundle.getInt("num"));
        assertEquals("", bundle.getString("empty"));
        // "param" was set to the raw androidParam before the loop and is not overwritten.
        assertTrue(bundle.getString("param").startsWith("{\"plate_id\""));
        // A JSON array in place of an object yields an empty Bundle, without even the param entry.
        assertTrue(FragmentUtil.createBundleParam(bean("{\"androidParam\":\"[]\"}")).isEmpty());
    }
}
