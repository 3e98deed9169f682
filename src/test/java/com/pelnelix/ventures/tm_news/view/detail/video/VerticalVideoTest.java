/*
 * Robolectric tests of VideoVerticalSlideActivity, reached by three routes: a video block's
 * more-list, a tag aggregation list and a creator's home page. Each route is followed by tapping a
 * row, taking the Intent that the list started and building the video activity from it by hand.
 * The server's per-user JSON state, kept under the key token:<token>, is read back to see which
 * videos went into history and which creators were followed. Timing uses later, which moves the
 * main looper's fake clock for posted delays, and waitFor, which polls with real sleeps for work
 * done on other threads.
 */
package com.pelnelix.ventures.tm_news.view.detail.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.ArticleUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.view.newslist.PersonalHomePageActivity;
import com.pelnelix.ventures.tm_news.view.newslist.TagAggregationActivity;
import com.pelnelix.ventures.tm_news.view.newslist.more.VideoMoreListActivity;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The vertical short videos, opened from a video block's list, a tag's list and a creator's page. */
public class VerticalVideoTest extends ServerTest {

    /**
     * Rebuilds the news model before each test, so it talks to this class's server and not one
     * built by an earlier test.
     */
    @Before
    public void newModel() throws Exception {
        newNewsModel();
    }

    /** Job 5: a video block's list opens the videos (newest first) at the row tapped; a swipe shows the one above; follow there counts a follower, not a favourite. */
    @Test
    public void swipeVideosAndFollowTheAuthor() throws Exception {
        MainActivity main = startApp();
        // The more-list reads its column from a bundle, as a block's more link would pass it; with
        // these params the server must return exactly two rows.
        ColumnParamsBean params = new ColumnParamsBean();
        params.setTypeId(117);
        params.setTypeName("圈子视频");
        VideoMoreListActivity list = Robolectric.buildActivity(VideoMoreListActivity.class,
                new Intent(main, VideoMoreListActivity.class).putExtras(ArticleUtil.createBundleData(params))).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_base_secondary_column_news_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Scroll so the second row, position 1, is laid out, and let 50 ms of posted work run;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        rows.scrollToPosition(1);
        later(50);
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_new_video_mask));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoVerticalSlideActivity.class.getName(), intent.getComponent().getClassName());

        // Log in before building the video screen, so its history and follow requests carry the
        // token t-vertical, under which the server files that user's state.
        login(main, "t-vertical");
        VideoVerticalSlideActivity videos = Robolectric.buildActivity(VideoVerticalSlideActivity.class, intent).setup().get();
        RecyclerView pages = videos.findViewById(R.id.recycler_dy);
        // later runs the delayed work that is posted while the first page shows; waitFor then
        // waits for that page and for the first history write.
        later(300);
        waitFor(() -> pages.getChildCount() > 0 && history().size() == 1);
        // The tapped row, the second in the list, opens video 17 first.
        assertEquals(17, history().get(0).getAsJsonObject().get("article_id").getAsInt());

        // Scroll back a full page height, then report the idle scroll state to the layout manager
        // directly, as the end of a swipe would. This settles on the page above, which the second
        // history entry shows is article 30.
        pages.scrollBy(0, -pages.getHeight());
        pages.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        later(300);
        waitFor(() -> history().size() == 2);
        assertEquals(30, history().get(1).getAsJsonObject().get("article_id").getAsInt());
        // The page's author label fills only after the video's details load, so wait for it before
        // using the page's buttons.
        waitFor(() -> ((TextView) page(pages, 0).findViewById(R.id.tv_author)).getText().toString().contains("城市观察员"));
        // the comment count shows its icon (it was set on the collect count, whose own icon replaced it)
        assertNotNull(((TextView) page(pages, 0).findViewById(R.id.tv_comment_num)).getCompoundDrawables()[1]);
        // Keep the favourite count from before the tap; the last assertion shows that following
        // left it unchanged.
        String favourites = ((TextView) page(pages, 0).findViewById(R.id.tv_like_num)).getText().toString();
        tap(page(pages, 0).findViewById(R.id.btn_follow_subscribe));
        // Creator 2001 must appear in the creators array that the server keeps for this user.
        waitFor(() -> state("t-vertical", "creators").contains(new JsonPrimitive(2001)));
        // this list's style hides the button of a followed author
        waitFor(() -> page(pages, 0).findViewById(R.id.btn_follow_subscribe).getVisibility() == View.GONE);
        assertEquals(favourites, ((TextView) page(pages, 0).findViewById(R.id.tv_like_num)).getText().toString());
    }

    /** Job 5: a tag list's video row and a creator's page open the same screen, which pages on by the tag. */
    @Test
    public void tagAndCreatorPagesOpenTheVideos() throws Exception {
        MainActivity main = startApp();
        Intent tagIntent = new Intent(main, TagAggregationActivity.class).putExtra("currentTag", "视频");
        Activity tag = Robolectric.buildActivity(TagAggregationActivity.class, tagIntent).setup().get();
        RecyclerView tagRows = tag.findViewById(R.id.rv_news_list);
        waitFor(() -> tagRows.getAdapter() != null && tagRows.getAdapter().getItemCount() > 0);
        later(100);
        // Taps the tag list's second laid-out child, which must be a video row that starts the
        // vertical video screen.
        tap(tagRows.getChildAt(1));
        Intent fromTag = shadowOf(tag).getNextStartedActivity();
        VideoVerticalSlideActivity byTag = Robolectric.buildActivity(VideoVerticalSlideActivity.class, fromTag).setup().get();
        RecyclerView tagPages = byTag.findViewById(R.id.recycler_dy);
        // The screen opened from the tag must page through every video carrying that mark, as
        // videosTagged counts them on the server.
        waitFor(() -> tagPages.getAdapter() != null && tagPages.getAdapter().getItemCount() == videosTagged("视频"));

        // Creator 2001 is the author followed in the other test; this route opens that creator's
        // home page.
        ActivityUtil.getInstance().goToPersonalHomePage(main, 2001);
        Intent home = shadowOf(main).getNextStartedActivity();
        PersonalHomePageActivity creator = Robolectric.buildActivity(PersonalHomePageActivity.class, home).setup().get();
        RecyclerView cards = creator.findViewById(R.id.rv_news_list);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        later(100);
        tap(cards.getChildAt(0));
        Intent fromCreator = shadowOf(creator).getNextStartedActivity();
        assertEquals(VideoVerticalSlideActivity.class.getName(), fromCreator.getComponent().getClassName());
        VideoVerticalSlideActivity byCreator = Robolectric.buildActivity(VideoVerticalSlideActivity.class, fromCreator).setup().get();
        RecyclerView creatorPages = byCreator.findViewById(R.id.recycler_dy);
        waitFor(() -> creatorPages.getAdapter() != null && creatorPages.getAdapter().getItemCount() >= 1);
    }

    /**
     * Gets the item view of the holder at an adapter position; it throws NullPointerException when
     * that position is not laid out, so callers wait or scroll first.
     */
    private static View page(RecyclerView pages, int position) {
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Saves the token, and a user whose member_code equals the token, where the app reads them.
     * The JSON is built by string concatenation, so the token must not contain a quote.
     */
    private static void login(android.content.Context context, String token) {
        TMSharedPUtil.saveTMToken(context, token);
        TMSharedPUtil.saveTMUser(context, GsonUtil.gson.fromJson("{\"member_code\":\"" + token + "\"}", TMUser.class));
    }

    /**
     * Counts the server's articles whose article_mode is 2 and whose marks array holds the given
     * mark. Articles without marks are skipped before the contains check, which would otherwise
     * throw.
     */
    private static int videosTagged(String mark) {
        int n = 0;
        synchronized (server) {
            for (JsonElement e : server.data.getAsJsonObject("news").getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("article_mode").getAsInt() == 2 && a.has("marks") && a.getAsJsonArray("marks").contains(new JsonPrimitive(mark))) n++;
            }
        }
        return n;
    }

    /**
     * Returns the named array of the user stored under token:<token>, or a new empty array when
     * either the user or the list is missing. Polls made before the first write therefore see size
     * 0 and do not throw.
     */
    private static JsonArray state(String token, String list) {
        synchronized (server) {
            JsonObject users = server.data.getAsJsonObject("news").getAsJsonObject("users");
            return users.has("token:" + token) && users.getAsJsonObject("token:" + token).has(list)
                    ? users.getAsJsonObject("token:" + token).getAsJsonArray(list) : new JsonArray();
        }
    }

    /**
     * The fixed token matches the one login saves in swipeVideosAndFollowTheAuthor.
     */
    private static JsonArray history() {
        return state("t-vertical", "history");
    }

    /**
     * Moves the main looper's fake clock forward by ms and runs everything posted with a delay up
     * to then; no real time passes, so this cannot wait for the server's thread.
     */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls at most 100 times, idling the main looper and sleeping 50 ms in each round, about 5 s
     * in all, then asserts the condition once more so a timeout fails.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
