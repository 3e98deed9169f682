/*
 * Shows publish images in a three-column RecyclerView grid of square cells. An item with a local
 * path shows that image with rounded corners and reports long presses. An item without one shows
 * an add-picture button and reports clicks. Both events go to one OnAdapterListener, which is set
 * after construction and may stay null.
 */
package com.pelnelix.ventures.tm_news.widget.drag;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.creator.PublishResourceBean;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideRoundTransform;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.List;

public class MoveDropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnLongClickListener {
    private final List<PublishResourceBean> data;
    private final Context context;
    private OnAdapterListener onAdapterListener;
    private static final int mLayout = R.layout.item_publish_atlas_picture;

    public MoveDropAdapter(Context mContext, List<PublishResourceBean> data) {
        this.data = data;
        this.context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_* attributes on the XML root are not applied to
        // the item view.
        View view = LayoutInflater.from(context).inflate(mLayout, null);
        RecyclerView.ViewHolder mViewHolder = new MoveDropViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoveDropViewHolder) {
            PublishResourceBean bean = data.get(position);
            MoveDropViewHolder holder1 = (MoveDropViewHolder) holder;
            // 无本地路径时显示添加图片按钮
            if (!TextUtils.isEmpty(bean.getLocal_path())) {
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(4));
                Glide.with(context).load(bean.getLocal_path()).apply(options).into(holder1.ivAtlas);
            } else {
                holder1.ivAtlas.setImageResource(R.drawable.btn_atlas_add_picture);
            }

            // Stores the bound position under the layout id as a key, so onLongClick can read it
            // back from the view. It is rewritten on every bind, so recycled views carry their
            // current position.
            holder.itemView.setTag(mLayout, position);
            // Splits the screen width into three columns around four 15dp gaps. For example, on a
            // 1080px screen at 3x density, (1080 - 4*45) / 3 = 300px, and this value is used as
            // the height so each cell is square.
            int ivWidth = (ScreenUtil.getScreenWidth(context) - TMDensity.dipToPx(context, 15) * 4) / 3;
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder1.ivAtlas.getLayoutParams();
            layoutParams1.height = ivWidth;
            holder1.ivAtlas.setLayoutParams(layoutParams1);
            // Clears both listeners before setting one, so a recycled view cannot keep a handler
            // from an item of the other kind.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            holder.itemView.setLongClickable(false);
            holder.itemView.setClickable(false);
            if (TextUtils.isEmpty(bean.getLocal_path())) {
                holder.itemView.setOnClickListener(v -> {
                    if (onAdapterListener != null) {
                        onAdapterListener.onChooseImageClick();
                    }
                });
            } else {
                holder.itemView.setOnLongClickListener(this);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data != null ? data.size() : 0;
    }

    @Override
    public boolean onLongClick(View v) {
        // Reads the position tag written in onBindViewHolder.
        int position = (int) v.getTag(mLayout);
        if (onAdapterListener != null) {
            onAdapterListener.onItemLongClick(v, position);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    /**
     * Callbacks for long presses on image items and for clicks on the add-picture item.
     */
    public interface OnAdapterListener {
        void onItemLongClick(View view, int position);

        void onChooseImageClick();
    }

    public static class MoveDropViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAtlas;

        public MoveDropViewHolder(View itemView) {
            super(itemView);
            ivAtlas = itemView.findViewById(R.id.ivAtlas);
        }
    }
}
