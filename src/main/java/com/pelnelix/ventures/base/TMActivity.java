/*
 * Base activity that applies the saved theme color to the status bar after subclasses build their
 * views, checks login by the saved token, manages one reusable loading dialog, and finishes file
 * picks started from web pages. A caller sets an Upload callback, and a MediaStoreCompat for
 * camera shots, before launching the picker. onActivityResult then collects the picked files,
 * uploads them one after another with TMUploadUnify and reports a single JSON result to that
 * callback.
 */
package com.pelnelix.ventures.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnelix.ventures.R;
import com.pelnelix.ventures.widget.TMTitleBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.model.TMUploadUnify;
import com.pelnelix.ventures.widget.TMLoadingDialogV2;
import com.pelnelix.ventures.widget.toast.TMToast;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用Activity的基类：主题色状态栏、登录检查、提示与加载框、置灰状态，以及网页发起的选文件上传的结果回传。
 */
public class TMActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Simple name of the runtime subclass, so each page logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    /** 置灰（哀悼）状态：为true时本页弹窗也做灰度处理。 */
    public boolean currentStatePlaster = false;

    /**
     * One-shot callback for the next activity result; it is cleared as soon as a result arrives.
     */
    private Upload mUpload;
    /**
     * Source of the camera photo path, used when the picker returns no paths.
     */
    private MediaStoreCompat mMediaStoreCompat;
    /**
     * Created on first show and reused afterwards, so repeated calls never stack dialogs.
     */
    private TMLoadingDialogV2 loadingDialog;

    /**
     * 网页发起的选文件上传的结果：成功时为所选文件（含上传后的url）的JSON，取消或失败另行回调。
     */
    public interface Upload {
        void onError(String error);

        void onSuccess(String uploadSuccessJson);

        void onCancel();
    }

    public void setmUpload(Upload upload) {
        this.mUpload = upload;
    }

    public void setMediaStoreCompat(MediaStoreCompat mediaStoreCompat) {
        this.mMediaStoreCompat = mediaStoreCompat;
    }

    /**
     * onCreate之后调用：状态栏用主题色。
     */
    protected void initTheme() {
        String themeColor = TMSharedPUtil.getTMThemeColor(this);
        if (!TextUtils.isEmpty(themeColor)) {
            // The saved value must be a string Color.parseColor accepts, such as #RRGGBB; an empty
            // value keeps the window's default color.
            getWindow().setStatusBarColor(Color.parseColor(themeColor));
        }
    }

    /** 各页在onCreate里设好内容与控件后，套用主题。 */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initTheme();
    }

    @Override
    public void onClick(View v) {
    }

    /** 已登录返回true；未登录打开登录页并返回false。 */
    public boolean checkLogin() {
        return checkLogin(true);
    }

    /** 已登录返回true；未登录时goLogin为true则打开登录页，返回false。 */
    public boolean checkLogin(boolean goLogin) {
        if (!TextUtils.isEmpty(TMSharedPUtil.getTMToken(this))) {
            return true;
        }
        if (goLogin) {
            // The implicit action is built from the package name and restricted to this package,
            // so only this app's login screen can receive it.
            startActivity(new Intent(getPackageName() + ".usercenter.login").setPackage(getPackageName()));
        }
        return false;
    }

    /**
     * 页面标题：显示在内容里的标题栏（id title_bar）上。
     */
    public void setPageTitle(String title) {
        TMTitleBar titleBar = findViewById(R.id.title_bar);
        // Pages without a view with id title_bar are left unchanged.
        if (titleBar != null) {
            titleBar.getCenterTextView().setText(title);
        }
    }

    /**
     * 标题栏右边按钮的点击。
     */
    public void setRightClick(View.OnClickListener listener) {
        TMTitleBar titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.getRightImageButton().setVisibility(View.VISIBLE);
            titleBar.getRightImageButton().setOnClickListener(listener);
        }
    }

    public void showToast(String message) {
        TMToast.show(message);
    }

    public void showLoadingDialog() {
        showLoadingDialog(true);
    }

    public void showLoadingDialog(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new TMLoadingDialogV2(this);
        }
        // Cancelable is updated even when the dialog is already showing.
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

    /**
     * 网页选文件的结果交给mUpload：取消回调onCancel；选中（或拍摄）的文件上传后以
     * {"list":[{"file_path","file_name","file_size","url"}]}回调onSuccess；没有可用文件或上传失败回调onError。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive here for every request code; they are treated as a file pick only while
        // an Upload callback is set.
        if (mUpload == null) {
            return;
        }
        Upload upload = mUpload;
        // The field is cleared before any callback runs, so a later result can't report to the
        // same web request twice.
        mUpload = null;
        if (resultCode != RESULT_OK) {
            upload.onCancel();
            return;
        }
        List<String> picked = Matisse.obtainPathResult(data);
        List<String> paths = picked == null ? new ArrayList<>() : new ArrayList<>(picked);
        // A camera capture returns no picker paths, so the photo path remembered by
        // MediaStoreCompat is used instead.
        if (paths.isEmpty() && mMediaStoreCompat != null && mMediaStoreCompat.getCurrentPhotoPath() != null) {
            paths.add(mMediaStoreCompat.getCurrentPhotoPath());
        }
        JsonArray list = new JsonArray();
        for (String path : paths) {
            File file = new File(path);
            // Missing or empty files report length 0 and are skipped.
            if (file.length() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("file_path", file.getAbsolutePath());
                item.addProperty("file_name", file.getName());
                item.addProperty("file_size", file.length());
                list.add(item);
            }
        }
        if (list.size() == 0) {
            upload.onError("no file picked");
            return;
        }
        uploadAll(list, 0, upload);
    }

    /** 逐个上传所选文件（TMUploadUnify），每项加上服务器给的url；全部上传后回调onSuccess，有一个失败回调onError。 */
    private void uploadAll(JsonArray list, int index, Upload upload) {
        // Example with two files: index 0 uploads, and its success adds the url and calls index 1,
        // whose success calls index 2; 2 equals the size, so the whole list, now with urls, is
        // sent as {"list":[...]}.
        if (index == list.size()) {
            JsonObject result = new JsonObject();
            result.add("list", list);
            upload.onSuccess(result.toString());
            return;
        }
        JsonObject item = list.get(index).getAsJsonObject();
        new TMUploadUnify().upload(this, item.get("file_path").getAsString(), item.get("file_name").getAsString(), new TMUploadUnify.OnListener() {
            @Override
            public void onProgress(Long currentSize, Long totalSize) {
            }

            @Override
            public void onSuccess(String url) {
                // Upload callbacks move to the UI thread before touching the shared list and
                // starting the next file.
                runOnUiThread(() -> {
                    item.addProperty("url", url);
                    uploadAll(list, index + 1, upload);
                });
            }

            @Override
            public void onFailure(Exception e) {
                // The first failure ends the chain: files after it are not uploaded and onSuccess
                // is never called.
                runOnUiThread(() -> upload.onError(e.getMessage()));
            }
        });
    }
}
