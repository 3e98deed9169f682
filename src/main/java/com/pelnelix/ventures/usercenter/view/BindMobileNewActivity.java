/*
 * Two requests run on one screen, in the order the user works them. getValidateCode asks the
 * server to send a code to the typed number, then locks its button behind a countdown.
 * doBindMobile then submits the number, the code, memberCode and the site code. Both methods check
 * the number with TMAccountValidatorUtil before any request, show the loading dialog only once
 * input passes, and hide it on every callback path. memberCode, fixed in onCreate, is the only
 * state besides the views, and the shared TMCountDown is the only thing torn down when the screen
 * goes.
 */
package com.pelnelix.ventures.usercenter.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.api.callback.TMValidateCodeCallback;
import com.pelnelix.ventures.base.TMActivity;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.TMValidateCode;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.model.TMModelManager;
import com.pelnelix.ventures.tools.TMAccountValidatorUtil;
import com.pelnelix.ventures.tools.TMCountDown;
import com.pelnelix.ventures.tools.encrypt.TMEncryptBean;
import com.pelnelix.ventures.usercenter.R;
import com.pelnelix.ventures.usercenter.config.TMUCConstant;
import com.pelnelix.ventures.usercenter.event.ModifyMemberSuccessEvent;
import com.pelnelix.ventures.usercenter.server.impl.TMLoginedUserAjaxModelImpl;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a mobile number to the signed-in member (TMEnterUtil, the news publish gate, the creator
 * application): extras "member_code" (else the stored member's) and "appBindMobile". A code is sent
 * to the number, then mobile and code go to bindMobile; the member and token that come back are
 * stored, ModifyMemberSuccessEvent is posted and the screen closes with RESULT_OK.
 */
public class BindMobileNewActivity extends TMActivity {

    private EditText etMobile;
    private EditText etValidateCode;
    private TextView btnGetValidateCode;

    private String memberCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_bind_phone);
        // The intent extra wins, and the stored member's code is used only when the extra is null
        // or empty. With neither, memberCode stays null and bindMobile receives member_code as
        // JSON null.
        memberCode = getIntent().getStringExtra("member_code");
        TMUser tmUser = TMSharedPUtil.getTMUser(this);
        if (TextUtils.isEmpty(memberCode) && tmUser != null) {
            memberCode = tmUser.getMember_code();
        }
        btnGetValidateCode = findViewById(R.id.btnGetValidateCode);
        etMobile = findViewById(R.id.etMobile);
        etValidateCode = findViewById(R.id.etValidateCode);
        btnGetValidateCode.setOnClickListener(v -> getValidateCode());
        findViewById(R.id.btnApply).setOnClickListener(v -> doBindMobile());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // TMCountDown is reached statically rather than through this screen, so its tick, which
        // writes to btnGetValidateCode, is cancelled here along with the screen.
        TMCountDown.cancel();
    }

    private void getValidateCode() {
        String mobile = etMobile.getText().toString();
        if (!TMAccountValidatorUtil.isMobile(mobile)) {
            // The emptiness test only picks the message: an empty number gets the enter-number
            // prompt, and any other rejected number gets the invalid-number text.
            showToast(TextUtils.isEmpty(mobile) ? "请输入手机号" : "手机号不合法");
            return;
        }
        showLoadingDialog();
        JsonObject obj = new JsonObject();
        obj.addProperty("mobile", mobile);
        obj.addProperty("state", TMUCConstant.ValidateCodeType.TYPE_LOGIN);
        TMModelManager.getInstance(this).getValidateCode(obj.toString(), new TMValidateCodeCallback<TMValidateCode>() {
            @Override
            public void onNext(Object tag, int id, String msg, TMValidateCode data) {
                hideLoadingDialog();
                // Only code 200 counts as sent; any other code shows the server's msg and leaves
                // the button enabled for another try.
                if (data.getCode() != 200) {
                    showToast(data.getMsg());
                    return;
                }
                // 60 seconds before another code can be asked for.
                btnGetValidateCode.setEnabled(false);
                TMCountDown.interval(1, countDown -> {
                    // Each tick's value is subtracted from 60, so a tick of 15 makes the button
                    // read 重发(45). At 60, leftTime reaches 0, the button is restored and the
                    // countdown is cancelled so it stops ticking.
                    long leftTime = 60 - countDown;
                    if (leftTime <= 0) {
                        btnGetValidateCode.setEnabled(true);
                        btnGetValidateCode.setText("获取验证码");
                        TMCountDown.cancel();
                    } else {
                        btnGetValidateCode.setText("重发(" + leftTime + ")");
                    }
                });
            }

            @Override
            public void onError(Object tag, Throwable ex) {
                hideLoadingDialog();
                // A failed send never disables the button, so the user can ask again at once.
                showToast("验证码发送失败");
            }

            @Override
            public void onCancel(Object tag, Throwable cex) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Nothing is sent until the number passes isMobile and some code is typed; the code's format
     * is left to the server.
     */
    private void doBindMobile() {
        String mobile = etMobile.getText().toString();
        String code = etValidateCode.getText().toString();
        if (!TMAccountValidatorUtil.isMobile(mobile)) {
            showToast(TextUtils.isEmpty(mobile) ? "请输入手机号" : "手机号不合法");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        params.addProperty("code", code);
        params.addProperty("member_code", memberCode);
        params.addProperty("site_code", TMSharedPUtil.getTMBaseConfig(this).getSiteCode());
        showLoadingDialog();
        // The header built by TMEncryptBean goes with the request, and the body is the JSON text
        // of params.
        TMLoginedUserAjaxModelImpl.getInstance(this, new TMEncryptBean().getEncryptHeader())
                .bindMobile(params.toString(), new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        hideLoadingDialog();
                        JsonObject object = new Gson().fromJson(response, JsonObject.class);
                        if (object == null || !object.has("code")) {
                            showToast("当前网络异常，请检查你的网络链接");
                            return;
                        }
                        // A reply is a failure unless code is 200 and data is a JSON object. On
                        // failure the server's msg is shown when present, else a generic
                        // binding-failed text.
                        if (object.get("code").getAsInt() != 200 || !object.has("data") || !object.get("data").isJsonObject()) {
                            showToast(object.has("msg") ? object.get("msg").getAsString() : "绑定失败");
                            return;
                        }
                        JsonObject data = object.getAsJsonObject("data");
                        // Without both member_info and token, the stored member is left as it was,
                        // yet the bind still counts as a success below.
                        if (data.has("member_info") && data.has("token")) {
                            TMUser tmUser = new Gson().fromJson(data.get("member_info"), TMUser.class);
                            // appname and token sit in data beside member_info, so they are copied
                            // onto the parsed member before it is saved.
                            if (data.has("appname")) {
                                tmUser.setAppName(data.get("appname").getAsString());
                            }
                            tmUser.setToken(data.get("token").getAsString());
                            TMSharedPUtil.saveTMUser(BindMobileNewActivity.this, tmUser);
                        }
                        // The event is posted and the result set before finish, so listeners and
                        // the caller both see the change once the screen closes.
                        EventBus.getDefault().post(new ModifyMemberSuccessEvent());
                        showToast("绑定成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Object tag, Throwable e) {
                        hideLoadingDialog();
                        showToast("当前网络异常，请检查你的网络链接");
                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {
                        hideLoadingDialog();
                    }
                });
    }
}
