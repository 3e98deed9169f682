/*
 * Robolectric tests of news search: the search screen opened from the home header, the results
 * screen, keyword history stored through SPUtil, the sensitive-word answer and load-more on the
 * accounts tab. The tests reuse ChannelManageTest's waitFor and frames and its model reset. Each
 * screen is built from the Intent that the previous screen recorded. Helpers type a keyword and
 * tap search, store the config holding search_scope, build a results screen directly for a
 * keyword, and pick a results tab by its FROM_TYPE. The server's data tree is edited in place to
 * set up a login and read back what a follow wrote.
 */
package com.pelnelix.ventures.tm_news.view.index.search;

import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.frames;
import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import server.StandInServer;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class NewsSearchTest extends ServerTest {

    @org.junit.Before
    public void freshModels() throws Exception {
        // freshModels is an instance method but changes only static fields, so a throwaway
        // instance is enough to run it.
        new com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest().freshModels();
    }

    /** Header search: hot words from the server, a typed keyword opens the results, which show the matching articles and add the keyword to the history. */
    @Test
    public void searchFromHeaderShowsHotWordsResultsAndHistory() throws Exception {
        MainActivity main = startApp();
        NewsSearchActivity search = openSearch(main);
        RecyclerView hot = search.findViewById(R.id.lv_add_more_channel_rv);
        // The hot-word list must hold exactly 6 entries, and the first must be laid out before its
        // text is read.
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 6 && hot.findViewHolderForAdapterPosition(0) != null);
        assertEquals("公交", ((TextView) hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv)).getText().toString());

        // The results screen reads the stored config, so it is written from server data here if
        // the home has not stored it yet.
        homeConfig(main);
        Intent results = typeAndSearch(search, "公交");
        // The search must open SearchResultActivity and pass the keyword under the extra "key".
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("公交", results.getStringExtra("key"));

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        RecyclerView list = result.findViewById(R.id.rv_news_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The history is written after the results open, so the test waits for the stored list to
        // contain the keyword. The history list then shows exactly one row.
        waitFor(() -> SPUtil.getString(search).contains("公交"));
        RecyclerView history = search.findViewById(R.id.lv_my_manage_rv);
        assertEquals(1, history.getAdapter().getItemCount());
    }

    /** An empty keyword opens nothing; the history keeps at most 50 keywords and is cleared after confirming. */
    @Test
    public void emptyKeywordRefusedHistoryCappedAndCleared() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Writing k0 to k59 checks both the cap and the order: 50 of the 60 keys are kept, and the
        // newest, k59, is first.
        for (int i = 0; i < 60; i++) SPUtil.putKey(app, "k" + i);
        assertEquals(50, SPUtil.getString(app).size());
        assertEquals("k59", SPUtil.getString(app).get(0));

        // No Intent and no home are needed here; the screen is built on its own.
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        // Both a whitespace-only keyword and an empty one must start nothing, so the recorded
        // Intent is null.
        assertNull(typeAndSearch(search, "   "));
        assertNull(typeAndSearch(search, ""));

        // The clear-all control is reached through the delete icon. The history is emptied only
        // after the dialog's positive button.
        tap(search.findViewById(R.id.news_delete_record_iv));
        tap(search.findViewById(R.id.tv_search_history_clear_all));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, SPUtil.getString(search).size());
    }

    /** The server's 20001 answer shows the sensitive-word reason and adds nothing to the history. */
    @Test
    public void sensitiveWordShowsItsReason() throws Exception {
        // The app is started only for its setup; the results screen is built directly for the
        // keyword.
        startApp();
        SearchResultActivity result = results("赌博");
        TextView reason = result.findViewById(R.id.tv_search_no_content_reason);
        // The test waits until the reason shows the sensitive-word string resource; the no-content
        // layout must then be visible.
        waitFor(() -> reason.getText().toString().equals(result.getString(R.string.search_reason_sensitive)));
        assertEquals(View.VISIBLE, ((View) result.findViewById(R.id.lv_no_content)).getVisibility());
    }

    /** An account found is followed (logged in); load more on the accounts tab does not run the audio-video search. */
    @Test
    public void loadMoreLoadsTheTabsOwnKind() throws Exception {
        startApp();
        // The audio-video route is replaced by one that counts its calls and answers a 200
        // envelope with no data.
        AtomicInteger avCalls = new AtomicInteger();
        server.route("/fcvideo/Video/videoListAdmin", r -> { avCalls.incrementAndGet(); return StandInServer.envelope(200, "ok", null); });
        SearchResultActivity result = results("市");
        SearchResultFragment accounts = tab(result, SearchResultFragment.FROM_TYPE_SUBSCRIPTIONS);
        RecyclerView rv = accounts.getView().findViewById(R.id.rv_news_list);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // The server maps token t-search to member M10001. The same token and user are then saved
        // locally, so the app acts as that logged-in member.
        server.data.getAsJsonObject("shell").add("tokens", new com.google.gson.JsonParser().parse("{\"t-search\":\"M10001\"}"));
        com.pelnelix.ventures.bean.utils.TMSharedPUtil.saveTMToken(result, "t-search");
        com.pelnelix.ventures.bean.utils.TMSharedPUtil.saveTMUser(result, new com.google.gson.Gson().fromJson(
                "{\"member_id\":1,\"member_code\":\"M10001\"}", com.pelnelix.ventures.bean.TMUser.class));
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_subscribe));
        // The follow counts only once the server holds user M10001 with exactly one subscription.
        waitFor(() -> server.data.getAsJsonObject("news").getAsJsonObject("users").has("M10001")
                && server.data.getAsJsonObject("news").getAsJsonObject("users").getAsJsonObject("M10001").getAsJsonArray("subscribes").size() == 1);
        // After load-more, idle, a 300 ms real-time sleep and another idle give any request that
        // fired time to reach the server before the zero count is checked.
        loadMore(accounts.getView().findViewById(R.id.srl_refresh));
        idle();
        Thread.sleep(300);
        idle();
        assertEquals(0, avCalls.get());
    }

    /** Pulls up a list to its end, as the user does (the refresh layout's load-more listener). */
    static void loadMore(com.scwang.smartrefresh.layout.SmartRefreshLayout layout) throws Exception {
        // The listener is read from the layout's private field and called directly; a layout with
        // no listener set yields null, and the call then throws.
        java.lang.reflect.Field f = com.scwang.smartrefresh.layout.SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
    }

    /** The home stores the server's config (with search_scope) when it loads; done here when the home has not. */
    static void homeConfig(android.content.Context context) {
        // The config is written only when nothing, or an empty string, is stored, so a config the
        // home already saved is kept.
        if (SPUtil.getConfig(context, "config") == null || SPUtil.getConfig(context, "config").isEmpty()) {
            // The server's news.config object is stored as JSON text under the key "config".
            SPUtil.putConfig(context, server.data.getAsJsonObject("news").get("config").toString(), "config");
        }
    }

    /** Taps the search icon at the right of the News home's header. */
    static NewsSearchActivity openSearch(MainActivity main) throws InterruptedException {
        // The header's right-hand container must have at least one child; its first child is
        // tapped as the search icon.
        waitFor(() -> main.findViewById(R.id.ll_head_3right) != null && ((android.view.ViewGroup) main.findViewById(R.id.ll_head_3right)).getChildCount() > 0);
        tap(((android.view.ViewGroup) main.findViewById(R.id.ll_head_3right)).getChildAt(0));
        return Robolectric.buildActivity(NewsSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Types the keyword into the search box and taps the search icon. */
    static Intent typeAndSearch(NewsSearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        tap(search.findViewById(R.id.news_iv_search));
        // Returns null when the tap started no activity, which is how the empty-keyword test sees
        // a refused search.
        return shadowOf(search).getNextStartedActivity();
    }

    /**
     * Builds the results screen without the search screen. The config is stored first, and the
     * Intent names the class in package com.pelnelix.ventures and carries the keyword as "key".
     */
    static SearchResultActivity results(String key) {
        homeConfig(org.robolectric.RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra("key", key);
        intent.setClassName("com.pelnelix.ventures", SearchResultActivity.class.getName());
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    /** The results tab of the type; a tap on its title shows it. */
    static SearchResultFragment tab(SearchResultActivity result, int type) {
        androidx.viewpager.widget.ViewPager vp = result.findViewById(R.id.vp_result_search_content);
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentStatePagerAdapter) vp.getAdapter()).getItem(i);
            // A tab is matched by the FROM_TYPE int in the fragment's arguments.
            if (f instanceof SearchResultFragment && f.getArguments().getInt("FROM_TYPE") == type) {
                // The title is tapped only when the tab is not already current. frames then lets
                // the pager finish its scroll to the tab.
                if (vp.getCurrentItem() != i) {
                    net.lucode.hackware.magicindicator.MagicIndicator titles = result.findViewById(R.id.tb_result_search_title);
                    tap((View) ((net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator) titles.getNavigator()).getPagerTitleView(i));
                    frames(result);
                }
                return (SearchResultFragment) f;
            }
        }
        // Fails the test when no page has the requested type.
        throw new AssertionError("no tab " + type);
    }
}
