/*
 * Builds its content in code: a white padded column with a centred title above a list fed by
 * TopListAdapter. onCreate lays this out, makes the window transparent and full width, then asks
 * NewsModelImpl for the top articles; a good reply fills the adapter. Choosing a row closes the
 * dialog and posts a ShowAndJumpPositionEvent with the row's top position on the default EventBus.
 * Whatever subscribes there does the jump.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.tm_news.adapter.hbb.TopListAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.event.ShowAndJumpPositionEvent;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.GsonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The TOP list opened from the WZ home's TOP logo: the ranked articles (Top/GetTopArticleList);
 * tapping one closes the dialog and asks the home to show the TOP list at that position.
 */
public class DialogTopList extends Dialog {

    /**
     * Set in onCreate before loadTopList runs. The reply callback writes into it, so the load must
     * not start any earlier.
     */
    private TopListAdapter adapter;

    public DialogTopList(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before content is set, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // 16dp converted to pixels for this screen, for example 48 at density 3, and used on all
        // four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("TOP榜");
        title.setTextColor(Color.parseColor("#262626"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TopListAdapter(context, (articleBean, selectTopPosition) -> {
            // The dialog is dismissed before the event is posted. The event carries only the
            // position, not the article.
            dismiss();
            EventBus.getDefault().post(new ShowAndJumpPositionEvent(selectTopPosition));
        });
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background replaces the theme's, so only the white root shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Setting the layout after setContentView makes the dialog span the screen's width and
            // only as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        loadTopList();
    }

    private void loadTopList() {
        NewsModelImpl.getInstance(getContext()).getTopArticleList(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                JsonObject json = GsonUtil.gson.fromJson(response, JsonObject.class);
                // Any reply other than a JSON object with code 200 and an object under data leaves
                // the list as it was; errors show nothing.
                if (json == null || !json.has("code") || json.get("code").getAsInt() != 200
                        || json.get("data") == null || !json.get("data").isJsonObject()) {
                    return;
                }
                // When data has no list, Gson returns null here and the check below skips it.
                List<NewArticleListBean> list = GsonUtil.gson.fromJson(json.getAsJsonObject("data").get("list"),
                        new TypeToken<List<NewArticleListBean>>() {
                        }.getType());
                if (list != null) {
                    adapter.setData(list);
                }
            }
        });
    }
}
