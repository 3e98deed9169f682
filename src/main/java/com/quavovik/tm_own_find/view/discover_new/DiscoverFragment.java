/*
 * Shows a list of services fetched from DISCOVER_LIST. The BaseQuickAdapter reads directly from
 * the items list, and loadList starts the request as soon as the view exists. The OkGo callback
 * replaces the contents of items and notifies the adapter. A reply whose code is not 200, or whose
 * data is not an array, leaves the list as it was.
 */
package com.quavovik.tm_own_find.view.discover_new;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pelnelix.ventures.R;
import com.pelnelix.ventures.config.TMServerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页：服务器给出的服务列表（名称与说明）。参数 hideTitle 为 true 时不显示本页标题栏（宿主已有标题）。
 */
public class DiscoverFragment extends Fragment {

    /** 发现页的服务列表。 */
    public static final String DISCOVER_LIST = "/tm_own_find/discover/list";

    /**
     * The adapter holds this same list object, so updates must change its contents in place rather
     * than assign a new list.
     */
    private final List<JsonObject> items = new ArrayList<>();
    private BaseQuickAdapter<JsonObject, BaseViewHolder> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.discoverTitle);
        // Without arguments the title is shown.
        boolean hideTitle = getArguments() != null && getArguments().getBoolean("hideTitle", false);
        title.setVisibility(hideTitle ? View.GONE : View.VISIBLE);

        adapter = new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_discover, items) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, JsonObject item) {
                // Every item needs a title; desc is optional and shows empty when it is absent.
                holder.setText(R.id.discoverItemTitle, item.get("title").getAsString());
                holder.setText(R.id.discoverItemDesc, item.has("desc") ? item.get("desc").getAsString() : "");
            }
        };
        RecyclerView list = view.findViewById(R.id.discoverList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        loadList();
    }

    private void loadList() {
        // The request is tagged with the fragment, so it can be cancelled by that tag.
        OkGo.<String>get(TMServerConfig.BASE_URL + DISCOVER_LIST).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
                // {"code":200,"data":[{"title":"A"}]} shows one row, while {"code":200,"data":{}}
                // returns here and keeps the old rows.
                if (json.get("code").getAsInt() != 200 || !json.get("data").isJsonArray()) {
                    return;
                }
                JsonArray data = json.getAsJsonArray("data");
                // Cleared first so a repeated load replaces the rows instead of appending to them.
                items.clear();
                for (JsonElement element : data) {
                    items.add(element.getAsJsonObject());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
