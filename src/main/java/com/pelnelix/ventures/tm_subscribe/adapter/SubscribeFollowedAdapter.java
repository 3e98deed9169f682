/*
 * Binds followed subscriptions as an avatar and a name, and opens the subscription home page on
 * tap. A bean whose subscribeId is -1 is a local entry instead: it shows a bundled icon with a
 * fixed label and opens AllSubscribeActivity. Other beans load their head logo through Glide,
 * cropped to a circle.
 */
package com.pelnelix.ventures.tm_subscribe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeChildBean;
import com.pelnelix.ventures.tm_subscribe.view.AllSubscribeActivity;

import java.util.List;

public class SubscribeFollowedAdapter extends RecyclerView.Adapter<SubscribeFollowedAdapter.TypeViewHolder> {

    /**
     * May contain the -1 entry alongside real subscriptions; a null list gives zero rows.
     */
    private final List<SubscribeChildBean> childList;

    private final Context context;

    public SubscribeFollowedAdapter(Context context, List<SubscribeChildBean> childList) {
        this.childList = childList;
        this.context = context;
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscribe_followed, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {

        SubscribeChildBean bean = childList.get(position);

        TextView nameView = holder.itemView.findViewById(R.id.tv_subscribe_name);
        ImageView avatarView = holder.itemView.findViewById(R.id.iv_subscribe_avatar);

        // The -1 check decides both the look here and the tap target below, so the two must stay
        // in step.
        if (bean.getSubscribeId() == -1) {
            // 本地加载
            avatarView.setImageResource(R.drawable.btn_follow_more);
            nameView.setText("关注更多");
        } else {
            RequestOptions options = new RequestOptions().circleCrop();
            // Glide replaces any earlier load on this recycled image view with the formatted head
            // logo URL.
            Glide.with(context)
                    .load(ConfigUtil.getInstance().formatThumbnailUrl(bean.getHeadLogo(), 0))
                    .apply(options)
                    .into(avatarView);
            nameView.setText(bean.getName());
        }


        holder.itemView.setOnClickListener(v -> {
            // The id is read again at tap time from the same bean captured at bind.
            if (bean.getSubscribeId() == -1) {
                // 关注更多
                Intent intent = new Intent(context, AllSubscribeActivity.class);
                context.startActivity(intent);
            } else {
                ActivityUtil.getInstance().goToSubscribeHomePage(context, bean.getSubscribeId());
            }

        });

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return childList == null ? 0 : childList.size();
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {
        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
