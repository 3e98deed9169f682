/*
 * A tip popup built from a fixed layout and placed with top and start gravity. Its background
 * colour 0 is fully transparent, so only the layout itself shows.
 */
package com.pelnelix.ventures.usercenter.widget;

import android.content.Context;
import android.view.Gravity;

import com.pelnelix.ventures.usercenter.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 未勾选协议时在勾选框上方弹出的提示。
 */
public class UnCheckAgreementTipsPopup extends BasePopupWindow {

    public UnCheckAgreementTipsPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_uncheck_agreement_tips);
        setPopupGravity(Gravity.TOP | Gravity.START);
        setBackgroundColor(0);
    }
}
