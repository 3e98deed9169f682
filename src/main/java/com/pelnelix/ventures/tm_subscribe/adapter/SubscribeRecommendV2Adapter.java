/*
 * Shows a list of subscriptions as RecyclerView rows, each with a round avatar, a name and a
 * follow button, and lets the user follow or unfollow from the row. Binding reads each
 * SubscribeChildBean and styles the button from its isFollow value. A button tap either opens the
 * login screen or calls the shared SubscribeModel. A successful request writes the new state back
 * into the same bean, redraws the list and posts a RefreshFollowStatusEvent on the default
 * EventBus, so the list given to the constructor is kept as is and changed in place.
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

public class SubscribeRecommendV2Adapter extends RecyclerView.Adapter<SubscribeRecommendV2Adapter.TypeViewHolder> {


    private static final String TAG = SubscribeRecommendV2Adapter.class.getSimpleName();

    /**
     * Backing rows, stored as passed in and possibly null, which getItemCount reports as zero
     * rows; the follow callbacks write isFollow back into these same bean objects.
     */
    private List<SubscribeChildBean> childList;

    private Context context;
    /**
     * Sends the follow and unfollow requests; obtained once in the constructor from the context.
     */
    private SubscribeModel mModel;

    public SubscribeRecommendV2Adapter(Context context, List<SubscribeChildBean> childList) {
        this.childList = childList;
        this.context = context;

        mModel = SubscribeModelImpl.getInstance(context);
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_recommend_v2, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TypeViewHolder holder, final int position) {
        // Child views are looked up on every bind because TypeViewHolder keeps no references to
        // them.
        SubscribeChildBean bean = childList.get(position);

        LinearLayout linearLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_subscribe_item);

        TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_subscribe_name);

        TextView tvSubscribeStatus = holder.itemView.findViewById(R.id.btn_subscribe);

        ImageView imageView = holder.itemView.findViewById(R.id.iv_subscribe_avatar);

        textView.setText(bean.getName());


        // head_default shows while the image loads and again if loading fails, so an empty or bad
        // logo still leaves a round default avatar.
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .error(R.drawable.head_default)
                .placeholder(R.drawable.head_default);
        Glide.with(context)
                .load(ConfigUtil.getInstance().formatThumbnailUrl(bean.getHeadLogo(), 0))
                .apply(requestOptions)
                .into(imageView);


        // Only a value of exactly 1 counts as followed; 0 or any other value gets the themed
        // follow style, whose text color is the theme color string parsed by Color.parseColor.
        if (bean.getIsFollow() == 1){
            tvSubscribeStatus.setBackgroundResource(R.drawable.btn_cancel_follow_article);
            tvSubscribeStatus.setText("已关注");
            tvSubscribeStatus.setTextColor(context.getResources().getColor(R.color.color_222222));
        }else {
            tvSubscribeStatus.setBackground(ShapeUtil.createShape(TMDensity.dipToPx(context,1),
                    TMDensity.dipToPx(context,15),Color.WHITE, TMSharedPUtil.getTMThemeColor(context),"#00ffffff"));
            tvSubscribeStatus.setText("关注");
            tvSubscribeStatus.setTextColor(Color.parseColor(TMSharedPUtil.getTMThemeColor(context)));
        }


        // isFollow is read when the button is tapped, not when the row is bound, so after a
        // successful request the same button does the opposite action on its next tap.
        tvSubscribeStatus.setOnClickListener(v -> {
            TMUser tmUser = TMSharedPUtil.getTMUser(context);
            // A missing user or a member id of 0 counts as logged out: the login screen is opened
            // through an implicit intent whose action is the package name plus
            // ".usercenter.login", and no request is sent.
            if (tmUser == null || tmUser.getMember_id() == 0){
                //如果没有登录,就跳登陆页
                Intent intent = new Intent(context.getPackageName() + ".usercenter.login");
                context.startActivity(intent);
            }else {
                if (bean.getIsFollow() == 1) {
                    unFollowSubscribe(position, bean.getSubscribeId(), tmUser.getMember_id());
                }else {
                    followSubscribe(position, bean.getSubscribeId(), tmUser.getMember_id());
                }
            }
        });

        // A tap anywhere else on the row opens that subscription's home page by its id.
        holder.itemView.setOnClickListener(v -> {
            ActivityUtil.getInstance().goToSubscribeHomePage(context,bean.getSubscribeId());
        });
    }

    @Override
    public int getItemCount() {
        return childList == null ? 0 : childList.size();

    }


    /**
     * Reads the stored token at call time and sends a follow request; on code 200 it marks the
     * bean at the given position as followed, redraws every row and posts the event with true.
     */
    public void followSubscribe(int position, int subscribeId, int userId) {

        String token = TMSharedPUtil.getTMToken(context);
        TMLog.i(TAG, "followSubscribe");

        mModel.followSubscribe(token, subscribeId, userId, new RxResultCallback<JsonObject>() {

            @Override
            public void onNext(Object tag, int code, String value, JsonObject entity) {

                // Any code other than 200 leaves the bean and button as they were; onCancel and
                // onError below are empty, so a failed request changes nothing on screen either.
                if (code != 200) {
                    return;
                }

                childList.get(position).setIsFollow(1);
                // Rebinding every row redraws this button from the new isFollow value.
                notifyDataSetChanged();
                // Mend: only the unfollow was posted, so other screens missed follows made here.
                EventBus.getDefault().post(new RefreshFollowStatusEvent(subscribeId, 0, true));

            }

            @Override
            public void onCancel(Object tag, Throwable cause) {

            }

            @Override
            public void onError(Object tag, Throwable cause) {

            }

        });

    }

    /**
     * Same flow as followSubscribe, but on code 200 it sets isFollow to 0 and posts the event with
     * false.
     */
    public void unFollowSubscribe(int position, int subscribeId, int userId) {
        String token = TMSharedPUtil.getTMToken(context);
        TMLog.i(TAG, "unFollowSubscribe");
        mModel.unFollowSubscribe(token, subscribeId, userId, new RxResultCallback<JsonObject>() {

            @Override
            public void onNext(Object tag, int code, String value, JsonObject entity) {

                if (code != 200) {
                    return;
                }

                childList.get(position).setIsFollow(0);
                notifyDataSetChanged();

                EventBus.getDefault().post(new RefreshFollowStatusEvent(subscribeId, 0, false));

            }

            @Override
            public void onCancel(Object tag, Throwable cause) {

            }

            @Override
            public void onError(Object tag, Throwable cause) {

            }

        });
    }


    /**
     * Wraps only the row view and holds no cached child views.
     */
    static class TypeViewHolder extends RecyclerView.ViewHolder {

        public TypeViewHolder(View itemView) {
            super(itemView);
        }
    }

}
