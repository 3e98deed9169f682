package com.pelnelix.ventures.tm_news.view.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.frames;
import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.waitFor;
import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.waitForPager;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.newslist.NewsListForVideoAdapter;
import com.pelnelix.ventures.tm_news.adapter.newslist.NewsListV2Adapter;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.ACache;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.view.newslist.NewsListV2Fragment;
import com.pelnelix.ventures.tm_news.view.newslist.more.DefaultStyleMoreListActivity;
import com.pelnelix.ventures.tm_news.widget.ShieldDialogNotice;
import com.pelnelix.ventures.tools.TMAndroid;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/** The News tab: home, column tabs, column lists, hiding an article. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class NewsHomeTest extends ServerTest {

    /** The news model is a process-wide singleton: drop one built on an earlier test class's server. */
    @org.junit.Before
    public void forgetOtherServers() throws Exception {
        // Each name must match a static field of NewsModelImpl exactly, or getDeclaredField throws
        // NoSuchFieldException and every test in this class fails before it starts.
        for (String name : new String[]{"instance", "instanceNotEncrypt"}) {
            java.lang.reflect.Field field = com.pelnelix.ventures.tm_news.model.NewsModelImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            // The null receiver works only because both fields are static; clearing them means the
            // next test does not reuse a model held over from earlier.
            field.set(null, null);
        }
    }

    /** Job 1: the News tab loads the top-level config, caches it and shows the style it names. */
    @Test
    public void newsTabLoadsConfigAndShowsItsStyle() throws Exception {
        MainActivity main = startApp();
        // find searches nested child fragment managers too, so the style fragment is found
        // wherever the home places it.
        waitFor(() -> find(main.getSupportFragmentManager(), NewsMainStyleParentFragment.class) != null);
        // The key is the fixed prefix followed by the running build's version code, so only a
        // cache written under that code is read.
        JsonObject cached = ACache.get(main).getAsJsonObject("CACHE_KEY_CONFIG_LIST_" + TMAndroid.getVersionCode(main));
        assertEquals("1", cached.get("app_style").getAsString());
        // Checks the raw config string kept in shared preferences under "config", not a parsed
        // object.
        assertTrue(SPUtil.getConfig(main, "config").contains("top_site_two"));
    }

    /** Job 2: header slots, column tabs (the recommended one first, then each column) and swiping. */
    @Test
    public void homeHeaderAndColumnTabs() throws Exception {
        MainActivity main = startApp();
        ViewPager pager = waitForPager(main, 0);
        View header = main.findViewById(R.id.title_bar_style_parent);
        assertEquals(View.VISIBLE, header.findViewById(R.id.header_center_icon).getVisibility());
        assertTrue(((ViewGroup) header.findViewById(R.id.ll_head_1left)).getChildCount() > 0);
        // The first child of the right header slot is taken to be the search button.
        View search = ((ViewGroup) header.findViewById(R.id.ll_head_3right)).getChildAt(0);
        tap(search);
        // getNextStartedActivity pops the intent Robolectric recorded, so each such check consumes
        // exactly one start.
        assertEquals(NewsSearchActivityName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        List<String> titles = new ArrayList<>();
        collectTexts(main.findViewById(R.id.lv_tab_layout), titles);
        // Only shown TextViews are collected, in tree order, so this list is the visible tab order
        // with the recommended tab first.
        assertEquals(List.of("推荐", "要闻", "聚合", "视频", "图集", "本地", "订阅"), titles);
        // One pager page per tab; a column without a page, or the reverse, would fail here.
        assertEquals(titles.size(), pager.getAdapter().getCount());
        // tab climbs from the title's TextView to the ancestor that holds the click listener.
        tap(tab(main, "聚合"));
        frames(main);
        // 聚合 is the third title, so the tap must move the pager to index 2.
        assertEquals(2, pager.getCurrentItem());
        NewsListV2Fragment aggregate = (NewsListV2Fragment) pageAt(main, pager, 2);
        waitFor(() -> rows(aggregate) > 0);
    }

    /** Job 3: the recommended and the aggregate column (two pages, loaded by pulling up): every view type gets its holder. */
    @Test
    public void columnListsDrawEveryStyleAndOpenArticles() throws Exception {
        MainActivity main = startApp();
        ViewPager pager = waitForPager(main, 0);
        NewsListV2Fragment recommended = (NewsListV2Fragment) pageAt(main, pager, 0);
        waitFor(() -> rows(recommended) > 0);
        pager.setCurrentItem(2);
        NewsListV2Fragment aggregate = (NewsListV2Fragment) pageAt(main, pager, 2);
        waitFor(() -> rows(aggregate) > 0);

        // The row count is taken before pulling up, so the wait below passes only once a second
        // page has been appended.
        int firstPage = rows(aggregate);
        pullUp(aggregate);
        waitFor(() -> rows(aggregate) > firstPage);
        Map<Integer, String> holders = new LinkedHashMap<>();
        Map<Integer, String> failures = new LinkedHashMap<>();
        for (NewsListV2Fragment page : List.of(recommended, aggregate)) {
            RecyclerView rv = page.getView().findViewById(R.id.rv_news_list);
            NewsListV2Adapter adapter = (NewsListV2Adapter) rv.getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) {
                // getData holds only data rows, while adapter positions count header views first;
                // with one header, data row 0 is position 1.
                int type = adapter.getItemViewType(i + adapter.getHeaderLayoutCount());
                try {
                    // Creating and binding each holder directly, outside layout, puts every row's
                    // view type through both steps even if that row is never scrolled on screen.
                    com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder holder = adapter.createViewHolder(rv, type);
                    adapter.bindViewHolder(holder, i + adapter.getHeaderLayoutCount());
                    // Keyed by view type, so a type seen many times keeps its last holder class
                    // and the map's size counts distinct types.
                    holders.put(type, holder.getClass().getSimpleName());
                } catch (RuntimeException e) {
                    // Failures are collected, not thrown, so one run reports every failing type;
                    // only the top stack frame is kept for each.
                    failures.put(type, e + " at " + e.getStackTrace()[0]);
                }
            }
        }
        System.out.println("view types drawn: " + holders);
        failures.forEach((type, e) -> System.out.println("view type " + type + " failed: " + e));
        assertTrue(failures.toString(), failures.isEmpty());
        // The two columns together must cover at least 30 distinct view types.
        assertTrue(holders.size() >= 30);
        // No type may fall back to the plain base holder class.
        assertFalse(holders.containsValue("BaseHolder"));

    }

    /** Job 6: "not interested" on a row: the server stores it, the row goes and stays gone. */
    @Test
    public void hiddenArticleGoesAndStaysGone() throws Exception {
        MainActivity main = startApp();
        ViewPager pager = waitForPager(main, 0);
        NewsListV2Fragment recommended = (NewsListV2Fragment) pageAt(main, pager, 0);
        waitFor(() -> rows(recommended) > 0);
        RecyclerView rv = recommended.getView().findViewById(R.id.rv_news_list);
        NewsListV2Adapter adapter = (NewsListV2Adapter) rv.getAdapter();
        // The option icon is looked up on laid-out child views, so the list needs children before
        // the search.
        waitFor(() -> rv.getChildCount() > 0);
        View option = null;
        NewArticleListBean row = null;
        // Stops at the first child whose option icon is shown; row is read from that same child's
        // adapter position minus the header count, so both are set together.
        for (int i = 0; option == null && i < rv.getChildCount(); i++) {
            View o = rv.getChildAt(i).findViewById(R.id.iv_news_handle_option);
            if (o != null && o.isShown()) {
                option = o;
                row = adapter.getItem(rv.getChildAdapterPosition(rv.getChildAt(i)) - adapter.getHeaderLayoutCount());
            }
        }
        assertNotNull(option);
        tap(option);
        ShieldDialogNotice dialog = (ShieldDialogNotice) find(main.getSupportFragmentManager(), ShieldDialogNotice.class);
        // ll_reason0 is the dialog's first reason.
        tap(dialog.getView().findViewById(R.id.ll_reason0));
        int hiddenId = row.getArticleId();
        waitFor(() -> !ids(recommended).contains(hiddenId));

        JsonArray hidden = server.data.getAsJsonObject("news").getAsJsonObject("users").getAsJsonObject("guest")
                .getAsJsonArray("hidden");
        assertTrue(hidden.toString().contains(String.valueOf(hiddenId)));
        // autoRefresh asks the server again; the loop then idles the main looper and sleeps 50 ms,
        // 40 times (about 2 s), to let the reply land.
        recommended.getView().<com.scwang.smartrefresh.layout.SmartRefreshLayout>findViewById(R.id.srl_refresh).autoRefresh();
        for (int i = 0; i < 40; i++) { idle(); Thread.sleep(50); }
        assertTrue(rows(recommended) > 0);
        // After the reload the list has rows again, but not the hidden article.
        assertFalse(ids(recommended).contains(hiddenId));

        // the answer comes while the app is stopped: back again, the reasons are gone
        server.route("/tenma01zx_eqlil/Article/hideArticle", r -> { Thread.sleep(500); return StandInServer.envelope(200, "ok", null); });
        android.app.Instrumentation app = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        tap(shownOption(rv));
        tap(find(main.getSupportFragmentManager(), ShieldDialogNotice.class).getView().findViewById(R.id.ll_reason0));
        // Pause before stop and start before resume keep the lifecycle's order; the wait between
        // them checks the dialog is dismissed while the activity is stopped.
        app.callActivityOnPause(main);
        app.callActivityOnStop(main);
        waitFor(() -> find(main.getSupportFragmentManager(), ShieldDialogNotice.class) == null);
        app.callActivityOnStart(main);
        app.callActivityOnResume(main);

        // the server fails: the loading goes away
        server.route("/tenma01zx_eqlil/Article/hideArticle", r -> { throw new IllegalStateException("down"); });
        tap(shownOption(rv));
        tap(find(main.getSupportFragmentManager(), ShieldDialogNotice.class).getView().findViewById(R.id.ll_reason0));
        // The latest dialog Robolectric saw is the loading one; the wait ends once it no longer
        // shows.
        waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** The menu icon of the first row that shows one. */
    private static View shownOption(RecyclerView rv) {
        // Returns null when no child shows the icon; unlike the loop above it does not track the
        // row's data.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View o = rv.getChildAt(i).findViewById(R.id.iv_news_handle_option);
            if (o != null && o.isShown()) return o;
        }
        return null;
    }

    /** Job 3, tag chips: 要闻's chips come from its marks and hot flag; a chip filters the list by mark or by reads. */
    @Test
    public void columnTagChipsFilterTheList() throws Exception {
        // seedArticle returns the live object inside server.data, so edits to it change what the
        // server sends; the read count is saved to restore later.
        JsonObject article3 = seedArticle(3);
        int reads = article3.get("read_num").getAsInt();
        MainActivity main = startApp();
        ViewPager pager = waitForPager(main, 0);
        tap(tab(main, "要闻"));
        frames(main);
        NewsListV2Fragment news = (NewsListV2Fragment) pageAt(main, pager, 1);
        // 20 rows is the first page of 要闻 in the seeded data.
        waitFor(() -> rows(news) == 20);
        RecyclerView chips = news.getView().findViewById(R.id.rv_column_tags);
        // 5 chips: 全部, 热门 and three marks.
        waitFor(() -> chips.getChildCount() == 5);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) names.add(((TextView) chips.getChildAt(i).findViewById(R.id.tvTag)).getText().toString());
        assertEquals(List.of("全部", "热门", "#交通", "#城建", "#文化"), names);

        // The third chip, #交通, should leave just articles 8 and 1, in that order.
        tap(chips.getChildAt(2).findViewById(R.id.tvTag));
        waitFor(() -> ids(news).equals(List.of(8, 1)));
        // With 100000 reads, article 3 is expected to head the 热门 list, which shows it is ordered
        // by reads.
        article3.addProperty("read_num", 100000);
        try {
            tap(chips.getChildAt(1).findViewById(R.id.tvTag));
            waitFor(() -> rows(news) == 20 && ids(news).get(0) == 3);
            // Back on 全部, the first 20 rows again leave article 3 out.
            tap(chips.getChildAt(0).findViewById(R.id.tvTag));
            waitFor(() -> rows(news) == 20 && !ids(news).contains(3));
        } finally {
            // Restored even if a wait fails, since other tests read the same seeded article.
            article3.addProperty("read_num", reads);
        }
    }

    /** Job 3, a tap on a row scrolled to in 要闻: the big-image row opens ArticleDetailActivity, a gallery row GalleryDetailActivity, with the article's id and mode. */
    @Test
    public void tappingARowOpensItsArticleRoute() throws Exception {
        MainActivity main = startApp();
        ViewPager pager = waitForPager(main, 0);
        tap(tab(main, "要闻"));
        frames(main);
        NewsListV2Fragment news = (NewsListV2Fragment) pageAt(main, pager, 1);
        waitFor(() -> rows(news) == 20);
        RecyclerView rv = news.getView().findViewById(R.id.rv_news_list);
        NewsListV2Adapter adapter = (NewsListV2Adapter) rv.getAdapter();
        // Each case is the article id, the expected type extra and the view to tap: article 7 with
        // type 1 through ll_item_view, article 11 with type 3 through ll_gallery; screens lines up
        // with it by index.
        int[][] cases = {{7, 1, R.id.ll_item_view}, {11, 3, R.id.ll_gallery}};
        Class<?>[] screens = {com.pelnelix.ventures.tm_news.view.detail.ArticleDetailActivity.class,
                com.pelnelix.ventures.tm_news.view.detail.GalleryDetailActivity.class};
        for (int c = 0; c < cases.length; c++) {
            // Sleeps 0 ms before the first tap and 350 ms before the second.
            Thread.sleep(c * 350); // the routes' fast-click guard, between two taps
            // The article's data index plus the header count gives its adapter position; at data
            // index 6 with one header that is position 7.
            int position = ids(news).indexOf(cases[c][0]) + adapter.getHeaderLayoutCount();
            // Scrolling and running frames first makes findViewHolderForAdapterPosition return a
            // bound holder instead of null.
            rv.scrollToPosition(position);
            frames(main);
            tap(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(cases[c][2]));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[c].getName(), started.getComponent().getClassName());
            assertEquals(cases[c][0], started.getIntExtra("id", 0));
            assertEquals(cases[c][1], started.getIntExtra("type", 0));
        }
        // Both opened articles are in the read history, whose titles the lists grey.
        assertTrue(SPUtil.getReadArticle(main).containsAll(java.util.Arrays.asList("7", "11")));
    }

    /**
     * 聚合 scrolled from its first row to its last (pulled up at its end for the next page): each row is laid out on screen.
     * Every block asks for its heading (show_head 2), which shows at the top of its rows.
     */
    @Test
    public void aggregateScrollsFromItsFirstRowToItsLast() throws Exception {
        JsonObject news = server.data.getAsJsonObject("news");
        // A deep copy is taken before editing, so the finally block can put back the seeded
        // show_head values.
        JsonArray seeded = news.getAsJsonArray("blocks").deepCopy();
        news.getAsJsonArray("blocks").forEach(block -> block.getAsJsonObject().addProperty("show_head", 2));
        try {
            MainActivity main = startApp();
            NewsListV2Fragment aggregate = aggregate(main);
            int firstPage = rows(aggregate);
            RecyclerView rv = aggregate.getView().findViewById(R.id.rv_news_list);
            NewsListV2Adapter adapter = (NewsListV2Adapter) rv.getAdapter();
            // The first data row whose data type is 103, located by indexOf and shifted by the
            // header count; get throws if the page has no such row.
            int rotation = adapter.getData().indexOf(adapter.getData().stream().filter(b -> b.getDataType() == 103).findFirst().get())
                    + adapter.getHeaderLayoutCount();
            rv.scrollToPosition(rotation);
            frames(main);
            RecyclerView.ViewHolder rotationRow = rv.findViewHolderForAdapterPosition(rotation);
            // While bound and on screen, the rotation holder is registered on the default
            // EventBus.
            assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(rotationRow));
            // scrolled away, the rotation row has left the event bus
            rv.scrollToPosition(0);
            frames(main);
            // Scrolled back to the top, the holder's view is detached and its registration is
            // gone.
            assertFalse(rotationRow.itemView.isAttachedToWindow());
            assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(rotationRow));
            // seen collects data indexes over both scroll passes and the page load between them,
            // so the final count can be set against every row.
            java.util.Set<Integer> seen = new java.util.HashSet<>();
            scrollToEnd(main, rv, seen);
            pullUp(aggregate);
            waitFor(() -> rows(aggregate) > firstPage);
            scrollToEnd(main, rv, seen);
            // Every data row was laid out on screen at least once.
            assertEquals(rows(aggregate), seen.size());
        } finally {
            // add replaces the edited "blocks" array with the copy.
            news.add("blocks", seeded);
        }
    }

    /** A block's heading in 聚合 shows its 更多; a tap opens the block's "more" list with its articles. */
    @Test
    public void aBlocksMoreOpensItsMoreList() throws Exception {
        MainActivity main = startApp();
        NewsListV2Fragment aggregate = aggregate(main);
        RecyclerView rv = aggregate.getView().findViewById(R.id.rv_news_list);
        NewsListV2Adapter adapter = (NewsListV2Adapter) rv.getAdapter();
        List<NewArticleListBean> blocks = adapter.getData();
        // The first row with type id 102; its heading holds the 更多 link ll_more_news.
        int position = blocks.indexOf(blocks.stream().filter(b -> b.getTypeId() == 102).findFirst().get()) + adapter.getHeaderLayoutCount();
        rv.scrollToPosition(position);
        frames(main);
        // The 350 ms sleep clears the fast-click guard before the tap.
        Thread.sleep(350);
        tap(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_more_news));
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(DefaultStyleMoreListActivity.class.getName(), more.getComponent().getClassName());
        // Robolectric only records the start, so the recorded intent is used to build and set up
        // the more-list activity by hand.
        android.app.Activity list = org.robolectric.Robolectric.buildActivity(DefaultStyleMoreListActivity.class, more).setup().get();
        RecyclerView moreRows = list.findViewById(R.id.rv_base_secondary_column_news_list);
        // The block's more list holds three articles.
        waitFor(() -> moreRows.getAdapter() != null && moreRows.getAdapter().getItemCount() == 3);
        // The more list's title bar carries the block's name.
        assertEquals("应用", ((com.pelnelix.ventures.widget.TMTitleBar) list.findViewById(R.id.title_bar)).getCenterTextView().getText().toString());
    }

    /**
     * 旋转榜 in 聚合: a row of icons, the selected one's group of rows under them. The selection moves on every 3 s and at a
     * tap on another icon; a tap on the selected icon opens its group's article, a row opens its own.
     */
    @Test
    public void rotationBoxShowsTheSelectedIconsGroup() throws Exception {
        MainActivity main = startApp();
        NewsListV2Fragment aggregate = aggregate(main);
        int firstPage = rows(aggregate);
        pullUp(aggregate);
        waitFor(() -> rows(aggregate) > firstPage);
        RecyclerView rv = aggregate.getView().findViewById(R.id.rv_news_list);
        NewsListV2Adapter adapter = (NewsListV2Adapter) rv.getAdapter();
        // Starts at the last data index (ids has one entry per data row) and walks back to the
        // last row with type id 123; with no such row the index runs below zero and get throws.
        int position = ids(aggregate).size() - 1;
        while (adapter.getData().get(position).getTypeId() != 123) position--;
        rv.scrollToPosition(position + adapter.getHeaderLayoutCount());
        frames(main);
        View box = rv.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount()).itemView;
        RecyclerView icons = box.findViewById(R.id.rv_rotation_box_block);
        RecyclerView list = box.findViewById(R.id.rv_rotation_box_list);
        List<String> titles = new ArrayList<>();
        collectTexts(list, titles);
        // The first icon's group shows at the start.
        assertEquals(List.of("市区新增三条公交线路", "老城区改造完成首批验收", "图书馆延长夜间开放时间"), titles);
        assertEquals(3, icons.getChildCount());

        tap(list.getChildAt(0));
        // The first row of that group opens article 1.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));
        // idleFor moves the main looper's clock on by 3 s, firing the rotation once, so the second
        // icon's group of two shows.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        frames(main);
        titles.clear();
        collectTexts(list, titles);
        assertEquals(List.of("秋季运动会明日开幕", "新建公园向市民开放"), titles);
        Thread.sleep(350);
        // Icon 1 is now the selected one, so a tap opens its group's article, 1232.
        tap(icons.getChildAt(1).findViewById(R.id.iv_news_cover));
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals(com.pelnelix.ventures.tm_news.view.detail.ArticleDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(1232, group.getIntExtra("id", 0));
        Thread.sleep(350);
        // Icon 0 is not selected, so the tap moves the selection back instead of opening anything;
        // the list shows the first group's three rows again.
        tap(icons.getChildAt(0).findViewById(R.id.iv_news_cover));
        frames(main);
        titles.clear();
        collectTexts(list, titles);
        assertEquals(3, titles.size());
        assertTrue(((com.pelnelix.ventures.tm_news.adapter.RotationBoxBlockAdapter) icons.getAdapter()).getData().get(0).isSeleceted());
    }

    /** The 聚合 column, opened from its tab, once its first rows are in. */
    private static NewsListV2Fragment aggregate(MainActivity main) throws Exception {
        // Shared by the 聚合 tests: taps its tab, waits for the page's view and then for its first
        // rows.
        ViewPager pager = waitForPager(main, 0);
        tap(tab(main, "聚合"));
        frames(main);
        NewsListV2Fragment aggregate = (NewsListV2Fragment) pageAt(main, pager, 2);
        waitFor(() -> rows(aggregate) > 0);
        return aggregate;
    }

    /**
     * Scrolls the list half a screen at a time to its end, noting each row shown on screen with a size; no row shows a title
     * that was never set, and a block's heading, where it shows, is at its row's top.
     */
    private static void scrollToEnd(MainActivity main, RecyclerView rv, java.util.Set<Integer> seen) {
        // Adapter positions minus the header count give data indexes; header views come out
        // negative and are not counted.
        int header = ((NewsListV2Adapter) rv.getAdapter()).getHeaderLayoutCount();
        while (true) {
            frames(main);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                int position = rv.getChildAdapterPosition(row) - header;
                // A row counts only when shown, with a height, and with some part visible in the
                // window.
                if (position >= 0 && row.isShown() && row.getHeight() > 0 && row.getGlobalVisibleRect(new android.graphics.Rect())) seen.add(position);
                List<String> texts = new ArrayList<>();
                collectTexts(row, texts);
                // A literal "NewsTitleTextView" text marks a title view that was never given a
                // title.
                assertFalse(texts.toString(), texts.contains("NewsTitleTextView"));
                View heading = row.findViewById(R.id.ic_second_title);
                if (heading != null && heading.isShown()) {
                    int[] rowAt = new int[2], headingAt = new int[2];
                    row.getLocationInWindow(rowAt);
                    heading.getLocationInWindow(headingAt);
                    // Where a heading shows, its top y in the window must equal its row's top y.
                    assertEquals(texts.toString(), rowAt[1], headingAt[1]);
                }
            }
            // Stops once the list cannot scroll down; each step moves half the list's height, so
            // consecutive views overlap and no row is skipped.
            if (!rv.canScrollVertically(1)) return;
            rv.scrollBy(0, rv.getHeight() / 2);
        }
    }

    /** Job 3, load more on the recommended column: pulling up appends the server's next page. */
    @Test
    public void pullingUpTheRecommendedColumnAddsTheNextPage() throws Exception {
        MainActivity main = startApp();
        ViewPager pager = waitForPager(main, 0);
        NewsListV2Fragment recommended = (NewsListV2Fragment) pageAt(main, pager, 0);
        waitFor(() -> rows(recommended) == 20);
        List<Integer> first = ids(recommended);
        pullUp(recommended);
        // The next page adds 20 rows, for 40 in all.
        waitFor(() -> rows(recommended) == 40);
        // The first 20 ids stay in place, so the page was appended, not swapped in; the set check
        // below rules out repeated ids.
        assertEquals(first, ids(recommended).subList(0, 20));
        assertEquals(40, new java.util.HashSet<>(ids(recommended)).size());
    }

    /**
     * Linear search by article_id; returns the live object in the seeded data, or null when no
     * article has that id.
     */
    static JsonObject seedArticle(int id) {
        for (com.google.gson.JsonElement e : server.data.getAsJsonObject("news").getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("article_id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }


    /** Back from the channel editor with a channel added, the home rebuilds its pages (the old ones detached one by one). */
    @Test
    public void homeRebuildsItsTabsAfterChannelEdits() throws Exception {
        MainActivity main = startApp();
        ViewPager pager = waitForPager(main, 0);
        // Seven tabs are seeded, so the first pass expects 8 and the second 9, one added channel
        // per pass.
        for (int tabs = 8; tabs <= 9; tabs++) {
            tap(main.findViewById(R.id.lv_edit_category));
            Intent intent = shadowOf(main).getNextStartedActivity();
            com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageActivity editor = org.robolectric.Robolectric
                    .buildActivity(com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageActivity.class, intent).setup().get();
            RecyclerView more = editor.findViewById(R.id.lv_add_more_channel_rv);
            // Waits for the editor's list of channels that can be added to bind its first row.
            waitFor(() -> more.findViewHolderForAdapterPosition(0) != null);
            TextView added = more.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
            String name = added.getText().toString();
            tap(added);
            // The title bar's right button is expected to finish the editor, which the next line
            // checks.
            tap(((com.pelnelix.ventures.widget.TMTitleBar) editor.findViewById(R.id.title_bar)).getRightImageButton());
            assertTrue(editor.isFinishing());
            // 300 ms of looper time for the editor's finish and the home's rebuild of its pages.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            // Copied so the lambda below can capture it as effectively final.
            int count = tabs;
            waitFor(() -> pager.getAdapter().getCount() == count);
            List<String> titles = new ArrayList<>();
            collectTexts(main.findViewById(R.id.lv_tab_layout), titles);
            // The added channel becomes the last tab.
            assertEquals(name, titles.get(tabs - 1));
        }
        // Page 0 of the rebuilt adapter loads rows again.
        waitFor(() -> rows((NewsListV2Fragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)) > 0);
    }

    /** Job 6 in a video column: a long press on a video's cover, "not interested", and the row goes (the list's own adapter is the video one). */
    @Test
    public void hidingAVideoFromTheVideoColumn() throws Exception {
        MainActivity main = startApp();
        ViewPager pager = waitForPager(main, 0);
        // Index 3 is the 视频 column.
        pager.setCurrentItem(3);
        NewsListV2Fragment videos = (NewsListV2Fragment) pageAt(main, pager, 3);
        RecyclerView rv = videos.getView().findViewById(R.id.rv_news_list);
        // Waits until the list has taken the video adapter and holds more than one item.
        waitFor(() -> rv.getAdapter() instanceof NewsListForVideoAdapter && rv.getAdapter().getItemCount() > 1);
        NewsListForVideoAdapter adapter = (NewsListForVideoAdapter) rv.getAdapter();
        // The id of data row 0, whose holder sits at the header count's position.
        int hiddenId = adapter.getItem(0).getArticleId();
        waitFor(() -> rv.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()) != null);
        // The row itself may not be long-clickable, so longPress searches it for the first view
        // that is.
        assertTrue(longPress(rv.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView));
        idle();
        ShieldDialogNotice dialog = (ShieldDialogNotice) find(main.getSupportFragmentManager(), ShieldDialogNotice.class);
        tap(dialog.getView().findViewById(R.id.ll_reason0));
        // Passes once the data is non-empty and no longer holds the hidden id.
        waitFor(() -> adapter.getData().size() > 0 && adapter.getData().stream().noneMatch(b -> b.getArticleId() == hiddenId));
    }

    /**
     * Depth-first, the view itself before its children; performs the long click on the first
     * long-clickable view found and reports whether one was found.
     */
    private static boolean longPress(View v) {
        if (v.isLongClickable()) {
            v.performLongClick();
            return true;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (longPress(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** The home's column tab showing the title: the view that takes its tap. */
    private static View tab(MainActivity main, String title) {
        View text = text(main.findViewById(R.id.lv_tab_layout), title);
        while (!text.hasOnClickListeners()) text = (View) text.getParent();
        return text;
    }

    private static View text(View v, String text) {
        // contentEquals compares against the CharSequence as it is, so spanned text matches on its
        // characters.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String NewsSearchActivityName() {
        return com.pelnelix.ventures.tm_news.view.index.search.NewsSearchActivity.class.getName();
    }


    private static Fragment pageAt(MainActivity main, ViewPager pager, int index) throws InterruptedException {
        // Waits until the fragment returned for that index has its view.
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> page.getView() != null);
        return page;
    }


    private static int rows(NewsListV2Fragment page) {
        // 0 while the view is missing or the adapter is not the V2 one, as in the video column, so
        // waits keep polling instead of throwing.
        if (page.getView() == null) return 0;
        RecyclerView rv = page.getView().findViewById(R.id.rv_news_list);
        return rv.getAdapter() instanceof NewsListV2Adapter ? ((NewsListV2Adapter) rv.getAdapter()).getData().size() : 0;
    }

    private static List<Integer> ids(NewsListV2Fragment page) {
        List<Integer> ids = new ArrayList<>();
        // Unlike rows, this needs the view and the V2 adapter, and throws without them; callers
        // wait on rows first.
        RecyclerView rv = page.getView().findViewById(R.id.rv_news_list);
        for (NewArticleListBean b : ((NewsListV2Adapter) rv.getAdapter()).getData()) ids.add(b.getArticleId());
        return ids;
    }


    /** Pulls the list up past its end, as the refresh layout reports it: load more. */
    private static void pullUp(NewsListV2Fragment page) throws Exception {
        com.scwang.smartrefresh.layout.SmartRefreshLayout srl = page.getView().findViewById(R.id.srl_refresh);
        // Reads the refresh layout's private load-more listener by its field name and calls it
        // directly, skipping the drag gesture; a different field name throws NoSuchFieldException.
        java.lang.reflect.Field listener = srl.getClass().getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) listener.get(srl)).onLoadMore(srl);
    }


    private static void collectTexts(View v, List<String> out) {
        // Hidden TextViews are skipped, but hidden ViewGroups are still descended into; their
        // children fail isShown anyway.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
    }

    static Fragment find(FragmentManager fm, Class<?> type) {
        // Depth-first over the manager's fragments, going into a child manager only for added
        // fragments; returns the first instance of the type, or null.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f;
            if (f.isAdded()) {
                Fragment inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
