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
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

public class WebContainerTest extends ServerTest {

    /** The Service tab opens its page in the web container; the page's bridge opens the login. */
    @Test
    public void webTabLoadsPageAndItsBridgeOpensLogin() throws Exception {
        MainActivity main = startApp();
        TMWebContainerFragment web = openServiceTab(main);
        assertEquals("file:///android_asset/pages/web/index.html?isNewJS=1", lastUrl(web.wvWebContainer));
        assertEquals(View.GONE, web.getView().findViewById(R.id.rl_web_container_header).getVisibility());

        web.tmWebContainerFunction.postMessage("{\"fcName\":\"getTMToken\",\"data\":{}}");
        idle();
        assertEquals("javascript:getTMTokenCallback('{\"auth_token\":\"\"}')", lastUrl(web.wvWebContainer));

        web.tmWebContainerFunction.postMessage("{\"fcName\":\"goToLogin\",\"data\":{}}");
        idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals("com.pelnelix.ventures.usercenter.QuickLoginActivity",
                main.getPackageManager().resolveActivity(login, 0).activityInfo.name);
    }

    /** A page opened by URL in the container Activity: the server's page, header with its title. */
    @Test
    public void containerActivityOpensServerPage() {
        Intent intent = new Intent().putExtra("url", "/web/politics.html").putExtra("title", "政务");
        TMWebContainerActivity activity = Robolectric.buildActivity(TMWebContainerActivity.class, intent).setup().get();
        TMWebContainerFragment fragment = (TMWebContainerFragment) activity.webContainerFragment;
        assertEquals(server.url() + "/web/politics.html", lastUrl(fragment.wvWebContainer));
        assertEquals("政务", ((TextView) activity.findViewById(R.id.tv_web_container_title)).getText().toString());
        activity.findViewById(R.id.rl_web_container_close).performClick();
        assertTrue(activity.isFinishing());
    }

    /** goToNativeComponents opens the politics page (pengpai), whose bridge answers and loads its style. */
    @Test
    public void bridgeOpensPoliticsPageAndItsBridgeAnswers() throws Exception {
        MainActivity main = startApp();
        TMWebContainerFragment web = openServiceTab(main);
        web.tmWebContainerFunction.postMessage("{\"fcName\":\"goToNativeComponents\",\"data\":{\"androidInfo\":"
                + "{\"src\":\"com.example.pengpai.WebInvokeActivity\",\"paramStr\":\"{\\\"load_url\\\":\\\"/web/politics.html\\\"}\"}}}");
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebInvokeActivity.class.getName(), intent.getComponent().getClassName());

        WebInvokeActivity politics = Robolectric.buildActivity(WebInvokeActivity.class, intent).setup().get();
        TextView title = politics.findViewById(R.id.tv_pengpai_title);
        waitFor(() -> "政务".contentEquals(title.getText()));
        WebView page = politics.findViewById(R.id.wv_pengpai);
        assertEquals(server.url() + "/web/politics.html", lastUrl(page));
        com.example.pengpai.BaseFragment fragment = (com.example.pengpai.BaseFragment)
                politics.getSupportFragmentManager().findFragmentById(R.id.fl_web_container);
        fragment.excute("{\"fcName\":\"getHomePageLevel\",\"data\":{}}");
        idle();
        assertEquals("javascript:getHomePageLevelCallback('{\"level\":2}')", lastUrl(page));
    }

    /** Bridge calls with bad data get an error back; nothing crashes. */
    @Test
    public void bridgeCallsWithBadDataGetAnError() {
        MainActivity main = startApp();
        TMWebContainerFragment web = openServiceTab(main);
        web.tmWebContainerFunction.postMessage("{\"fcName\":\"goToShare\"}");
        idle();
        assertEquals("javascript:goToShareCallback('{\"code\":-999,\"msg\":\"缺少data\"}')", lastUrl(web.wvWebContainer));
        web.tmWebContainerFunction.postMessage("{\"fcName\":\"goToNativeComponents\",\"data\":{\"androidInfo\":{}}}");
        idle();
        assertTrue(lastUrl(web.wvWebContainer).startsWith("javascript:goToNativeComponentsCallback('{\"code\":-999"));
        web.tmWebContainerFunction.postMessage("not json");
        idle();
        assertTrue(lastUrl(web.wvWebContainer).startsWith("javascript:postMessageCallback('{\"code\":-999"));

        WebInvokeActivity politics = Robolectric.buildActivity(WebInvokeActivity.class,
                new Intent().putExtra("load_url", "/web/politics.html")).setup().get();
        com.example.pengpai.BaseFragment fragment = (com.example.pengpai.BaseFragment)
                politics.getSupportFragmentManager().findFragmentById(R.id.fl_web_container);
        WebView page = politics.findViewById(R.id.wv_pengpai);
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
        web.tmWebContainerFunction.postMessage("{\"fcName\":\"goToShare\",\"data\":{\"title\":\"Service\","
                + "\"content\":\"Pages\",\"url\":\"http://localhost/web\",\"thumb\":\"\"}}");
        idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertNotNull(panel);
        assertTrue(panel.isShowing());
        LinearLayout platforms = panel.findViewById(R.id.tm_share_platforms);
        platforms.getChildAt(0).performClick();
        idle();
        assertTrue(!panel.isShowing());
        assertTrue(lastUrl(web.wvWebContainer).startsWith("javascript:goToShareCallback('{\"code\":200"));
    }

    private static TMWebContainerFragment openServiceTab(MainActivity main) {
        LinearLayout bar = main.findViewById(R.id.ll_bottom_bar);
        bar.getChildAt(4).performClick();
        idle();
        return (TMWebContainerFragment) FragmentUtil.mMainFragments.get(4).getChildFragmentManager().getFragments().get(0);
    }

    static String lastUrl(WebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
