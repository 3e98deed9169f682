/*
 * Robolectric tests that call the app's routing helpers with article rows taken from the shared
 * test server, then check which screen was started and what it shows or what the server recorded.
 * Each test starts from startApp. bean() reads a row from server.data and converts it into a
 * NewArticleListBean. Robolectric only records started intents, so each test builds the recorded
 * Intent's activity itself. The helpers poll with idle() and short sleeps, because server answers
 * arrive asynchronously. Every route call waits out a 350 ms fast-click guard, and reads of
 * server.data hold the server's monitor.
 */
package com.pelnelix.ventures.tm_news.view.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ArticleUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.view.NewsTransferActivity;
import com.pelnelix.ventures.tm_news.view.detail.special.SpecialDetailActivity;
import com.pelnelix.ventures.tm_news.view.detail.video.VideoVerticalSlideActivity;
import com.pelnelix.ventures.tm_news.view.jsmodule.NewsSpecialWebContainerActivity;
import com.pelnelix.ventures.tm_news.view.jsmodule.NewsWebContainerFragment;
import com.pelnelix.ventures.tm_news.view.newslist.more.VideoMoreListActivity;
import com.pelnelix.ventures.tm_news.widget.ShieldDialogNotice;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Topic pages, extended content, shared links and "not interested", each reached the way the code routes them. */
public class ArticleRoutesTest extends ServerTest {

    /**
     * Runs before every test, so each one gets its own news model from ServerTest's newNewsModel.
     */
    @Before
    public void newModel() throws Exception {
        newNewsModel();
    }

    /** Job 6: a topic row opens the topic's web page (mode 4); the native topic page shows its columns, or none when it has no subject_content. */
    @Test
    public void topicRowOpensTopicPages() throws Exception {
        MainActivity main = startApp();
        // Article 94's row is routed by its mode, which sends it to the web topic container rather
        // than the native topic page.
        ActivityUtil.getInstance().goNativeArticleInternal(main, bean(94));
        // getNextStartedActivity pops the intent that the route recorded; nothing is launched
        // until the intent is built below.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsSpecialWebContainerActivity.class.getName(), web.getComponent().getClassName());
        // The URL ends in a changing timestamp, so only the part up to "timestamp=" is compared.
        assertTrue(web.getStringExtra("url").contains("#/pages/special/index?id=94&timestamp="));
        NewsSpecialWebContainerActivity page = Robolectric.buildActivity(NewsSpecialWebContainerActivity.class, web).setup().get();
        assertTrue(!page.isFinishing());

        // Opens the native topic page directly, with the article id as a string inside the
        // paramStr JSON.
        SpecialDetailActivity topic = special(main, 94);
        // The title appears only after the server's answer is bound, so the counts are read only
        // once it is there.
        waitFor(() -> "城市更新专题".contentEquals(((TextView) topic.findViewById(R.id.tv_article_title)).getText()));
        assertEquals(2, ((TagFlowLayout) topic.findViewById(R.id.flowlayout_real)).getChildCount());
        assertEquals(2, ((RecyclerView) topic.findViewById(R.id.special_content_rv)).getAdapter().getItemCount());

        // Article 97 still loads and shows its title, which proves the page did not fail, but its
        // column list stays empty.
        SpecialDetailActivity bare = special(main, 97);
        waitFor(() -> "老街记忆专题".contentEquals(((TextView) bare.findViewById(R.id.tv_article_title)).getText()));
        assertEquals(0, ((RecyclerView) bare.findViewById(R.id.special_content_rv)).getAdapter().getItemCount());
    }

    /** Job 6: a video article's "extended content" opens its extended page. */
    @Test
    public void extendedContentOpensFromTheArticle() throws Exception {
        MainActivity main = startApp();
        ArticleDetailActivity detail = article(main, 96);
        // The extended-content view may be missing or hidden until the video article has loaded,
        // so it is null-checked before its visibility is read.
        waitFor(() -> detail.findViewById(R.id.tv_extend_content) != null
                && detail.findViewById(R.id.tv_extend_content).getVisibility() == android.view.View.VISIBLE);
        tap(detail.findViewById(R.id.tv_extend_content));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExtendContentActivity.class.getName(), intent.getComponent().getClassName());
        ExtendContentActivity extend = Robolectric.buildActivity(ExtendContentActivity.class, intent).setup().get();
        // The extended page puts its web fragment in ll_h5_content, and the fragment's "param"
        // argument is a JSON string holding the page URL.
        Fragment web = extend.getSupportFragmentManager().findFragmentById(R.id.ll_h5_content);
        assertTrue(web instanceof NewsWebContainerFragment);
        String url = GsonUtil.gson.fromJson(web.getArguments().getString("param"), JsonObject.class).get("url").getAsString();
        // Passing the URL as the message makes a failure show the actual URL.
        assertTrue(url, url.contains("#/pages/artical/videoContent?id=96"));
    }

    /** Job 7: a shared link (the extend the app stores with the article) opens NewsTransferActivity, which opens the article and closes. */
    @Test
    public void sharedLinkOpensTheArticle() throws Exception {
        MainActivity main = startApp();
        // getExtendStr builds the extend JSON that is stored with an article. Its androidInfo
        // gives the target activity's class name in "src" and that activity's "paramStr".
        JsonObject android = GsonUtil.gson.fromJson(StringUtil.getExtendStr(bean(31)), JsonObject.class).getAsJsonObject("androidInfo");
        // Class.forName loads the class named in the link, so a name that no longer exists fails
        // here.
        Intent link = new Intent(main, Class.forName(android.get("src").getAsString()))
                .putExtra("paramStr", android.get("paramStr").getAsString());
        // Resolving through the package manager checks that the link's target is a declared
        // activity.
        assertEquals(NewsTransferActivity.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        NewsTransferActivity transfer = Robolectric.buildActivity(NewsTransferActivity.class, link).setup().get();
        Intent opened = shadowOf(transfer).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(31, opened.getIntExtra("id", 0));
        assertEquals(2, opened.getIntExtra("type", 0));
        // The transfer screen only forwards. After starting the article it is already finishing.
        assertTrue(transfer.isFinishing());

        // Without this pause, the second route would fall inside the guard window and start
        // nothing.
        Thread.sleep(350); // the routes' fast-click guard
        Intent window = new Intent(main, NewsTransferActivity.class)
                .putExtra("multi_window_arguments", "{\"articleId\":\"3\",\"articleMode\":3}");
        NewsTransferActivity other = Robolectric.buildActivity(NewsTransferActivity.class, window).setup().get();
        assertEquals(GalleryDetailActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        // An intent with neither extra opens nothing, and the transfer screen just finishes.
        NewsTransferActivity empty = Robolectric.buildActivity(NewsTransferActivity.class, new Intent(main, NewsTransferActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }

    /** Job 9: "not interested" on a vertical video closes the screen; the server stores it and lists leave it out. */
    @Test
    public void notInterestedClosesTheScreenAndListsLeaveItOut() throws Exception {
        MainActivity main = startApp();
        // Video 33 is first in the list, so it is the page the vertical screen shows at adapter
        // position 0.
        ArrayList<NewArticleListBean> videos = new ArrayList<>(List.of(bean(33), bean(32)));
        ActivityUtil.getInstance().goVideoVertical(main, 33, 2, 0, videos, 0, 0);
        VideoVerticalSlideActivity screen = Robolectric.buildActivity(VideoVerticalSlideActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView pages = screen.findViewById(R.id.recycler_dy);
        // The first page's view holder exists only after the RecyclerView has laid out, so the
        // long press waits for it.
        waitFor(() -> pages.findViewHolderForAdapterPosition(0) != null);
        // The long press on the player is what brings up the ShieldDialogNotice fragment.
        longPress(pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vertical_slide_player));
        ShieldDialogNotice dialog = find(screen, ShieldDialogNotice.class);
        tap(dialog.getView().findViewById(R.id.ll_reason0));
        waitFor(screen::isFinishing);
        // "Not interested" is stored twice: in the local hide list, and on the server under the
        // guest user, since no one is logged in.
        assertTrue(SPUtil.getHideArticle(main).contains("33"));
        JsonArray hidden = server.data.getAsJsonObject("news").getAsJsonObject("users").getAsJsonObject("guest").getAsJsonArray("hidden");
        assertTrue(hidden.toString(), hidden.toString().contains("33"));

        ColumnParamsBean params = new ColumnParamsBean();
        params.setTypeId(116);
        params.setTypeName("热点视频");
        VideoMoreListActivity list = Robolectric.buildActivity(VideoMoreListActivity.class,
                new Intent(main, VideoMoreListActivity.class).putExtras(ArticleUtil.createBundleData(params))).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_base_secondary_column_news_list);
        // The column's list is expected to show exactly two rows once it has loaded, without the
        // hidden video 33.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    }

    /** F17: after a login the video article reloads once on resume (each load counts a read), not on every resume. */
    @Test
    public void loginChangeReloadsOnce() throws Exception {
        MainActivity main = startApp();
        NewArticleListBean row = bean(30);
        ActivityUtil.getInstance().goNativeArticleInternal(main, row);
        ActivityController<ArticleDetailActivity> controller = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Lets the first load finish before the login, so the reloads counted below come only from
        // the resumes.
        idle();
        // Saves a token and a user the way a login would. history() looks for this token as
        // "token:t-routes".
        TMSharedPUtil.saveTMToken(main, "t-routes");
        TMSharedPUtil.saveTMUser(main, GsonUtil.gson.fromJson("{\"member_code\":\"t-routes\"}", TMUser.class));
        controller.pause().resume();
        // The resume after the login reloads with the token, which puts one entry in that user's
        // history.
        waitFor(() -> history().size() == 1);
        // The read count is taken after that one reload. The second resume must leave it
        // unchanged.
        int reads = readNum(30);
        controller.pause().resume();
        // Twenty rounds of idle plus 50 ms, about one second, give any extra reload time to reach
        // the server before the count is compared.
        for (int i = 0; i < 20; i++) { idle(); Thread.sleep(50); }
        assertEquals(reads, readNum(30));
    }

    /**
     * Reads read_num from the live server record. An unknown id throws instead of returning 0, so
     * a wrong id cannot pass by accident.
     */
    private static int readNum(int id) {
        synchronized (server) {
            for (JsonElement e : server.data.getAsJsonObject("news").getAsJsonArray("articles")) {
                if (e.getAsJsonObject().get("article_id").getAsInt() == id) return e.getAsJsonObject().get("read_num").getAsInt();
            }
        }
        throw new AssertionError("no article " + id);
    }

    private static SpecialDetailActivity special(MainActivity main, int id) {
        Intent intent = new Intent(main, SpecialDetailActivity.class).putExtra("paramStr", "{\"articleId\":\"" + id + "\"}");
        return Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup().get();
    }

    /**
     * Routes the row, builds the recorded detail activity, and drains the main looper once before
     * returning it.
     */
    private static ArticleDetailActivity article(MainActivity main, int id) throws InterruptedException {
        ActivityUtil.getInstance().goNativeArticleInternal(main, bean(id));
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return detail;
    }

    /**
     * Every call sleeps first, so consecutive route calls never fall inside the 350 ms guard.
     * Tests that route twice rely on this.
     */
    private static NewArticleListBean bean(int id) throws InterruptedException {
        Thread.sleep(350); // the routes' fast-click guard
        synchronized (server) {
            for (JsonElement e : server.data.getAsJsonObject("news").getAsJsonArray("articles")) {
                if (e.getAsJsonObject().get("article_id").getAsInt() == id) return GsonUtil.gson.fromJson(e, NewArticleListBean.class);
            }
        }
        throw new AssertionError("no article " + id);
    }

    /**
     * The user entry exists only once a request has carried the token, so until then this returns
     * an empty array and its size is 0.
     */
    private static JsonArray history() {
        synchronized (server) {
            JsonObject users = server.data.getAsJsonObject("news").getAsJsonObject("users");
            return users.has("token:t-routes") ? users.getAsJsonObject("token:t-routes").getAsJsonArray("history") : new JsonArray();
        }
    }

    /**
     * Returns the first fragment of the given type among the activity's top-level fragments, and
     * fails the test if there is none.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A finger held on the picture (above its middle, where the play button is) until it counts as a long press, then lifted. */
    private static void longPress(android.view.View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when the view is not on screen, and pressing an
        // unseen view would test nothing.
        assertTrue(view.getGlobalVisibleRect(shown));
        android.view.View window = view.getRootView();
        // For example, a rect with top 100 and height 400 gives y = 100 + 400/4 = 200, a quarter
        // of the way down and centred across.
        float x = shown.exactCenterX(), y = shown.top + shown.height() / 4f;
        long down = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the main looper's clock past the long-press timeout plus 100 ms, so the pending
        // long-press callback runs before the finger lifts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        // The up event keeps the down event's downTime, so the view treats both as one gesture.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Polls up to 100 times, idling and sleeping 50 ms each round, about five seconds in all. The
     * closing assert checks the condition once more, so a timeout fails at the caller.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
