/*
 * Shows create types as selectable chips. A chip is highlighted when its own selected flag is set
 * or when its id equals the id given at construction. Tapping a chip whose flag is not set resets
 * that initial id to 0, clears every flag, flags the tapped item and redraws the whole list, so
 * the tapped item is the only one flagged.
 */
package com.pelnelix.ventures.tm_news.adapter.creator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.creator.CreateTypeBean;

import java.util.List;

public class ChooseCreateTypeAdapter extends RecyclerView.Adapter<ChooseCreateTypeAdapter.ChooseCreateTypeViewHolder> {
    private final Context context;
    private final List<CreateTypeBean> data;
    /**
     * The initial selection by id; it is set to 0 on the first tap that changes the selection.
     */
    private int selectedTypeId;

    public ChooseCreateTypeAdapter(Context context, List<CreateTypeBean> data, int selectedTypeId) {
        this.context = context;
        this.data = data;
        this.selectedTypeId = selectedTypeId;
    }

    @NonNull
    @Override
    public ChooseCreateTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_type, parent, false);
        ChooseCreateTypeViewHolder viewHolder = new ChooseCreateTypeViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseCreateTypeViewHolder holder, int position) {
        CreateTypeBean item = data.get(position);
        holder.tvCreateTypeName.setText(item.getType_name());
        // Either source of selection highlights the chip with an accent fill and white text;
        // otherwise the chip gets a white fill and accent text, and the stroke is accent in both
        // cases.
        if (item.isSelected() || item.getType_id() == selectedTypeId) {
            holder.tvCreateTypeName.setSolid(context.getResources().getColor(R.color.color_E9B360));
            holder.tvCreateTypeName.setStrokeColor(context.getResources().getColor(R.color.color_E9B360));
            holder.tvCreateTypeName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvCreateTypeName.setSolid(context.getResources().getColor(R.color.white));
            holder.tvCreateTypeName.setStrokeColor(context.getResources().getColor(R.color.color_E9B360));
            holder.tvCreateTypeName.setTextColor(context.getResources().getColor(R.color.color_E9B360));
        }

        holder.itemView.setOnClickListener(v -> {
            // A tap on an already flagged item does nothing, but an item highlighted only through
            // the initial id still goes through the selection steps.
            if (item.isSelected()) {
                return;
            }
            selectedTypeId = 0;
            for (CreateTypeBean datum : data) {
                datum.setSelected(false);
            }
            item.setSelected(true);
            // The whole list is refreshed because the previously highlighted chip may be at any
            // position.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return (data == null ? 0 : data.size());
    }


    public static class ChooseCreateTypeViewHolder extends RecyclerView.ViewHolder {
        public SuperTextView tvCreateTypeName;

        public ChooseCreateTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCreateTypeName = itemView.findViewById(R.id.tvCreateTypeName);
        }
    }
}
