/*
 * Drives the app under Robolectric against the test server kept by ServerTest, always reaching a
 * subscription screen the way a user would: from the main activity, through the News tab's pager
 * or the channel editor, then by tapping views found by their exact text. Each test checks both
 * what the screen shows and what the server's JSON data now holds. Server data is only touched
 * here inside a lock on server, because the app's requests change the same objects. The helpers
 * find views by visible text, climb to the enclosing list row, and poll a condition while idling
 * the main looper.
 */
package com.pelnelix.ventures.tm_subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageActivity;
import com.pelnelix.ventures.tm_news.view.newslist.CreatorClassLabelFragment;
import com.pelnelix.ventures.tm_news.view.newslist.NewsListV2Fragment;
import com.pelnelix.ventures.tm_subscribe.view.AllSubscribeActivity;
import com.pelnelix.ventures.tm_subscribe.view.MySubscribeActivity;
import com.pelnelix.ventures.tm_subscribe.view.SubscribeHomePageActivity;
import com.pelnelix.ventures.tm_subscribe.view.fragment.SubscribeStyle141Fragment;
import com.pelnelix.ventures.tm_subscribe.view.fragment.SubscribeStyle142Fragment;
import com.pelnelix.ventures.tm_subscribe.view.fragment.SubscribeStyle143Fragment;
import com.pelnelix.ventures.tm_subscribe.view.fragment.SubscribeStyle144Fragment;
import com.pelnelix.ventures.usercenter.LoginV2Activity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Subscription columns, accounts and following, each reached from the app's start: the News tab, the tab of a
 * subscription column (data_type 14, its page made by tm_news' FragmentUtil), then the taps.
 */
public class SubscribeTest extends ServerTest {

    /**
     * Each test starts logged out, with no follows stored on the server and nothing cached. The news and subscription
     * models keep the base URL they were first made with; an earlier test class's server is gone,
     * so they are made again for this one.
     */
    @Before
    public void loggedOut() throws Exception {
        // The field names must match the model classes' static fields exactly; if one is renamed,
        // getDeclaredField throws and every test fails in setup.
        for (String field : new String[]{"instance", "instanceNotEncrypt"}) {
            java.lang.reflect.Field f = com.pelnelix.ventures.tm_news.model.NewsModelImpl.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        }
        java.lang.reflect.Field f = com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // Both the stored token and the stored user are reset, so a login made by an earlier test
        // does not carry over into this one.
        TMSharedPUtil.saveTMToken(RuntimeEnvironment.getApplication(), "");
        TMSharedPUtil.clearTMUser(RuntimeEnvironment.getApplication());
        // Dropping these entries removes any follows an earlier test stored; followed() makes the
        // seed member's entry again, empty, when a test needs it.
        synchronized (server) {
            JsonObject users = server.data.getAsJsonObject("news").getAsJsonObject("users");
            users.remove("M10001");
            users.remove("guest");
        }
    }

    /** Job 1: each subscription column of the seed opens the page its style names. */
    @Test
    public void subscriptionColumnsOpenTheirStyle() throws Exception {
        MainActivity main = startApp();
        // The 订阅 column holds a SubscribeStyle144Fragment but adds it under the 143 class's simple
        // name as its tag, so both the type and the tag are checked.
        Fragment style3 = child(column(main, "订阅"));
        assertTrue(style3 instanceof SubscribeStyle144Fragment);
        assertEquals(SubscribeStyle143Fragment.class.getSimpleName(), style3.getTag());
        Fragment style1 = column(main, "订阅号");
        assertTrue(child(style1) instanceof SubscribeStyle141Fragment);
        // Waiting for an account name proves the 141 page loaded its list from the server, not
        // only that the fragment exists.
        waitFor(() -> find(style1.getView(), "市政府发布") != null);
        assertTrue(child(column(main, "订阅资讯")) instanceof SubscribeStyle142Fragment);
        assertTrue(child(column(main, "分类")) instanceof CreatorClassLabelFragment);
    }

    /** Jobs 2 and 7: categories, the chosen one's accounts, follow from a row; the other screens follow it. */
    @Test
    public void accountsByCategoryFollowAndUnfollow() throws Exception {
        // Logging in before the column opens makes the rows show the seed member's follow state.
        login();
        Fragment column = column(startApp(), "订阅号");
        View root = column.getView();
        waitFor(() -> find(root, "市政府发布") != null && find(root, "市交通局") != null);
        // 晚报 belongs to another category, so it is absent until 媒体 is chosen.
        assertEquals(null, find(root, "晚报"));
        tap(find(root, "媒体"));
        // Both halves are needed: the new category's account appears and the first category's
        // account is gone, so the list was replaced rather than extended.
        waitFor(() -> find(root, "晚报") != null && find(root, "市政府发布") == null);

        // The button is searched inside the 晚报 row only, so a 关注 label in another row cannot
        // match.
        View button = find(row(root, "晚报"), "关注");
        assertNotNull(button);
        tap(button);
        waitFor(() -> find(row(root, "晚报"), "已关注") != null);
        // 303 is 晚报's subscribe_id in the seed, so the follow reached the server and not just the
        // screen.
        assertTrue(followed().contains(new JsonPrimitive(303)));

        // The account's home page follows the change made in the list, and unfollows back.
        Thread.sleep(600);
        tap(row(root, "晚报"));
        // Robolectric records the started intent without launching anything, so the home page is
        // built from that intent by hand.
        Intent home = shadowOf(column.getActivity()).getNextStartedActivity();
        SubscribeHomePageActivity page = Robolectric.buildActivity(SubscribeHomePageActivity.class, home).setup().get();
        TextView subscribeButton = page.findViewById(R.id.btn_subscribe);
        waitFor(() -> "已关注".contentEquals(subscribeButton.getText()));
        tap(subscribeButton);
        waitFor(() -> "关注".contentEquals(subscribeButton.getText()));
        assertFalse(followed().contains(new JsonPrimitive(303)));
        // The list row going back to 关注 shows the list reacts to an unfollow made on another
        // screen.
        waitFor(() -> find(row(root, "晚报"), "关注") != null);
    }

    /** Job 3: one tab per category, each a news list of that category's accounts. */
    @Test
    public void categoryTabsOfSubscriptionNews() throws Exception {
        Fragment column = column(startApp(), "订阅资讯");
        Fragment style = child(column);
        View root = column.getView();
        waitFor(() -> find(root, "政务") != null && find(root, "生活") != null);
        // Registration on EventBus is how the style page hears of changes posted elsewhere, such
        // as follows.
        assertTrue(EventBus.getDefault().isRegistered(style));
        ViewPager pager = root.findViewById(R.id.subscribe_view_pager);
        // Three pages, one per category the server returns.
        assertEquals(3, pager.getAdapter().getCount());
        NewsListV2Fragment first = (NewsListV2Fragment) pager.getAdapter().instantiateItem(pager, 0);
        // The first tab is built for category 1, the one holding 市政府发布.
        assertEquals(1, first.getArguments().getInt("subscribe_type_id"));
        waitFor(() -> find(root, "市政府发布：第2期") != null);
        // 晚报's article belongs to a 媒体 account, so it must not show in the first category's list.
        assertEquals(null, find(first.getView(), "晚报：第4期"));
    }

    /** Jobs 4 and 7: recommendations and the not-following feed; a follow from the grid turns it into the followed strip and feed. */
    @Test
    public void followedStripOrRecommendations() throws Exception {
        Fragment column = column(startApp(), "订阅");
        View root = column.getView();
        // Logged out, the column shows the recommendation grid; the three names confirm it loaded.
        waitFor(() -> find(root, "市政府发布") != null && find(root, "市交通局") != null && find(root, "晚报") != null);
        // The feed of the accounts not followed, newest first, as far as the screen shows.
        waitFor(() -> find(root, "健身日记：第7期") != null);
        RecyclerView grid = root.findViewById(R.id.rv_recommend_subscribe);
        // The first row's name is kept so a new batch can be recognised by a different first name.
        String first = gridName(grid);
        tap(root.findViewById(R.id.ll_change_a_batch));
        waitFor(() -> !first.equals(gridName(grid)));
        tap(root.findViewById(R.id.tv_go_follow));
        assertEquals(AllSubscribeActivity.class.getName(),
                shadowOf(column.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // Logged out, follow asks for the login first.
        tap(grid.getChildAt(0).findViewById(R.id.btn_subscribe));
        // Login is requested by an implicit action made of the package name plus
        // .usercenter.login, not by naming a class.
        assertEquals(column.getActivity().getPackageName() + ".usercenter.login",
                shadowOf(column.getActivity()).getNextStartedActivity().getAction());

        login();
        // Logged in, the column asks again: the user's followed accounts (none), then the user's own first batch.
        waitFor(() -> first.equals(gridName(grid)));
        String name = gridName(grid);
        // The account's id is looked up in the server seed by the name the grid shows, since which
        // account comes first is not fixed here.
        int id = accountId(name);
        tap(grid.getChildAt(0).findViewById(R.id.btn_subscribe));
        waitFor(() -> followed().contains(new JsonPrimitive(id)));
        // The follow is posted: the strip of followed accounts and their feed replace the recommendations.
        View strip = root.findViewById(R.id.rv_followed_subscribe);
        waitFor(() -> strip.getVisibility() == View.VISIBLE && find(strip, name) != null);
        java.util.Map<Integer, String> titles = new java.util.HashMap<>();
        titles.put(301, "市政府发布：第1期");
        titles.put(302, "市交通局：第3期");
        titles.put(303, "晚报：第4期");
        titles.put(304, "美食地图：第6期");
        titles.put(305, "健身日记：第7期");
        // Each account's title must be shown exactly when that account is the followed one: if id
        // is 302, only 市交通局：第3期 stays and 健身日记：第7期 from the not-following feed must be gone.
        waitFor(() -> titles.entrySet().stream().allMatch(t -> (find(root, t.getValue()) != null) == (t.getKey() == id)));
    }

    /** Job 5: my subscriptions, from the all-accounts screen the 订阅 column opens; logged out it asks for the login. */
    @Test
    public void mySubscriptionsAfterLogin() throws Exception {
        Fragment column = column(startApp(), "订阅");
        // The go-follow link only shows once the recommendations have loaded, so it is awaited
        // before the tap.
        waitFor(() -> column.getView().findViewById(R.id.tv_go_follow).isShown());
        tap(column.getView().findViewById(R.id.tv_go_follow));
        AllSubscribeActivity all = Robolectric.buildActivity(AllSubscribeActivity.class,
                shadowOf(column.getActivity()).getNextStartedActivity()).setup().get();
        // The title bar's right text is the way into my subscriptions.
        TextView right = ((com.pelnelix.ventures.widget.TMTitleBar) all.findViewById(R.id.title_bar)).getRightTextView();
        tap(right);
        assertEquals(all.getPackageName() + ".usercenter.login", shadowOf(all).getNextStartedActivity().getAction());

        login();
        // The follows are written straight into the server data, so the list can only show them by
        // asking the server.
        synchronized (server) {
            JsonArray follows = followed();
            follows.add(302);
            follows.add(305);
        }
        tap(right);
        Intent intent = shadowOf(all).getNextStartedActivity();
        assertEquals(MySubscribeActivity.class.getName(), intent.getComponent().getClassName());
        MySubscribeActivity mine = Robolectric.buildActivity(MySubscribeActivity.class, intent).setup().get();
        View list = mine.findViewById(R.id.subscribe_rv);
        waitFor(() -> find(list, "市交通局") != null && find(list, "健身日记") != null);
        // 市政府发布 was not added, so its absence shows the list holds only followed accounts.
        assertEquals(null, find(list, "市政府发布"));
    }

    /** Job 6: an account's home page: header, follow button and the five tabs. */
    @Test
    public void accountHomePage() throws Exception {
        login();
        Fragment column = column(startApp(), "订阅号");
        waitFor(() -> row(column.getView(), "市政府发布") != null);
        Thread.sleep(600);
        tap(row(column.getView(), "市政府发布"));
        Intent intent = shadowOf(column.getActivity()).getNextStartedActivity();
        SubscribeHomePageActivity page = Robolectric.buildActivity(SubscribeHomePageActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_subscribe_name);
        TextView counts = page.findViewById(R.id.content_order_tv);
        waitFor(() -> "市政府发布".contentEquals(name.getText()));
        // The text combines the seed's article count and follower count for account 301.
        assertEquals("2篇内容 | 120人关注", counts.getText().toString());
        ViewPager pager = page.findViewById(R.id.vp_subscribe_home_page);
        assertEquals(5, pager.getAdapter().getCount());
        waitFor(() -> find(pager, "市政府发布：第2期") != null);

        TextView button = page.findViewById(R.id.btn_subscribe);
        tap(button);
        waitFor(() -> "已关注".contentEquals(button.getText()));
        assertTrue(followed().contains(new JsonPrimitive(301)));
        // A follow from the home page raises the shown follower count by one, from 120 to 121.
        waitFor(() -> counts.getText().toString().equals("2篇内容 | 121人关注"));
    }

    /**
     * Fault check: SubscribeStyle143 stops asking for recommendations when that call fails. Nothing in the
     * program opens 143 (style 3 columns get 144), so it is put on the main screen here.
     */
    @Test
    public void style143RetryEndsWhenRecommendationsFail() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Every call to this route throws, so each request for recommendations fails.
        server.route("/tenma01zx_eqlil/ClientSubscriber/RecommendSubscribe", r -> {
            calls.incrementAndGet();
            throw new IllegalStateException("down");
        });
        MainActivity main = startApp();
        Fragment fragment = new SubscribeStyle143Fragment();
        // An empty Bundle is given so the fragment's getArguments() is not null.
        fragment.setArguments(new Bundle());
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> calls.get() > 0);
        // Twenty rounds of idling and 50 ms sleeps, about a second, give any retry time to reach
        // the server before the count is checked.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(1, calls.get());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /**
     * The page of the named subscription column in the News tab, opened from its tab; a column that is not
     * among the home's tabs is added from the channel editor's "more" and opened from "mine" there.
     */
    private static Fragment column(MainActivity main, String name) throws Exception {
        // pager() returns null until the home's pager has an adapter, so this waits for the pager
        // to exist and hold at least one page.
        waitFor(() -> pager(main) != null && pager(main).getAdapter().getCount() > 0);
        // A column missing from the home's tab strip must first be added through the channel
        // editor.
        if (find(main.findViewById(R.id.lv_tab_layout), name) == null) {
            tap(main.findViewById(R.id.lv_edit_category));
            ChannelManageActivity editor = Robolectric.buildActivity(ChannelManageActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            RecyclerView more = editor.findViewById(R.id.lv_add_more_channel_rv);
            RecyclerView mine = editor.findViewById(R.id.lv_my_manage_rv);
            waitFor(() -> find(more, name) != null);
            tap(find(more, name));
            // The channel's tap in "mine" takes the home to it, once the home has rebuilt its tabs from the editor's list.
            tap(row(mine, name).findViewById(R.id.ll_column));
            // Three hundred milliseconds of looper time let the home rebuild its tabs before the
            // current page is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        } else {
            View tab = find(main.findViewById(R.id.lv_tab_layout), name);
            // The tab's text view may not carry the click listener, so the walk climbs to the
            // first ancestor that does.
            while (!tab.hasOnClickListeners()) {
                tab = (View) tab.getParent();
            }
            tap(tab);
        }
        // Without drawn frames the pager would not settle on the tapped page, and the wrong item
        // would be read.
        frames(main);
        ViewPager pager = pager(main);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The column is returned only once its view exists and its style page sits in
        // subscribe_fl.
        waitFor(() -> page.getView() != null && child(page) != null);
        return page;
    }

    /** Lets a second of frames pass: Robolectric draws none, and a pager scrolls to its new page as it draws. */
    private static void frames(android.app.Activity activity) {
        View window = activity.getWindow().getDecorView();
        // Each of the 60 rounds advances the looper 16 ms and draws the window into a bitmap of
        // its size, about one second of frames.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(new android.graphics.Canvas(bitmap));
        }
    }

    private static ViewPager pager(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.vp_news_main_style1);
        // Null both when the pager is missing and when it has no adapter yet, so callers test a
        // single case.
        return pager == null || pager.getAdapter() == null ? null : pager;
    }

    private static String gridName(RecyclerView grid) {
        View row = grid.getChildAt(0);
        // An empty grid gives "", so comparisons inside waits fail quietly instead of throwing.
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_subscribe_name)).getText().toString();
    }

    private static int accountId(String name) {
        synchronized (server) {
            // Names are matched against the seed's news.subscribes list; a name not found gives 0.
            for (JsonElement e : server.data.getAsJsonObject("news").getAsJsonArray("subscribes")) {
                if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                    return e.getAsJsonObject().get("subscribe_id").getAsInt();
                }
            }
        }
        return 0;
    }

    private static Fragment child(Fragment column) {
        // Subscription columns place their style page in subscribe_fl.
        return column.getChildFragmentManager().findFragmentById(R.id.subscribe_fl);
    }

    /** Logs in as the login screen does: a code from the server, then the phone login. */
    private static void login() throws Exception {
        // The agreeAgreement extra is set to true, and the login screen is built directly rather
        // than reached by a tap.
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class,
                new Intent().putExtra("agreeAgreement", true)).setup().get();
        ((EditText) login.findViewById(com.pelnelix.ventures.usercenter.R.id.et_mobile)).setText("13800000001");
        tap(login.findViewById(com.pelnelix.ventures.usercenter.R.id.btn_get_validate_code));
        // This toast text marks the code request as done on the server, so the code can be read
        // next.
        waitFor(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String code;
        synchronized (server) {
            // The code the server stored for this number is the one the login must send.
            code = server.data.getAsJsonObject("shell").getAsJsonObject("codes").get("13800000001").getAsString();
        }
        ((EditText) login.findViewById(com.pelnelix.ventures.usercenter.R.id.et_validate_code)).setText(code);
        tap(login.findViewById(com.pelnelix.ventures.usercenter.R.id.btn_login));
        // The login screen finishing is taken as a successful login.
        waitFor(login::isFinishing);
    }

    /** The accounts the seed member follows, as the server stores them (its state made as the server makes it). */
    private static JsonArray followed() {
        synchronized (server) {
            JsonObject users = server.data.getAsJsonObject("news").getAsJsonObject("users");
            // The member's entry is made with the six empty lists the server gives a new user, so
            // later server code finds every list it reads.
            if (!users.has("M10001")) {
                JsonObject state = new JsonObject();
                for (String list : new String[]{"hidden", "collects", "praises", "creators", "subscribes", "history"}) {
                    state.add(list, new JsonArray());
                }
                users.add("M10001", state);
            }
            // The live array is returned, not a copy, so adding to it changes the server's data;
            // callers that change it hold the lock, as mySubscriptionsAfterLogin does.
            return users.getAsJsonObject("M10001").getAsJsonArray("subscribes");
        }
    }

    /** The shown view whose text is exactly text, or null. */
    private static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text inside gone or invisible
        // parts never matches.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is on the whole text, and the search is depth first, so the first match in
        // child order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that shows text. */
    private static View row(View root, String text) {
        View view = find(root, text);
        // The climb stops at the view whose parent is a RecyclerView, which is the list row
        // holding the text.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of idling and 50 ms sleeps, about five seconds; the condition is then
        // checked once more so a timeout fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
