/*
 * Checks that the news part's list containers fill from the server's seed data. It covers the home
 * page under one app style, the more-lists reached by both routes, and the newsletter, sub-column
 * and personal pages. Each test starts the app, builds or opens a screen, then polls with waitFor
 * while draining the looper, comparing adapter counts with counts that articlesWhere or
 * topArticles take from server.data. The news model singletons are cleared before every test, so
 * they bind to this class's server. The first test edits the shared seed config and restores it in
 * finally.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.bean.v3.AppletBean;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.ACache;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ArticleUtil;
import com.pelnelix.ventures.tm_news.util.FragmentUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.view.newhomepage.WZNewsMainFragment;
import com.pelnelix.ventures.tm_news.view.newslist.more.CommonStyleMoreListActivity;
import com.pelnelix.ventures.tm_news.view.newslist.more.DefaultStyleMoreListActivity;
import com.pelnelix.ventures.tm_news.view.newslist.more.MatrixMoreListActivity;
import com.pelnelix.ventures.tm_news.view.newslist.more.ThreePictureCardListActivity;
import com.pelnelix.ventures.tm_news.view.newslist.more.VideoMoreListActivity;
import com.pelnelix.ventures.tm_news.view.newslist.newsletter.NewsLetterTabFragment;
import com.pelnelix.ventures.tm_news.view.newslist.relatedcolumn.RelatedColumnNewsMainFragment;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.pelnelix.ventures.tools.TMAndroid;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class NewsContainersTest extends ServerTest {

    /** The news models are singletons built on the first BASE_URL: rebuild them on this class's server. */
    @Before
    public void forgetOtherServers() throws Exception {
        for (String name : new String[]{"instance", "instanceNotEncrypt"}) {
            java.lang.reflect.Field field = NewsModelImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Job 4: app_style "2" shows the WZ home: banner grid, TOP list in the flip list, a plate chip loads its column. */
    @Test
    public void wzHomeShowsBannersTopListAndPlates() throws Exception {
        // config is the server's live data, so these edits change what the server answers until
        // the finally block puts back app_style "1" and top_switch 0.
        JsonObject config = news().getAsJsonObject("config");
        config.add("app_style", new JsonPrimitive("2"));
        config.add("top_switch", new JsonPrimitive(1));
        try {
            // As a fresh install: no config cached by an earlier test's start.
            java.io.File[] cached = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "ACache").listFiles();
            // listFiles gives null when the directory does not exist, which is treated as empty.
            for (java.io.File f : cached == null ? new java.io.File[0] : cached) f.delete();
            // Clears the in-memory top-level config as well, so the app takes the edited app_style
            // instead of a value kept from an earlier start.
            com.pelnelix.ventures.tm_news.util.ConfigUtil.getInstance().setTopLevelConfig(null);
            MainActivity main = startApp();
            WZNewsMainFragment[] wz = new WZNewsMainFragment[1];
            // The one-element array lets the lambda keep the fragment it found. find also searches
            // child fragment managers, so a nested home fragment is found too.
            waitFor(() -> (wz[0] = find(main.getSupportFragmentManager(), WZNewsMainFragment.class)) != null);
            View root = wz[0].requireView();
            RecyclerView banners = root.findViewById(R.id.news_wenzhou_recycleview);
            waitFor(() -> banners.getAdapter().getItemCount() == news().getAsJsonArray("banners").size());
            waitFor(() -> { // every banner row laid out shows its image (the two banner styles)
                // Moving the clock 100 ms on each poll lets Glide's posted deliveries and the
                // layout frames run.
                later(100);
                for (int i = 0; i < banners.getChildCount(); i++) {
                    android.widget.ImageView image = banners.getChildAt(i).findViewById(R.id.news_image1wz);
                    if (image == null) image = banners.getChildAt(i).findViewById(R.id.iv_news_cover);
                    if (image.getDrawable() == null) return false;
                }
                // Returns false while no row is laid out, so an empty list cannot pass the loop
                // with nothing checked.
                return banners.getChildCount() > 0;
            });

            tap(root.findViewById(R.id.ll_more_recommend));
            RecyclerView flip = root.findViewById(R.id.rvhbb);
            // The TOP count is the number of seed articles whose top_time is above 0; the flip
            // list must hold that many items after the tap.
            int topCount = topArticles();
            waitFor(() -> flip.getAdapter() != null && flip.getAdapter().getItemCount() == topCount);
            com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.frames(main);
            assertEquals(View.VISIBLE, root.findViewById(R.id.rl_hbb_list).getVisibility());

            RecyclerView[] plates = new RecyclerView[1]; // the first TOP row's plates, once laid out
            waitFor(() -> {
                later(100);
                plates[0] = flip.getChildCount() > 0 ? flip.getChildAt(0).findViewById(R.id.rv_related_plate) : null;
                return plates[0] != null && plates[0].getChildCount() > 0;
            });
            TextView chip = plates[0].getChildAt(0).findViewById(R.id.tv_plate_name);
            // The first chip of the first TOP row must show the fixed column name held in the seed
            // data.
            assertEquals("要闻", chip.getText().toString());
            tap(chip);
            // The tap loads that column into the same flip list. The test waits for the count to
            // move away from the TOP count, then requires exactly 20 items.
            waitFor(() -> flip.getAdapter().getItemCount() != topCount);
            assertEquals(20, flip.getAdapter().getItemCount());
        } finally {
            // Runs even when an assertion fails, so later tests get the default style and TOP
            // switch, and a config read afresh from the server.
            com.pelnelix.ventures.tm_news.util.ConfigUtil.getInstance().setTopLevelConfig(null);
            config.add("app_style", new JsonPrimitive("1"));
            config.add("top_switch", new JsonPrimitive(0));
        }
    }

    /** Job 5: each "more" list opens from its columnParams; the applet route (goDefaultStyleMoreList) opens an account's list. */
    @Test
    public void moreListsOpenFromBothRoutes() throws Exception {
        MainActivity main = startApp();
        // Each call names a more-list Activity, a seed block's type id, the row count the server
        // gives for that block, and the style fields set on its params.
        openMore(DefaultStyleMoreListActivity.class, 101, 2, p -> { });
        openMore(CommonStyleMoreListActivity.class, 101, 2, p -> p.setSmallTypeOne(5));
        openMore(MatrixMoreListActivity.class, 111, 2, p -> p.setGridSpanCount(2));
        openMore(VideoMoreListActivity.class, 116, 3, p -> p.setVideoType(9));
        openMore(ThreePictureCardListActivity.class, 125, 3, p -> { });

        // goDefaultStyleMoreList only records a started intent for subscribe_id 301. The screen is
        // then built from that intent by hand.
        AppletBean applet = GsonUtil.gson.fromJson("{\"subscribe_id\":301,\"type_id\":0,\"type_name\":\"市政府发布\"}", AppletBean.class);
        ActivityUtil.getInstance().goDefaultStyleMoreList(main, applet);
        Intent intent = shadowOf(main).getNextStartedActivity();
        DefaultStyleMoreListActivity list = Robolectric.buildActivity(DefaultStyleMoreListActivity.class, intent).setup().get();
        assertTrue(!list.isFinishing());
        RecyclerView rv = list.findViewById(R.id.rv_base_secondary_column_news_list);
        // The rows must match the number of seed articles with subscribe_id 301.
        waitFor(() -> rv.getAdapter().getItemCount() == articlesWhere("subscribe_id", 301));
    }

    /** Job 7: the newsletter column (a native-page column naming NewsLetterTabFragment), a column of sub-columns, a creator's page with praise. */
    @Test
    public void otherContainersShowTheirLists() throws Exception {
        MainActivity main = startApp();
        // The column JSON nests two JSON strings: nativeInfo names the fragment class under
        // android_info, and param gives typeIds 3. The test then expects a NewsLetterTabFragment
        // listing the seed articles of type_id 3.
        ColumnBean letter = GsonUtil.gson.fromJson("{\"type_id\":90,\"type_name\":\"快报\",\"data_type\":2,\"small_style_one\":2,"
                + "\"nativeInfo\":\"{\\\"android_info\\\":\\\"" + NewsLetterTabFragment.class.getName() + "\\\"}\","
                + "\"param\":\"{\\\"typeIds\\\":\\\"3\\\"}\"}", ColumnBean.class);
        Fragment tab = FragmentUtil.createFragment(main, letter, "");
        assertTrue(tab instanceof NewsLetterTabFragment);
        show(main, tab);
        // findRecycler is called afresh on each poll, because the list may appear only after the
        // fragment is shown.
        waitFor(() -> findRecycler(tab.requireView(), 0) != null && findRecycler(tab.requireView(), 0).getAdapter().getItemCount() == articlesWhere("type_id", 3));
        waitFor(() -> { later(100); return findRecycler(tab.requireView(), 0).getChildCount() > 0; });
        touch(findRecycler(tab.requireView(), 0).getChildAt(0).findViewById(R.id.tv_news_title)); // the row takes the tap, not its text
        assertNotNull(shadowOf(main).getNextStartedActivity());

        ColumnBean related = null;
        // Keeps the last seed column that has relation_type_list. If no column has one, related
        // stays null.
        for (com.google.gson.JsonElement c : news().getAsJsonArray("columns")) {
            if (c.getAsJsonObject().has("relation_type_list")) related = GsonUtil.gson.fromJson(c, ColumnBean.class);
        }
        Fragment pager = FragmentUtil.createFragment(main, related, "");
        assertTrue(pager instanceof RelatedColumnNewsMainFragment);
        show(main, pager);
        ViewPager vp = pager.requireView().findViewById(R.id.related_column_view_pager);
        // The pager needs one page per related type.
        assertEquals(related.getRelationTypeList().size(), vp.getAdapter().getCount());
        // Index 1 waits for a second RecyclerView in depth-first order under the pager fragment.
        waitFor(() -> findRecycler(pager.requireView(), 1) != null);

        ActivityUtil.getInstance().goToPersonalHomePage(main, 2001);
        Intent home = shadowOf(main).getNextStartedActivity();
        // Resolving through the package manager checks that the intent reaches
        // PersonalHomePageActivity, however the intent is addressed.
        assertEquals(PersonalHomePageActivity.class.getName(),
                main.getPackageManager().resolveActivity(home, 0).activityInfo.name);
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class, home).setup().get();
        RecyclerView cards = page.findViewById(R.id.rv_news_list);
        waitFor(() -> cards.getAdapter().getItemCount() == articlesWhere("create_member_id", 2001));
        waitFor(() -> { later(100); return cards.getChildCount() > 0; });
        // The token is saved after the page has loaded and before the praise tap, so the server
        // files the praise under token:containers-token.
        TMSharedPUtil.saveTMToken(main, "containers-token");
        TextView praise = cards.getChildAt(0).findViewById(R.id.tv_praise_num);
        tap(praise);
        JsonObject users = news().getAsJsonObject("users");
        waitFor(() -> users.has("token:containers-token")
                && users.getAsJsonObject("token:containers-token").getAsJsonArray("praises").size() == 1);
        // The row's view is read again on each poll, in case the adapter rebinds the row after the
        // count changes.
        waitFor(() -> "1".equals(((TextView) cards.getChildAt(0).findViewById(R.id.tv_praise_num)).getText().toString()));
    }

    /** Opens a "more" list with the columnParams of block typeId, as a block's "more" does; waits for its rows. */
    private static void openMore(Class<? extends Activity> screen, int typeId, int rows,
                                 java.util.function.Consumer<ColumnParamsBean> style) throws Exception {
        ColumnParamsBean params = new ColumnParamsBean();
        params.setTypeId(typeId);
        params.setTypeName("block " + typeId);
        style.accept(params);
        // createBundleData puts the params into the extras, as a block's more control would.
        Intent intent = new Intent().putExtras(ArticleUtil.createBundleData(params));
        Activity list = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_base_secondary_column_news_list);
        // The null check lets the wait pass over the time before an adapter is set.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        assertEquals("block " + typeId, ((TMTitleBar) list.findViewById(R.id.title_bar)).getCenterTextView().getText().toString());
    }

    private static JsonObject news() {
        return server.data.getAsJsonObject("news");
    }

    private static int articlesWhere(String key, int value) {
        int n = 0;
        for (com.google.gson.JsonElement a : news().getAsJsonArray("articles")) {
            // Every seed article must carry the key. If one lacks it, get returns null and
            // getAsInt throws.
            if (a.getAsJsonObject().get(key).getAsInt() == value) n++;
        }
        return n;
    }

    private static int topArticles() {
        int n = 0;
        for (com.google.gson.JsonElement a : news().getAsJsonArray("articles")) {
            if (a.getAsJsonObject().get("top_time").getAsInt() > 0) n++;
        }
        return n;
    }

    private static void show(MainActivity main, Fragment fragment) {
        // commitNow adds the fragment over the Activity's content synchronously, so requireView
        // works right after.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    /** The index-th RecyclerView under view (depth first), or null. */
    private static RecyclerView findRecycler(View view, int index) {
        java.util.List<RecyclerView> found = new java.util.ArrayList<>();
        collect(view, found);
        // Index 0 is the first RecyclerView in depth-first order, starting with view itself.
        return found.size() > index ? found.get(index) : null;
    }

    private static void collect(View view, java.util.List<RecyclerView> found) {
        // A RecyclerView is added before its children are searched, so outer lists come before
        // nested ones.
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Each fragment is tested before its children, and only added fragments have their
            // child managers searched.
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    /** Runs what is due in the next ms of the main looper's clock (delayed posts, layout frames). */
    private static void later(long ms) {
        // Moving the clock is what lets delayed posts run; idle alone leaves them queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Up to 10 s: the banner images come over the stand-in server and through Glide's threads, slow on a loaded machine. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times with 50 ms sleeps, testing the condition before each idle.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // A final drain and check let a condition met by the last tasks still pass. Otherwise the
        // assertion fails with no message.
        idle();
        assertTrue(condition.getAsBoolean());
    }
}
