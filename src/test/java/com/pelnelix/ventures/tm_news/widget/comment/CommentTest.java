/*
 * Drives the app's comment features end to end under Robolectric, against a server shared by all
 * tests whose JSON data the helpers read and change directly. Each test starts the app and may log
 * in by putting a token both into the server's shell data and into the app's preferences. It then
 * moves between screens by taking the intent the app started and building the next activity from
 * it, and taps, drags or long-presses real views. Assertions check the adapter's node list and the
 * comment records the server stored. Every helper that touches server data locks on the server
 * object.
 */
package com.pelnelix.ventures.tm_news.widget.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.CommentListV2Adapter;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.comment.CommentChildBean;
import com.pelnelix.ventures.tm_news.bean.v3.comment.CommentFooterBean;
import com.pelnelix.ventures.tm_news.bean.v3.comment.CommentParentBean;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ArticleUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.view.detail.ArticleDetailActivity;
import com.pelnelix.ventures.tm_news.view.detail.CommentDetailV2Activity;
import com.pelnelix.ventures.tm_news.view.detail.GalleryDetailActivity;
import com.pelnelix.ventures.tm_news.view.detail.video.VideoVerticalSlideActivity;
import com.pelnelix.ventures.tm_news.view.newslist.more.VideoMoreListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import server.StandInServer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import cn.sharesdk.framework.Platform;

/** The comments of an article, from the main screen through the article screen's comment list, the comment page and the comment dialog of the gallery and vertical videos. */
public class CommentTest extends ServerTest {

    /**
     * login() writes this same value into the server's token map and into the app's preferences,
     * which is what ties the app's requests to member M10001.
     */
    private static final String TOKEN = "t-commenter";

    /**
     * Remembers which server instance seedComments was copied from, so that a different server
     * gets its own seed. Both fields are static because JUnit makes a new instance for each test.
     */
    private static Object seedServer;
    private static JsonArray seedComments;

    /** The news model is a singleton built on the server address of its first use: build it anew for this server. */
    @Before
    public void newModel() throws Exception {
        newNewsModel();
        // The tests of this class share one server: each starts from the seeded comments.
        synchronized (server) {
            JsonObject news = server.data.getAsJsonObject("news");
            // Only the first test run against a given server copies its comments, before any test
            // has changed them; later tests on that server reuse that copy.
            if (seedServer != server) {
                seedServer = server;
                seedComments = news.getAsJsonArray("comments").deepCopy();
            }
            // A fresh deep copy each time, so likes, reports, deleted flags and new comments added
            // by one test never reach seedComments or the next test.
            news.add("comments", seedComments.deepCopy());
        }
    }

    /** Job 1: the list shows approved comments, the hot one first and tagged; replies load a few at a time; pages by last id; refresh. */
    @Test
    public void readCommentsRepliesPagesAndRefresh() throws Exception {
        MainActivity main = startApp();
        login(main);
        ArticleDetailActivity detail = open(main, 95);
        CommentListFragment list = commentList(detail);
        RecyclerView rv = list.getView().findViewById(R.id.rv_comment_list);
        CommentListV2Adapter adapter = (CommentListV2Adapter) rv.getAdapter();
        // Article 95's seeded data yields three top-level comments once loaded; the count ignores
        // replies and footers.
        waitFor(() -> parents(adapter) == 3);
        tap(detail.findViewById(R.id.tv_comment_num));
        // The hot comment is expected at index 0, ahead of the newer ones.
        CommentParentBean hot = (CommentParentBean) adapter.getData().get(0);
        assertEquals("小吃摊位比去年多了", hot.getContent());
        assertEquals(View.VISIBLE, row(rv, adapter, hot).findViewById(R.id.tv_hot).getVisibility());
        // texts() joins every parent and reply content, so this proves the pending comment appears
        // nowhere in the list.
        assertFalse(texts(adapter).contains("待审核的评论"));
        // Only the first two replies come with the parent; the rest wait behind the footer.
        assertEquals(2, hot.getChild().size());

        // Tapping the footer row asks for more replies; the count goes from 2 to 7, so one tap
        // adds five.
        tap(row(rv, adapter, hot.getFooterNode()));
        waitFor(() -> hot.getChild().size() == 7);
        assertEquals("回复第1条", hot.getChild().get(6).getContent());

        // Twenty more top-level comments with ids 300 to 319, giving the article 23 in all.
        for (int i = 0; i < 20; i++) addComment(95, 300 + i, "第" + i + "页评论");
        View refresh = list.getView().findViewById(R.id.srl_refresh);
        // A pull of 800 px refreshes; the first page holds 20 of the 23, so one seeded comment
        // drops off.
        drag(refresh, 800);
        waitFor(() -> parents(adapter) == 20);
        // Pulling up loads the next page after the last id shown, bringing the 3 that remain and
        // the seeded comment back.
        drag(refresh, -800);
        waitFor(() -> parents(adapter) == 23);
        assertTrue(texts(adapter).contains("停车位够不够"));
    }

    /** Job 2: the comment box asks for login first, refuses an empty comment, posts a comment and a reply that show at once and are stored. */
    @Test
    public void postCommentAndReply() throws Exception {
        MainActivity main = startApp();
        ArticleDetailActivity detail = open(main, 95);
        CommentListFragment list = commentList(detail);
        tap(detail.findViewById(R.id.tv_comment));
        // Without a login the comment box starts the login screen by its action, built from the
        // package name, instead of opening the input.
        assertEquals(detail.getPackageName() + ".usercenter.login", shadowOf(detail).getNextStartedActivity().getAction());

        login(detail);
        tap(detail.findViewById(R.id.tv_comment));
        InputCommentFragment input = input(detail);
        // The input fragment receives the article's title as an argument.
        assertEquals("夜市开张", input.getArguments().getString("articleTitle"));
        EditText edit = input.getView().findViewById(R.id.editComment);
        // Spaces alone count as empty: sending them only shows the prompt toast.
        edit.setText("   ");
        tap(input.getView().findViewById(R.id.tvSend));
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        edit.setText("人太多了");
        tap(input.getView().findViewById(R.id.tvSend));
        RecyclerView rv = list.getView().findViewById(R.id.rv_comment_list);
        CommentListV2Adapter adapter = (CommentListV2Adapter) rv.getAdapter();
        waitFor(() -> texts(adapter).contains("人太多了"));
        // The comment must reach the server's store as well as the list.
        assertEquals("人太多了", stored(95, "人太多了").get("content").getAsString());

        CommentParentBean mine = (CommentParentBean) find(adapter, "人太多了");
        // The reply button on one's own new comment opens a second input fragment aimed at that
        // comment.
        tap(row(rv, adapter, mine).findViewById(R.id.stv_reply));
        idle();
        InputCommentFragment reply = input(detail);
        ((EditText) reply.getView().findViewById(R.id.editComment)).setText("下次早点来");
        tap(reply.getView().findViewById(R.id.tvSend));
        waitFor(() -> mine.getChild().size() == 1);
        assertEquals("下次早点来", mine.getChild().get(0).getContent());
        // The stored reply points at its parent by the parent's comment_id.
        assertEquals(mine.getComment_id(), stored(95, "下次早点来").get("parent_comment_id").getAsInt());
    }

    /** Job 3: like and unlike; the long-press menu offers delete on one's own (then deletes) and report on others' (with a reason). */
    @Test
    public void likeDeleteReportFromLongPress() throws Exception {
        MainActivity main = startApp();
        login(main);
        ArticleDetailActivity detail = open(main, 95);
        CommentListFragment list = commentList(detail);
        RecyclerView rv = list.getView().findViewById(R.id.rv_comment_list);
        CommentListV2Adapter adapter = (CommentListV2Adapter) rv.getAdapter();
        waitFor(() -> parents(adapter) == 3);
        tap(detail.findViewById(R.id.tv_comment_num));

        // A like reloads the list (UpdateComment): the comment is looked up anew each time.
        String hot = "小吃摊位比去年多了";
        tap(row(rv, adapter, find(adapter, hot)).findViewById(R.id.tv_like_num));
        waitFor(() -> ((CommentParentBean) find(adapter, hot)).isIs_like());
        // The hot comment is seeded with one like, so liking makes two and unliking brings it back
        // to one.
        assertEquals(2, stored(95, hot).getAsJsonArray("likes").size());
        tap(row(rv, adapter, find(adapter, hot)).findViewById(R.id.tv_like_num));
        waitFor(() -> !((CommentParentBean) find(adapter, hot)).isIs_like());
        assertEquals(1, stored(95, hot).getAsJsonArray("likes").size());

        // The long press goes on the content text of the row, which opens the action menu dialog.
        longPress(row(rv, adapter, find(adapter, hot)).findViewById(R.id.tv_content));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_reply).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_report).getVisibility());
        // Someone else's comment offers reply and report but not delete.
        assertEquals(View.GONE, menu.findViewById(R.id.tv_delete).getVisibility());
        tap(menu.findViewById(R.id.tv_report));
        Dialog report = ShadowDialog.getLatestDialog();
        // The third reason in the report dialog sends its text, which the server stores as the
        // report's reason.
        tap(report.findViewById(R.id.tv_reason3));
        waitFor(() -> stored(95, hot).getAsJsonArray("reports").size() == 1);
        assertEquals("人身攻击", stored(95, hot).getAsJsonArray("reports").get(0).getAsJsonObject().get("reason").getAsString());

        // This seeded comment belongs to member M10001, the logged-in user.
        CommentParentBean mine = (CommentParentBean) find(adapter, "停车位够不够");
        longPress(row(rv, adapter, mine).findViewById(R.id.tv_content));
        menu = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, menu.findViewById(R.id.tv_report).getVisibility());
        // The first delete opens a confirmation dialog; its own delete view confirms.
        tap(menu.findViewById(R.id.tv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        waitFor(() -> find(adapter, "停车位够不够") == null);
        // The server keeps the record and sets its deleted flag, so stored() still finds it while
        // the list drops it.
        assertTrue(stored(95, "停车位够不够").get("deleted").getAsBoolean());
    }

    /** Job 4: a web article's comment count opens its comment page, which lists the comments; collect toggles, praise is stored, share opens the panel. */
    @Test
    public void commentPageFromWebArticle() throws Exception {
        MainActivity main = startApp();
        login(main);
        // commentPage() starts from article 1, a web article.
        CommentDetailV2Activity page = commentPage(main);
        CommentListV2Adapter adapter = adapter(page);
        waitFor(() -> texts(adapter).contains("希望晚上也多开几班"));

        View bar = page.findViewById(R.id.ic_bottom_comment);
        // In this bar tv_like_num toggles collecting the article; each state shows its own toast
        // and changes the member's collects list.
        tap(bar.findViewById(R.id.tv_like_num));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, userList("collects").size());
        tap(bar.findViewById(R.id.tv_like_num));
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, userList("collects").size());
        tap(bar.findViewById(R.id.tv_praise_num));
        waitFor(() -> userList("praises").size() == 1);
        // a praise that gives points is marked too: the next tap takes it back
        tap(bar.findViewById(R.id.tv_praise_num));
        waitFor(() -> userList("praises").size() == 0);
        JsonObject points = new JsonObject();
        points.addProperty("point", 2);
        // From here the praise route answers with two points, so the toast must show the points
        // gained.
        server.route("/tenma01zx_eqlil/article/praise", r -> StandInServer.envelope(200, "点赞成功", points));
        tap(bar.findViewById(R.id.tv_praise_num));
        waitFor(() -> "点赞资讯 积分+2".equals(ShadowToast.getTextOfLatestToast()));
        tap(bar.findViewById(R.id.tv_praise_num));
        waitFor(() -> "取消点赞成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(bar.findViewById(R.id.tv_share));
        // The first child of the share dialog's platform row shares at once; Platform.getShared()
        // records each share made.
        tap(ShadowDialog.getLatestDialog().<ViewGroup>findViewById(com.pelnelix.ventures.R.id.tm_share_platforms).getChildAt(0));
        List<Platform.ShareParams> shared = Platform.getShared();
        // The shared link carries the article id, 1, followed by an info type.
        assertTrue(shared.get(shared.size() - 1).url.contains("id=1&infoType="));
    }

    /** The comment page has no header view: "more replies" leaves its loading state once the replies come, and loads on. */
    @Test
    public void moreRepliesOnCommentPage() throws Exception {
        // Eight extra replies, ids 320 to 327, all under comment 2 of article 1.
        for (int i = 0; i < 8; i++) {
            JsonObject reply = addComment(1, 320 + i, "补充" + i);
            reply.addProperty("parent_comment_id", 2);
            reply.addProperty("reply_comment_id", 2);
        }
        MainActivity main = startApp();
        CommentDetailV2Activity page = commentPage(main);
        CommentListV2Adapter adapter = adapter(page);
        RecyclerView rv = page.findViewById(R.id.rv_comment_list);
        waitFor(() -> find(adapter, "希望晚上也多开几班") != null);
        CommentParentBean parent = (CommentParentBean) find(adapter, "希望晚上也多开几班");
        CommentFooterBean footer = (CommentFooterBean) parent.getFooterNode();
        tap(row(rv, adapter, footer));
        // One tap on the footer brings the replies shown to seven.
        waitFor(() -> parent.getChild().size() == 7);
        assertFalse(footer.isLoading());
        // The footer's progress view must hide once the replies arrive, or the next tap would find
        // it still loading.
        assertEquals(View.GONE, row(rv, adapter, footer).findViewById(R.id.pb_loading).getVisibility());
        tap(row(rv, adapter, footer));
        // A second tap on the same footer loads the two that remain.
        waitFor(() -> parent.getChild().size() == 9);
    }

    /** Jobs 1-2 in the gallery: the comment count opens the comment dialog with the article's comments; its bar posts one there. */
    @Test
    public void galleryCommentDialog() throws Exception {
        // An extra comment, id 330, on article 40, the gallery article.
        addComment(40, 330, "候鸟真多");
        MainActivity main = startApp();
        login(main);
        ActivityUtil.getInstance().goNativeArticleInternal(main, GsonUtil.gson.fromJson(article(40), NewArticleListBean.class));
        GalleryDetailActivity gallery = Robolectric.buildActivity(GalleryDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The bottom bar shows once the gallery has loaded, and only then is its comment count
        // ready to tap.
        waitFor(() -> gallery.findViewById(R.id.ll_bottom_op).getVisibility() == View.VISIBLE);
        tap(gallery.findViewById(R.id.tv_comment_num));
        // The dialog is added under the activity's simple class name as its tag.
        CommentDialogFragment dialog = (CommentDialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("GalleryDetailActivity");
        CommentListV2Adapter adapter = adapter(dialog);
        waitFor(() -> texts(adapter).contains("候鸟真多"));

        tap(dialog.getView().findViewById(R.id.tv_comment));
        post(gallery, "拍得真清楚");
        waitFor(() -> texts(adapter).contains("拍得真清楚"));
        // A parent_comment_id of 0 marks a top-level comment, not a reply.
        assertEquals(0, stored(40, "拍得真清楚").get("parent_comment_id").getAsInt());
    }

    /** Jobs 1-2 in the vertical videos: the comment count opens the dialog on the video shown; its comment box posts a comment on that video, not a reply. */
    @Test
    public void verticalVideoComments() throws Exception {
        addComment(17, 331, "烟火气真足");
        MainActivity main = startApp();
        login(main);
        ColumnParamsBean params = new ColumnParamsBean();
        // Type 117 is the column that lists article 17 as its second row.
        params.setTypeId(117);
        VideoMoreListActivity more = Robolectric.buildActivity(VideoMoreListActivity.class,
                new Intent(main, VideoMoreListActivity.class).putExtras(ArticleUtil.createBundleData(params))).setup().get();
        RecyclerView rows = more.findViewById(R.id.rv_base_secondary_column_news_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Scrolling then running the looper for 50 ms lets the second row be laid out before its
        // view holder is read.
        rows.scrollToPosition(1);
        later(50);
        // Tapping the row's mask opens the vertical video pager on that video.
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_new_video_mask));
        VideoVerticalSlideActivity videos = Robolectric.buildActivity(VideoVerticalSlideActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
        RecyclerView pages = videos.findViewById(R.id.recycler_dy);
        // The pager's first page appears only after looper time passes, hence the wait before
        // checking its children.
        later(300);
        waitFor(() -> pages.getChildCount() > 0);
        View shown = pages.getChildAt(0);

        tap(shown.findViewById(R.id.tv_comment_num));
        CommentDialogFragment dialog = (CommentDialogFragment) videos.getSupportFragmentManager().findFragmentByTag("VideoVerticalSlideActivity");
        CommentListV2Adapter adapter = adapter(dialog);
        waitFor(() -> texts(adapter).contains("烟火气真足"));
        // The dialog is closed first so the page's own comment box is reachable.
        tap(dialog.getView().findViewById(R.id.ll_close));
        idle();

        tap(shown.findViewById(R.id.tv_comment));
        post(videos, "想去看看");
        // With the dialog closed the list cannot be checked, so the server store is polled; has()
        // turns a missing record into false.
        waitFor(() -> has(17, "想去看看"));
        // Both reply and parent ids of 0 show it went in as a comment on the video, not as a
        // reply.
        assertEquals(0, stored(17, "想去看看").get("reply_comment_id").getAsInt());
        assertEquals(0, stored(17, "想去看看").get("parent_comment_id").getAsInt());
    }

    // ---- the route from the main screen ------------------------------------------------------

    private static ArticleDetailActivity open(MainActivity main, int id) {
        // The server's article JSON is turned into a list row bean, and ActivityUtil picks the
        // detail screen for it, as a tap in a news list would.
        NewArticleListBean row = GsonUtil.gson.fromJson(article(id), NewArticleListBean.class);
        ActivityUtil.getInstance().goNativeArticleInternal(main, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent the main activity started builds the detail activity; idle() lets the posts
        // queued by its startup run.
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    /** The comment page as a web article's comment count opens it. */
    private static CommentDetailV2Activity commentPage(MainActivity main) {
        ArticleDetailActivity detail = open(main, 1);
        tap(detail.findViewById(R.id.tv_comment_num));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // A web article's comment count must lead to the separate comment page, not to an in-page
        // list.
        assertEquals(CommentDetailV2Activity.class.getName(), intent.getComponent().getClassName());
        CommentDetailV2Activity page = Robolectric.buildActivity(CommentDetailV2Activity.class, intent).setup().get();
        idle();
        return page;
    }

    private static CommentListV2Adapter adapter(CommentDetailV2Activity page) {
        // On the comment page the list fragment sits in the activity's own fragment manager.
        CommentListFragment list = (CommentListFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_comment_list);
        return (CommentListV2Adapter) list.getView().<RecyclerView>findViewById(R.id.rv_comment_list).getAdapter();
    }

    private static CommentListV2Adapter adapter(CommentDialogFragment dialog) {
        // In the dialog the list fragment is a child of the dialog fragment, so its child fragment
        // manager holds it.
        CommentListFragment list = (CommentListFragment) dialog.getChildFragmentManager().findFragmentById(R.id.fl_comment_list);
        return (CommentListV2Adapter) list.getView().<RecyclerView>findViewById(R.id.rv_comment_list).getAdapter();
    }

    /** Types the text into the comment dialog the screen shows now and sends it. */
    private static void post(android.app.Activity activity, String text) {
        // Fails through input() when no comment dialog is showing.
        InputCommentFragment input = input(activity);
        ((EditText) input.getView().findViewById(R.id.editComment)).setText(text);
        tap(input.getView().findViewById(R.id.tvSend));
    }

    private static CommentListFragment commentList(ArticleDetailActivity detail) throws InterruptedException {
        // The list fragment is added after the detail screen has loaded, so it is polled for
        // rather than read at once.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.fl_comment_list) != null);
        return (CommentListFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_comment_list);
    }

    /** The comment dialog the screen shows now. */
    private static InputCommentFragment input(android.app.Activity detail) {
        // Idling first lets a pending fragment transaction attach the dialog.
        idle();
        InputCommentFragment shown = null;
        // The input dialog is a framework fragment, so the framework manager is searched, not the
        // support one; if several are added, the last in the list wins.
        for (android.app.Fragment f : detail.getFragmentManager().getFragments()) {
            if (f instanceof InputCommentFragment && f.isAdded()) shown = (InputCommentFragment) f;
        }
        assertNotNull(shown);
        return shown;
    }

    /** A login as the shell stores it: the server knows the token as member M10001; the app keeps token and user. */
    private static void login(Context context) {
        synchronized (server) {
            JsonObject shell = server.data.getAsJsonObject("shell");
            // The token map is created on first use, since the shell data may not have one yet.
            if (!shell.has("tokens")) shell.add("tokens", new JsonObject());
            shell.getAsJsonObject("tokens").addProperty(TOKEN, "M10001");
        }
        // The app side: token and user saved through the same utility the app reads them with.
        TMSharedPUtil.saveTMToken(context, TOKEN);
        TMSharedPUtil.saveTMUser(context, GsonUtil.gson.fromJson(
                "{\"member_id\":1,\"member_code\":\"M10001\",\"member_nickname\":\"老读者\"}", TMUser.class));
    }

    // ---- what the list shows ------------------------------------------------------------------

    /** The row of a node as the list shows it, scrolled to as a user scrolls to it. */
    private static View row(RecyclerView rv, CommentListV2Adapter adapter, BaseNode node) {
        // The adapter position is the node's index in the data plus the header rows; a node not in
        // the list gives a position before the first row.
        int position = adapter.getData().indexOf(node) + adapter.getHeaderLayoutCount();
        rv.scrollToPosition(position);
        // The 50 ms of looper time lets the list lay out after scrolling; otherwise no view holder
        // exists and itemView throws.
        later(50);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger held on the view's middle until it counts as a long press, then lifted. */
    private static void longPress(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        // The view must be on screen, or the touch points would miss it.
        assertTrue(view.getGlobalVisibleRect(shown));
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        // Events go through the root view so the touch reaches the view by normal dispatch at its
        // centre.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        // Looper time past the long-press timeout lets the posted long-press callback fire before
        // the finger lifts.
        later(android.view.ViewConfiguration.getLongPressTimeout() + 100);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        idle();
    }

    private static void later(long ms) {
        // Advances Robolectric's main looper clock by the given time, running everything due in
        // that span.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** A finger pulling the list down (dy > 0, refresh) or up (dy < 0, load more). */
    private static void drag(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // Events go straight to the layout's onTouchEvent from y 1000 to 1000 + dy; with dy 800
        // the finger ends at 1800, with -800 at 200.
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 1000 + dy, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 1000 + dy, 0));
    }

    /**
     * Counts only top-level comments; replies and footer nodes are skipped.
     */
    private static int parents(CommentListV2Adapter adapter) {
        int count = 0;
        for (BaseNode node : adapter.getData()) if (node instanceof CommentParentBean) count++;
        return count;
    }

    /**
     * Returns the first parent or reply with exactly this content, or null when none is listed,
     * which is how a deletion is seen.
     */
    private static BaseNode find(CommentListV2Adapter adapter, String content) {
        for (BaseNode node : adapter.getData()) {
            if (node instanceof CommentParentBean && content.equals(((CommentParentBean) node).getContent())) return node;
            if (node instanceof CommentChildBean && content.equals(((CommentChildBean) node).getContent())) return node;
        }
        return null;
    }

    /**
     * One content per line; callers use contains, so a match may also be part of a longer comment.
     */
    private static String texts(CommentListV2Adapter adapter) {
        StringBuilder all = new StringBuilder();
        for (BaseNode node : adapter.getData()) {
            if (node instanceof CommentParentBean) all.append(((CommentParentBean) node).getContent()).append('\n');
            if (node instanceof CommentChildBean) all.append(((CommentChildBean) node).getContent()).append('\n');
        }
        return all.toString();
    }

    // ---- what the server holds ----------------------------------------------------------------

    private static JsonObject article(int id) {
        // Looks the article up in the server's news data by article_id, and fails the test when no
        // article has that id.
        synchronized (server) {
            for (JsonElement e : server.data.getAsJsonObject("news").getAsJsonArray("articles")) {
                if (e.getAsJsonObject().get("article_id").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no article " + id);
    }

    private static boolean has(int articleId, String content) {
        try {
            return stored(articleId, content) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    /**
     * The first comment of that article whose content matches exactly; deleted ones still match,
     * and a missing one fails with an AssertionError.
     */
    private static JsonObject stored(int articleId, String content) {
        synchronized (server) {
            for (JsonElement e : server.data.getAsJsonObject("news").getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("article_id").getAsInt() == articleId && content.equals(c.get("content").getAsString())) return c;
            }
        }
        throw new AssertionError("no comment " + content);
    }

    /** Another reader's approved comment, as the server would hold it. */
    private static JsonObject addComment(int articleId, int id, String content) {
        // A comment record with status 2 and is_hot 0, no likes and no reports; the caller sets
        // its id, article and content.
        JsonObject c = GsonUtil.gson.fromJson("{\"parent_comment_id\":0,\"reply_comment_id\":0,\"user\":\"guest-9\",\"member_id\":19,"
                + "\"member_nickname\":\"路人\",\"head_pic\":\"\",\"create_time\":1796542000,\"likes\":[],\"status\":2,\"is_hot\":0,"
                + "\"deleted\":false,\"reports\":[]}", JsonObject.class);
        c.addProperty("comment_id", id);
        c.addProperty("article_id", articleId);
        c.addProperty("content", content);
        synchronized (server) {
            // Appended to the live comment list, which the next @Before replaces with the seed
            // again.
            server.data.getAsJsonObject("news").getAsJsonArray("comments").add(c);
        }
        return c;
    }

    private static JsonArray userList(String list) {
        synchronized (server) {
            JsonObject users = server.data.getAsJsonObject("news").getAsJsonObject("users");
            // A member with no record yet, as before the first collect or praise, counts as an
            // empty list.
            return users.has("M10001") ? users.getAsJsonObject("M10001").getAsJsonArray(list) : new JsonArray();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of idling the looper and sleeping 50 ms, about five seconds, so work
        // done off the main thread has time to land.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // The final check fails the test if the condition never came true.
        assertTrue(condition.getAsBoolean());
    }
}
