/*
 * Binds subscription rows that show a name, an intro line, a circular head logo and a follow
 * button. Tapping a row opens the subscription's home page through ActivityUtil. The button's look
 * is chosen from each bean's isFollow flag at bind time. A tap on the button reads the stored
 * user: with a member id it asks the shared SubscribeModel to follow or unfollow, and otherwise it
 * starts a login screen. A 200 reply updates the flag on the caller's beans in place, rebinds
 * every row and posts a RefreshFollowStatusEvent on the default EventBus.
 */
package com.pelnelix.ventures.tm_subscribe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.ShapeUtil;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeChildBean;
import com.pelnelix.ventures.tm_subscribe.event.RefreshFollowStatusEvent;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModel;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubscribeFilterChildAdapter extends RecyclerView.Adapter<SubscribeFilterChildAdapter.TypeViewHolder> {

    private static final String TAG = SubscribeFilterChildAdapter.class.getSimpleName();

    /**
     * Held by reference, so follow replies change isFollow on the caller's own beans. A null list
     * gives zero rows.
     */
    private final List<SubscribeChildBean> childList;

    private final Context context;
    private final SubscribeModel mModel;

    public SubscribeFilterChildAdapter(Context context, List<SubscribeChildBean> childList) {
        this.childList = childList;
        this.context = context;
        // Model that sends the follow and unfollow requests, fetched once per adapter from
        // SubscribeModelImpl.getInstance.
        mModel = SubscribeModelImpl.getInstance(context);
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscribe_filter_child, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {

        // The position indexes childList directly, so the list must only change size together with
        // a notify call on this adapter.
        SubscribeChildBean bean = childList.get(position);

        // The holder caches no views, so each bind looks them up again by id.
        ImageView headView = holder.itemView.findViewById(R.id.iv_subscribe_head);
        TextView nameView = holder.itemView.findViewById(R.id.tv_subscribe_name);
        TextView introView = holder.itemView.findViewById(R.id.intro_one_tv);
        TextView subscribeBtn = holder.itemView.findViewById(R.id.btn_subscribe);

        nameView.setText(bean.getName());
        introView.setText(bean.getIntroOne());

        RequestOptions options = new RequestOptions().circleCrop();
        Glide.with(context)
                .load(ConfigUtil.getInstance().formatThumbnailUrl(bean.getHeadLogo(), 0))
                .apply(options)
                .into(headView);

        // Only an isFollow of exactly 1 counts as followed; 0 or any other value shows the follow
        // style. Both branches set background, text and text color, so a recycled row keeps
        // nothing from its last bean.
        if (bean.getIsFollow() == 1) {
            subscribeBtn.setBackgroundResource(R.drawable.btn_cancel_follow_article);
            subscribeBtn.setText("已关注");
            subscribeBtn.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else {
            subscribeBtn.setBackground(ShapeUtil.createShape(TMDensity.dipToPx(context, 1), TMDensity.dipToPx(context, 15), Color.WHITE, TMSharedPUtil.getTMThemeColor(context), "#00ffffff"));
            subscribeBtn.setText("关注");
            // Color.parseColor throws IllegalArgumentException when the stored theme color string
            // is not a valid color.
            subscribeBtn.setTextColor(Color.parseColor(TMSharedPUtil.getTMThemeColor(context)));

        }
        // The flag is read again at tap time, so once a reply has flipped it the same button sends
        // the opposite request.
        subscribeBtn.setOnClickListener(v -> {
            TMUser tmUser = TMSharedPUtil.getTMUser(context);
            // A null user or a member id of 0 is treated as not logged in.
            if (tmUser != null && tmUser.getMember_id() != 0) {
                if (bean.getIsFollow() == 1) {
                    unFollowSubscribe(position, bean.getSubscribeId(), tmUser.getMember_id());
                } else {
                    followSubscribe(position, bean.getSubscribeId(), tmUser.getMember_id());
                }
            } else {
                // Implicit intent whose action is the package name plus ".usercenter.login", so
                // the login screen is found by action rather than by class.
                Intent intent = new Intent(context.getPackageName() + ".usercenter.login");
                context.startActivity(intent);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            ActivityUtil.getInstance().goToSubscribeHomePage(context, bean.getSubscribeId());
        });
    }

    @Override
    public int getItemCount() {
        return childList == null ? 0 : childList.size();
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {
        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Follows the subscription, then marks every row with this subscription id as followed once the
     * server answers 200. Other codes, errors and cancels leave the row unchanged.
     */
    public void followSubscribe(int position, int subscribeId, int memberId) {
        // 关注
        String tmToken = TMSharedPUtil.getTMToken(context);
        // The stored token, the subscription id and the member id go to the model, and the reply
        // comes back through this callback.
        mModel.followSubscribe(tmToken, subscribeId, memberId, new RxResultCallback<JsonObject>() {
            @Override
            public void onNext(Object p, int code, String message, JsonObject data) {
                if (code == 200) {
                    // Rows are matched by subscription id, not the bind-time position, so a list
                    // changed before the reply arrives is not updated at a stale index.
                    for (SubscribeChildBean bean : childList) {
                        if (bean.getSubscribeId() == subscribeId) bean.setIsFollow(1);
                    }
                    // Every row is rebound because more than one row may carry the same
                    // subscription id.
                    notifyDataSetChanged();
                    TMLog.i("SubscribeStyle143Fragment", "followSubscribe");
                    // Listeners get the subscription id and true for followed.
                    EventBus.getDefault().post(new RefreshFollowStatusEvent(subscribeId, 0, true));
                }
            }

            @Override
            public void onError(Object p, Throwable e) {

            }

            @Override
            public void onCancel(Object p, Throwable e) {

            }
        });
    }

    /**
     * Unfollows the subscription, then marks every row with this subscription id as not followed on
     * a 200 reply. Other outcomes change nothing.
     */
    public void unFollowSubscribe(int position, int subscribeId, int memberId) {
        // 取消关注
        String tmToken = TMSharedPUtil.getTMToken(context);
        mModel.unFollowSubscribe(tmToken, subscribeId, memberId, new RxResultCallback<JsonObject>() {
            @Override
            public void onNext(Object p, int code, String message, JsonObject data) {
                if (code == 200) {
                    for (SubscribeChildBean bean : childList) {
                        // Clears the flag on every row with this id, the mirror of the follow
                        // reply.
                        if (bean.getSubscribeId() == subscribeId) bean.setIsFollow(0);
                    }
                    notifyDataSetChanged();
                    TMLog.i("SubscribeStyle143Fragment", "followSubscribe");
                    // False in the event marks the subscription as no longer followed.
                    EventBus.getDefault().post(new RefreshFollowStatusEvent(subscribeId, 0, false));
                }
            }

            @Override
            public void onError(Object p, Throwable e) {

            }

            @Override
            public void onCancel(Object p, Throwable e) {

            }
        });
    }
}
