/*
 * Robolectric tests of the politics page's bridge against ServerTest's local server. openPolitics
 * starts the app and asks the Service tab's H5 bridge to open WebInvokeActivity. Each test then
 * sends commands with call and reads the answer from the last javascript: URL loaded into the
 * page's WebView, through waitForCallback and callback. waitFor idles the main looper and polls,
 * because answers can arrive after network or recording work. The server's data is shared with its
 * threads and is read only while holding its lock.
 */
package com.example.pengpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.R;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.navigation.util.FragmentUtil;
import com.pelnelix.ventures.tools.GsonUtil;
import com.quavovik.tm_new_time.container.TMWebContainerFragment;
import com.quavovik.tm_new_time.container.TMWebContainerFunction;
import com.tencent.smtt.sdk.WebView;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The politics page (pengpai) as the Service tab's page opens it, and what its Function bridge does for the page. */
public class PengpaiFunctionTest extends ServerTest {

    /** Location: the page gets the device's last position (getTMLocationInfo, getLocation); with none, result false. */
    @Test
    public void pageGetsLocation() throws Exception {
        // Location permissions are granted only after the page opens, so the first getLocation
        // runs with permission but with no fix yet.
        WebInvokeActivity politics = openPolitics();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        call(politics, "getLocation", "{}");
        // Having no last known position gives result false, not an error.
        JsonObject none = waitForCallback(politics, "getLocationCallback");
        assertFalse(none.get("result").getAsBoolean());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.66);
        here.setLongitude(104.06);
        here.setTime(System.currentTimeMillis());
        // The simulated GPS fix becomes the last known location that both commands read.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        call(politics, "getTMLocationInfo", "{}");
        JsonObject info = waitForCallback(politics, "getTMLocationInfoCallback");
        assertTrue(info.get("result").getAsBoolean());
        // The coordinates must come back unchanged, within 1e-6.
        assertEquals(30.66, info.get("latitude").getAsDouble(), 1e-6);
        assertEquals(104.06, info.get("longitude").getAsDouble(), 1e-6);
        call(politics, "getLocation", "{}");
        assertTrue(waitForCallback(politics, "getLocationCallback").get("result").getAsBoolean());
    }

    /** uploadFile: the picker opens; the picked file is uploaded to the server and its URL goes to the page; a cancel says so. */
    @Test
    public void pageUploadsPickedFile() throws Exception {
        // Camera and storage are granted first so uploadFile goes straight to the picker.
        WebInvokeActivity politics = openPolitics();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A four-byte file in the cache is enough for the picker's result and the upload.
        File picked = new File(politics.getCacheDir(), "picked_photo.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        ShadowActivity shadow = shadowOf(politics);
        call(politics, "uploadFile", "{\"type\":0,\"maxCount\":1}");
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // type 0 must start the picker with this request code; the test routes the result back by
        // it.
        assertEquals(12131, picker.requestCode);
        // The picker's answer uses the path list under Matisse's selection key.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(picked.getAbsolutePath()))));
        JsonObject done = waitForCallback(politics, "uploadFileCallback");
        assertEquals(200, done.get("code").getAsInt());
        // The page gets a URL on the test server named after the picked file, in list[0].url.
        assertEquals(server.url() + "/uploads/picked_photo.png", done.getAsJsonArray("list").get(0).getAsJsonObject().get("url").getAsString());
        // The server must also record the upload, not just the URL sent to the page.
        assertTrue(uploaded("/uploads/picked_photo.png"));

        call(politics, "uploadFile", "{\"type\":1,\"maxCount\":1}");
        picker = shadow.getNextStartedActivityForResult();
        // type 1 uses a different request code from type 0.
        assertEquals(12132, picker.requestCode);
        shadow.receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        // A cancelled picker reports -999 on the same callback.
        assertEquals(-999, waitForCallback(politics, "uploadFileCallback").get("code").getAsInt());
    }

    /** Recording: a second start while recording is refused; stop uploads the recording and gives the page its URL. */
    @Test
    public void pageRecordsAudioAndGetsItsUrl() throws Exception {
        WebInvokeActivity politics = openPolitics();
        call(politics, "startRecordAudio", "{\"duration\":60}");
        // The second start comes while the first recording is still running.
        call(politics, "startRecordAudio", "{\"duration\":60}");
        // The refusal comes back as code 1 on the callback name the finished recording also uses.
        assertEquals(1, waitForCallback(politics, "TM_AutoStopRecordAudio").get("code").getAsInt());
        call(politics, "stopRecordAudio", "{}");
        // Since both answers share a callback name, the test waits for one that carries a url, so
        // the earlier refusal is not read by mistake.
        waitFor(() -> lastUrl(politics).contains("\"url\""));
        JsonObject recorded = callback(politics, "TM_AutoStopRecordAudio");
        assertEquals(0, recorded.get("code").getAsInt());
        String url = recorded.get("url").getAsString();
        // The recording uploads as a record_ file ending in .wav on the test server.
        assertTrue(url, url.startsWith(server.url() + "/uploads/record_") && url.endsWith(".wav"));
        assertTrue(uploaded(url.substring(server.url().length())));
    }

    /** Title bar params and head info carry the app's colours, the page title and the domain; the page level steers back. */
    @Test
    public void pageGetsTitleBarHeadInfoAndLevel() throws Exception {
        WebInvokeActivity politics = openPolitics();
        // Both commands are checked against the app's stored theme colour.
        String theme = TMSharedPUtil.getTMThemeColor(politics);
        call(politics, "getTitleBarParam", "{}");
        JsonObject bar = waitForCallback(politics, "getTitleBarParamCallback");
        assertEquals("color", bar.get("bgType").getAsString());
        assertEquals(theme, bar.get("bgContent").getAsString());
        assertEquals("政务", bar.get("homeTitle").getAsString());
        assertEquals("48,20", bar.get("headerHeight").getAsString());

        call(politics, "getHeadInfo", "{}");
        JsonObject head = waitForCallback(politics, "getHeadInfoCallback");
        // Head info drops the colour's first character and upper-cases the rest, e.g. "#e53935"
        // gives "E53935".
        assertEquals(theme.substring(1).toUpperCase(), head.get("themeColor").getAsString());
        // The domain must be the test server's base URL.
        assertEquals(server.url(), head.get("domain").getAsString());
        assertEquals("政务", head.get("title").getAsString());
        assertEquals(0, head.get("siteCode").getAsInt());

        // Robolectric's shadow works on the platform WebView that the X5 WebView wraps.
        android.webkit.WebView page = (android.webkit.WebView) webView(politics).getView();
        shadowOf(page).setCanGoBack(true);
        // The level arrives as a string and must still switch the Activity into inner-page mode.
        call(politics, "changePageLevel", "{\"level\":\"2\"}");
        politics.onBackPressed();
        // At level 2, back goes back in history once and leaves the Activity open.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(politics.isFinishing());
        call(politics, "changePageLevel", "{\"level\":\"1\"}");
        politics.onBackPressed();
        // At level 1, back closes the page's Activity.
        assertTrue(politics.isFinishing());
    }

    /** The page opens a screen by its Activity's name; the same call from a page elsewhere opens none. */
    @Test
    public void pageOpensActivityOnlyFromTheAppsPages() throws Exception {
        WebInvokeActivity politics = openPolitics();
        // paramStr is a JSON string inside the JSON, so its quotes are escaped twice.
        String page = "{\"androidInfo\":{\"src\":\"com.example.pengpai.WebInvokeActivity\",\"paramStr\":\"{\\\"id\\\":\\\"1\\\"}\"}}";
        call(politics, "goToNativeComponents", page);
        // From the app's own page the screen opens by its class name.
        assertEquals(WebInvokeActivity.class.getName(), shadowOf(politics).getNextStartedActivity().getComponent().getClassName());
        // Loading a page from another host makes the current URL fail the app-page check.
        webView(politics).loadUrl("https://other.example/page.html");
        call(politics, "goToNativeComponents", page);
        // From that page no activity is started at all.
        assertEquals(null, shadowOf(politics).getNextStartedActivity());
    }

    /** The Service tab's page asks goToNativeComponents for the politics page; its Activity opens with the page and the style's title. */
    private static WebInvokeActivity openPolitics() throws InterruptedException {
        MainActivity main = startApp();
        // The Service tab is the fifth child of the bottom bar.
        tap(((LinearLayout) main.findViewById(R.id.ll_bottom_bar)).getChildAt(4));
        // Its H5 fragment is the first child of the fifth main fragment.
        TMWebContainerFragment web = (TMWebContainerFragment) FragmentUtil.mMainFragments.get(4).getChildFragmentManager().getFragments().get(0);
        // The JS interface registered under JS_NAME is taken from the shadow of the platform
        // WebView inside the X5 view.
        WebView tab = web.getView().findViewById(R.id.wv_web_container);
        ((TMWebContainerFunction) shadowOf((android.webkit.WebView) tab.getView()).getJavascriptInterface(TMWebContainerFunction.JS_NAME)).postMessage("{\"fcName\":\"goToNativeComponents\",\"data\":{\"androidInfo\":"
                + "{\"src\":\"com.example.pengpai.WebInvokeActivity\",\"paramStr\":\"{\\\"load_url\\\":\\\"/web/politics.html\\\"}\"}}}");
        // postMessage only posts to the main looper; idling runs the command.
        idle();
        // The started intent carries load_url as an extra, taken from paramStr.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building the Activity from that intent opens the page as the app would.
        WebInvokeActivity politics = Robolectric.buildActivity(WebInvokeActivity.class, intent).setup().get();
        TextView title = politics.findViewById(R.id.tv_pengpai_title);
        // Waits until the page has set its title, which shows that it loaded.
        waitFor(() -> "政务".contentEquals(title.getText()));
        return politics;
    }

    private static void call(WebInvokeActivity politics, String fcName, String data) {
        // data goes into the message unquoted, so callers must pass valid JSON such as "{}".
        fragment(politics).excute("{\"fcName\":\"" + fcName + "\",\"data\":" + data + "}");
        idle();
    }

    private static BaseFragment fragment(WebInvokeActivity politics) {
        // The politics page's own bridge fragment lives in fl_web_container.
        return (BaseFragment) politics.getSupportFragmentManager().findFragmentById(R.id.fl_web_container);
    }

    private static WebView webView(WebInvokeActivity politics) {
        return politics.findViewById(R.id.wv_pengpai);
    }

    private static String lastUrl(WebInvokeActivity politics) {
        String url = shadowOf((android.webkit.WebView) webView(politics).getView()).getLastLoadedUrl();
        // Empty instead of null so the startsWith and contains checks in waitFor do not throw.
        return url == null ? "" : url;
    }

    /** The JSON the page last got through javascript:name('...'). */
    private static JsonObject callback(WebInvokeActivity politics, String name) {
        String url = lastUrl(politics);
        // E.g. javascript:getLocationCallback('{"result":false}') keeps {"result":false} between
        // the prefix and the last two characters.
        String prefix = "javascript:" + name + "('";
        assertTrue(url, url.startsWith(prefix) && url.endsWith("')"));
        // The JSON is parsed exactly as sent; these answers carry no escaped quotes or
        // backslashes.
        return GsonUtil.gson.fromJson(url.substring(prefix.length(), url.length() - 2), JsonObject.class);
    }

    private static JsonObject waitForCallback(WebInvokeActivity politics, String name) throws InterruptedException {
        // Polls until the last loaded URL is this callback; an earlier call to the same name would
        // already satisfy it.
        waitFor(() -> lastUrl(politics).startsWith("javascript:" + name + "('"));
        return callback(politics, name);
    }

    private static boolean uploaded(String url) {
        // Locked on server because its threads write the upload list while the test reads it.
        synchronized (server) {
            for (JsonElement e : server.data.getAsJsonObject("burst").getAsJsonArray("uploads")) {
                if (e.getAsJsonObject().get("url").getAsString().equals(url)) return true;
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of idling and 50 ms sleeps, roughly five seconds, stopping early once
        // the condition holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // Checked again so that a timeout fails the test instead of passing silently.
        assertTrue(condition.getAsBoolean());
    }
}
