/*
 * Drives the phone login flow end to end under Robolectric against the test server inherited from
 * ServerTest. openLogin reaches QuickLoginActivity the way the Service page does, through its web
 * bridge. Each test then taps views and follows the intents each screen starts. What the server
 * did is read from its "shell" JSON (issued codes, tokens, agreement texts) through shell().
 * Asynchronous answers are awaited with waitFor, which keeps the main looper idling, and stored
 * login state is read back through TMSharedPUtil and TMSharedP.
 */
package com.pelnelix.ventures.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.navigation.util.FragmentUtil;
import com.pelnelix.ventures.tools.TMSharedP;
import com.pelnelix.ventures.usercenter.config.TMUCConstant;
import com.pelnelix.ventures.usercenter.view.UserAgreementActivity;
import com.quavovik.tm_new_time.container.TMWebContainerFragment;
import com.quavovik.tm_new_time.container.TMWebContainerFunction;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Relies on startApp, tap, idle and the server field inherited from ServerTest; the screens under
 * test send their requests to that server.
 */
public class LoginTest extends ServerTest {

    /** The Service page's "Log in" opens the login action; phone login with the server's code. */
    @Test
    public void servicePageLoginLeadsToPhoneLoginAndStoresTheUser() throws Exception {
        MainActivity main = startApp();
        // checkLogin(false) must be false at the start, so the true result at the end shows that
        // this login stored the user and no earlier state did.
        assertFalse(main.checkLogin(false));
        QuickLoginActivity quick = openLogin(main);
        // The login tips text must already be filled in before any tap.
        assertFalse(((TextView) quick.findViewById(R.id.tv_login_tips)).getText().toString().isEmpty());
        // The agreement has to be ticked first: while it is unticked, the phone entry only shows
        // the tips popup, as agreementGateAndAgreementPages checks.
        tap(quick.findViewById(R.id.rb_agree_agreement));
        tap(quick.findViewById(R.id.ll_phone_third_login));
        // getNextStartedActivity takes the next started intent off the shadow's queue, so each
        // intent can be read only once.
        Intent phone = shadowOf(quick).getNextStartedActivity();
        assertEquals(LoginV2Activity.class.getName(), phone.getComponent().getClassName());
        // The quick screen finishes itself once it hands over to the phone screen.
        assertTrue(quick.isFinishing());

        // The phone screen is built from the captured intent, so it gets whatever extras the quick
        // screen put there.
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class, phone).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13912345678");
        tap(login.findViewById(R.id.btn_get_validate_code));
        // The code request is asynchronous; the code-sent toast marks that the server has issued a
        // code.
        waitFor(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The server records each issued code under shell.codes, keyed by mobile number, so the
        // test reads the real code instead of knowing it in advance.
        String code = shell().getAsJsonObject("codes").get("13912345678").getAsString();
        ((EditText) login.findViewById(R.id.et_validate_code)).setText(code);
        tap(login.findViewById(R.id.btn_login));
        // On success the screen finishes; until then the login request is still in flight.
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The token is read only after the finish, so the value checked is the one this login
        // wrote.
        String token = TMSharedPUtil.getTMToken(login);
        assertEquals("13912345678", TMSharedPUtil.getTMUser(login).getMobile());
        // The recently used login type must be stored as the phone type.
        assertEquals(TMUCConstant.LoginType.TYPE_RECENTLY_PHONE,
                TMSharedP.getInt(login, TMUCConstant.SpKey.SP_NAME, TMUCConstant.SpKey.SP_KEY_RECENTLY_LOGIN));
        // shell.tokens maps each token the server issued to a member code, so this ties the stored
        // token to the stored user.
        assertEquals(TMSharedPUtil.getTMUser(login).getMember_code(), shell().getAsJsonObject("tokens").get(token).getAsString());
        // MainActivity was created before the login and now sees the stored user through
        // checkLogin().
        assertTrue(main.checkLogin());
    }

    /** Unticked agreement: the tips popup shows and nothing opens; the agreement links open the texts. No third-party login shows. */
    @Test
    public void agreementGateAndAgreementPages() throws Exception {
        QuickLoginActivity quick = openLogin(startApp());
        // All three third-party entries must be hidden, not merely empty.
        for (int id : new int[]{R.id.ll_wx_third_login, R.id.ll_qq_third_login, R.id.ll_wb_third_login}) {
            assertFalse(quick.findViewById(id).isShown());
        }
        // The agreement is unticked here, so the tap must start nothing and keep the screen open;
        // only the tips popup may appear.
        tap(quick.findViewById(R.id.ll_phone_third_login));
        assertNull(shadowOf(quick).getNextStartedActivity());
        assertFalse(quick.isFinishing());
        assertTrue(popupShowing(quick));

        // The privacy link starts the agreement page with type "1", and the page's text must match
        // the server's agreements entry for that type.
        tap(quick.findViewById(R.id.tv_privacy_agreement));
        Intent agreement = shadowOf(quick).getNextStartedActivity();
        assertEquals("1", agreement.getStringExtra("type"));
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        TextView content = page.findViewById(R.id.tv_agreement_content);
        // The text arrives asynchronously, so the test waits until it is filled in before
        // comparing.
        waitFor(() -> content.getText().length() > 0);
        assertEquals(shell().getAsJsonObject("agreements").getAsJsonObject("1").get("content").getAsString(),
                content.getText().toString());
        // For type "1" the title must read privacy policy.
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_agreement_title)).getText().toString());
    }

    /** A wrong code shows the server's message and stores no user; third-party login is not available. */
    @Test
    public void wrongCodeShowsServerMessage() throws Exception {
        // agreeAgreement true starts the phone screen as if the agreement were ticked, which skips
        // the quick screen.
        Intent intent = new Intent().putExtra("agreeAgreement", true);
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13700000000");
        ((EditText) login.findViewById(R.id.et_validate_code)).setText("000000");
        // No code was ever requested for this number; the wrong-code message the server sends back
        // must show as a toast.
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        // A failed login stores nothing: there is no user, and the token reads back as an empty
        // string rather than null.
        assertNull(TMSharedPUtil.getTMUser(login));
        assertEquals("", TMSharedPUtil.getTMToken(login));

        // When started with thirdLoginType 2, the transparent screen finishes at once and toasts
        // that this login is unavailable.
        TransparentLoginActivity third = Robolectric.buildActivity(TransparentLoginActivity.class,
                new Intent().putExtra("thirdLoginType", 2)).setup().get();
        assertTrue(third.isFinishing());
        assertEquals("微信登录暂不可用", ShadowToast.getTextOfLatestToast());
    }

    /** The Service tab, then its page's "Log in" button (the page's bridge call): the login action's screen. */
    private static QuickLoginActivity openLogin(MainActivity main) {
        // Child 4 of the bottom bar is the Service tab; this index must follow the bar's layout.
        tap(((LinearLayout) main.findViewById(com.pelnelix.ventures.R.id.ll_bottom_bar)).getChildAt(4));
        // The tab's fragment at index 4 holds the web container as its first child fragment; any
        // other order makes this cast fail.
        TMWebContainerFragment web = (TMWebContainerFragment) FragmentUtil.mMainFragments.get(4).getChildFragmentManager().getFragments().get(0);
        // The page's WebView wraps an android.webkit.WebView (getView), whose shadow holds the
        // interface registered under JS_NAME; posting goToLogin to it does what the page's Log in
        // button does.
        WebView page = web.getView().findViewById(com.pelnelix.ventures.R.id.wv_web_container);
        ((TMWebContainerFunction) shadowOf((android.webkit.WebView) page.getView()).getJavascriptInterface(TMWebContainerFunction.JS_NAME))
                .postMessage("{\"fcName\":\"goToLogin\",\"data\":{}}");
        // The bridge's work is posted to the main looper, and idle runs it so that the login
        // intent exists.
        idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        // The check goes through resolveActivity, so it holds whether the intent names a component
        // or only an action.
        assertEquals(QuickLoginActivity.class.getName(), main.getPackageManager().resolveActivity(login, 0).activityInfo.name);
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class, login).setup().get();
        // Idling after setup finishes any work the screen posts while starting, before the caller
        // taps anything.
        idle();
        return quick;
    }

    /**
     * Reads the private unCheckAgreementTipsPopup field by reflection; renaming that field makes
     * this helper throw NoSuchFieldException.
     */
    private static boolean popupShowing(QuickLoginActivity quick) throws Exception {
        java.lang.reflect.Field field = QuickLoginActivity.class.getDeclaredField("unCheckAgreementTipsPopup");
        field.setAccessible(true);
        return ((razerdp.basepopup.BasePopupWindow) field.get(quick)).isShowing();
    }

    /**
     * The read takes the server's monitor, the same lock the other helpers use; the lock covers
     * only the lookup, not later reads of the returned object.
     */
    private static JsonObject shell() {
        synchronized (server) {
            return server.data.getAsJsonObject("shell");
        }
    }

    /**
     * Checks the condition, then idles the looper and sleeps 50 ms, for up to 100 rounds (about 5
     * seconds). The final assert fails the test on timeout and passes at once if the condition
     * already holds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
