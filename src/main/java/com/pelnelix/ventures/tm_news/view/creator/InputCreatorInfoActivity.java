/*
 * Collects a creator application: a cropped square avatar, a name and two intro texts, then
 * submits them for registration. The avatar flow is picker, then 1:1 crop, then upload, then
 * headLogo. Registration checks the fields, sends a JSON body and, on code 200, stores
 * subscribeId. It then opens either the phone-binding dialog or the success screen. After binding,
 * a ModifyMemberSuccessEvent moves on to the success screen. The form is saved to shared
 * preferences as a draft whenever the activity is destroyed and is restored in initView.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.matisse.view.TMMatisseActivity;
import com.pelnelix.ventures.model.TMUploadUnify;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.v3.SubscribeListBean;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.FileUtils;
import com.pelnelix.ventures.tm_news.view.common.TMUCrop;
import com.pelnelix.ventures.tm_news.widget.dialog.NotBindPhoneDialog;
import com.pelnelix.ventures.tools.Glide4Engine;
import com.pelnelix.ventures.tools.GsonUtil;
import com.pelnelix.ventures.tools.TMSharedP;
import com.pelnelix.ventures.usercenter.event.ModifyMemberSuccessEvent;
import com.pelnelix.ventures.usercenter.view.BindMobileNewActivity;
import com.quavovik.ventures.tm_ucrop.UCrop;
import com.quavovik.ventures.tm_ucrop.model.AspectRatio;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InputCreatorInfoActivity extends NewsBaseActivity {
    private static final String TAG = InputCreatorInfoActivity.class.getSimpleName();
    /**
     * Passed to Matisse's forResult and matched in onActivityResult to tell picker results apart
     * from UCrop.REQUEST_CROP results.
     */
    private static final int REQUEST_CODE_PICK_IMG = 0x04b7;
    /**
     * The cropped image always goes to this fixed name in the cache dir, so each new crop
     * overwrites the last one.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    /**
     * Built once by showUploadAvatarDialog and reused. It is dismissed by the Glide listener or by
     * a failed upload.
     */
    private AlertDialog uploadAvatarDialog;
    private Uri destinationUri;
    /**
     * The initializer is always overwritten in onCreate, where a missing extra gives 2, not 1.
     */
    private int subscribeType = 1;
    private int typeId;
    private ImageView ivAvatar;
    private EditText etName, etIntroOne, etIntroTwo;
    /**
     * An empty string means no avatar yet, and registerCreator refuses to submit. It holds either
     * the uploaded URL or the URL restored from the draft.
     */
    private String headLogo = "";
    /**
     * Stays 0 until registration returns code 200. refreshMemberInfo treats a non-zero value as
     * proof that registration already succeeded.
     */
    private int subscribeId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_creator_info);
        // Registration happens before the extras check. An early finish still reaches onDestroy,
        // which unregisters and relies on the etName null guard in saveDataToLocal.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        subscribeType = bundle.getInt("subscribeType", 2);
        typeId = bundle.getInt("typeId", 0);

        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMemberInfo(ModifyMemberSuccessEvent event) {
        TMUser tmUser = TMSharedPUtil.getTMUser(currentActivity);
        if (tmUser != null && !TextUtils.isEmpty(tmUser.getMobile()) && subscribeId != 0) {
            jumpToCreateSuccess();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces the keyboard visible while the form is in front. onPause reverses this so it
        // doesn't follow the user to other screens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Saves on every destroy, including after successful registration or going back, so the
        // last entered values stay as the draft.
        saveDataToLocal();
    }

    private void initView() {
        FrameLayout flAvatar = findViewById(R.id.flAvatar);
        TextView btnApply = findViewById(R.id.btnApply);
        LinearLayout backLayout = findViewById(R.id.back_ll);

        // The picker opens only when the base-class permission check returns true.
        flAvatar.setOnClickListener(v -> {
            if (requestExternalStoragePermissions()) {
                chooseAvatar();
            }
        });
        ivAvatar = findViewById(R.id.ivAvatar);
        etName = findViewById(R.id.etName);
        etIntroOne = findViewById(R.id.etIntroOne);
        etIntroTwo = findViewById(R.id.etIntroTwo);
        btnApply.setOnClickListener(v -> registerCreator());
        backLayout.setOnClickListener(v -> finish());

        // Restores the draft written by saveDataToLocal, which always writes all four keys,
        // including an empty headLogo.
        String subscribeInfo = TMSharedP.getString(this, "tm_sp", "SP_SUBSCRIBE_INFO");
        if (!TextUtils.isEmpty(subscribeInfo)) {
            JsonObject subscribeJson = GsonUtil.gson.fromJson(subscribeInfo, JsonObject.class);
            etName.setText(subscribeJson.get("name").getAsString());
            etIntroOne.setText(subscribeJson.get("introOne").getAsString());
            etIntroTwo.setText(subscribeJson.get("introTwo").getAsString());
            String headLogoStr = subscribeJson.get("headLogo").getAsString();
            // An empty stored URL leaves headLogo empty and the avatar image untouched.
            if (!TextUtils.isEmpty(headLogoStr)) {
                headLogo = headLogoStr;
                Glide.with(this)
                        .load(headLogo)
                        .into(ivAvatar);
            }
        }

        // Waits 100 ms before focusing the name field and asking for the keyboard, giving the
        // freshly inflated layout time to settle.
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            etName.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etName, InputMethodManager.SHOW_IMPLICIT);
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode first, then requestCode. OK from the picker starts a crop, and OK
        // from the crop starts the upload. A cancelled crop reopens the picker, and a cancelled
        // pick does nothing.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == REQUEST_CODE_PICK_IMG) {
                    List<String> selectActivityResultList = Matisse.obtainPathResult(data);
                    // Uses the first picked path only, which matches maxSelectable(1) in
                    // chooseAvatar, and turns it into a file URI.
                    Uri sourceUri = Uri.parse("file://" + selectActivityResultList.get(0));
                    // Created on the first pick only, for example cacheDir/SampleCropImage.png.
                    // Later crops reuse it.
                    if (destinationUri == null){
                        destinationUri = Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME + ".png"));
                    }
                    TMUCrop tmuCrop = TMUCrop.of(sourceUri, destinationUri);
                    UCrop.Options options = new UCrop.Options();
                    options.setShowCropFrame(true);//是否显示裁剪边框(圆形时无效) Whether to display the cutting border (invalid when round)
                    options.setShowCropGrid(false);//是否显示裁剪边框内的《井字》型的裁剪线条 (圆形时无效) Whether to display the cutting lines within the cutting border (invalid when round)
                    options.setCropFrameStrokeDash(true);//设置线是虚线还是实线 Whether the line is dashed or solid
                    options.setHideBottomControls(true);//设置底部控制栏隐藏或显示 Sets the bottom control bar to be hidden or visible
                    // Index 0 with a 1:1 ratio makes the crop square, so uploaded avatars are
                    // square.
                    options.setAspectRatioOptions(0, new AspectRatio( "1:1", 1, 1));// 设置裁剪比例为 1:1
                    tmuCrop.withOptions(options);
                    tmuCrop.start(this);
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    handleCropResult(data);
                }
                break;
            case RESULT_CANCELED:
                if (requestCode == UCrop.REQUEST_CROP) {
                    chooseAvatar();
                }
                break;
        }
    }


    private void handleCropResult(@Nullable Intent result) {
        // A null output URI ends the flow quietly: no dialog is shown and headLogo is unchanged.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            showUploadAvatarDialog();
            TMUploadUnify uploadUnify = new TMUploadUnify();
            String filePath = FileUtils.getFileAbsolutePath(this, resultUri);
            // The millisecond clock gives a distinct upload name per attempt, for example
            // Creator_Avatar_ followed by that number and .png.
            String fileName = "Creator_Avatar_" + System.currentTimeMillis() + ".png";
            TMLog.i(TAG, "准备上传头像：fileAbsolutePath = " + filePath + ", fileName = " + fileName);
            uploadUnify.upload(this, filePath, fileName, new TMUploadUnify.OnListener() {
                @Override
                public void onProgress(Long current, Long count) {
                    TMLog.i(TAG, "头像上传中：currentSize = " + current + ", totalSize = " + count);
                }

                @Override
                public void onSuccess(String url) {
                    TMLog.i(TAG, "头像上传成功：url = " + url);
                    // Posts the field update and image load to the UI thread, whichever thread
                    // delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Set before the image loads, so a display failure still keeps the
                            // uploaded URL for registration.
                            headLogo = url;
                            // Bypasses memory and disk caches so the image shown is fetched from
                            // the new URL, not a cached copy.
                            RequestOptions requestOptions = new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE);
                            Glide.with(InputCreatorInfoActivity.this)
                                    .load(url)
                                    .addListener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@androidx.annotation.Nullable @org.jetbrains.annotations.Nullable GlideException e, @androidx.annotation.Nullable @org.jetbrains.annotations.Nullable Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // The progress dialog closes on load failure too.
                                            // Returning false leaves Glide's normal failure
                                            // handling in place.
                                            if (uploadAvatarDialog != null) uploadAvatarDialog.dismiss();
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, @androidx.annotation.Nullable @org.jetbrains.annotations.Nullable Object model, Target<Drawable> target, @androidx.annotation.Nullable @org.jetbrains.annotations.Nullable DataSource dataSource, boolean isFirstResource) {
                                            // Returning false lets Glide place the drawable into
                                            // ivAvatar as usual after the dialog is closed.
                                            if (uploadAvatarDialog != null) uploadAvatarDialog.dismiss();
                                            return false;
                                        }
                                    })
                                    .apply(requestOptions)
                                    .into(ivAvatar);
                        }
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    // headLogo keeps its previous value, so any earlier avatar still counts for
                    // registration.
                    if (uploadAvatarDialog != null) uploadAvatarDialog.dismiss();
                    showToast("头像上传失败");
                    TMLog.i(TAG, "上传头像失败：" + e.getMessage());
                }
            });
        }
    }

    private void saveDataToLocal() {
        // Views are not set up when the activity finished early for missing extras
        if (etName == null) {
            return;
        }
        // Values are trimmed before saving. These keys differ from the snake_case keys sent by
        // registerCreator.
        String subscribeName = etName.getText().toString().trim();
        String introOne = etIntroOne.getText().toString().trim();
        String introTwo = etIntroTwo.getText().toString().trim();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", subscribeName);
        jsonObject.addProperty("introOne", introOne);
        jsonObject.addProperty("introTwo", introTwo);
        jsonObject.addProperty("headLogo", headLogo);
        TMSharedP.putString(this, "tm_sp", "SP_SUBSCRIBE_INFO", GsonUtil.gson.toJson(jsonObject));
    }

    /**
     * Checks are made in a fixed order: avatar, name, slogan, intro. Only the first missing item
     * is reported, and nothing is sent until all four are present.
     */
    private void registerCreator() {
        String subscribeName = etName.getText().toString().trim();
        String introOne = etIntroOne.getText().toString().trim();
        String introTwo = etIntroTwo.getText().toString().trim();

        if (headLogo.isEmpty()) {
            showToast("请上传头像");
            return;
        }
        if (subscribeName.isEmpty()) {
            showToast("请输入名称");
            return;
        }
        if (introOne.isEmpty()) {
            showToast("请输入宣传语");
            return;
        }
        if (introTwo.isEmpty()) {
            showToast("请输入简介");
            return;
        }

        showLoadingDialog();
        // The request body uses the server's snake_case keys along with subscribeType and typeId
        // from the launch extras.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", subscribeName);
        jsonObject.addProperty("head_logo", headLogo);
        jsonObject.addProperty("subscribe_type", subscribeType);
        jsonObject.addProperty("intro_one", introOne);
        jsonObject.addProperty("intro_two", introTwo);
        jsonObject.addProperty("type_id", typeId);

        String tmToken = TMSharedPUtil.getTMToken(this);
        NewsModel model = NewsModelImpl.getInstance(this);
        model.registerCreator(tmToken, jsonObject, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                hideLoadingDialog();
                TMLog.i(TAG, response);
                // An empty or "[]" body only hides the loading dialog, with no toast and no
                // navigation.
                if (!TextUtils.isEmpty(response) && !response.equals("[]")) {
                    JsonObject responseJson = GsonUtil.gson.fromJson(response, JsonObject.class);
                    // The server message is shown for every code, but only code 200 records the
                    // subscribe id and moves on.
                    String msg = responseJson.get("msg").getAsString();
                    showToast(msg);
                    int code = responseJson.get("code").getAsInt();
                    if (code == 200) {
                        SubscribeListBean isSubscribeBean = GsonUtil.gson.fromJson(responseJson.get("data"), SubscribeListBean.class);
                        subscribeId = isSubscribeBean.getSubscribe_id();
                        TMUser tmUser = TMSharedPUtil.getTMUser(currentActivity);
                        // A known user with no mobile gets the binding dialog. A null user or one
                        // with a mobile goes straight to the success screen.
                        if (tmUser != null && TextUtils.isEmpty(tmUser.getMobile())) {
                            showNotBindPhoneDialog();
                        } else {
                            jumpToCreateSuccess();
                        }
                    }
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // Network errors only hide the dialog and show a toast. The form stays filled for
                // another attempt.
                hideLoadingDialog();
                showToast("当前网络异常，请检查你的网络链接");
            }

            @Override
            public void onCancel(Object tag, Throwable cancel) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Confirming while logged in opens mobile binding and keeps this activity alive, so the later
     * ModifyMemberSuccessEvent can open the success screen. Declining, or not being logged in,
     * returns RESULT_OK and closes without the success screen.
     */
    private void showNotBindPhoneDialog() {
        NotBindPhoneDialog dialog = new NotBindPhoneDialog(currentActivity, confirmed -> {
            if (confirmed && isLogin()) {
                TMUser tmUser = TMSharedPUtil.getTMUser(currentActivity);
                Intent intent = new Intent(currentActivity, BindMobileNewActivity.class);
                intent.putExtra("appBindMobile", false);
                intent.putExtra("member_code", tmUser.getMember_code());
                startActivity(intent);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Passes the stored subscribeId on and returns RESULT_OK, so the caller sees the application
     * as done even though this screen closes.
     */
    private void jumpToCreateSuccess(){
        Intent intent = new Intent(this, ApplyCreatorSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("subscribeId", subscribeId);
        intent.putExtras(bundle);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    private void chooseAvatar() {
        // Camera captures are shared through the FileProvider authority built from the package
        // name plus ".provider".
        CaptureStrategy mCaptureStrategy = new CaptureStrategy(true, getPackageName() + ".provider");
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true) //开启显示选取张数
                .maxSelectable(1)   //最多选几张
                .showSingleMediaType(true) //是否仅显示单一 MimeType 类型。例如，如果有一个 GIF 图像，而当前仅配置为显示 JPEG 和 PNG，则将过滤掉此 GIF 图像。
                .capture(true)// 设置是否开启相机入口。true - 显示，false - 不显示
                .spanCount(4)
                .captureStrategy(mCaptureStrategy) //拍照保存路径
                .thumbnailScale(0.85f) // 设置缩略图的相对大小 Relative size of thumbnail.
                .imageEngine(new Glide4Engine())   //加载方式
                .forResult(REQUEST_CODE_PICK_IMG, TMMatisseActivity.class);
    }

    /**
     * Builds the dialog once and reuses it. The rotation animation is started only at creation, on
     * the same inflated view.
     */
    private void showUploadAvatarDialog() {
        if (uploadAvatarDialog != null) {
            uploadAvatarDialog.show();
        } else {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_upload_avatar, null);
            ImageView ivProgressCircle = dialogView.findViewById(R.id.ivProgressCircle);
            Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
            ivProgressCircle.startAnimation(rotateAnim);
            uploadAvatarDialog = new AlertDialog.Builder(this).create();
            uploadAvatarDialog.setCancelable(false);
            uploadAvatarDialog.setCanceledOnTouchOutside(false);
            // setContentView comes after show, because AlertDialog installs its own content when
            // first shown and would replace a view set earlier.
            uploadAvatarDialog.show();
            Objects.requireNonNull(uploadAvatarDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            uploadAvatarDialog.setContentView(dialogView);
        }
    }
}
