/*
 * Routes the user to a publishing screen for one content type after checking permissions, login
 * and creator status. When the launch intent's "param" JSON carries a publishType, onCreate goes
 * straight to doPublish; otherwise a bottom sheet offers the types enabled by the creator publish
 * bit in the top-level config. doPublish requests camera, audio and storage permissions, then
 * checks for a saved token, and only after both asks the server for creator info. A creator is
 * sent to the publish screen for the chosen type, a non-creator to ApplyCreatorAuthActivity with
 * the apply conditions, and this activity then finishes.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.base.TMActivity;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.creator.CreatorInfoBean;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.quavovik.permissionlib.TMPermission;

public class PublishEntranceActivity extends TMActivity {

    /**
     * Holds this activity, set in onCreate, so the inflater, network callback and login check can
     * use it as a Context.
     */
    private Context currentActivity;

    private int publishType = -1; //发布类型 1、文章；2、视频；3、图集；4、文章、视频、图集的列表

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_entrance);
        currentActivity = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra is a JSON string, for example {"publishType":2}, which skips the sheet and
            // goes straight to the video type.
            String param = extras.getString("param", "");
            if (!TextUtils.isEmpty(param)) {
                JsonObject paramObj = GsonUtil.gson.fromJson(param, JsonObject.class);
                if (paramObj != null && paramObj.has("publishType")) {
                    publishType = paramObj.get("publishType").getAsInt();
                }
            }
        }

        // -1 stays the marker for "no preset type" and is also read by requestPermissions and
        // isLogin to decide whether to finish.
        if (publishType != -1) {
            doPublish(publishType, null);
        } else {
            initPublishEntranceDialog();
        }

    }

    /**
     * 发布入口弹框
     */
    private void initPublishEntranceDialog(){
        //使用 Google Material Design 风格的 BottomSheetDialog
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(currentActivity).inflate(R.layout.dialog_publish_atricle_bottom, null);
        dialog.setContentView(view);

        LinearLayout llPublishArticle = view.findViewById(R.id.ll_publish_article);
        LinearLayout llPublishAtlas = view.findViewById(R.id.ll_publish_atlas);
        LinearLayout llPublishVideo = view.findViewById(R.id.ll_publish_video);
        LinearLayout llArticleManage = view.findViewById(R.id.ll_article_manage);

        // All three publish rows start hidden; only the bits checked below make them visible,
        // while the manage row always stays visible.
        llPublishArticle.setVisibility(View.GONE);
        llPublishAtlas.setVisibility(View.GONE);
        llPublishVideo.setVisibility(View.GONE);

        llPublishArticle.setOnClickListener(v -> doPublish(1, dialog));

        llPublishVideo.setOnClickListener(v -> doPublish(2, dialog));

        llPublishAtlas.setOnClickListener(v -> doPublish(3, dialog));

        llArticleManage.setOnClickListener(v -> doPublish(4, dialog));

        //控制显示那种类型的发布按钮
        String binaryStr = Integer.toBinaryString((ConfigUtil.getInstance().getTopLevelConfig() == null ? 0 : ConfigUtil.getInstance().getTopLevelConfig().getCreatorPublishBit())); // F16 mended: no config saved yet
        int publishArticle = 0, publishAtlas = 0, publishVideo = 0;
        int count = 0;
        // The binary string is parsed as a decimal number before masking; for a config value of 3,
        // "11" becomes eleven, whose 1 and 2 bits are set and 4 bit is not, so article and atlas
        // are shown.
        if ((Integer.parseInt(binaryStr) & 1) > 0) {
            //可发图文（篮标允许创作者发布的内容的类型)
            publishArticle = 1;
            count++;
            llPublishArticle.setVisibility(View.VISIBLE);
        }

        if ((Integer.parseInt(binaryStr) & 2) > 0) {
            //可发图集
            publishAtlas = 1;
            count++;
            llPublishAtlas.setVisibility(View.VISIBLE);
        }

        if ((Integer.parseInt(binaryStr) & 4) > 0) {
            //可发视频
            publishVideo += 1;
            count++;
            llPublishVideo.setVisibility(View.VISIBLE);
        }

        // With no type bit set, no publish row is visible and the sheet is never shown.
        if (count == 0) {
            return;
        }

        // With exactly one type enabled, the sheet is skipped and that type is published at once,
        // checked in the order article, video, atlas.
        if (count == 1) {
            if (publishArticle != 0) {
                doPublish(1, dialog);
            } else if (publishVideo != 0) {
                doPublish(2, dialog);
            } else if (publishAtlas != 0) {
                doPublish(3, dialog);
            }

        } else {
            // Only the multi-choice sheet finishes the activity on dismiss, which also covers the
            // dismiss done in getCreatorInfo after a non-empty response.
            dialog.setOnDismissListener(dialog1 -> finish());

            dialog.show();
        }

    }


    /**
     * The && short-circuits, so the login check and its possible login screen only run once all
     * permissions are granted.
     */
    private void doPublish(int type, BottomSheetDialog dialog) {
        //检查权限和登录状态
        if (requestPermissions() && isLogin()) {
            getCreatorInfo(type, dialog);
        }
    }

    //判断用户是否创作者
    private void getCreatorInfo(int type, BottomSheetDialog dialog) {
        showLoadingDialog();
        // The server call is authorised with the stored token, which isLogin has just confirmed is
        // not empty.
        NewsModelImpl.getInstance(currentActivity).getCreatorInfo(TMSharedPUtil.getTMToken(currentActivity), new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                hideLoadingDialog();

                TMLog.i(TAG, response);

                // A response that is empty, "[]" or "[ ]" is ignored: the loading dialog is hidden
                // and nothing else happens.
                if (!TextUtils.isEmpty(response) && !response.equals("[]") && !"[ ]".equals(response)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    JsonObject responseObj = GsonUtil.gson.fromJson(response, JsonObject.class);
                    // Only a JSON object under "data" is mapped to CreatorInfoBean; any other
                    // shape skips both navigation and finish().
                    if (responseObj.has("data") && responseObj.get("data").isJsonObject()) {
                        JsonObject dataObj = responseObj.getAsJsonObject("data").getAsJsonObject();
                        CreatorInfoBean creatorInfoBean = GsonUtil.gson.fromJson(dataObj, CreatorInfoBean.class);
                        if (creatorInfoBean == null) {
                            return;
                        }

                        //判断是否为创作者
                        if (creatorInfoBean.isCreator()) {
                            //跳转发布页面
                            ActivityUtil.getInstance().goToPublish(currentActivity, type, creatorInfoBean.getId());

                        } else {
                            //获取条件申请弹框
                            CreatorInfoBean.ApplyCondition applyCondition = creatorInfoBean.getApplyCondition();

                            // Without a stored user, the method returns before opening the apply
                            // screen and before finish().
                            if (TMSharedPUtil.getTMUser(currentActivity) == null) {
                                return;
                            }

                            Bundle bundle = new Bundle();
                            bundle.putParcelable("applyCondition", applyCondition);

                            Intent intent = new Intent(currentActivity, ApplyCreatorAuthActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        // Reached from both the creator and non-creator branches, so this entrance
                        // screen is closed behind whichever screen it opened.
                        finish();

                    }

                }

            }

            @Override
            public void onError(Object tag, Throwable e) {
                hideLoadingDialog();
                showToast("当前网络异常，请检查你的网络链接");

            }

            @Override
            public void onCancel(Object tag, Throwable cause) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * 权限申请
     */
    private boolean requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };

        TMPermission instance = TMPermission.getInstance();
        if (!instance.hasPermission(this, permissions)) {

            // With a preset publishType there is no sheet to return to, so the request goes
            // through the application context and this activity finishes; from the sheet, the
            // request is tied to this activity instead.
            if (publishType != -1) {
                instance.request(getApplicationContext(), true, permissions);
                finish();
            } else {
                instance.request(this, true, permissions);
            }
            // Returning false stops doPublish; the user has to choose a type again after granting.
            return false;
        }
        return true;
    }

    /**
     * 判断用户是否已经登录
     */
    public boolean isLogin() {
        String token = TMSharedPUtil.getTMToken(currentActivity);
        if (TextUtils.isEmpty(token)) {
            // Opens the login screen through an implicit action built from the package name, e.g.
            // package "x.y" gives action "x.y.usercenter.login"; finishing follows only for a
            // preset publishType.
            Intent intent = new Intent(currentActivity.getPackageName() + ".usercenter.login");
            currentActivity.startActivity(intent);
            if (publishType != -1) {
                finish();
            }
            return false;
        } else {
            return true;
        }

    }

}
