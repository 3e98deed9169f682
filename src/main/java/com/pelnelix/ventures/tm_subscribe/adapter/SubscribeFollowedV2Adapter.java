/*
 * Binds followed subscriptions as avatars with names, with two local entries marked by
 * subscribeId: -1 opens AllSubscribeActivity and -99 opens MySubscribeActivity. Every other id
 * opens the subscription home page through ActivityUtil. The two local entries hide the avatar and
 * show a follow-more frame tinted with the theme color from TMColorUtil. Real subscriptions hide
 * that frame, show the avatar and load the head logo through Glide. Visibility is set in each
 * branch because holders are recycled between the three kinds.
 */
package com.pelnelix.ventures.tm_subscribe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coorchice.library.SuperTextView;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeChildBean;
import com.pelnelix.ventures.tm_subscribe.view.AllSubscribeActivity;
import com.pelnelix.ventures.tm_subscribe.view.MySubscribeActivity;
import com.pelnelix.ventures.tools.TMColorUtil;

import java.util.List;

public class SubscribeFollowedV2Adapter extends RecyclerView.Adapter<SubscribeFollowedV2Adapter.TypeViewHolder> {

    /**
     * Holds real subscriptions plus any -1 or -99 entries; a null list gives zero rows.
     */
    private final List<SubscribeChildBean> childList;

    private final Context context;

    public SubscribeFollowedV2Adapter(Context context, List<SubscribeChildBean> childList) {
        this.childList = childList;
        this.context = context;
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscribe_followed_v2, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {

        SubscribeChildBean bean = childList.get(position);

        // The holder caches no views, so all five are looked up on every bind.
        TextView nameView = holder.itemView.findViewById(R.id.tv_subscribe_name);
        ImageView avatarView = holder.itemView.findViewById(R.id.iv_subscribe_avatar);
        FrameLayout followMoreLayout = holder.itemView.findViewById(R.id.fl_follow_more_subscribe);
        ImageView  followMoreIcon = holder.itemView.findViewById(R.id.iv_follow_more_subscribe);
        SuperTextView followMoreTv = holder.itemView.findViewById(R.id.tv_follow_more_subscribe);

        if (bean.getSubscribeId() == -1) {
            // 本地加载
            avatarView.setImageResource(R.drawable.btn_follow_more_v2);
            // The avatar gets the drawable but is hidden, and the follow-more frame stands in for
            // it.
            avatarView.setVisibility(View.GONE);
            nameView.setText("关注更多");
            followMoreLayout.setVisibility(View.VISIBLE);

            // The theme color fills the text view's background, and setAlpha then draws the whole
            // view at 20% opacity, giving a faint tint.
            followMoreTv.setSolid(TMColorUtil.getInstance().getThemeColor());
            followMoreTv.setAlpha(0.2f);
            // The icon is tinted with the full theme color, unlike the faded background.
            followMoreIcon.setColorFilter(TMColorUtil.getInstance().getThemeColor());

        } else if (bean.getSubscribeId() == -99) {
            avatarView.setImageResource(R.drawable.btn_follow_more_v2);
            avatarView.setVisibility(View.GONE);

            nameView.setText("更多");
            followMoreLayout.setVisibility(View.VISIBLE);

            // Only this entry swaps the icon to the look-more drawable before tinting it.
            followMoreIcon.setImageResource(R.drawable.ic_look_more_subscribe);
            followMoreTv.setSolid(TMColorUtil.getInstance().getThemeColor());
            followMoreTv.setAlpha(0.2f);
            followMoreIcon.setColorFilter(TMColorUtil.getInstance().getThemeColor());
        } else {
            // Real subscriptions undo the local-entry layout: frame hidden, avatar shown.
            followMoreLayout.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().circleCrop();
            Glide.with(context)
                    .load(ConfigUtil.getInstance().formatThumbnailUrl(bean.getHeadLogo(), 0))
                    .apply(options)
                    .into(avatarView);
            nameView.setText(bean.getName());
        }


        // The tap target follows the same -1, -99 and other-id split as the binding above.
        holder.itemView.setOnClickListener(v -> {
            if (bean.getSubscribeId() == -1) {
                // 关注更多
                Intent intent = new Intent(context, AllSubscribeActivity.class);
                context.startActivity(intent);
            } else  if (bean.getSubscribeId() == -99){
                // Explicit intent by class for the -99 entry.
                Intent intent = new Intent(context, MySubscribeActivity.class);
                context.startActivity(intent);
            } else  {
                ActivityUtil.getInstance().goToSubscribeHomePage(context, bean.getSubscribeId());
            }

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
}
