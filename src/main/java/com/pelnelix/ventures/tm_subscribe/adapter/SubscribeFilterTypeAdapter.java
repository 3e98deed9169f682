/*
 * Shows type names as a single-choice list whose selection lives in the beans' selected flags. The
 * selected row gets a white background and the rest a light grey one. A tap clears the flag on
 * every bean, sets it on the tapped one, rebinds all rows and then hands the type id to the
 * listener if one was given.
 */
package com.pelnelix.ventures.tm_subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeTypeBean;

import java.util.List;

public class SubscribeFilterTypeAdapter extends RecyclerView.Adapter<SubscribeFilterTypeAdapter.TypeViewHolder> {

    private final List<SubscribeTypeBean> typeList;

    private final Context context;

    /**
     * May be null; the tap handler checks before calling it.
     */
    private OnChangeSubscribeTypeListener onChangeSubscribeTypeListener;

    public SubscribeFilterTypeAdapter(Context context, List<SubscribeTypeBean> typeList, OnChangeSubscribeTypeListener onChangeSubscribeTypeListener) {
        this.typeList = typeList;
        this.context = context;
        this.onChangeSubscribeTypeListener = onChangeSubscribeTypeListener;
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscribe_filter_type, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {

        SubscribeTypeBean bean = typeList.get(position);

        holder.typeNameTv.setText(bean.getType_name());

        if (bean.isSelected()) {
            holder.typeNameTv.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.typeNameTv.setBackgroundColor(context.getResources().getColor(R.color.color_F6F6F6));
        }

        holder.typeNameTv.setOnClickListener(view -> {
            // Clearing every flag first keeps at most one bean selected after the tap.
            for (SubscribeTypeBean typeBean : typeList) {
                typeBean.setSelected(false);
            }
            bean.setSelected(true);
            // A full rebind is needed so the row that lost the selection repaints too.
            notifyDataSetChanged();
            if (onChangeSubscribeTypeListener != null) {
                onChangeSubscribeTypeListener.onChange(bean.getType_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return typeList == null ? 0 : typeList.size();
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once when the holder is created and reused on every bind.
         */
        public TextView typeNameTv;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeNameTv = itemView.findViewById(R.id.type_name_tv);
        }
    }

    /**
     * Called with the tapped row's type id after the list already shows the new selection.
     */
    public interface OnChangeSubscribeTypeListener {
        void onChange(int typeId);
    }

}
