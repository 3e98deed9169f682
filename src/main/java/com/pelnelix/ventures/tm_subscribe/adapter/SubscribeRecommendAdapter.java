/*
 * Binds recommended subscriptions as cards with a name, an intro line, a circular avatar and a
 * follow button; tapping the card opens the subscription's home page through ActivityUtil. The
 * button's style comes from each bean's isFollow flag. For a logged-in user a tap sends a follow
 * or unfollow request through the shared SubscribeModel, and otherwise it starts a login screen. A
 * 200 reply updates the caller's beans in place, rebinds and posts a RefreshFollowStatusEvent on
 * the default EventBus. Each bind also sets the card's margins, with tighter side margins on the
 * last row.
 */
package com.pelnelix.ventures.tm_subscribe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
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

public class SubscribeRecommendAdapter extends RecyclerView.Adapter<SubscribeRecommendAdapter.TypeViewHolder> {

    /**
     * Held by reference, so follow replies write isFollow into these beans. A null list gives zero
     * rows.
     */
    private final List<SubscribeChildBean> childList;

    private final Context context;

    /**
     * Sends follow and unfollow requests; fetched once from SubscribeModelImpl.getInstance.
     */
    private final SubscribeModel mModel;

    public SubscribeRecommendAdapter(Context context, List<SubscribeChildBean> childList) {
        this.childList = childList;
        this.context = context;
        mModel = SubscribeModelImpl.getInstance(context);
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscribe_recommend, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {

        SubscribeChildBean bean = childList.get(position);

        // The holder caches no views, so each bind looks them up by id.
        TextView nameView = holder.itemView.findViewById(R.id.tv_subscribe_name);
        TextView introView = holder.itemView.findViewById(R.id.intro_one_tv);
        TextView subscribeBtn = holder.itemView.findViewById(R.id.btn_subscribe);

        ImageView avatarView = holder.itemView.findViewById(R.id.iv_subscribe_avatar);
        CardView cardView = holder.itemView.findViewById(R.id.card_subscribe);

        nameView.setText(bean.getName());
        introView.setText(bean.getIntroOne());

        RequestOptions options = new RequestOptions().circleCrop();
        Glide.with(context)
                .load(ConfigUtil.getInstance().formatThumbnailUrl(bean.getHeadLogo(), 0))
                .apply(options)
                .into(avatarView);

        // Exactly 1 means followed, and any other value gets the outlined follow style. Each
        // branch sets background, text and color, so recycled rows show only their own state.
        if (bean.getIsFollow() == 1) {
            subscribeBtn.setBackgroundResource(R.drawable.btn_cancel_follow_article);
            subscribeBtn.setText("已关注");
            subscribeBtn.setTextColor(context.getResources().getColor(R.color.color_222222));
        } else {
            // ShapeUtil builds the outline from 1dp and 15dp sizes converted to pixels, white, the
            // stored theme color string and a transparent color. The parseColor call below throws
            // if that theme string is not a valid color.
            subscribeBtn.setBackground(ShapeUtil.createShape(TMDensity.dipToPx(context, 1), TMDensity.dipToPx(context, 15), Color.WHITE, TMSharedPUtil.getTMThemeColor(context), "#00ffffff"));
            subscribeBtn.setText("关注");
            subscribeBtn.setTextColor(Color.parseColor(TMSharedPUtil.getTMThemeColor(context)));

        }
        // isFollow is read at tap time, so the button sends whichever request matches the latest
        // reply.
        subscribeBtn.setOnClickListener(v -> {
            TMUser tmUser = TMSharedPUtil.getTMUser(context);
            // A null user or a member id of 0 means not logged in, so the login screen opens
            // instead.
            if (tmUser != null && tmUser.getMember_id() != 0) {
                if (bean.getIsFollow() == 1) {
                    unFollowSubscribe(position, bean.getSubscribeId(), tmUser.getMember_id());
                } else {
                    followSubscribe(position, bean.getSubscribeId(), tmUser.getMember_id());
                }
            } else {
                // Implicit intent whose action is the package name followed by
                // ".usercenter.login".
                Intent intent = new Intent(context.getPackageName() + ".usercenter.login");
                context.startActivity(intent);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            ActivityUtil.getInstance().goToSubscribeHomePage(context, bean.getSubscribeId());
        });

        // The cast requires the card's parent to be a LinearLayout and throws ClassCastException
        // otherwise. The params object the card already holds is edited in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        // The configured list interval is treated as dp and converted to pixels for the bottom
        // gap.
        layoutParams.bottomMargin = TMDensity.dipToPx(context, ConfigUtil.getInstance().getListInterval());

        // With 5 rows, position 4 gets 2dp left and 4dp right, while positions 0 to 3 get 4dp and
        // 8dp. Both branches assign both margins, so a recycled card never keeps the last row's
        // values.
        if (position == getItemCount() - 1) {
            layoutParams.leftMargin = TMDensity.dipToPx(context, 2);
            layoutParams.rightMargin = TMDensity.dipToPx(context, 4);
        } else {
            layoutParams.leftMargin = TMDensity.dipToPx(context, 4);
            layoutParams.rightMargin = TMDensity.dipToPx(context, 8);
        }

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
     * Follows the subscription. On a 200 reply it marks the rows with this subscription id as
     * followed, rebinds and broadcasts the change. Other outcomes are ignored.
     */
    public void followSubscribe(int position, int subscribeId, int memberId) {
        // 关注
        String tmToken = TMSharedPUtil.getTMToken(context);
        // Sends the stored token with the subscription and member ids.
        mModel.followSubscribe(tmToken, subscribeId, memberId, new RxResultCallback<JsonObject>() {
            @Override
            public void onNext(Object p, int code, String message, JsonObject data) {
                if (code == 200) {
                    // Matches by subscription id, so list changes made before the reply do not
                    // update the wrong row.
                    for (SubscribeChildBean bean : childList) {
                        if (bean.getSubscribeId() == subscribeId) bean.setIsFollow(1);
                    }
                    // Rebinds all rows, since any of them may share the subscription id.
                    notifyDataSetChanged();
                    // Carries the subscription id and true for followed.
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
     * Unfollows the subscription. On a 200 reply it clears the flag on the rows with this
     * subscription id and broadcasts the change.
     */
    public void unFollowSubscribe(int position, int subscribeId, int memberId) {
        // 取消关注
        String tmToken = TMSharedPUtil.getTMToken(context);
        mModel.unFollowSubscribe(tmToken, subscribeId, memberId, new RxResultCallback<JsonObject>() {
            @Override
            public void onNext(Object p, int code, String message, JsonObject data) {
                if (code == 200) {
                    for (SubscribeChildBean bean : childList) {
                        // Clears the flag on every row with this id, mirroring the follow reply.
                        if (bean.getSubscribeId() == subscribeId) bean.setIsFollow(0);
                    }
                    notifyDataSetChanged();
                    // False marks the subscription as no longer followed for event listeners.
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
