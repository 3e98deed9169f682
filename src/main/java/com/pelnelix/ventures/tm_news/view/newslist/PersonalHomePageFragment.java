/*
 * Shows a creator's article list in the waterfall layout inherited from CommonWaterFallFragment.
 * The member id comes from the fragment arguments, and loadData requests one page of the creator
 * list with the current token. The reply is parsed into NewArticleListBean items and handed to the
 * inherited getArticleListCallback. Tapping an article routes through articleOperation to
 * clickArticle, which opens either the vertical video screen or the native article screen.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.event.VideoVerticalListEvent;
import com.pelnelix.ventures.tm_news.inf.CreatorArticleOperationListener;
import com.pelnelix.ventures.tm_news.inf.FollowListener;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.view.detail.video.VideoVerticalSlideActivity;
import com.pelnelix.ventures.tm_news.view.newslist.common.CommonWaterFallFragment;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PersonalHomePageFragment extends CommonWaterFallFragment implements CreatorArticleOperationListener {
    /**
     * 0 means no "memberId" argument was given; loadData then requires a login and sends member_id
     * 0.
     */
    private int memberId = 0;

    @Override
    protected void initVariable() {
        super.initVariable();
        Bundle bundle = getArguments();
        if (bundle != null) {
            memberId = bundle.getInt("memberId", 0);
        }
    }

    @Override
    protected void initVew(View view) {
        super.initVew(view);
        // The horizontal padding is uneven, 15dp on the left and 10dp on the right, with 5dp above
        // and below, all converted to pixels for the current screen density.
        rvNewsList.setPadding(TMDensity.dipToPx(currentActivity, 15f), TMDensity.dipToPx(currentActivity, 5f),
                TMDensity.dipToPx(currentActivity, 10f), TMDensity.dipToPx(currentActivity, 5f));

    }

    @Override
    public void loadData() {
        // A login check is made only when no member id was passed; when an id is given, the list
        // loads without one.
        if (memberId == 0) {
            if (!checkLogin(false)) {
                return;
            }
        }
        lvNoContent.setVisibility(View.GONE);
        // No effect on the request (a reader who is not logged in has no user to read an id from).
        TMSharedPUtil.getTMUser(currentActivity);

        String token = TMSharedPUtil.getTMToken(currentActivity);
        Map<String, Object> params = new HashMap<>();
        // pageIndex is the inherited paging field and is sent as "page", while the page size is
        // fixed at 20 items.
        params.put("page", pageIndex);
        params.put("page_size", 20);
        params.put("member_id", memberId);
        newsModel.getCreatorArticleList(token, params, false, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String result) {
                TMLog.i(TAG, GsonUtil.gson.toJson(result));
                hideLoadingDialog();
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
                // An empty body or an empty JSON array returns here after the refresh and
                // load-more indicators have stopped, so getArticleListCallback is not called for
                // that page.
                if (TextUtils.isEmpty(result) || result.equals("[]") || result.equals("[ ]")) {
                    return;
                }
                List<NewArticleListBean> list = new ArrayList<>();
                JsonObject jsonObject = GsonUtil.gson.fromJson(result, JsonObject.class);
                // The list is read only when "data" is a JSON object holding a "list" array; any
                // other shape leaves the list empty, and that empty list is still passed on.
                if (jsonObject != null && jsonObject.get("data") != null && !jsonObject.get("data").isJsonNull() && jsonObject.get("data").isJsonObject()) {
                    JsonObject dataObj = jsonObject.getAsJsonObject("data");
                    if (dataObj != null && dataObj.has("list") && dataObj.get("list").isJsonArray()) {
                        list.addAll(GsonUtil.gson.fromJson(dataObj.get("list"), new TypeToken<List<NewArticleListBean>>() {
                        }.getType()));
                    }
                }
                getArticleListCallback(list);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // Errors and cancellations both report an empty list, the same as a reply with no
                // usable data; the loading dialog is not hidden on these paths.
                getArticleListCallback(new ArrayList<>());
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                getArticleListCallback(new ArrayList<>());
            }
        });
    }

    @Override
    public void articleOperation(int operation, NewArticleListBean resultBean) {
        articleOperation(operation, resultBean, null);
    }

    @Override
    public void articleOperation(int operation, NewArticleListBean resultBean, FollowListener followListener) {
        // Only operation 1 (open the article) does anything here; any other value, and the
        // followListener, have no effect.
        if (operation == 1) {
            clickArticle(resultBean);
        }
    }

    public void clickArticle(NewArticleListBean bean) {//点击item响应
        // Article mode 2 opens VideoVerticalSlideActivity with a one-item list that starts at
        // index 0; any other mode goes to the native article screen.
        if (bean.getArticleMode() == 2) {
            Intent intent = new Intent(currentActivity, VideoVerticalSlideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", bean.getArticleId());
            bundle.putInt("videoIndex", 0);
            List<NewArticleListBean> videoList = new ArrayList<>();
            videoList.add(bean);
            String data = GsonUtil.gson.toJson(videoList);
            // The serialized list is compared in bytes against 512 * 1024 * 1024. A single bean
            // serialized to a few kilobytes goes into the bundle as "videoList"; larger data is
            // posted instead as a sticky VideoVerticalListEvent for the activity to pick up.
            if (data.getBytes().length < 512 * 1024 * 1024) {
                bundle.putString("videoList", data);
            } else {
                VideoVerticalListEvent event = new VideoVerticalListEvent();
                event.setVideoList(videoList);
                EventBus.getDefault().postSticky(event);
            }
            intent.putExtras(bundle);
            currentActivity.startActivity(intent);
        } else {
            ActivityUtil.getInstance().goNativeArticle(currentActivity, bean);
        }
    }
}
