package com.pelnelix.ventures.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tools.TMSharedP;
import com.pelnelix.ventures.usercenter.config.TMUCConstant;
import com.pelnelix.ventures.usercenter.view.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

public class LoginTest extends ServerTest {

    /** A login gate of the main screen opens the login action; phone login with the server's code. */
    @Test
    public void loginGateLeadsToPhoneLoginAndStoresTheUser() throws Exception {
        MainActivity main = startApp();
        assertFalse(main.checkLogin());
        Intent loginIntent = shadowOf(main).getNextStartedActivity();
        ResolveInfo target = main.getPackageManager().resolveActivity(loginIntent, 0);
        assertEquals(QuickLoginActivity.class.getName(), target.activityInfo.name);

        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class, loginIntent).setup().get();
        idle();
        assertFalse(((TextView) quick.findViewById(R.id.tv_login_tips)).getText().toString().isEmpty());
        ((CheckBox) quick.findViewById(R.id.rb_agree_agreement)).setChecked(true);
        quick.findViewById(R.id.ll_phone_third_login).performClick();
        Intent phone = shadowOf(quick).getNextStartedActivity();
        assertEquals(LoginV2Activity.class.getName(), phone.getComponent().getClassName());
        assertTrue(quick.isFinishing());

        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class, phone).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13912345678");
        login.findViewById(R.id.btn_get_validate_code).performClick();
        waitFor(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String code = shell().getAsJsonObject("codes").get("13912345678").getAsString();
        ((EditText) login.findViewById(R.id.et_validate_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String token = TMSharedPUtil.getTMToken(login);
        assertEquals("13912345678", TMSharedPUtil.getTMUser(login).getMobile());
        assertEquals(TMUCConstant.LoginType.TYPE_RECENTLY_PHONE,
                TMSharedP.getInt(login, TMUCConstant.SpKey.SP_NAME, TMUCConstant.SpKey.SP_KEY_RECENTLY_LOGIN));
        assertEquals(TMSharedPUtil.getTMUser(login).getMember_code(), shell().getAsJsonObject("tokens").get(token).getAsString());
        assertTrue(main.checkLogin());
    }

    /** Unticked agreement: the tips popup shows and nothing opens; the agreement links open the texts. */
    @Test
    public void agreementGateAndAgreementPages() throws Exception {
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        idle();
        quick.findViewById(R.id.ll_phone_third_login).performClick();
        idle();
        assertNull(shadowOf(quick).getNextStartedActivity());
        assertFalse(quick.isFinishing());
        assertTrue(popupShowing(quick));

        quick.findViewById(R.id.tv_privacy_agreement).performClick();
        idle();
        Intent agreement = shadowOf(quick).getNextStartedActivity();
        assertEquals("1", agreement.getStringExtra("type"));
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        TextView content = page.findViewById(R.id.tv_agreement_content);
        waitFor(() -> content.getText().length() > 0);
        assertEquals(shell().getAsJsonObject("agreements").getAsJsonObject("1").get("content").getAsString(),
                content.getText().toString());
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_agreement_title)).getText().toString());
    }

    /** A wrong code shows the server's message and stores no user; third-party login is not available. */
    @Test
    public void wrongCodeShowsServerMessage() throws Exception {
        Intent intent = new Intent().putExtra("agreeAgreement", true);
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13700000000");
        ((EditText) login.findViewById(R.id.et_validate_code)).setText("000000");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertNull(TMSharedPUtil.getTMUser(login));
        assertEquals("", TMSharedPUtil.getTMToken(login));

        TransparentLoginActivity third = Robolectric.buildActivity(TransparentLoginActivity.class,
                new Intent().putExtra("thirdLoginType", 2)).setup().get();
        assertTrue(third.isFinishing());
        assertEquals("微信登录暂不可用", ShadowToast.getTextOfLatestToast());
    }

    private static boolean popupShowing(QuickLoginActivity quick) throws Exception {
        java.lang.reflect.Field field = QuickLoginActivity.class.getDeclaredField("unCheckAgreementTipsPopup");
        field.setAccessible(true);
        return ((razerdp.basepopup.BasePopupWindow) field.get(quick)).isShowing();
    }

    private static JsonObject shell() {
        synchronized (server) {
            return server.data.getAsJsonObject("shell");
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
