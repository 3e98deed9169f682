/*
 * Dialog that lets the reader hide an article by picking a reason. newInstance packs the article
 * and channel ids into the fragment arguments, and onBindView reads them back and wires each
 * reason view. A tap sends the reason to the server through NewsModel.hideArticle. On success it
 * posts an UnLikeEvent on the default EventBus with the reason and both ids, then closes itself;
 * on failure only the loading dialog closes.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.BaseTMDialogFragment;
import com.pelnelix.ventures.tm_news.event.UnLikeEvent;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.widget.TMLoadingDialogV2;

import org.greenrobot.eventbus.EventBus;

public class ShieldDialogNotice extends BaseTMDialogFragment implements View.OnClickListener {

    private TextView tv1,tv2,tv3,tv4,tv5;

    private int articleId;

    private int channelId;

    /**
     * Use this instead of the constructor, because the ids travel in the arguments Bundle that
     * onBindView requires.
     */
    public static ShieldDialogNotice newInstance(int articleId, int channelId) {
        ShieldDialogNotice fragment = new ShieldDialogNotice();
        Bundle bundle = new Bundle();
        bundle.putInt("articleId", articleId);
        bundle.putInt("channelId", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.news_shield_dialog;
    }

    @Override
    public void onBindView(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments there are no ids to report, so the dialog closes instead of binding
        // its views.
        if (null == arguments) {
            dismiss();
            return;
        }
        // Missing keys fall back to 0.
        articleId = arguments.getInt("articleId", 0);
        channelId = arguments.getInt("channelId", 0);
        initView(view);
    }

    private void initView(View view) {
        tv1 = view.findViewById(R.id.tv_reason1);
        tv2 = view.findViewById(R.id.tv_reason2);
        tv3 = view.findViewById(R.id.tv_reason3);
        tv4 = view.findViewById(R.id.tv_reason4);
        tv5 = view.findViewById(R.id.tv_reason5);
        LinearLayout ll_reason0 = view.findViewById(R.id.ll_reason0);
        // Each of the five reason rows sends the text it currently displays, so the reported
        // reason matches what the user saw.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReasonClick(tv1.getText().toString());
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReasonClick(tv2.getText().toString());
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReasonClick(tv3.getText().toString());
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReasonClick(tv4.getText().toString());
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReasonClick(tv5.getText().toString());
            }
        });
        ll_reason0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ll_reason0 row sends a fixed reason string instead of reading any view's
                // text.
                onReasonClick("不感兴趣");
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * A loading dialog is shown until the server answers or the request fails.
     */
    private void onReasonClick(String reason){
        NewsModel newsModel = NewsModelImpl.getInstance(currentActivity);
        String tmToken = TMSharedPUtil.getTMToken(currentActivity);
        TMLoadingDialogV2 tmLoadingDialogV2 = new TMLoadingDialogV2(currentActivity);
        tmLoadingDialogV2.show();
        // The article id goes to the server as its decimal string; the loading dialog is closed in
        // both callbacks.
        newsModel.hideArticle(tmToken, String.valueOf(articleId), reason, new RxNewsBaseCallBack<JsonObject>(currentActivity) {
            @Override
            protected void OnNext(Object tag, int code, String message, JsonObject data) {
                tmLoadingDialogV2.dismiss();
                // Listeners receive the chosen reason, the channel id and the article id as a
                // string, the same form sent in the request.
                UnLikeEvent unLikeEvent = new UnLikeEvent();
                unLikeEvent.setReason(reason);
                unLikeEvent.setChannelId(ShieldDialogNotice.this.channelId);
                unLikeEvent.setArticleId(ShieldDialogNotice.this.articleId+"");
                EventBus.getDefault().post(unLikeEvent);
                ShieldDialogNotice.this.dismiss();
            }

            @Override
            public void onError(Object tag, Throwable throwable) {
                // After a failed request the dialog stays open, so the user can tap a reason
                // again.
                tmLoadingDialogV2.dismiss();
            }
        });
    }

    /**
     * Both show overloads only delegate to the base class.
     */
    @Override
    public void show(FragmentActivity activity) {
        super.show(activity);
    }

    @Override
    public void show(Fragment fragment) {
        super.show(fragment);
    }

}
