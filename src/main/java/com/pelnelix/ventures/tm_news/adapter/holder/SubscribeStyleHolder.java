/*
 * Shows a horizontal row of recommended subscriptions for a news-list section. The constructor
 * looks up the views once and hides the "more" link. Each bind sets the header and spacing from
 * showHead, attaches a fresh empty adapter, and asks SubscribeModel for the entries in the item's
 * subscribe IDs using the stored token. The response's "list" array is parsed with Gson into that
 * bind's own list, and then the adapter is notified.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.HoldersubscriblestyleBinding;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_subscribe.adapter.SubscribeRecommendAdapter;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeChildBean;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModel;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import java.util.ArrayList;
import java.util.List;

public class SubscribeStyleHolder extends BaseSecondHolder<HoldersubscriblestyleBinding> {

    private static final String TAG = "SubscribeStyleHolder";

    /**
     * A model instance obtained from SubscribeModelImpl for this context and used for the
     * subscription request.
     */
    private final SubscribeModel mModel;
    private final TextView tvSecondTitle;
    private final RecyclerView rvSubscribe;
    private final LinearLayout icSecondTitle;
    /**
     * Both are replaced on every bind, so they always refer to the row's current item.
     */
    private SubscribeRecommendAdapter listAdapter;
    private List<SubscribeChildBean> dataList;


    public SubscribeStyleHolder(@NonNull View itemView) {
        super(itemView);
        LinearLayout llMoreNews = itemView.findViewById(R.id.ll_more_news); //更多
        llMoreNews.setVisibility(View.GONE);
        tvSecondTitle = itemView.findViewById(R.id.tv_second_title);
        rvSubscribe = itemView.findViewById(R.id.rv_subscribe);
        icSecondTitle = itemView.findViewById(R.id.ic_second_title);
        // The "more" link is hidden once here and never shown again by this holder.
        mModel = SubscribeModelImpl.getInstance(context);

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void bind(@NonNull final NewArticleListBean item, int position) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvSubscribe.getLayoutParams();
        // Only showHead 1 hides the header and adds a 12dp gap above the list. Other values show
        // the header and restore the layout's zero top margin.
        if (item.getShowHead() == 1) {
            icSecondTitle.setVisibility(View.GONE);
            layoutParams.topMargin = TMDensity.dipToPx(context, 12f);
        } else {
            icSecondTitle.setVisibility(View.VISIBLE);
            layoutParams.topMargin = 0;
        }
        rvSubscribe.setLayoutParams(layoutParams);
        // The list scrolls only sideways. Vertical gestures are left to the enclosing list.
        rvSubscribe.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        tvSecondTitle.setText(item.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);

        // A new, empty list and adapter make the row blank at once, so entries from the item this
        // view showed before do not stay while the request runs.
        dataList = new ArrayList<>();
        listAdapter = new SubscribeRecommendAdapter(context, dataList);

        rvSubscribe.setAdapter(listAdapter);
        // The callback holds these locals rather than the fields. A late response for an earlier
        // bind fills that bind's detached list, not the one attached now.
        final List<SubscribeChildBean> bindList = dataList;
        final SubscribeRecommendAdapter bindAdapter = listAdapter;
        String tmToken = TMSharedPUtil.getTMToken(context);
        mModel.getSubscribeListByIds(tmToken, item.getSubscribeIds(), new RxNewsBaseCallBack<JsonObject>(context) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject t) {
                Gson gson = new Gson();
                List<SubscribeChildBean> list = gson.fromJson(t.get("list"), new TypeToken<List<SubscribeChildBean>>() {
                }.getType());
                if (list != null) {
                    bindList.clear();
                    bindList.addAll(list);
                    bindAdapter.notifyDataSetChanged();
                }
            }
        });
        // The base bind runs after the request has started, so it does not wait for the response.
        super.bind(item, position);
    }
}
