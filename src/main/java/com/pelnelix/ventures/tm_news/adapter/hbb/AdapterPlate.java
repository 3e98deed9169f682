/*
 * Shows a row of tag labels whose items may be JsonObject, ColumnBean, LinkTypeName or
 * LinkedTreeMap. Each bind reads a display name and a type id from whichever of those shapes the
 * item has. The item whose id matches the "currentTypeId" stored in the default MMKV instance is
 * drawn as selected. A tap calls the OnClick callback and then posts a RequestTypeData event with
 * that id on the default EventBus.
 */
package com.pelnelix.ventures.tm_news.adapter.hbb;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.tencent.mmkv.MMKV;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.bean.v3.LinkTypeName;
import com.pelnelix.ventures.tm_news.event.RequestTypeData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * T is not checked. An item of any other class gets no new text and keeps a type id of 0, which is
 * never highlighted.
 */
public class AdapterPlate<T> extends RecyclerView.Adapter<AdapterPlate<T>.Vh> {
    private Context context;
    public List<T> stringList;
    private OnClick mOnClick;
    /**
     * A value of 2 picks the dialog item layout; any other value picks the regular item layout.
     */
    private int fromType;
    private int mTypeId;

    public AdapterPlate(Context context, List<T> stringList, int from, OnClick onClick, int type_id) {
        this.context = context;
        this.stringList = stringList;
        this.fromType = from;
        this.mOnClick = onClick;
        this.mTypeId = type_id;

    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int view = R.layout.relate_plate_item;
        if (fromType == 2) {
            view = R.layout.relate_plate_item_dialog;
        }
        return new Vh(LayoutInflater.from(context).inflate(view, null));

    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {

        // The id is held in a one-element array so that the click lambda can read the value set by
        // whichever branch below matches.
        final double[] typeId = {0};
        if (stringList.get(position) instanceof JsonObject) {
            holder.tv_plate_name.setText(((JsonObject) stringList.get(position)).get("name").getAsString());
            // Reads the "type_id" field as a number, so a JsonObject item needs a numeric "type_id"
            // or getAsInt throws.
            typeId[0] = ((JsonObject) stringList.get(position)).get("type_id").getAsInt();
        }
        if (stringList.get(position) instanceof ColumnBean) {
            holder.tv_plate_name.setText(((ColumnBean) stringList.get(position)).getTypeName());
            typeId[0] = ((ColumnBean) stringList.get(position)).getTypeId();
        }
        if (stringList.get(position) instanceof LinkTypeName) {
            holder.tv_plate_name.setText(((LinkTypeName) stringList.get(position)).getType_name());
            typeId[0] = ((LinkTypeName) stringList.get(position)).getType_id();
        }
        // Gson stores JSON numbers in a LinkedTreeMap as Double, so "type_id" must be present and
        // numeric. A missing key yields null, and unboxing it into the double throws.
        if (stringList.get(position) instanceof LinkedTreeMap) {
            holder.tv_plate_name.setText(((LinkedTreeMap) stringList.get(position)).get("type_name").toString());
            typeId[0] = (Double) ((LinkedTreeMap) stringList.get(position)).get("type_id");
        }

        // This overwrites the constructor's mTypeId on every bind. Highlighting therefore follows
        // the stored "currentTypeId", which is 0 when the key is absent.
        mTypeId = MMKV.defaultMMKV().decodeInt("currentTypeId");

        // For example, with a stored id of 5, an item whose type_id is 5 gets white text on the
        // selected drawable. An id of 0 is excluded, so items without an id never look selected.
        if (typeId[0] == mTypeId && typeId[0] != 0) {
            holder.tv_plate_name.setTextColor(Color.WHITE);
            holder.tv_plate_name.setBackground(context.getDrawable(R.drawable.relate_plate_in_hbb_bg_selected));
        } else {
            holder.tv_plate_name.setTextColor(Color.parseColor("#9B9B9B"));
            holder.tv_plate_name.setBackground(context.getDrawable(R.drawable.relate_plate_in_hbb_bg));
        }
        holder.tv_plate_name.setOnClickListener(v -> {
            mOnClick.onClick();
            // The cast truncates the double, so a LinkedTreeMap id of 5.0 posts 5.
            EventBus.getDefault().post(new RequestTypeData((int) typeId[0]));
        });
    }

    /**
     * Stores the caller's list itself, so later add calls write into that list.
     */
    public void setData(List oneTypeListBean) {
        this.stringList = oneTypeListBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    /**
     * The size is read before adding, so the insert notice names the new last index; with 3 items,
     * index 3 is notified.
     */
    public void add(T object) {
        final int size = stringList.size();
        stringList.add(object);
        notifyItemInserted(size);
    }

    public void add(int pos, T object) {
        stringList.add(pos, object);
        notifyItemInserted(pos);
    }

    public int getmTypeId() {
        return mTypeId;
    }

    /**
     * Only sets the field, and the next bind replaces it with the MMKV value.
     */
    public void setmTypeId(int mTypeId) {
        this.mTypeId = mTypeId;
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView tv_plate_name;

        Vh(View itemView) {
            super(itemView);
            tv_plate_name = itemView.findViewById(R.id.tv_plate_name);
        }
    }


    public interface OnClick {
        void onClick();
    }
}
