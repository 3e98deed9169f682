/*
 * Shows the screen after a creator application succeeds, with up to three publish buttons, and
 * sends a tap to the matching publish screen. initView hides all the buttons, then shows each one
 * whose flag is set in the top-level config's creator publish bits. A tap first fetches the
 * creator info through getCreatorInfo. A rejected creator goes to an error screen, and anyone else
 * reaches doPublish, which opens the publish screen with a PublishBean carrying the chosen mode.
 * Every route that leaves this screen finishes it, so the back key does not return here.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.v3.SubscribeListBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.CreatorInfoBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.PublishBean;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tools.GsonUtil;

import java.util.List;

public class ApplyCreatorSuccessActivity extends NewsBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_creator_success);
        initView();
    }

    private void initView(){
        TextView tvPublishArticle = findViewById(R.id.tv_publish_article);
        TextView tvPublishAtlas = findViewById(R.id.tv_publish_atlas);
        TextView tvPublishVideo = findViewById(R.id.tv_publish_video);
        tvPublishArticle.setVisibility(View.GONE);
        tvPublishAtlas.setVisibility(View.GONE);
        // All buttons start hidden, so a missing config or a zero bit value leaves none visible.
        tvPublishVideo.setVisibility(View.GONE);

        // The number passed is the article mode later stored in the PublishBean: 1 for article, 2
        // for video, 3 for atlas. This is not the order of the config bits below.
        tvPublishArticle.setOnClickListener(v -> getCreatorInfo(1, PublishArticleActivity.class));

        tvPublishVideo.setOnClickListener(v -> getCreatorInfo(2, PublishVideoActivity.class));

        tvPublishAtlas.setOnClickListener(v -> getCreatorInfo(3, PublishAtlasActivity.class));

        // 解析发布功能配置
        // 0000 0001,1,文章，
        // 0000 0010,2,图集
        // 0000 0100,4,视频
        String s = Integer.toBinaryString((ConfigUtil.getInstance().getTopLevelConfig() == null ? 0 : ConfigUtil.getInstance().getTopLevelConfig().getCreatorPublishBit())); // F16 mended: no config saved yet
        // The bits are turned into a binary string and read back as a decimal number before
        // masking. For bit values 0 to 7 the masks still pick the matching flags. For example, 5
        // gives "101", read as 101, and 101 & 1 = 1, 101 & 2 = 0, 101 & 4 = 4, so article and
        // video show and atlas stays hidden.
        if ((Integer.parseInt(s) & 0b000001) > 0){
            tvPublishArticle.setVisibility(View.VISIBLE);
        }
        if ((Integer.parseInt(s) & 0b000010) > 0){
            tvPublishAtlas.setVisibility(View.VISIBLE);
        }
        if ((Integer.parseInt(s) & 0b000100) > 0){
            tvPublishVideo.setVisibility(View.VISIBLE);
        }
    }

    private void checkSubscribeStatus(int type, Class<?> publishClass) {
        showLoadingDialog();
        NewsModelImpl.getInstance(currentActivity).getMySubscribeList(TMSharedPUtil.getTMToken(currentActivity), new RxStringCallback() {

            @Override
            public void onNext(Object tag, String response) {
                hideLoadingDialog();
                TMLog.i(TAG, response);
                if (TextUtils.isEmpty(response) || response.equals("[]")) return;
                JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                List<SubscribeListBean> subscribeListBeans = null;
                if (jsonObject.has("data") && jsonObject.get("data").isJsonArray()) {
                    subscribeListBeans = com.pelnelix.ventures.tm_news.util.GsonUtil.gson.fromJson(jsonObject.get("data"), new TypeToken<List<SubscribeListBean>>() {
                    }.getType());
                }
                if (subscribeListBeans == null || subscribeListBeans.isEmpty()) {
                    // 号主信息为空
                    jumpToSubscribeStatusError(true);
                } else {
                    SubscribeListBean subscribeListBean = subscribeListBeans.get(0);
                    if (subscribeListBean.getIs_open() == 1 || subscribeListBean.getDelete_time() > 0) {
                        // 号主已被禁用或者被删除
                        jumpToSubscribeStatusError(subscribeListBean.getDelete_time() > 0);
                    } else {
                        doPublish(type, publishClass);
                    }
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                hideLoadingDialog();
                showToast("当前网络异常，请检查你的网络链接");
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    /**
     * Shows the loader, fetches the current creator's info with the stored token, then branches on
     * its status. The loader is hidden on every callback: next, error and cancel.
     */
    private void getCreatorInfo(int type, Class<?> publishClass) {
        showLoadingDialog();
        NewsModelImpl.getInstance(currentActivity).getCreatorInfo(TMSharedPUtil.getTMToken(currentActivity), new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                hideLoadingDialog();
                TMLog.i(TAG, response);
                // An empty body or an empty array ends here with nothing shown, so the user stays
                // on this screen and can tap again.
                if (TextUtils.isEmpty(response) || response.equals("[]") || "[ ]".equals(response)) return;
                JsonObject jsonObject = com.pelnelix.ventures.tm_news.util.GsonUtil.gson.fromJson(response, JsonObject.class);
                // A response without a data object also leaves the screen unchanged.
                if (jsonObject.has("data") && jsonObject.get("data").isJsonObject()) {
                    CreatorInfoBean creatorInfoBean = com.pelnelix.ventures.tm_news.util.GsonUtil.gson.fromJson(jsonObject.getAsJsonObject("data").getAsJsonObject(), CreatorInfoBean.class);
                    if(creatorInfoBean == null) return;
                    // Status 2 goes to the error screen. Every other status, including any not
                    // named here, goes on to publish.
                    if (creatorInfoBean.getStatus() == 2){
                        // 拒绝
                        jumpToCreatorStatusError();
                    } else {
                        doPublish(type, publishClass);
                    }
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                hideLoadingDialog();
                // A network failure only shows a toast, and the screen stays open.
                showToast("当前网络异常，请检查你的网络链接");
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Opens the account error screen with the isDelete flag in its extras, then finishes this
     * screen.
     */
    private void jumpToSubscribeStatusError(boolean isDelete){
        Intent intent = new Intent(currentActivity, CreatorAccountErrorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDelete", isDelete);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the second error screen with an empty bundle and finishes this screen.
     */
    private void jumpToCreatorStatusError(){
        Intent intent = new Intent(currentActivity, CreatorAccountErrorV2Activity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the publish intent from this screen's own launch extras, or from an empty bundle when
     * there are none. It adds a PublishBean whose article mode is the tapped type, then replaces
     * this screen with the publish screen. Any extras the caller passed here therefore reach the
     * publish screen as well.
     */
    private void doPublish(int type, Class<?> publishClass){
        Intent intent = new Intent(this, publishClass);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        PublishBean publishBean = new PublishBean();
        publishBean.setArticleMode(type);
        bundle.putParcelable("publishBean", publishBean);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
