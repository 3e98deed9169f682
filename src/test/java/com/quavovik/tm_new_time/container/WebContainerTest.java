/*
 * Tests the web container screens and their JS bridges against the ServerTest server. A page's
 * bridge gets a JSON message of fcName and data through postMessage (or excute on the pengpai
 * fragment). It answers by loading a javascript: URL that calls fcName plus "Callback" with a JSON
 * argument, and lastUrl reads that URL back from the shadow of the inner android WebView. Pages
 * are reached through the Service tab (bottom-bar child 4), the container Activity, OutUrlActivity
 * via goToNativeComponents, news pages via goOutUrl, and the article screen. Before each test,
 * NewsModelImpl's two static instances are cleared by reflection.
 */
package com.quavovik.tm_new_time.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.pengpai.WebInvokeActivity;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.R;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.navigation.util.FragmentUtil;
import com.pelnelix.ventures.base.TMWebFragment;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ShareUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.view.detail.ArticleDetailActivity;
import com.pelnelix.ventures.tm_news.view.detail.OutUrlActivity;
import com.pelnelix.ventures.tm_news.view.jsmodule.AnalyticsWebInterface;
import org.quavetor.app.ui.DiscloseHomeFragment;
import com.pelnelix.ventures.tm_news.view.jsmodule.NewsWebContainerActivity;
import com.pelnelix.ventures.tm_news.view.jsmodule.NewsWebContainerFragment;
import com.quavovik.tm_new_time.entrance.frag.TmNewJsFragment;
import com.tencent.smtt.sdk.WebView;
import com.google.gson.JsonObject;
import cn.sharesdk.framework.Platform;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

public class WebContainerTest extends ServerTest {

    /**
     * The news model keeps the server address it was made with; earlier test classes ran against
     * their own (now stopped) servers, so it is made again for this one.
     */
    @Before
    public void forgetNewsModel() throws Exception {
        // Both fields are cleared by name; if either is renamed, getDeclaredField throws
        // NoSuchFieldException and setup fails.
        for (String name : new String[]{"instance", "instanceNotEncrypt"}) {
            java.lang.reflect.Field field = NewsModelImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The Service tab opens its page in the web container; the page's bridge opens the login. */
    @Test
    public void webTabLoadsPageAndItsBridgeOpensLogin() throws Exception {
        MainActivity main = startApp();
        TMWebContainerFragment web = openServiceTab(main);
        // The tab's page is a bundled asset with isNewJS=1, and the container's own header is
        // hidden for it.
        assertEquals("file:///android_asset/pages/web/index.html?isNewJS=1", lastUrl(web.wvWebContainer));
        assertEquals(View.GONE, web.getView().findViewById(R.id.rl_web_container_header).getVisibility());

        // The answer's argument is single-quoted JSON inside the javascript: URL, so its double
        // quotes come back unescaped.
        web.tmWebContainerFunction.postMessage("{\"fcName\":\"getTMToken\",\"data\":{}}");
        idle();
        // No user is logged in during this test, and auth_token comes back as an empty string.
        assertEquals("javascript:getTMTokenCallback('{\"auth_token\":\"\"}')", lastUrl(web.wvWebContainer));

        web.tmWebContainerFunction.postMessage("{\"fcName\":\"goToLogin\",\"data\":{}}");
        idle();
        // The login intent is resolved through the package manager because it may not name its
        // class; the resolved activity must be QuickLoginActivity.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals("com.pelnelix.ventures.usercenter.QuickLoginActivity",
                main.getPackageManager().resolveActivity(login, 0).activityInfo.name);
    }

    /** A page opened by URL in the container Activity: the server's page, header with its title. */
    @Test
    public void containerActivityOpensServerPage() {
        // The url extra is a path; the assertion shows the container prefixes it with
        // server.url().
        Intent intent = new Intent().putExtra("url", "/web/politics.html").putExtra("title", "政务");
        TMWebContainerActivity activity = Robolectric.buildActivity(TMWebContainerActivity.class, intent).setup().get();
        TMWebContainerFragment fragment = (TMWebContainerFragment) activity.webContainerFragment;
        assertEquals(server.url() + "/web/politics.html", lastUrl(fragment.wvWebContainer));
        assertEquals("政务", ((TextView) activity.findViewById(R.id.tv_web_container_title)).getText().toString());
        // The close button finishes the Activity.
        tap(activity.findViewById(R.id.rl_web_container_close));
        assertTrue(activity.isFinishing());
    }

    /** goToNativeComponents opens the politics page (pengpai), whose bridge answers and loads its style. */
    @Test
    public void bridgeOpensPoliticsPageAndItsBridgeAnswers() throws Exception {
        MainActivity main = startApp();
        TMWebContainerFragment web = openServiceTab(main);
        // paramStr is itself a JSON string inside the message, so its quotes are escaped twice; it
        // carries load_url for the page to open.
        web.tmWebContainerFunction.postMessage("{\"fcName\":\"goToNativeComponents\",\"data\":{\"androidInfo\":"
                + "{\"src\":\"com.example.pengpai.WebInvokeActivity\",\"paramStr\":\"{\\\"load_url\\\":\\\"/web/politics.html\\\"}\"}}}");
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebInvokeActivity.class.getName(), intent.getComponent().getClassName());
        // a page from elsewhere names the same Activity: nothing opens
        web.wvWebContainer.loadUrl("https://other.example/page.html");
        web.tmWebContainerFunction.postMessage("{\"fcName\":\"goToNativeComponents\",\"data\":{\"androidInfo\":"
                + "{\"src\":\"com.example.pengpai.WebInvokeActivity\",\"paramStr\":\"{}\"}}}");
        idle();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(lastUrl(web.wvWebContainer).startsWith("javascript:goToNativeComponentsCallback('{\"code\":-999"));

        // The politics page is built from the intent captured before the refused request.
        WebInvokeActivity politics = Robolectric.buildActivity(WebInvokeActivity.class, intent).setup().get();
        TextView title = politics.findViewById(R.id.tv_pengpai_title);
        // The title is set after the page loads, so it is polled rather than read at once.
        waitFor(() -> "政务".contentEquals(title.getText()));
        WebView page = politics.findViewById(R.id.wv_pengpai);
        assertEquals(server.url() + "/web/politics.html", lastUrl(page));
        com.example.pengpai.BaseFragment fragment = (com.example.pengpai.BaseFragment)
                politics.getSupportFragmentManager().findFragmentById(R.id.fl_web_container);
        // getHomePageLevel on this page answers level 2.
        fragment.excute("{\"fcName\":\"getHomePageLevel\",\"data\":{}}");
        idle();
        assertEquals("javascript:getHomePageLevelCallback('{\"level\":2}')", lastUrl(page));
    }

    /** Bridge calls with bad data get an error back; nothing crashes. */
    @Test
    public void bridgeCallsWithBadDataGetAnError() {
        MainActivity main = startApp();
        TMWebContainerFragment web = openServiceTab(main);
        // A message without data gets -999 with the bridge's missing-data message, and an
        // androidInfo without src gets -999.
        web.tmWebContainerFunction.postMessage("{\"fcName\":\"goToShare\"}");
        idle();
        assertEquals("javascript:goToShareCallback('{\"code\":-999,\"msg\":\"缺少data\"}')", lastUrl(web.wvWebContainer));
        web.tmWebContainerFunction.postMessage("{\"fcName\":\"goToNativeComponents\",\"data\":{\"androidInfo\":{}}}");
        idle();
        assertTrue(lastUrl(web.wvWebContainer).startsWith("javascript:goToNativeComponentsCallback('{\"code\":-999"));
        // Text that is not JSON has no fcName, so the error comes back through
        // postMessageCallback.
        web.tmWebContainerFunction.postMessage("not json");
        idle();
        assertTrue(lastUrl(web.wvWebContainer).startsWith("javascript:postMessageCallback('{\"code\":-999"));

        WebInvokeActivity politics = Robolectric.buildActivity(WebInvokeActivity.class,
                new Intent().putExtra("load_url", "/web/politics.html")).setup().get();
        com.example.pengpai.BaseFragment fragment = (com.example.pengpai.BaseFragment)
                politics.getSupportFragmentManager().findFragmentById(R.id.fl_web_container);
        WebView page = politics.findViewById(R.id.wv_pengpai);
        // The pengpai bridge treats a missing data the same way; an empty data for changePageLevel
        // is refused with -999 too.
        fragment.excute("{\"fcName\":\"changePageLevel\"}");
        idle();
        assertEquals("javascript:changePageLevelCallback('{\"code\":-999,\"msg\":\"缺少data\"}')", lastUrl(page));
        fragment.excute("{\"fcName\":\"changePageLevel\",\"data\":{}}");
        idle();
        assertTrue(lastUrl(page).startsWith("javascript:changePageLevelCallback('{\"code\":-999"));
    }

    /** The page's share opens the share panel; the platform's result goes back to the page. */
    @Test
    public void pageShareOpensPanelAndReportsResult() {
        MainActivity main = startApp();
        TMWebContainerFragment web = openServiceTab(main);
        // Share data with an empty thumb is enough to open the panel.
        web.tmWebContainerFunction.postMessage("{\"fcName\":\"goToShare\",\"data\":{\"title\":\"Service\","
                + "\"content\":\"Pages\",\"url\":\"http://localhost/web\",\"thumb\":\"\"}}");
        idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertNotNull(panel);
        assertTrue(panel.isShowing());
        LinearLayout platforms = panel.findViewById(R.id.tm_share_platforms);
        // Tapping the first platform closes the panel and sends code 200 back to the page.
        tap(platforms.getChildAt(0));
        assertTrue(!panel.isShowing());
        assertTrue(lastUrl(web.wvWebContainer).startsWith("javascript:goToShareCallback('{\"code\":200"));
    }

    /** Job 2: the web tab's bridge opens a page by URL through web.container: a plain page in TMWebFragment, an isNewJS page in the container. */
    @Test
    public void bridgeOpensUrlsInOutUrlActivity() {
        MainActivity main = startApp();
        TMWebContainerFragment web = openServiceTab(main);
        // With native false and a plain path, the page goes to TMWebFragment, whose WebView is an
        // android.webkit one, so it is read through a different cast than the container's.
        OutUrlActivity plain = openOutUrl(main, web, "/web/politics.html", false, "政务");
        Fragment page = plain.getSupportFragmentManager().findFragmentById(R.id.user_center_ll);
        assertTrue(page instanceof TMWebFragment);
        assertEquals(server.url() + "/web/politics.html",
                shadowOf((android.webkit.WebView) page.getView().findViewById(R.id.wv_tm_web)).getLastLoadedUrl());
        assertEquals("政务", ((TextView) plain.findViewById(R.id.title_tv)).getText().toString());
        // The right button opens the share panel; cancel closes it, and back then finishes the
        // screen.
        tap(plain.findViewById(R.id.right_rl));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        tap(panel.findViewById(R.id.tm_share_cancel));
        tap(plain.findViewById(R.id.back_rl));
        assertTrue(plain.isFinishing());

        // The isNewJS=1 query sends this page to TmNewJsFragment, which is a
        // TMWebContainerFragment, so the cast below holds.
        String h5 = "/application/tenma01zx_eqlil/view/h5/index.html?isNewJS=1";
        OutUrlActivity newJs = openOutUrl(main, web, h5, false, "新页面");
        Fragment container = newJs.getSupportFragmentManager().findFragmentById(R.id.user_center_ll);
        assertTrue(container instanceof TmNewJsFragment);
        assertEquals(server.url() + h5, lastUrl(((TMWebContainerFragment) container).wvWebContainer));
    }

    /** Jobs 2 and 3: a news page (goOutUrl, url_mode 1) runs NewsWebContainerFunction; goToNativeComponents with a Fragment opens it in OutUrlActivity. */
    @Test
    public void newsPageBridgeOpensNativeFragment() {
        MainActivity main = startApp();
        String h5 = server.url() + "/application/tenma01zx_eqlil/view/h5/index.html?isNewJS=1";
        // url_mode 1 with out_url starts NewsWebContainerActivity, whose fragment is the news kind
        // of container.
        ActivityUtil.getInstance().goOutUrl(main, "{\"url_mode\":1,\"out_url\":\"" + h5 + "\"}", 0, null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        NewsWebContainerActivity news = Robolectric.buildActivity(NewsWebContainerActivity.class, intent).setup().get();
        TMWebContainerFragment page = (TMWebContainerFragment) news.webContainerFragment;
        assertTrue(page instanceof NewsWebContainerFragment);
        assertEquals(h5, lastUrl(page.wvWebContainer));

        // With native true, src is a Fragment class name. OutUrlActivity hosts that fragment under
        // the given title and hides its own header_ic.
        OutUrlActivity out = openOutUrl(news, page, DiscloseHomeFragment.class.getName(), true, "爆料");
        assertTrue(out.getSupportFragmentManager().findFragmentById(R.id.user_center_ll) instanceof DiscloseHomeFragment);
        assertEquals("爆料", ((TextView) out.findViewById(R.id.title_tv)).getText().toString());
        // the fragment draws its own header
        assertEquals(View.GONE, out.findViewById(R.id.header_ic).getVisibility());
    }

    /** Job 4: a news page's share button opens the panel (ShareUtil); the share is reported; the report entry opens the report page. */
    @Test
    public void newsPageShareIsReportedAndReportEntryOpensPage() throws Exception {
        // The server's news config is changed before startApp, so the config fetched at start
        // carries report_show 2.
        server.data.getAsJsonObject("news").getAsJsonObject("config").addProperty("report_show", 2);
        MainActivity main = startApp();
        waitForNewsConfig(main);
        assertEquals(2, ConfigUtil.getInstance().getTopLevelConfig().getReportShow());
        JsonObject article = article(1);
        // The article JSON may have no share_num, which counts as 0. The wait below needs the
        // server to raise the same object by one.
        int shares = article.has("share_num") ? article.get("share_num").getAsInt() : 0;
        NewArticleListBean item = new NewArticleListBean();
        item.setArticleId(1);
        item.setArticleMode(1);
        item.setTitle(article.get("title").getAsString());
        // No out_url is given; the page is opened for the item's share info, built from id 1, mode
        // 1 and the server's title.
        ActivityUtil.getInstance().goOutUrl(main, "{\"url_mode\":1}", 0, item.getShareInfoBean());
        NewsWebContainerActivity news = Robolectric.buildActivity(NewsWebContainerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TMWebContainerFragment page = (TMWebContainerFragment) news.webContainerFragment;
        // viewWebContainerRight opens the share panel; its first platform does the share.
        tap(page.viewWebContainerRight);
        Dialog panel = ShadowDialog.getLatestDialog();
        tap(((LinearLayout) panel.findViewById(R.id.tm_share_platforms)).getChildAt(0));
        waitFor(() -> article.has("share_num") && article.get("share_num").getAsInt() == shares + 1);

        // A second opening of the panel gives the report entry, which starts an OutUrlActivity
        // whose page URL carries id=1 for this article.
        tap(page.viewWebContainerRight);
        Dialog second = ShadowDialog.getLatestDialog();
        tap(second.findViewById(R.id.tm_share_report));
        Intent report = shadowOf(news).getNextStartedActivity();
        assertEquals(OutUrlActivity.class.getName(), news.getPackageManager().resolveActivity(report, 0).activityInfo.name);
        OutUrlActivity out = Robolectric.buildActivity(OutUrlActivity.class, report).setup().get();
        TMWebContainerFragment reportPage = (TMWebContainerFragment) out.getSupportFragmentManager().findFragmentById(R.id.user_center_ll);
        assertTrue(lastUrl(reportPage.wvWebContainer).startsWith(server.url() + "/application/tenma01zx_eqlil/view/h5/index.html#/pages/report/index?id=1&"));
    }

    /** ShareUtil keeps a list's article source: a subscription source (2) shares the infoType=2 page. */
    @Test
    public void listShareKeepsArticleSource() throws Exception {
        MainActivity main = startApp();
        waitForNewsConfig(main);
        NewArticleListBean item = new NewArticleListBean();
        item.setArticleId(1);
        item.setArticleMode(1);
        item.setTitle("t");
        // Source 2 is passed; the URL of the last share must carry infoType=2 after the article
        // id.
        ShareUtil.getInstance(main).shareItemInternal(main, item, 2);
        idle();
        tap(((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.tm_share_platforms)).getChildAt(0));
        // Platform.getShared lists the shares made so far, and the newest is last.
        String url = Platform.getShared().get(Platform.getShared().size() - 1).url;
        assertTrue(url, url.contains("&id=1&infoType=2"));
    }

    /** A web article's page posts through AnalyticsWebInterface: the message is logged and reaches the article screen, its listener. */
    @Test
    public void articlePagePostsToAnalyticsInterface() throws Exception {
        MainActivity main = startApp();
        // The server's article JSON is turned into the list bean the screen is opened with.
        ActivityUtil.getInstance().goNativeArticleInternal(main,
                com.pelnelix.ventures.tm_news.util.GsonUtil.gson.fromJson(article(1), NewArticleListBean.class));
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The H5 fragment is added after the screen sets up, so it is polled for.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.ll_h5_content) != null);
        TMWebContainerFragment page = (TMWebContainerFragment) detail.getSupportFragmentManager().findFragmentById(R.id.ll_h5_content);
        // The JS interface is fetched by its registered name from the shadow of the inner android
        // WebView.
        AnalyticsWebInterface analytics = (AnalyticsWebInterface) shadowOf((android.webkit.WebView) page.wvWebContainer.getView())
                .getJavascriptInterface("AnalyticsWebInterface");
        java.lang.reflect.Field listener = AnalyticsWebInterface.class.getDeclaredField("webListener");
        listener.setAccessible(true);
        // webListener is private; it must be the article screen itself.
        assertEquals(detail, listener.get(analytics));
        analytics.postMessage("{\"answer\":\"A\"}");
        // The log line holds the posted message exactly, after "answerData = ".
        assertTrue(ShadowLog.getLogsForTag("AnalyticsWebInterface").stream()
                .anyMatch(log -> log.msg.equals("answerData = {\"answer\":\"A\"}")));
    }

    /** Taps goToNativeComponents on the page's bridge and opens the web.container intent it starts. */
    private static OutUrlActivity openOutUrl(android.app.Activity host, TMWebContainerFragment web, String src, boolean isNative, String title) {
        // src and title are placed into the JSON as they are, so they must hold no double quote or
        // backslash.
        web.tmWebContainerFunction.postMessage("{\"fcName\":\"goToNativeComponents\",\"data\":{\"androidInfo\":{\"src\":\""
                + src + "\",\"native\":" + isNative + ",\"title\":\"" + title + "\",\"paramStr\":\"{}\"}}}");
        idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The started intent may be implicit, so it is resolved, and it must land on
        // OutUrlActivity.
        assertEquals(OutUrlActivity.class.getName(), host.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(OutUrlActivity.class, intent).setup().get();
    }

    /** The news home stores the server's config; news screens read it as they open (NewsBaseActivity). */
    private static void waitForNewsConfig(MainActivity main) throws InterruptedException {
        // Clearing first makes the wait see a config loaded in this test, not one kept from an
        // earlier test.
        ConfigUtil.getInstance().setTopLevelConfig(null);
        waitFor(() -> {
            // initTopLevelConfig is called again on every poll until a config is present.
            ConfigUtil.getInstance().initTopLevelConfig(main);
            return ConfigUtil.getInstance().getTopLevelConfig() != null;
        });
    }

    private static JsonObject article(int id) {
        for (com.google.gson.JsonElement e : server.data.getAsJsonObject("news").getAsJsonArray("articles")) {
            // Articles are matched by article_id; a missing id fails the test with an
            // AssertionError.
            if (e.getAsJsonObject().get("article_id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no article " + id);
    }

    private static TMWebContainerFragment openServiceTab(MainActivity main) {
        LinearLayout bar = main.findViewById(R.id.ll_bottom_bar);
        // Child 4 of the bottom bar is the Service tab. Its page fragment is the first child
        // fragment of main fragment 4.
        tap(bar.getChildAt(4));
        return (TMWebContainerFragment) FragmentUtil.mMainFragments.get(4).getChildFragmentManager().getFragments().get(0);
    }

    static String lastUrl(WebView webView) {
        // getView gives the inner view, which is cast to android.webkit.WebView for its shadow.
        // The last loaded URL includes javascript: callbacks.
        return shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // It idles before each 50 ms sleep, up to 100 rounds (about five seconds), then asserts
        // once more.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
