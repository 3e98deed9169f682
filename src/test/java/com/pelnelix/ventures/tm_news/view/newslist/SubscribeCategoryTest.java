package com.pelnelix.ventures.tm_news.view.newslist;

import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.layout;
import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SubscribeCategoryTest extends ServerTest {

    @org.junit.Before
    public void freshModels() throws Exception {
        new com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest().freshModels();
    }

    /** Categories come from the server; a category's accounts are listed, following asks for login first, then follows and unfollows. */
    @Test
    public void categoriesAndFollowingAnAccountOfACategory() throws Exception {
        MainActivity main = startApp();
        SubscribeCategoryFragment categories = new SubscribeCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("typeId", 1);
        categories.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, categories).commitNow();
        RecyclerView parents = categories.getView().findViewById(R.id.rv_news_list);
        waitFor(() -> parents.getAdapter().getItemCount() > 0);

        ActivityUtil.getInstance().goToSubscribeCategoryList(main, "政务", 1, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        SubscribeCategoryListActivity list = Robolectric.buildActivity(SubscribeCategoryListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_subscribe);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        layout(rv);
        TextView follow = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow);
        follow.performClick();
        Intent login = shadowOf(list).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".usercenter.login", login.getAction());

        server.data.getAsJsonObject("shell").add("tokens", tokens("t-sub", "M10001"));
        TMSharedPUtil.saveTMToken(list, "t-sub");
        follow.performClick();
        waitFor(() -> followed().contains(new JsonPrimitive(301)));
        layout(rv);
        TextView followed = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow);
        assertEquals("已关注", followed.getText().toString());
        followed.performClick();
        waitFor(() -> !followed().contains(new JsonPrimitive(301)));
    }

    private static JsonObject tokens(String token, String member) {
        JsonObject tokens = server.data.getAsJsonObject("shell").has("tokens")
                ? server.data.getAsJsonObject("shell").getAsJsonObject("tokens") : new JsonObject();
        tokens.addProperty(token, member);
        return tokens;
    }

    private static JsonArray followed() {
        JsonObject users = server.data.getAsJsonObject("news").getAsJsonObject("users");
        return users.has("M10001") ? users.getAsJsonObject("M10001").getAsJsonArray("subscribes") : new JsonArray();
    }
}
