/*
 * Binds a mobile number to the signed-in member in two server steps: request an SMS verification
 * code, then submit the number with that code. Both buttons check the number first, and the code
 * request also checks that the number looks like a mobile number. A successful code request
 * disables the code button and runs a countdown on it until it can be pressed again. A successful
 * bind replaces the stored user with the member info and token from the response, and posts a
 * member-changed event. It then opens the success screen only when this activity was started with
 * extras, and always finishes.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.api.callback.TMValidateCodeCallback;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.TMValidateCode;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.model.TMModelManager;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tools.TMAccountValidatorUtil;
import com.pelnelix.ventures.tools.TMCountDown;
import com.pelnelix.ventures.tools.encrypt.TMEncryptBean;
import com.pelnelix.ventures.usercenter.config.TMUCConstant;
import com.pelnelix.ventures.usercenter.event.ModifyMemberSuccessEvent;
import com.pelnelix.ventures.usercenter.server.impl.TMLoginedUserAjaxModelImpl;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class SubscribeBindPhoneActivity extends NewsBaseActivity {

    private EditText etMobile;
    private EditText etValidateCode;
    /**
     * Held as a field because the countdown callback changes its colour, text and enabled state
     * long after initView has returned.
     */
    private SuperTextView btnGetValidateCode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_bind_phone);
        initView();
    }

    /**
     * The apply button is needed only to attach its listener, so it stays a local.
     */
    private void initView() {
        btnGetValidateCode = findViewById(R.id.btnGetValidateCode);
        TextView btnApply = findViewById(R.id.btnApply);
        etMobile = findViewById(R.id.etMobile);
        etValidateCode = findViewById(R.id.etValidateCode);

        btnGetValidateCode.setOnClickListener(view -> getValidateCode());
        btnApply.setOnClickListener(view -> doBindMobile());
    }

    /**
     * Stops with a toast when the number is empty or fails the mobile check, so the loading dialog
     * shows only for a request that is really sent.
     */
    private void getValidateCode() {
        String striMobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(striMobile)) {
            showToast("请输入手机号");
            return;
        } else if (!TMAccountValidatorUtil.isMobile(striMobile)) {
            showToast("手机号不合法");
            return;
        }

        showLoadingDialog();
        JsonObject obj = new JsonObject();
        obj.addProperty("mobile", striMobile);
        // The request marks the code as a login-type code, the same type the bind request later
        // submits it under.
        obj.addProperty("state", TMUCConstant.ValidateCodeType.TYPE_LOGIN);
        TMModelManager.getInstance(this).getValidateCode(obj.toString(), new TMValidateCodeCallback<TMValidateCode>() {
            @Override
            public void onNext(Object tag, int id, String msg, TMValidateCode data) {
                hideLoadingDialog();
                // The callback reports a 200 code only when the SMS was sent; any other code shows
                // the server's own message and leaves the button enabled.
                if (data.getCode() == 200) {
                    try {
                        // Consumer.accept declares a checked Exception, so the call is wrapped
                        // here; a failure is ignored and the countdown still starts.
                        RxView.enabled(btnGetValidateCode).accept(false);
                    } catch (Exception e) {
                    }
                    // Each tick gives a growing count, and the label shows 60 minus it: at count 5
                    // the button reads "重发(55)", and at count 60 the remaining time reaches 0.
                    TMCountDown.interval(1, countDown -> {
                        long leftTime = 60 - countDown;
                        // When the remaining time reaches zero the button is restored to its gold
                        // colour, enabled, relabelled "获取验证码", and the countdown is cancelled so
                        // it stops ticking.
                        if (leftTime <= 0) {
                            btnGetValidateCode.setSolid(currentActivity.getResources().getColor(R.color.color_EEB763));
                            RxView.enabled(btnGetValidateCode).accept(true);
                            RxTextView.text(btnGetValidateCode).accept("获取验证码");
                            TMCountDown.cancel();
                        } else {
                            // Greys the button while waiting so the disabled state can be seen.
                            btnGetValidateCode.setSolid(currentActivity.getResources().getColor(R.color.color_999999));
                            RxTextView.text(btnGetValidateCode).accept("重发(" + leftTime + ")");
                        }
                    });
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onError(Object tag, Throwable ex) {
                hideLoadingDialog();
                showToast("验证码发送失败");
            }

            @Override
            public void onCancel(Object tag, Throwable cex) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Validates in this order: number present, number valid, code present. Each check stops at the
     * first failure with its own toast.
     */
    private void doBindMobile() {
        String striMobile = etMobile.getText().toString();
        String stringValidateCode = etValidateCode.getText().toString();

        if (TextUtils.isEmpty(striMobile)) {
            showToast("请输入手机号");
            return;
        }
        if (!TMAccountValidatorUtil.isMobile(striMobile)) {
            showToast("手机号不合法");
            return;
        }
        if (TextUtils.isEmpty(stringValidateCode)) {
            showToast("请输入验证码");
            return;
        }
        bindSystemAccount(striMobile, stringValidateCode);
    }

    /**
     * Sends the mobile and code together with the stored member's member_code and the configured
     * site code. The request goes through the logged-in user API using an encrypted header.
     */
    private void bindSystemAccount(String mobile, String validateCode) {
        showLoadingDialog(); // F20 mended: the loading shows while binding (was a hide)

        TMUser tmUser = TMSharedPUtil.getTMUser(this);

        TMEncryptBean tmEncryptBean = new TMEncryptBean();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("code", validateCode);
        jsonObject.addProperty("member_code", tmUser.getMember_code());
        jsonObject.addProperty("site_code", TMSharedPUtil.getTMBaseConfig(this).getSiteCode());

        TMLoginedUserAjaxModelImpl
                .getInstance(this, tmEncryptBean.getEncryptHeader())
                .bindMobile(jsonObject.toString(), new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        hideLoadingDialog();
                        // A body that does not parse to an object with a "code" field is treated
                        // as a network error.
                        JsonObject object = GsonUtil.gson.fromJson(response, JsonObject.class);
                        if (object != null && object.has("code")) {
                            if (200 == object.get("code").getAsInt()) {
                                if (object.has("data")) {
                                    JsonObject data = object.getAsJsonObject("data");
                                    if (data != null && data.has("member_info")) {
                                        JsonObject jsonObject = data.getAsJsonObject("member_info");
                                        TMUser tmUser = GsonUtil.gson.fromJson(jsonObject.toString(), TMUser.class);
                                        // The user is saved only when both member_info and token
                                        // are present. If a 200 response lacks them, the dialog
                                        // closes and the screen stays open with no message.
                                        if (data.has("token") && tmUser != null) {
                                            if (data.has("appname")) {
                                                tmUser.setAppName(data.get("appname").getAsString());
                                            }
                                            // The token comes from data rather than member_info,
                                            // so it is set on the parsed user before saving.
                                            tmUser.setToken(data.get("token").getAsString());
                                            TMSharedPUtil.saveTMUser(currentActivity, tmUser);

                                            // Other screens listening for member changes reload
                                            // after the stored user has been replaced.
                                            EventBus.getDefault().post(new ModifyMemberSuccessEvent());
                                            showToast("绑定成功");
                                            // Extras from the launching intent are passed on to
                                            // the success screen, and RESULT_OK is set only in
                                            // that case. Without extras the activity finishes with
                                            // no result set here.
                                            Bundle extras = getIntent().getExtras();
                                            if (extras != null) {
                                                Intent intent = new Intent(currentActivity, ApplyCreatorSuccessActivity.class);
                                                intent.putExtras(extras);
                                                startActivity(intent);
                                                setResult(RESULT_OK);
                                            }
                                            finish();
                                        }
                                    }
                                }
                            } else {
                                // A failing code without a "msg" field closes the dialog silently.
                                if (object.has("msg")) {
                                    showToast(object.get("msg").getAsString());
                                }
                            }
                        } else {
                            showToast("当前网络异常，请检查你的网络链接");
                        }
                    }

                    @Override
                    public void onError(Object tag, Throwable ex) {
                        hideLoadingDialog();
                        showToast("当前网络异常，请检查你的网络链接");
                    }

                    @Override
                    public void onCancel(Object tag, Throwable cex) {
                        hideLoadingDialog();
                        // A cancelled request also tells the user, unlike a cancelled code
                        // request, which only hides the dialog.
                        showToast("请求取消");
                    }
                });
    }

}
