/*
 * Opens the article screen the way a list row does, through ActivityUtil from the main screen,
 * using articles taken from the test server's data, then checks web and video articles, logged-in
 * actions, history and sharing. Each test waits for asynchronous loading with waitFor, which idles
 * the main looper and sleeps 50 ms up to 100 times before its final assertion. Logins write the
 * token and user straight to preferences instead of going through the login screen. Server data is
 * read only under the server lock, since the app's requests change it, and the state helper looks
 * up each token's per-user record there. Share, collect, praise, follow and history checks all
 * read that stored state.
 */
package com.pelnelix.ventures.tm_news.view.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.view.jsmodule.NewsWebContainerFragment;
import com.pelnelix.ventures.tm_news.widget.comment.CommentListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import cn.sharesdk.framework.Platform;

/** The article screen opened as a list row opens it (ActivityUtil's route from the main screen). */
public class ArticleDetailTest extends ServerTest {

    /**
     * Other tests append 2 or 3 to this token, so each gets its own user record on the server.
     */
    private static final String TOKEN = "t-article-reader";

    /** The news model is a singleton built on the server address of its first use: build it anew for this server. */
    @Before
    public void newModel() throws Exception {
        // Without a fresh model, requests would go to the server address of whichever test used
        // the model first.
        newNewsModel();
    }

    /** Job 1: a web article row opens mode 1 with the H5 page; a paramStr link too; its comment count opens the comment page. */
    @Test
    public void readWebArticleFromRowAndLink() throws Exception {
        MainActivity main = startApp();
        ArticleDetailActivity detail = open(main, 1);
        waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.ll_h5_content) != null);
        Fragment page = detail.getSupportFragmentManager().findFragmentById(R.id.ll_h5_content);
        assertTrue(page instanceof NewsWebContainerFragment);
        // A web row yields the H5 detail route with the article id and infoType 1.
        assertTrue(url(page).contains("#/pages/artical/detail?type=app&id=1&infoType=1"));
        tap(detail.findViewById(R.id.tv_comment_num));
        assertEquals(CommentDetailV2Activity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // A link with only paramStr builds the same page with infoType 2 instead of 1.
        Intent link = new Intent(main, ArticleDetailActivity.class).putExtra("paramStr", "{\"articleId\":\"71\"}");
        ArticleDetailActivity fromLink = Robolectric.buildActivity(ArticleDetailActivity.class, link).setup().get();
        waitFor(() -> fromLink.getSupportFragmentManager().findFragmentById(R.id.ll_h5_content) != null);
        String url = url(fromLink.getSupportFragmentManager().findFragmentById(R.id.ll_h5_content));
        assertTrue(url, url.contains("&id=71&infoType=2"));
    }

    /** Jobs 1/2: a video article shows its header, author, recommendations and comments; the history is stored. */
    @Test
    public void watchVideoArticleWithAuthorRecommendationsAndHistory() throws Exception {
        MainActivity main = startApp();
        login(main, TOKEN);
        ArticleDetailActivity detail = open(main, 30);
        View header = header(detail);
        waitFor(() -> "航拍新城".contentEquals(((TextView) header.findViewById(R.id.tv_article_title)).getText()));
        waitFor(() -> hasText(header, "城市观察员"));
        RecyclerView recommend = header.findViewById(R.id.rv_article_detail_recommend);
        waitFor(() -> recommend.getAdapter().getItemCount() > 0);
        // Only the logged-in reader's history is checked; one entry shows the view was recorded
        // once.
        waitFor(() -> history().size() == 1);
        assertEquals(30, history().get(0).getAsJsonObject().get("article_id").getAsInt());
        assertNotNull(detail.findViewById(R.id.gsy_news_video_player));
    }

    /** Job 8: collect, praise and follow ask for login first, then are shown and stored; un-collect undoes it. */
    @Test
    public void collectPraiseFollowAfterLogin() throws Exception {
        MainActivity main = startApp();
        ArticleDetailActivity detail = open(main, 31);
        View header = header(detail);
        waitFor(() -> hasText(header, "城市观察员"));
        tap(detail.findViewById(R.id.tv_like_num));
        Intent login = shadowOf(detail).getNextStartedActivity();
        // Not logged in, the collect button starts the login action instead of collecting.
        assertEquals(detail.getPackageName() + ".usercenter.login", login.getAction());

        login(detail, TOKEN + "2");
        // Back from the login screen the video article reloads for the user and keeps its one comment list.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(50);
        }
        // The reload must reuse the comment list, not add a second CommentListFragment.
        assertEquals(1, detail.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CommentListFragment).count());
        TextView like = detail.findViewById(R.id.tv_like_num);
        tap(like);
        // The collect button changes the user's collects list and then shows a count of 1.
        waitFor(() -> state(TOKEN + "2", "collects").contains(new JsonPrimitive(31)));
        waitFor(() -> "1".contentEquals(like.getText()));
        tap(detail.findViewById(R.id.tv_praise_num));
        waitFor(() -> state(TOKEN + "2", "praises").contains(new JsonPrimitive(31)));
        TextView follow = header.findViewById(R.id.tv_follow);
        tap(follow);
        // Following adds creator 2001 to the user's creators list.
        waitFor(() -> state(TOKEN + "2", "creators").contains(new JsonPrimitive(2001)));
        // Waits until the button is enabled again before the second tap that un-collects.
        waitFor(like::isEnabled);
        tap(like);
        waitFor(() -> !state(TOKEN + "2", "collects").contains(new JsonPrimitive(31)));
    }

    /** Job 9: the share panel shares the article's link and the server counts the share. */
    @Test
    public void shareArticle() throws Exception {
        MainActivity main = startApp();
        login(main, TOKEN + "3");
        ArticleDetailActivity detail = open(main, 32);
        // A missing share_num counts as 0, so the check below expects 1 after the first share.
        int shares = article(32).has("share_num") ? article(32).get("share_num").getAsInt() : 0;
        View header = header(detail);
        waitFor(() -> hasText(header, "街头采访"));
        tap(detail.findViewById(R.id.tv_share));
        Dialog panel = ShadowDialog.getLatestDialog();
        ViewGroup row = panel.findViewById(com.pelnelix.ventures.R.id.tm_share_platforms);
        tap(row.getChildAt(0));
        List<Platform.ShareParams> shared = Platform.getShared();
        assertTrue(shared.get(shared.size() - 1).url.contains("?id=32&infoType=1"));
        waitFor(() -> article(32).has("share_num") && article(32).get("share_num").getAsInt() == shares + 1);
    }

    private static ArticleDetailActivity open(MainActivity main, int id) {
        // Builds the row bean from the stored JSON so the route sees exactly what a list row
        // holds.
        NewArticleListBean row = GsonUtil.gson.fromJson(article(id), NewArticleListBean.class);
        ActivityUtil.getInstance().goNativeArticleInternal(main, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // Idles once so the screen's first loads are queued before the caller waits on them.
        idle();
        return detail;
    }

    /** What a login stores: the token and the user. */
    private static void login(android.content.Context context, String token) {
        TMSharedPUtil.saveTMToken(context, token);
        // The user carries the token as member_code.
        TMSharedPUtil.saveTMUser(context, GsonUtil.gson.fromJson("{\"member_code\":\"" + token + "\"}", TMUser.class));
    }

    private static String url(Fragment page) {
        // The web fragment gets a JSON string under "param", whose url field is the page address.
        return GsonUtil.gson.fromJson(page.getArguments().getString("param"), JsonObject.class).get("url").getAsString();
    }

    private static View header(ArticleDetailActivity detail) throws InterruptedException {
        // The header belongs to the comment list fragment, so it is read only after that fragment
        // exists.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.fl_comment_list) != null);
        return ((CommentListFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_comment_list)).getHeaderView();
    }

    private static boolean hasText(View view, String text) {
        // Matches on substring, unlike PublishTest's exact text helper.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static JsonObject article(int id) {
        synchronized (server) {
            for (JsonElement e : server.data.getAsJsonObject("news").getAsJsonArray("articles")) {
                if (e.getAsJsonObject().get("article_id").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        // Reaching here means the id is missing from the server data, which fails the test.
        throw new AssertionError("no article " + id);
    }

    private static JsonArray state(String token, String list) {
        synchronized (server) {
            JsonObject users = server.data.getAsJsonObject("news").getAsJsonObject("users");
            // Users are keyed "token:" plus the token; before the first request with that token,
            // an empty array is returned.
            return users.has("token:" + token) ? users.getAsJsonObject("token:" + token).getAsJsonArray(list) : new JsonArray();
        }
    }

    private static JsonArray history() {
        return state(TOKEN, "history");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each wait, so it ends early once true; the final assertion
        // reports a timeout.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
