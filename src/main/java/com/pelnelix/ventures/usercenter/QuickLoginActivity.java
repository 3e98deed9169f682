/*
 * Builds a login chooser screen whose WX, QQ and WB entries are made visible only when their app
 * ids in LoginConstant are non-empty, next to a phone entry. Every entry is gated by the agreement
 * checkbox. While it is unchecked, a click shows a tip popup anchored to the checkbox, and a
 * delayed handler message closes that popup after 1.5 s. Once it is checked, a click starts
 * TransparentLoginActivity with a login type, or LoginV2Activity for phone, and then finishes this
 * screen. A stored most-recent login type decides whether the recent-login marker shows and which
 * entry its left padding lines up with.
 */
package com.pelnelix.ventures.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.pelnelix.ventures.share.login.LoginConstant;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMSharedP;
import com.pelnelix.ventures.usercenter.base.UCBaseActivity;
import com.pelnelix.ventures.usercenter.config.TMUCConstant;
import com.pelnelix.ventures.usercenter.utils.TMDateUtil;
import com.pelnelix.ventures.usercenter.view.UserAgreementActivity;
import com.pelnelix.ventures.usercenter.widget.UnCheckAgreementTipsPopup;
import com.pelnelix.ventures.widget.textview.TMTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

public class QuickLoginActivity extends UCBaseActivity{

    private LinearLayout llRecentlyLogin;
    private LinearLayout llWxThirdLogin;
    private LinearLayout llQqThirdLogin;
    private LinearLayout llWbThirdLogin;
    private LinearLayout llPhoneThirdLogin;
    private UnCheckAgreementTipsPopup unCheckAgreementTipsPopup;
    /**
     * Kept in step with the checkbox by its change listener and read by checkAgreeAgreement before
     * each entry's action.
     */
    private boolean agreeAgreement = false;                     // 是否同意协议（默认不勾选，需要用户手动点击勾选）

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        initView();
    }

    private void initView() {
        LinearLayout llContent = (LinearLayout) findViewById(R.id.ll_content);
        llRecentlyLogin = (LinearLayout) findViewById(R.id.ll_recently_login);
        LinearLayout llThirdLogin = (LinearLayout) findViewById(R.id.ll_third_login);
        llWxThirdLogin = (LinearLayout) findViewById(R.id.ll_wx_third_login);
        llQqThirdLogin = (LinearLayout) findViewById(R.id.ll_qq_third_login);
        llWbThirdLogin = (LinearLayout) findViewById(R.id.ll_wb_third_login);
        llPhoneThirdLogin = (LinearLayout) findViewById(R.id.ll_phone_third_login);
        TextView tvUserAgreement = (TextView) findViewById(R.id.tv_user_agreement);
        TextView tvPrivacyAgreement = (TextView) findViewById(R.id.tv_privacy_agreement);
        CheckBox rbAgreeAgreement = (CheckBox) findViewById(R.id.rb_agree_agreement);
        TMTextView tvLoginTips = (TMTextView) findViewById(R.id.tv_login_tips);

        // Nothing here hides an entry, so an entry whose id is empty keeps the visibility the
        // layout gives it.
        if (!TextUtils.isEmpty(LoginConstant.WX_APP_ID)) {
            llWxThirdLogin.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(LoginConstant.QQ_APP_ID)) {
            llQqThirdLogin.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(LoginConstant.WB_APP_ID)) {
            llWbThirdLogin.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams qqLayoutParams = (LinearLayout.LayoutParams) llQqThirdLogin.getLayoutParams();
        LinearLayout.LayoutParams wbLayoutParams = (LinearLayout.LayoutParams) llWbThirdLogin.getLayoutParams();
        LinearLayout.LayoutParams phoneLayoutParams = (LinearLayout.LayoutParams) llPhoneThirdLogin.getLayoutParams();
        // Only an entry with a visible entry before it gets a 16 dp gap, so the first visible one
        // has none. For example, with only QQ and WB ids set, QQ keeps its layout margin and WB
        // gets 16 dp.
        if (!TextUtils.isEmpty(LoginConstant.WX_APP_ID) && !TextUtils.isEmpty(LoginConstant.QQ_APP_ID)) {
            qqLayoutParams.leftMargin = TMDensity.dipToPx(this, 16);
        }
        if ((!TextUtils.isEmpty(LoginConstant.WX_APP_ID) || !TextUtils.isEmpty(LoginConstant.QQ_APP_ID)) &&
                !TextUtils.isEmpty(LoginConstant.WB_APP_ID)) {
            wbLayoutParams.leftMargin = TMDensity.dipToPx(this, 16);
        }
        // Phone gets no gap when it is the only entry, and 16 dp whenever any third-party entry is
        // present.
        if (TextUtils.isEmpty(LoginConstant.WX_APP_ID) && TextUtils.isEmpty(LoginConstant.QQ_APP_ID) &&
                TextUtils.isEmpty(LoginConstant.WB_APP_ID)) {
            phoneLayoutParams.leftMargin = TMDensity.dipToPx(this, 0);

        } else {
            phoneLayoutParams.leftMargin = TMDensity.dipToPx(this, 16);
        }

        // Type codes passed on are 2 for WX, 1 for QQ and 3 for WB.
        llWxThirdLogin.setOnClickListener(view -> {
            if (checkAgreeAgreement(rbAgreeAgreement))
                thirdLogin(2);
        });

        llQqThirdLogin.setOnClickListener(view -> {
            if (checkAgreeAgreement(rbAgreeAgreement))
                thirdLogin(1);
        });

        llWbThirdLogin.setOnClickListener(view -> {
            if (checkAgreeAgreement(rbAgreeAgreement))
                thirdLogin(3);
        });

        llPhoneThirdLogin.setOnClickListener(view -> {
            if (checkAgreeAgreement(rbAgreeAgreement)) {
                Intent intent = new Intent(this, LoginV2Activity.class);
                Bundle bundle = new Bundle();
                // The flag is true because this branch only runs after the agreement check has
                // passed.
                bundle.putBoolean("agreeAgreement", true);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });


        tvUserAgreement.setTextColor(TMColorUtil.getInstance().getThemeColor());
        tvPrivacyAgreement.setTextColor(TMColorUtil.getInstance().getThemeColor());
        rbAgreeAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> agreeAgreement = isChecked);

        // throttleFirst keeps the first tap in each one-second window and drops the rest, so a
        // double tap opens one screen. The type passed is "b" for the user agreement and "1" for
        // privacy.
        RxView.clicks(tvUserAgreement).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> goToUserAgreement("b"));

        RxView.clicks(tvPrivacyAgreement).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> goToUserAgreement("1"));

        // A tap on the content container itself closes the screen.
        llContent.setOnClickListener(view -> finish());


        int recentlyLogin = TMSharedP.getInt(this, TMUCConstant.SpKey.SP_NAME, TMUCConstant.SpKey.SP_KEY_RECENTLY_LOGIN);
        // Zero or below means no recent login: the marker is hidden and the third-party row gets a
        // 12 dp top margin instead.
        if (recentlyLogin <= 0) {
            LinearLayout.LayoutParams thirdLoginLayoutParams = (LinearLayout.LayoutParams) llThirdLogin.getLayoutParams();
            thirdLoginLayoutParams.topMargin = TMDensity.dipToPx(this, 12);

            llRecentlyLogin.setVisibility(View.GONE);
        } else {
            llRecentlyLogin.setVisibility(View.VISIBLE);
            // marginStart is half the width difference between 64 dp and 46 dp. For example, with
            // 128 and 92 px, size is 36 and marginStart is 18, and that is taken from the entry's
            // left edge.
            int size = TMDensity.dipToPx(this, 64) - TMDensity.dipToPx(this, 46);
            int marginStart = size / 2;
            if (recentlyLogin == TMUCConstant.LoginType.TYPE_RECENTLY_WX) {
                // post runs after layout, so getLeft returns the laid-out position rather than 0.
                // A stored type that matches no branch leaves the marker's padding unchanged.
                llWxThirdLogin.post(() -> {
                    int left = llWxThirdLogin.getLeft();
                    llRecentlyLogin.setPadding(left - marginStart, 0, 0, 0);
                });
            } else if (recentlyLogin == TMUCConstant.LoginType.TYPE_RECENTLY_QQ) {
                llQqThirdLogin.post(() -> {
                    int left = llQqThirdLogin.getLeft();
                    llRecentlyLogin.setPadding(left - marginStart, 0, 0, 0);
                });
            } else if (recentlyLogin == TMUCConstant.LoginType.TYPE_RECENTLY_WB) {
                llWbThirdLogin.post(() -> {
                    int left = llWbThirdLogin.getLeft();
                    llRecentlyLogin.setPadding(left - marginStart, 0, 0, 0);
                });
            } else if (recentlyLogin == TMUCConstant.LoginType.TYPE_RECENTLY_PHONE) {
                llPhoneThirdLogin.post(() -> {
                    int left = llPhoneThirdLogin.getLeft();
                    llRecentlyLogin.setPadding(left - marginStart, 0, 0, 0);
                });
            }
        }

        tvLoginTips.setText(TMDateUtil.getGreetings(this));


        // One popup is created and reused. Its dismiss listener removes a pending close message,
        // so a stale timer cannot close a later showing early. For example: shown at 0 s, closed
        // by hand at 0.5 s and shown again at 1 s; without the removal, the old message at 1.5 s
        // would close it after only 0.5 s.
        unCheckAgreementTipsPopup = new UnCheckAgreementTipsPopup(this);
        unCheckAgreementTipsPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                unCheckAgreementTipsPopupHandler.removeMessages(0);
            }
        });
    }


    /**
     * 检查用户是否同意协议
     */
    private boolean checkAgreeAgreement(View view) {
        // The view passed in is the checkbox, so the tip appears next to it.
        if (!agreeAgreement) {
            showUnCheckAgreementTipsPopup(view);
            return false;
        }
        return true;
    }

    private void showUnCheckAgreementTipsPopup(View view) {
        // A second click while the tip is open neither re-shows it nor starts another timer.
        if (unCheckAgreementTipsPopup.isShowing()) {
            return;
        }

        unCheckAgreementTipsPopup.showPopupWindow(view);
        autoDismissUnCheckAgreementTipsPopup();
    }

    /**
     * Handler on the main looper; any message it receives closes the tip popup.
     */
    private final Handler unCheckAgreementTipsPopupHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            unCheckAgreementTipsPopup.dismiss();
        }
    };

    private void autoDismissUnCheckAgreementTipsPopup(){
        if (unCheckAgreementTipsPopup != null) {
            // Message 0 is the one the dismiss listener removes, and it fires after 1500 ms.
            unCheckAgreementTipsPopupHandler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    /**
     * 第三方登录
     */
    private void thirdLogin(int type) {
        // The type goes into the "thirdLoginType" extra. This screen is then finished, so back
        // does not return to it.
        Bundle bundle = new Bundle();
        bundle.putInt("thirdLoginType", type);
        Intent intent = new Intent(this, TransparentLoginActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    protected void goToUserAgreement(String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(this, UserAgreementActivity.class);
        // This screen is not finished here, so back returns to it from the agreement page.
        startActivity(intent);
    }
}
