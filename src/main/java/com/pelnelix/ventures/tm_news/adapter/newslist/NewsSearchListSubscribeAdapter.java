/*
 * Lists subscription accounts found by a search, highlights the search key in each name and intro,
 * and lets a logged-in user follow or unfollow from the row. Every row uses the same holder and
 * layout. The row button sends a logged-out user to the login action; otherwise it calls
 * followSubscribe or unFollowSubscribe. These send the stored token to SubscribeModel. On status
 * 200 they set the follow flag on matching items, redraw the list and post a
 * RefreshFollowStatusEvent on the default EventBus. listData is shared between binding and those
 * reply callbacks.
 */
package com.pelnelix.ventures.tm_news.adapter.newslist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.ShapeUtil;
import com.pelnelix.ventures.tm_news.util.SpannableUtil;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeChildBean;
import com.pelnelix.ventures.tm_subscribe.event.RefreshFollowStatusEvent;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModel;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果页面对应订阅号的适配器
 */
public class NewsSearchListSubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so addData works first; setData keeps the caller's list object rather than a
     * copy.
     */
    private List<SubscribeChildBean> listData = new ArrayList<>();
    private final Context mContext;
    /**
     * Obtained from SubscribeModelImpl.getInstance and used for both follow and unfollow requests.
     */
    private final SubscribeModel mModel;

    private String mType = ""; // 搜索的目标类型 全部或者搜索对应的标签
    /**
     * Stays null until setKeyWords is called, and is passed to the highlighter on every bind.
     */
    private String mKey;


    public NewsSearchListSubscribeAdapter(Context context) {
        this.mContext = context;
        mModel = SubscribeModelImpl.getInstance(mContext);
    }

    public void setData(List<SubscribeChildBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public List<SubscribeChildBean> getData() {
        return listData;
    }

    public void addData(List<SubscribeChildBean> moreData) {
        listData.addAll(moreData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns 1 for every row, and both branches build the same holder from
        // the same layout.
        if (viewType == 1) {
            View viewVideo = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_subscribe_child, parent, false);
            return new FCHolderVideo(viewVideo);
        } else {
            View viewVideo = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_subscribe_child, parent, false);
            return new FCHolderVideo(viewVideo);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubscribeChildBean itemArticle = listData.get(position);
        if (holder instanceof FCHolderVideo) {
            ((FCHolderVideo) holder).bind(itemArticle, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setData was given null.
        return listData != null ? listData.size() : 0;
    }

    /**
     * 设置搜索的目标类型 全部或者搜索对应的标签
     *
     * @param type
     */
    public void setType(String type) {
        this.mType = type;
    }

    /**
     * 目标类型 全部或者搜索对应的标签
     */
    public String getType() {
        return mType;
    }

    public void setKeyWords(String mKey) {
        this.mKey = mKey;
    }

    /**
     * On reply, the follow flag is set on every item in the current list with the same
     * subscription id, so a list replaced before the reply is not touched at a stale index.
     */
    public void followSubscribe(int position, int subscribe_id, int member_id) {

        String tmToken = TMSharedPUtil.getTMToken(mContext);
        // Any status other than 200 leaves the list and button unchanged, as do cancel and error,
        // whose handlers are empty.
        this.mModel.followSubscribe(tmToken, subscribe_id, member_id, new RxResultCallback<JsonObject>() {
            @Override
            public void onNext(Object tag, int statusCode, String message, JsonObject data) {
                if (statusCode == 200) {
                    for (SubscribeChildBean bean : listData) {
                        if (bean.getSubscribeId() == subscribe_id) bean.setIsFollow(1);
                    }
                    notifyDataSetChanged();
                    // Posted after the local redraw, carrying the subscription id and true for a
                    // follow.
                    EventBus.getDefault().post(new RefreshFollowStatusEvent(subscribe_id, 0, true));
                }
            }

            @Override
            public void onCancel(Object o, Throwable e) {

            }

            @Override
            public void onError(Object o, Throwable e) {

            }
        });
    }

    /**
     * Mirror of followSubscribe, with the same matching by subscription id.
     */
    public void unFollowSubscribe(int position, int subscribe_id, int member_id) {
        String tmToken = TMSharedPUtil.getTMToken(mContext);
        this.mModel.unFollowSubscribe(tmToken, subscribe_id, member_id, new RxResultCallback<JsonObject>() {
            @Override
            public void onNext(Object tag, int statusCode, String message, JsonObject data) {
                if (statusCode == 200) {
                    for (SubscribeChildBean bean : listData) {
                        if (bean.getSubscribeId() == subscribe_id) bean.setIsFollow(0);
                    }
                    notifyDataSetChanged();
                    // Same event as a follow, but with false for an unfollow.
                    EventBus.getDefault().post(new RefreshFollowStatusEvent(subscribe_id, 0, false));
                }

            }

            @Override
            public void onCancel(Object o, Throwable e) {

            }

            @Override
            public void onError(Object o, Throwable e) {

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so any holder can be reused for any row.
        return 1;
    }

    /**
     * Holds the views of one subscription row, looked up once per inflated view.
     */
    class FCHolderVideo extends RecyclerView.ViewHolder {

        private final TextView subscribe_name_tv;
        private final TextView subscribe_tag_tv;
        private final TextView intro_one_tv;
        private final TMRoundedImageView news_image1;
        private final TextView subscribeBtn;
        private final LinearLayout itemSearchSubscribeChildLL;

        FCHolderVideo(View itemView) {
            super(itemView);
            subscribe_name_tv = itemView.findViewById(R.id.tv_subscribe_name);
            subscribe_tag_tv = itemView.findViewById(R.id.subscribe_tag_tv);
            intro_one_tv = itemView.findViewById(R.id.intro_one_tv);
            news_image1 = itemView.findViewById(R.id.iv_subscribe_head);
            subscribeBtn = itemView.findViewById(R.id.btn_subscribe);
            itemSearchSubscribeChildLL = itemView.findViewById(R.id.ll_item_search_subscribe_child);
        }

        /**
         * Position is passed in to the follow calls.
         */
        void bind(SubscribeChildBean item, int position) {
            // The head image gets a 22dp corner radius, converted to pixels, on every bind.
            news_image1.setCornerRadius(TMDensity.dipToPx(mContext, 22.0F));

            // Name and intro are highlighted when non-empty and cleared otherwise.
            if (!TextUtils.isEmpty(item.getName()))
                subscribe_name_tv.setText(SpannableUtil.INSTANCE.stringToHighLight(item.getName(), mKey, TMSharedPUtil.getTMThemeColor(mContext), false));
            else
                subscribe_name_tv.setText("");

            // The type label is hidden when the type name is empty and shown with that text
            // otherwise.
            if (!TextUtils.isEmpty(item.getTypeName())) {
                subscribe_tag_tv.setVisibility(View.VISIBLE);
                subscribe_tag_tv.setText(item.getTypeName());
            } else {
                subscribe_tag_tv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getIntroOne()))
                intro_one_tv.setText(SpannableUtil.INSTANCE.stringToHighLight(item.getIntroOne(), mKey, TMSharedPUtil.getTMThemeColor(mContext), false));
            else
                intro_one_tv.setText("");

            // With no logo the default head image is shown.
            String logo = item.getHeadLogo();
            // Loads the thumbnail URL built by formatThumbnailUrl with 0, and the default head
            // shows if the load fails.
            if (!TextUtils.isEmpty(logo)) {
                GlideApp.with(mContext)
                        .load(ConfigUtil.getInstance().formatThumbnailUrl(logo, 0))
                        .error(R.drawable.head_default)
                        .into(news_image1);
            } else {
                // Clearing first cancels any load still pending from the row's previous item, so
                // it cannot replace the default head once it finishes.
                GlideApp.with(mContext).clear(news_image1);
                news_image1.setImageResource(R.drawable.head_default);
            }

            // Tapping the row opens that account's home page by subscription id.
            itemSearchSubscribeChildLL.setOnClickListener(view -> {
                ActivityUtil.getInstance().goToSubscribeHomePage(mContext, item.getSubscribeId());

            });

            // Only isFollow 1 shows the grey "已关注" style; any other value shows the "关注" button
            // drawn in the theme colour.
            if (item.getIsFollow() == 1) {
                subscribeBtn.setBackgroundResource(R.drawable.btn_subscibe_search_no);
                subscribeBtn.setText("已关注");
                subscribeBtn.setTextColor(mContext.getResources().getColor(R.color.color_838383));
            } else {
                subscribeBtn.setBackground(ShapeUtil.createShape(TMDensity.dipToPx(mContext, 1), TMDensity.dipToPx(mContext, 15), Color.WHITE, TMSharedPUtil.getTMThemeColor(mContext), "#00ffffff"));
                subscribeBtn.setText("关注");
                subscribeBtn.setTextColor(Color.parseColor(TMSharedPUtil.getTMThemeColor(mContext)));
            }
            subscribeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // A missing user or a member id of 0 counts as logged out. The row then starts
                    // the implicit login action named from the package name, and no request is
                    // sent.
                    TMUser tmUser = TMSharedPUtil.getTMUser(mContext);
                    if (tmUser == null || tmUser.getMember_id() == 0) {
                        Intent loginIntent = new Intent(mContext.getPackageName() + ".usercenter.login");
                        mContext.startActivity(loginIntent);
                        return;
                    }

                    // The branch reads the item's flag at tap time. After a successful reply has
                    // updated that flag, the next tap sends the opposite request.
                    if (item.getIsFollow() == 1) {
                        unFollowSubscribe(position, item.getSubscribeId(), tmUser.getMember_id());
                    } else {
                        followSubscribe(position, item.getSubscribeId(), tmUser.getMember_id());
                    }
                }
            });
        }
    }

}
