/*
 * Base fragment with the same login check and loading-dialog helpers as TMActivity, adapted to a
 * fragment that may not be attached to a context or activity.
 */
package com.pelnelix.ventures.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.widget.TMLoadingDialogV2;
import com.pelnelix.ventures.widget.toast.TMToast;

/**
 * 应用Fragment的基类：登录检查、提示与加载框。
 */
public class TMFragment extends Fragment implements View.OnClickListener {

    private TMLoadingDialogV2 loadingDialog;

    @Override
    public void onClick(View v) {
    }

    /** 已登录返回true；未登录打开登录页并返回false。 */
    public boolean checkLogin() {
        return checkLogin(true);
    }

    /** 已登录返回true；未登录时goLogin为true则打开登录页，返回false。 */
    public boolean checkLogin(boolean goLogin) {
        // Without a context the fragment isn't attached, so it reports not logged in and opens
        // nothing.
        Context context = getContext();
        if (context == null) {
            return false;
        }
        if (!TextUtils.isEmpty(TMSharedPUtil.getTMToken(context))) {
            return true;
        }
        if (goLogin) {
            // Same package-restricted login action as TMActivity.
            startActivity(new Intent(context.getPackageName() + ".usercenter.login").setPackage(context.getPackageName()));
        }
        return false;
    }

    public void showToast(String message) {
        TMToast.show(message);
    }

    public void showLoadingDialog() {
        showLoadingDialog(true);
    }

    public void showLoadingDialog(boolean cancelable) {
        // No dialog is shown while detached or while the host activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // The dialog is bound to the activity present at the first show and reused afterwards.
            loadingDialog = new TMLoadingDialogV2(getActivity());
        }
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
