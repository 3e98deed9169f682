/*
 * Drives the app under Robolectric against the test server to check subscription content. The
 * first test checks that the home column at pager index 2 shows a subscription block whose
 * accounts come from the server. The second adds a subscription column in the channel editor, then
 * walks its category tabs, a category's account list and a follow and unfollow. Both tests borrow
 * ChannelManageTest's model reset and its waitFor, waitForPager and frames helpers, which advance
 * the main looper until the UI settles. Follows are checked against the server's JSON. Login is
 * simulated by adding a token to shell.tokens and saving the same token in the app's prefs.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.frames;
import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.waitFor;
import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.waitForPager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.SubscribeStyleHolder;
import com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SubscribeCategoryTest extends ServerTest {

    @org.junit.Before
    public void freshModels() throws Exception {
        // Runs ChannelManageTest's model reset on a throwaway instance, so this class starts from
        // the same models that test uses.
        new com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest().freshModels();
    }

    /** The aggregate column's subscription block (view type 500) shows the accounts it names, from the server. */
    @Test
    public void subscriptionBlockInAListShowsItsAccounts() throws Exception {
        MainActivity main = startApp();
        ViewPager pager = waitForPager(main, 2);
        pager.setCurrentItem(2);
        frames(main);
        // The test relies on getItem returning the fragment the pager is showing, since it then
        // waits on that fragment's own view.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        // More than five rows is the point at which the list is taken to include the subscription
        // block searched for below.
        waitFor(() -> page.getView() != null && page.getView().findViewById(R.id.rv_news_list) != null
                && ((RecyclerView) page.getView().findViewById(R.id.rv_news_list)).getAdapter().getItemCount() > 5);
        RecyclerView list = page.getView().findViewById(R.id.rv_news_list);
        // Linear scan for the first adapter position whose view type is 500.
        int at = 0;
        while (list.getAdapter().getItemViewType(at) != 500) at++;
        list.scrollToPosition(at);
        // The lambda below needs an effectively final copy, because at was changed by the loop.
        int position = at;
        // A holder exists only for a bound row, so the test scrolls and waits before casting it to
        // SubscribeStyleHolder.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        SubscribeStyleHolder block = (SubscribeStyleHolder) list.findViewHolderForAdapterPosition(at);
        RecyclerView accounts = block.itemView.findViewById(R.id.rv_subscribe);
        // The nested account list must hold exactly the three accounts the server names before its
        // first row is read.
        waitFor(() -> accounts.getAdapter().getItemCount() == 3 && accounts.findViewHolderForAdapterPosition(0) != null);
        TextView first = accounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_subscribe_name);
        assertEquals("市政府发布", first.getText().toString());
    }

    /**
     * A subscription column of another style, added in the channel editor and tapped there: the home rebuilds its
     * pages with it, shows it, and its page is CreatorClassLabelFragment with a tab per category of its remarks;
     * a category there lists its accounts, which are followed after login.
     */
    @Test
    public void addedSubscriptionColumnShowsCategoryTabs() throws Exception {
        MainActivity main = startApp();
        ViewPager pager = waitForPager(main, 2);
        tap(main.findViewById(R.id.lv_edit_category));
        // Robolectric records the editor's start but does not launch it, so the test builds the
        // activity from the recorded intent.
        ChannelManageActivity editor = Robolectric.buildActivity(ChannelManageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView mine = editor.findViewById(R.id.lv_my_manage_rv);
        RecyclerView more = editor.findViewById(R.id.lv_add_more_channel_rv);
        // Waiting until the last row of the "more" list is bound lets the loop read a holder at
        // every position.
        waitFor(() -> more.getAdapter().getItemCount() > 0 && more.findViewHolderForAdapterPosition(more.getAdapter().getItemCount() - 1) != null);
        for (int i = 0; i < more.getAdapter().getItemCount(); i++) {
            TextView name = more.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name);
            // The channel is picked by its visible name, and the first row named "分类" is moved
            // into the user's channels.
            if ("分类".contentEquals(name.getText())) {
                tap(name);
                break;
            }
        }
        // The new channel is taken to be the last of the user's channels, and its index is later
        // used as a pager index.
        int added = mine.getAdapter().getItemCount() - 1;
        waitFor(() -> mine.findViewHolderForAdapterPosition(added) != null);
        touch(mine.findViewHolderForAdapterPosition(added).itemView.findViewById(R.id.tv_name));
        // Touching a channel in the user's list closes the editor, which then hands the choice
        // back to the home.
        assertTrue(editor.isFinishing());
        // Gives the finishing editor and the home's rebuild 300 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // One page per channel, so with the added channel at index added the pager holds added + 1
        // pages and selects it.
        waitFor(() -> pager.getAdapter().getCount() == added + 1 && pager.getCurrentItem() == added);
        frames(main);

        Fragment column = ((FragmentPagerAdapter) pager.getAdapter()).getItem(added);
        // The column page hosts CreatorClassLabelFragment in its child fragment manager under this
        // tag.
        waitFor(() -> column.getChildFragmentManager().findFragmentByTag("CreatorClassLabelFragment") != null);
        CreatorClassLabelFragment labels = (CreatorClassLabelFragment) column.getChildFragmentManager()
                .findFragmentByTag("CreatorClassLabelFragment");
        waitFor(() -> labels.getView() != null);
        ViewPager tabs = labels.getView().findViewById(R.id.vp_creator_class_label);
        // Two tabs are expected from the column's remarks, in the order 政务 then 生活.
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals("政务", tabs.getAdapter().getPageTitle(0));
        assertEquals("生活", tabs.getAdapter().getPageTitle(1));
        SubscribeCategoryFragment government = (SubscribeCategoryFragment) ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(0);
        waitFor(() -> government.getView() != null
                && ((RecyclerView) government.getView().findViewById(R.id.rv_news_list)).getAdapter().getItemCount() > 0);
        // shown finds the indicator's title view for "生活" and climbs to its clickable parent, and
        // the tap moves the tab pager to index 1.
        tap(shown(labels.getView().findViewById(R.id.magic_creator_class_label), "生活"));
        frames(main);
        assertEquals(1, tabs.getCurrentItem());

        // A category of the first tab lists its accounts; following asks for login first, then follows and unfollows.
        RecyclerView parents = government.getView().findViewById(R.id.rv_news_list);
        // Switching back to the first tab so its parent rows are laid out and bound.
        tap(shown(labels.getView().findViewById(R.id.magic_creator_class_label), "政务"));
        frames(main);
        waitFor(() -> parents.findViewHolderForAdapterPosition(0) != null);
        // Each parent row carries its own nested list of categories.
        RecyclerView children = parents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_subscribe_category);
        waitFor(() -> children.findViewHolderForAdapterPosition(0) != null);
        // The category screen is started from main's context, so the intent is read from main's
        // shadow.
        tap(children.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        SubscribeCategoryListActivity list = Robolectric.buildActivity(SubscribeCategoryListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_subscribe);
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.findViewHolderForAdapterPosition(0) != null);
        TextView follow = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow);
        tap(follow);
        Intent login = shadowOf(list).getNextStartedActivity();
        // With no token saved, following starts the login action instead of calling the server.
        assertEquals(main.getPackageName() + ".usercenter.login", login.getAction());

        // The server first learns token t-sub as member M10001, then the app saves the same token,
        // so the second tap is sent as a logged-in user.
        server.data.getAsJsonObject("shell").add("tokens", tokens("t-sub", "M10001"));
        TMSharedPUtil.saveTMToken(list, "t-sub");
        tap(follow);
        // Success is read from the server: M10001's subscribes list grows to one entry.
        waitFor(() -> followed().size() == 1);
        // A one-slot array lets the lambda hand out the view, and it is re-read on each round
        // because the row can be rebound when the answer arrives.
        TextView[] followed = new TextView[1]; // the row shows it once the answer is in
        waitFor(() -> {
            frames(list);
            followed[0] = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow);
            return "已关注".equals(followed[0].getText().toString());
        });
        tap(followed[0]);
        // A second tap on the same row unfollows, so the server's list drops back to zero.
        waitFor(() -> followed().size() == 0);
    }

    /** The view under v that shows the text, or its nearest parent that takes taps. */
    private static View shown(View v, String text) {
        // A match is compared with contentEquals, so the whole text must equal the given string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v;
        }
        // Depth-first search in child order, where the first match wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // No match under v, so callers get null.
        return null;
    }

    private static JsonObject tokens(String token, String member) {
        // Adds to an existing shell.tokens map, so earlier tokens are kept, and starts a new map
        // when there is none. For example, an existing {"a":"M1"} becomes
        // {"a":"M1","t-sub":"M10001"}.
        JsonObject tokens = server.data.getAsJsonObject("shell").has("tokens")
                ? server.data.getAsJsonObject("shell").getAsJsonObject("tokens") : new JsonObject();
        tokens.addProperty(token, member);
        return tokens;
    }

    private static JsonArray followed() {
        JsonObject users = server.data.getAsJsonObject("news").getAsJsonObject("users");
        // Member M10001 has no entry before its first follow, so an empty array stands in and
        // size() reads 0 in both the before and after states.
        return users.has("M10001") ? users.getAsJsonObject("M10001").getAsJsonArray("subscribes") : new JsonArray();
    }
}
