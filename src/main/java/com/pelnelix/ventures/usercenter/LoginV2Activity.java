/*
 * getValidateCode checks the number, asks for a login code and runs a 60-second resend countdown
 * on the button. login checks the agreement, number and code, then posts them through TMUCModel.
 * On success it stores the token, the user and the recent login type, broadcasts
 * ModifyMemberSuccessEvent and finishes with RESULT_OK. The countdown uses the app-wide
 * TMCountDown timer, so starting it here stops any other timer that is running.
 */
package com.pelnelix.ventures.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.api.callback.TMValidateCodeCallback;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.TMValidateCode;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.model.TMModelManager;
import com.pelnelix.ventures.tools.GsonUtil;
import com.pelnelix.ventures.tools.TMAccountValidatorUtil;
import com.pelnelix.ventures.tools.TMCountDown;
import com.pelnelix.ventures.tools.TMSharedP;
import com.pelnelix.ventures.usercenter.base.UCBaseActivity;
import com.pelnelix.ventures.usercenter.config.TMUCConstant;
import com.pelnelix.ventures.usercenter.event.ModifyMemberSuccessEvent;
import com.pelnelix.ventures.usercenter.server.TMUCModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号登录：获取验证码，手机号加验证码登录；成功后保存用户与token、记下最近登录方式为手机，回到要求登录的页面。
 */
public class LoginV2Activity extends UCBaseActivity {

    private EditText etMobile;
    private EditText etValidateCode;
    private Button btnGetValidateCode;
    /** 由QuickLoginActivity传入：已勾选协议 */
    private boolean agreeAgreement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v2);
        // Defaults to false, and login refuses to go on while it is false.
        agreeAgreement = getIntent().getBooleanExtra("agreeAgreement", false);
        etMobile = findViewById(R.id.et_mobile);
        etValidateCode = findViewById(R.id.et_validate_code);
        btnGetValidateCode = findViewById(R.id.btn_get_validate_code);
        btnGetValidateCode.setOnClickListener(v -> getValidateCode());
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    private void getValidateCode() {
        String mobile = etMobile.getText().toString();
        // Empty and malformed numbers get separate messages here, while login only checks the
        // format.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        } else if (!TMAccountValidatorUtil.isMobile(mobile)) {
            showToast("手机号不合法");
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("mobile", mobile);
        // state marks the code as one requested for login.
        obj.addProperty("state", TMUCConstant.ValidateCodeType.TYPE_LOGIN);
        TMModelManager.getInstance(this).getValidateCode(obj.toString(), new TMValidateCodeCallback<TMValidateCode>() {
            @Override
            public void onNext(Object tag, int id, String msg, TMValidateCode data) {
                // data is the server's envelope, so the call can succeed while its code is not
                // 200; in that case the server's msg is shown.
                if (data.getCode() == 200) {
                    showToast("验证码已发送");
                    // Disabled before the timer starts, so a second tap cannot request another
                    // code during the wait.
                    btnGetValidateCode.setEnabled(false);
                    TMCountDown.interval(1, countDown -> {
                        // The first tick is 0 and arrives at once, so the button shows 重发(60)
                        // straight away. Tick 59 shows 重发(1), and tick 60 gives leftTime 0, which
                        // restores the button.
                        long leftTime = 60 - countDown;
                        if (leftTime <= 0) {
                            btnGetValidateCode.setEnabled(true);
                            btnGetValidateCode.setText("获取验证码");
                            // Stops the shared timer; without this the ticks go on forever, each
                            // repeating this reset.
                            TMCountDown.cancel();
                        } else {
                            btnGetValidateCode.setText("重发(" + leftTime + ")");
                        }
                    });
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onError(Object tag, Throwable ex) {
                // Network failures only toast; the button stays enabled, so the user can try
                // again.
                showToast("验证码发送失败");
            }
        });
    }

    private void login() {
        String mobile = etMobile.getText().toString();
        String validateCode = etValidateCode.getText().toString();
        // The agreement is checked first, so its toast wins even when the other fields are also
        // wrong.
        if (!agreeAgreement) {
            showToast("请先同意用户协议和隐私政策");
            return;
        }
        if (!TMAccountValidatorUtil.isMobile(mobile)) {
            showToast("手机号不合法");
            return;
        }
        if (TextUtils.isEmpty(validateCode)) {
            showToast("请输入验证码");
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("mobile", mobile);
        obj.addProperty("code", validateCode);
        // The dialog is shown before the request, and both callbacks hide it.
        showLoadingDialog();
        new TMUCModel(this).mobileLogin(obj.toString(), new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                hideLoadingDialog();
                JsonObject object = GsonUtil.gson.fromJson(response, JsonObject.class);
                // An empty body parses to null and counts as failure, as does a reply without
                // code.
                if (object == null || !object.has("code")) {
                    showToast("登录失败");
                    return;
                }
                // Success needs code 200 and an object in data; otherwise the server's msg is
                // shown when present.
                if (object.get("code").getAsInt() != 200 || !object.has("data") || !object.get("data").isJsonObject()) {
                    showToast(object.has("msg") ? object.get("msg").getAsString() : "登录失败");
                    return;
                }
                JsonObject data = object.getAsJsonObject("data");
                // member_info becomes the saved user, and the token and the optional appname are
                // copied onto it before saving.
                TMUser user = GsonUtil.gson.fromJson(data.get("member_info"), TMUser.class);
                String token = data.get("token").getAsString();
                if (data.has("appname")) {
                    user.setAppName(data.get("appname").getAsString());
                }
                user.setToken(token);
                // The token is also stored on its own; TMUCModel and TMTransCodeUtils read it back
                // through TMSharedPUtil.getTMToken for their token header.
                TMSharedPUtil.saveTMToken(LoginV2Activity.this, token);
                TMSharedPUtil.saveTMUser(LoginV2Activity.this, user);
                // Records phone (4) as the most recent login type in the user-center preferences
                // file.
                TMSharedP.putInt(LoginV2Activity.this, TMUCConstant.SpKey.SP_NAME, TMUCConstant.SpKey.SP_KEY_RECENTLY_LOGIN,
                        TMUCConstant.LoginType.TYPE_RECENTLY_PHONE);
                // Broadcast so other pages can refresh their member data.
                EventBus.getDefault().post(new ModifyMemberSuccessEvent());
                showToast("登录成功");
                // RESULT_OK tells the page that asked for login that it succeeded.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Object tag, Throwable e) {
                hideLoadingDialog();
                showToast("登录失败");
            }
        });
    }
}
