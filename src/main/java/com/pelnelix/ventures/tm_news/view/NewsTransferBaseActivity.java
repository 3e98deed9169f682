/*
 * A pass-through screen that reads article arguments from its intent, opens the article page and
 * then closes itself. The arguments are a JSON string taken from the "paramStr" extra, or from
 * "multi_window_arguments" when that extra is absent. Mode 5 articles are first fetched from the
 * server through NewsModelImpl and opened from the response. Any other mode opens the native
 * detail page straight away from the ids. NewsTransferActivity and NewsTransferActvity extend it
 * without changes, so both behave the same.
 */
package com.pelnelix.ventures.tm_news.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;

/**
 * 图文跳转中转Activity基类
 */
public class NewsTransferBaseActivity extends NewsBaseActivity {

    private NewsModelImpl newsModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_transfer);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initData();

    }

    private void initData() {
        try {
            newsModel = NewsModelImpl.getInstance(NewsTransferBaseActivity.this);
            Intent intent = getIntent();
            String multi_window_arguments = "";
            if (intent.hasExtra("paramStr")) {
                multi_window_arguments = intent.getStringExtra("paramStr");
            } else {
                multi_window_arguments = intent.getStringExtra("multi_window_arguments");
            }
            // A null or blank string leaves jsonObject null, and without an articleId the activity
            // just finishes.
            JsonObject jsonObject = GsonUtil.gson.fromJson(multi_window_arguments, JsonObject.class);
            if (jsonObject != null && jsonObject.has("articleId")) {
                int articleId = jsonObject.get("articleId").getAsInt();
                // articleMode is read without a has check, so arguments that contain articleId
                // must also carry it; otherwise the exception is caught below and only printed.
                int articleMode = jsonObject.get("articleMode").getAsInt();
                // The value -1 stands for no isSubscribe value in the arguments and is passed on
                // unchanged.
                int isSubscribe = -1;
                if (jsonObject.has("isSubscribe")) {
                    isSubscribe = jsonObject.get("isSubscribe").getAsInt();
                }
                if (articleMode == 5) {
                    getArticleDetail(articleId, isSubscribe, articleMode);
                } else {
                    NewArticleListBean newArticleListBeanData = new NewArticleListBean();
                    newArticleListBeanData.setArticleId(articleId);
                    newArticleListBeanData.setArticleMode(articleMode);
                    newArticleListBeanData.setIsSubscribe(isSubscribe);
                    //跳转客户端内部的原生详情页
                    ActivityUtil.getInstance().goNativeArticleInternal(currentActivity, newArticleListBeanData);
                    // Finishing right after starting the detail page keeps this screen out of the
                    // back stack.
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getArticleDetail(int articleId, int isSubscribe, int articleMode) {
        String token = TMSharedPUtil.getTMToken(NewsTransferBaseActivity.this);
        newsModel.getArticleOne(token, articleId, isSubscribe, articleMode == 1 ? "yes" : "", new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                // Code 200 opens the page when data is present and finishes in every case. Any
                // other code shows the server's msg text, and a reply without a code shows a
                // network error.
                JsonObject jsonObjectAi = GsonUtil.gson.fromJson(response, JsonObject.class);
                if (jsonObjectAi != null && jsonObjectAi.has("code")) {
                    int code = jsonObjectAi.get("code").getAsInt();
                    if (200 == code) {
                        if (jsonObjectAi.has("data")) {
                            // The data element is serialised back to JSON and parsed again so that
                            // it maps onto NewArticleListBean.
                            NewArticleListBean newArticleListBeanData = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(jsonObjectAi.get("data")), NewArticleListBean.class);
                            if(articleMode == 5){
                                // 跳转客户端内部的原生详情页或是WebView
                                ActivityUtil.getInstance().goNativeArticle(currentActivity, newArticleListBeanData);
                            }
                        }
                        finish();
                    } else if (500 == code) {
                        showToast(jsonObjectAi.get("msg").getAsString());
                        finish();
                    } else {
                        showToast(jsonObjectAi.get("msg").getAsString());
                        finish();
                    }
                } else {
                    showToast("网络错误");
                    finish();
                }

            }

            // Cancellations neither show anything nor finish, so the transparent
            // activity stays on screen.
            @Override
            public void onError(Object tag, Throwable e) {
                showToast("网络错误");
                finish();
            }

            @Override
            public void onCancel(Object tag, Throwable cause) {

            }
        });

    }

}
