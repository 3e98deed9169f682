/*
 * Tests the disclose part through its screens. Each test starts from the server's "disclose" data
 * as first seen and with no user saved. A test drives screens by their visible text and checks
 * what the server stored (votes, collections, comments, comment likes, points, bursts, uploads).
 * The view helpers search the window's decor view depth-first, scroll RecyclerViews to bring rows
 * into sight, and build each started Activity from its intent, since Robolectric only records
 * starts. waitFor polls with idling; settle drains answers after each test. answerInOrder holds
 * the two io-scheduler tasks an action starts and releases them in a chosen order, so the order of
 * upload answers can be fixed.
 */
package org.quavetor.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.quavetor.app.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import server.StandInServer;

import java.util.function.Supplier;

/**
 * The tip-off part "disclose" from the program's start: its tab, rows, detail, votes, comments,
 * own list, notifications, posting, video, and the login gate, against the stand-in server.
 */
public class DiscloseTest extends ServerTest {
    /**
     * Matches member_id in login(), so stored uid values can be compared with it.
     */
    private static final String ME = "1001";

    /**
     * Static, so the copy taken in the first test stays for every later test of this class.
     */
    private static JsonObject seed;

    @Before
    public void logOutAndReseed() {
        JsonObject d = server.data.getAsJsonObject("disclose");
        // The seed is copied only once, before any test has changed the data.
        if (seed == null) seed = d.deepCopy();
        // Each seed key is replaced by a fresh deep copy, so tests may change the lists without
        // touching the seed; keys not in the seed stay as they are.
        for (String key : seed.keySet()) d.add(key, seed.get(key).deepCopy());
        TMSharedPUtil.clearTMUser(RuntimeEnvironment.getApplication());
    }

    /** Lets answers still on their way reach the app before the next test sets up. */
    @After
    public void settle() {
        // Six rounds of idle plus 50 ms, then a last idle.
        for (int i = 0; i < 6; i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    // ---- helpers ----

    private static void login() {
        // The user is saved directly, with no login screens; member_id 1001 equals ME.
        TMUser user = new Gson().fromJson("{\"member_id\":1001,\"member_nickname\":\"测试用户\",\"head_pic\":\"\",\"site_code\":\"site01\"}", TMUser.class);
        TMSharedPUtil.saveTMUser(RuntimeEnvironment.getApplication(), user);
    }

    private static JsonArray state(String list) {
        return server.data.getAsJsonObject("disclose").getAsJsonArray(list);
    }

    private static void waitFor(String what, Supplier<Boolean> condition) {
        // The looper is idled before each check, so posted work runs first; after 100 tries, about
        // five seconds, it fails with the given name.
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.get()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("not seen: " + what);
    }

    private static View find(View view, String text) {
        // Only shown TextViews match, by containment, and the first in depth-first child order
        // wins. An overload of the same name searches JSON.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View seen(Activity activity, String text) {
        waitFor(text, () -> find(root(activity), text) != null);
        return find(root(activity), text);
    }

    /** The list row (RecyclerView item) that shows the text; the list is swiped down to it, as a user does. */
    private static View row(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.rv_content);
        waitFor(text, () -> {
            if (find(root(activity), text) != null) return true;
            // Each miss scrolls half the list's height; the only bound is waitFor's 100 tries.
            list.scrollBy(0, list.getHeight() / 2);
            return false;
        });
        View view = find(root(activity), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Swipes the lists that hold the view until it shows whole, as a user does; gives the view. */
    private static View reveal(View view) {
        // Every RecyclerView ancestor is scrolled, innermost first. For example, a view bottom at
        // 1300 in a list 1000 high scrolls it by 300, and a top at -50 scrolls by -50.
        for (android.view.ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (!(p instanceof RecyclerView)) continue;
            RecyclerView list = (RecyclerView) p;
            android.graphics.Rect shown = new android.graphics.Rect();
            view.getDrawingRect(shown);
            list.offsetDescendantRectToMyCoords(view, shown);
            if (shown.bottom > list.getHeight()) list.scrollBy(0, shown.bottom - list.getHeight());
            else if (shown.top < 0) list.scrollBy(0, shown.top);
        }
        idle();
        return view;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Class<T> type) {
        // Takes the next started intent, checks its class, then builds and sets up that Activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static MainActivity discloseTab() {
        MainActivity main = startApp();
        // The tab is found by its label text.
        tap(find(root(main), "Disclose"));
        return main;
    }

    /** A tip-off's detail, opened by itself; it asks for the part's config (the points each action gives), which the tab asks for first. */
    private static DiscloseDetailActivity detail(String newsId) {
        // paramStr carries the news id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscloseDetailActivity.class).putExtra("paramStr", newsId);
        DiscloseDetailActivity detail = Robolectric.buildActivity(DiscloseDetailActivity.class, intent).setup().get();
        // Comment points above zero are taken as the sign that the config has arrived.
        waitFor("config", () -> org.quavetor.app.context.AppCookie.INSTANCE.getCommentPoints() > 0);
        return detail;
    }

    // ---- jobs ----

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void browseColumnFromTab() throws java.io.IOException {
        MainActivity main = discloseTab();
        // This is a row in the tab's list, so its delete icon is hidden.
        View row = row(main, "小区门口的路灯坏了一周");
        assertEquals(View.GONE, row.findViewById(R.id.iv_delete).getVisibility());
        assertNotNull(find(root(main), "民生报料"));
        assertNotNull(find(root(main), "身边的民生事"));
        // the row's picture is the one the server answers (it serves the seed's images as placeholder.png)
        android.widget.ImageView image = row.findViewById(R.id.iv_image);
        // The file path is relative to the working directory. The NATIVE graphics mode lets the
        // decoded bitmaps hold real pixels, so pixel (0,0) can be compared.
        byte[] png = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/placeholder.png"));
        int served = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
        waitFor("row image", () -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == served);
    }

    @Test
    public void hotListFromHeader() throws Exception {
        MainActivity main = discloseTab();
        tap(seen(main, "热门报料"));
        Activity hot = next(org.quavetor.lib.ui.SingleFmActivity.class);
        row(hot, "学校门口放学时段停车混乱（1）");
        // pulled up at its end, the list loads the next page: more tip-offs, each once
        RecyclerView list = hot.findViewById(R.id.rv_content);
        // The adapter's data list is kept and its size read again after the load.
        java.util.List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int first = shown.size();
        com.scwang.smartrefresh.layout.SmartRefreshLayout layout = hot.findViewById(R.id.refresh_layout);
        // The private load-more listener is called directly in place of a pull gesture.
        java.lang.reflect.Field more = layout.getClass().getDeclaredField("mLoadMoreListener");
        more.setAccessible(true);
        ((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) more.get(layout)).onLoadMore(layout);
        waitFor("the next page", () -> shown.size() > first);
        // The number of distinct news_id values must equal the size, so no tip-off appears twice
        // across pages.
        assertEquals(shown.size(), shown.stream().map(d -> ((org.quavetor.app.model.Disclose) d).getNews_id()).distinct().count());
        // The part keeps the server's clock from each answer's Date header (AppUtil.currNetTime).
        assertTrue(Math.abs(org.quavetor.lib.utils.AppUtil.INSTANCE.getServerTime() - System.currentTimeMillis()) < 60_000);
    }

    @Test
    public void searchShowsMatchesAndKeepsHistory() {
        MainActivity main = discloseTab();
        row(main, "小区门口的路灯");
        tap(root(main).findViewById(R.id.llSearchDisclose));
        Activity search = next(org.quavetor.lib.ui.SingleFmActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("垃圾");
        // Enter is sent as a key down and a key up.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        seen(search, "河边有人乱倒垃圾");
        // The search shows only matches, so a seed row without the word is gone.
        assertEquals(null, find(root(search), "小区门口的路灯"));
        assertTrue(org.quavetor.app.context.SearchHistoryManager.INSTANCE.getKeys().contains("垃圾"));
    }

    @Test
    public void readTipOffWithCommentsFromRow() {
        MainActivity main = discloseTab();
        tap(reveal(row(main, "小区门口的路灯坏了一周")));
        DiscloseDetailActivity detail = next(DiscloseDetailActivity.class);
        seen(detail, "同感，晚上回家很不安全");
        seen(detail, "1回复");
    }

    @Test
    public void likeCollectThenPoints() {
        login();
        DiscloseDetailActivity detail = detail("109");
        seen(detail, "街角新开了一家便民修车铺");
        // The header with the like button is added after the detail loads.
        waitFor("header", () -> detail.findViewById(R.id.tv_like) != null);
        TextView likeView = detail.findViewById(R.id.tv_like);
        String before = likeView.getText().toString();
        tap(likeView);
        // One vote of type 1 for 109 from ME; a like gives 1 point and changes the shown count.
        waitFor("vote stored", () -> state("votes").size() == 1);
        JsonObject vote = state("votes").get(0).getAsJsonObject();
        assertEquals(ME, vote.get("uid").getAsString());
        assertEquals("109", vote.get("news_id").getAsString());
        assertEquals(1, vote.get("type").getAsInt());
        waitFor("points", () -> state("points").size() > 0);
        assertEquals("1", last("points").get("point").getAsString());
        assertTrue(!before.equals(likeView.getText().toString()));
    }

    @Test
    public void collectAndUncollectFromRow() {
        login();
        MainActivity main = discloseTab();
        // The same collect button adds and then removes the collection; adding shows a toast.
        tap(reveal(row(main, "菜市场周末早上人太多").findViewById(R.id.tv_collect)));
        waitFor("collected", () -> state("collections").size() == 1);
        assertEquals("102", state("collections").get(0).getAsJsonObject().get("news_id").getAsString());
        waitFor("collected shown", () -> "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        tap(reveal(row(main, "菜市场周末早上人太多").findViewById(R.id.tv_collect)));
        waitFor("uncollected", () -> state("collections").size() == 0);
    }

    @Test
    public void commentThenPoints() {
        login();
        DiscloseDetailActivity detail = detail("101");
        seen(detail, "同感，晚上回家很不安全");
        EditText box = detail.findViewById(R.id.et_content);
        box.setText("我们小区也是这样");
        tap(detail.findViewById(R.id.tv_send));
        // The seed's comments list holds two, so three means the new comment is stored.
        waitFor("comment stored", () -> state("comments").size() == 3);
        assertEquals("我们小区也是这样", last("comments").get("content").getAsString());
        assertEquals(ME, last("comments").get("uid").getAsString());
        seen(detail, "我们小区也是这样");
        waitFor("points", () -> state("points").size() > 0);
        // A comment gives 2 points.
        assertEquals("2", last("points").get("point").getAsString());
    }

    @Test
    public void repliesOpenFromReplyCountAndTakeAReply() {
        login();
        DiscloseDetailActivity detail = detail("101");
        // The reply count opens a dialog listing the reply; the new reply is stored under
        // parent_id 501.
        tap(reveal(seen(detail, "1回复")));
        waitFor("reply dialog", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), "已经打过热线了") != null;
        });
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("谢谢反馈");
        tap(dialog.findViewById(R.id.tv_send));
        waitFor("reply stored", () -> state("comments").size() == 3);
        assertEquals("501", last("comments").get("parent_id").getAsString());
        assertEquals("谢谢反馈", last("comments").get("content").getAsString());
    }

    @Test
    public void videoPlaysWithItsAds() throws Exception {
        DiscloseDetailActivity detail = detail("105");
        // The video header shows only once the detail has loaded.
        waitFor("video header", () -> detail.findViewById(R.id.rl_video) != null && detail.findViewById(R.id.rl_video).isShown());
        tap(detail.findViewById(R.id.rl_video));
        VideoPlayJavaActivity video = next(VideoPlayJavaActivity.class);
        // mUrl is private in the player base class and is read by reflection. The main player gets
        // the tip-off's video and add_player gets the ad.
        java.lang.reflect.Field url = com.quavovik.ventures.gsyvideoplayer.video.base.GSYBaseVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        waitFor("video set up", () -> {
            try {
                return "/uploads/disclose/105.mp4".equals(url.get(video.findViewById(R.id.disclose_player)));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals("/ads/start.mp4", url.get(video.findViewById(R.id.add_player)));
    }

    @Test
    public void myTipOffsAndDelete() {
        login();
        // A copy of a seed burst is given id 190 and ME as owner, so it appears in the
        // "mydisclose" list; deleting it after the confirm removes it from the server.
        JsonObject mine = state("bursts").get(3).getAsJsonObject().deepCopy();
        mine.addProperty("news_id", "190");
        mine.addProperty("uid", ME);
        mine.addProperty("burst_content", "我自己的一条报料");
        state("bursts").add(mine);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscloseJavaActivity.class)
                .putExtra("disclose_type", "mydisclose").putExtra("specID", "1");
        Activity my = Robolectric.buildActivity(DiscloseJavaActivity.class, intent).setup().get();
        View row = row(my, "我自己的一条报料");
        tap(reveal(row.findViewById(R.id.iv_delete)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("deleted", () -> find(state("bursts"), "190") == null);
    }

    @Test
    public void notificationsFromBell() {
        login();
        // Burst 191 belongs to ME. The comment below, from another user, is posted straight to the
        // server's addComment API, so it shows in ME's notifications.
        JsonObject mine = state("bursts").get(5).getAsJsonObject().deepCopy();
        mine.addProperty("news_id", "191");
        mine.addProperty("uid", ME);
        state("bursts").add(mine);
        JsonObject other = new JsonObject();
        other.addProperty("uid", "2002");
        other.addProperty("nickname", "李女士");
        other.addProperty("news_id", "191");
        other.addProperty("content", "确实需要改进");
        other.addProperty("to_uid", ME);
        other.addProperty("to_nickname", "测试用户");
        MainActivity main = discloseTab();
        // Waiting for a row makes sure the tab has loaded before the comment is posted.
        row(main, "小区门口的路灯");
        post("addComment", other);
        tap(root(main).findViewById(R.id.ivHomeNotification));
        Activity dynamics = next(org.quavetor.lib.ui.SingleFmActivity.class);
        // The notification text is built as nickname, a verb, the target nickname and the content.
        assertEquals("李女士 评论 测试用户: 确实需要改进", ((TextView) seen(dynamics, "确实需要改进")).getText().toString());
    }

    @Test
    public void postWithImageAndPlace() throws Exception {
        login();
        // Location permission is granted so the place search can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = discloseTab();
        row(main, "小区门口的路灯");
        tap(root(main).findViewById(R.id.ivPublishDisclose));
        DiscloseJavaActivity create = next(DiscloseJavaActivity.class);
        ((EditText) create.findViewById(R.id.et_create_content)).setText("桥下积水很深，车辆难行");
        // The 2048-byte file is handed back as the picker's result; the server records the
        // upload's size as "2048".
        chooseCategory(create, "环境");
        addMedia(create, R.id.tv_pick_photo);
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        java.io.File photo = new java.io.File(create.getCacheDir(), "photo.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[2048]);
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));

        tap(create.findViewById(R.id.tv_create_location));
        Intent search = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity places = Robolectric.buildActivity(org.quavetor.lib.ui.SingleFmActivity.class, search).setup().get();
        // the last key, typed within 300 ms of the first, is searched too
        ((EditText) places.findViewById(R.id.et_search)).setText("滨江");
        ((EditText) places.findViewById(R.id.et_search)).setText("滨江公");
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        row(places, "滨江公园");
        waitFor("only the last key's place", () -> find(root(places), "滨江路地铁站") == null);
        tap(row(places, "滨江公园"));
        // The places screen's result is handed back to the form by hand.
        shadowOf(create).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("滨江公园", ((TextView) create.findViewById(R.id.tv_create_location)).getText().toString());

        tap(create.findViewById(R.id.tv_create_publish));
        // A new post is at index 0 of bursts.
        waitFor("posted", () -> state("bursts").get(0).getAsJsonObject().get("burst_content").getAsString().contains("桥下积水"));
        JsonObject b = state("bursts").get(0).getAsJsonObject();
        assertEquals(ME, b.get("uid").getAsString());
        assertEquals("1", b.get("special_column_id").getAsString());
        assertEquals("滨江公园", b.get("address").getAsString());
        assertEquals("2048", state("uploads").get(0).getAsJsonObject().get("size").getAsString());
        // The attachment URL must be the path the upload answered with.
        assertEquals(state("uploads").get(0).getAsJsonObject().get("path").getAsString(),
                b.getAsJsonArray("attchment").get(0).getAsJsonObject().get("url").getAsString());

        // a place search that fails gives no list; one that answers after its screen closed changes nothing
        server.route("/poi/search", r -> StandInServer.envelope(500, "error", null));
        Activity failed = Robolectric.buildActivity(org.quavetor.lib.ui.SingleFmActivity.class, search).setup().get();
        ((EditText) failed.findViewById(R.id.et_search)).setText("滨江");
        waitFor("failed search", () -> failed.findViewById(R.id.pb_loading).getVisibility() == View.INVISIBLE);
        // The second screen is destroyed before its answer comes; the loop then drains that
        // answer, and the test passes if nothing throws.
        org.robolectric.android.controller.ActivityController<org.quavetor.lib.ui.SingleFmActivity> closed =
                Robolectric.buildActivity(org.quavetor.lib.ui.SingleFmActivity.class, search).setup();
        ((EditText) closed.get().findViewById(R.id.et_search)).setText("滨江");
        closed.pause().stop().destroy();
        for (int i = 0; i < 10; i++) { idle(); Thread.sleep(50); }
    }

    /**
     * A recorded video goes up as two uploads side by side, its cover (sent first) and the video; the tip-off is
     * posted once both have answered. Whichever answers last, the post names the video's upload.
     */
    @Test
    public void postRecordedVideoWhicheverUploadAnswersLast() throws InterruptedException {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = discloseTab();
        row(main, "小区门口的路灯");
        // In the first round first is 0, so held task 0 (the cover, sent first) answers first and
        // the video last. In the second round first is 1, so the video answers first and the cover
        // last.
        for (String last : new String[]{"video", "cover"}) {
            tap(root(main).findViewById(R.id.ivPublishDisclose));
            DiscloseJavaActivity create = next(DiscloseJavaActivity.class);
            String text = "桥下积水，视频为证，" + last + " last";
            ((EditText) create.findViewById(R.id.et_create_content)).setText(text);
            chooseCategory(create, "环境");
            addMedia(create, R.id.tv_take);
            Intent take = shadowOf(create).getNextStartedActivityForResult().intent;
            Activity camera = Robolectric.buildActivity(TakeVideoActivity.class, take).setup().get();
            // A long press on "●" records; the camera screen's result goes back to the form.
            find(root(camera), "●").performLongClick();
            shadowOf(create).receiveResult(take, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
            answerInOrder(() -> tap(create.findViewById(R.id.tv_create_publish)), "video".equals(last) ? 0 : 1);
            waitFor("posted", () -> text.equals(state("bursts").get(0).getAsJsonObject().get("burst_content").getAsString()));
            JsonObject b = state("bursts").get(0).getAsJsonObject();
            // Type 2, a .jpg cover and an .mp4 attachment.
            assertEquals(2, b.get("type").getAsInt());
            assertTrue(b.get("cover_map").getAsString().endsWith(".jpg"));
            assertTrue(b.getAsJsonArray("attchment").get(0).getAsJsonObject().get("url").getAsString().endsWith(".mp4"));
        }
    }

    /** Runs the action holding the two requests it starts, then lets them go one at a time, the one at index first first. */
    private static void answerInOrder(Runnable action, int first) throws InterruptedException {
        java.util.List<Runnable> held = new java.util.ArrayList<>();
        // The handler wraps the real io scheduler: the first two tasks are held, and any later one
        // goes to the real scheduler.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(real -> io.reactivex.schedulers.Schedulers.from(task -> {
            synchronized (held) {
                if (held.size() < 2) {
                    held.add(task);
                    return;
                }
            }
            real.scheduleDirect(task);
        }));
        try {
            action.run();
        } finally {
            // The handler is reset in finally, so io work after the action runs normally even if
            // the action throws.
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Exactly two tasks must have been held.
        assertEquals(2, held.size());
        for (Runnable request : new Runnable[]{held.get(first), held.get(1 - first)}) {
            // Each task runs on its own thread and is joined, then the looper is idled, so the app
            // sees each answer before the next starts.
            Thread answer = new Thread(request);
            answer.start();
            answer.join();
            idle();
        }
    }

    @Test
    public void editTipOffWithRecordedVideo() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Burst 192 is a copy owned by ME; the create form given newsId 192 loads it for editing,
        // and the wait sees its seed text.
        JsonObject mine = state("bursts").get(1).getAsJsonObject().deepCopy();
        mine.addProperty("news_id", "192");
        mine.addProperty("uid", ME);
        state("bursts").add(mine);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscloseJavaActivity.class)
                .putExtra("disclose_type", "create").putExtra("specID", "1").putExtra("newsId", "192");
        Activity edit = Robolectric.buildActivity(DiscloseJavaActivity.class, intent).setup().get();
        EditText content = edit.findViewById(R.id.et_create_content);
        waitFor("loaded", () -> content.getText().toString().startsWith("菜市场"));
        content.setText("菜市场人多，附上视频");
        addMedia(edit, R.id.tv_take);
        Intent take = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity camera = Robolectric.buildActivity(TakeVideoActivity.class, take).setup().get();
        find(root(camera), "●").performLongClick();
        shadowOf(edit).receiveResult(take, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        tap(edit.findViewById(R.id.tv_create_publish));
        // The edit replaces burst 192's content and makes it a video tip-off with a cover.
        waitFor("edited", () -> find(state("bursts"), "192").get("burst_content").getAsString().contains("附上视频"));
        JsonObject b = find(state("bursts"), "192");
        assertEquals(2, b.get("type").getAsInt());
        assertTrue(b.get("cover_map").getAsString().length() > 0);
        assertTrue(b.getAsJsonArray("attchment").get(0).getAsJsonObject().get("url").getAsString().endsWith(".mp4"));
    }

    @Test
    public void loginGateOpensLoginThenGoesOn() {
        MainActivity main = discloseTab();
        // With no user saved, a like opens a dialog, and its positive button starts the login
        // action while no vote is stored.
        tap(reveal(row(main, "公园新修的步道很漂亮").findViewById(R.id.tv_like)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.pelnelix.ventures.usercenter.login", login.getAction());
        assertEquals(0, state("votes").size());
        logInByPhone(login);
        // After phone login, the same like is stored for 103 under the logged-in member's id.
        tap(reveal(row(main, "公园新修的步道很漂亮").findViewById(R.id.tv_like)));
        waitFor("vote stored", () -> state("votes").size() == 1);
        assertEquals("103", state("votes").get(0).getAsJsonObject().get("news_id").getAsString());
        assertEquals(String.valueOf(TMSharedPUtil.getTMUser(main).getMember_id()),
                state("votes").get(0).getAsJsonObject().get("uid").getAsString());
    }

    @Test
    public void shareRowAndColumnThroughThePanelThenPoints() {
        login();
        MainActivity main = discloseTab();
        tap(reveal(row(main, "小区门口的路灯坏了一周").findViewById(R.id.iv_share)));
        // Sharing a row gives its link and 3 points; the column's share button gives the column
        // link.
        assertEquals("http://localhost/share/disclose/101", pickFirstPlatform().url);
        waitFor("share points", () -> state("points").size() == 1);
        assertEquals("3", last("points").get("point").getAsString());
        tap(reveal(root(main).findViewById(R.id.image_share)));
        assertEquals("http://localhost/share/disclose/column/1", pickFirstPlatform().url);
    }

    @Test
    public void dislikeTipOffAndLikeCommentThenPoints() {
        login();
        MainActivity main = discloseTab();
        tap(reveal(row(main, "小区门口的路灯坏了一周")));
        DiscloseDetailActivity detail = next(DiscloseDetailActivity.class);
        seen(detail, "同感，晚上回家很不安全");
        // Dislike is stored as type 2.
        seen(detail, "小区门口的路灯坏了一周"); // the detail is in: the vote needs its author
        tap(detail.findViewById(R.id.tv_dislike));
        waitFor("vote stored", () -> state("votes").size() == 1);
        assertEquals(2, state("votes").get(0).getAsJsonObject().get("type").getAsInt());
        TextView likes = row(detail, "同感，晚上回家很不安全").findViewById(R.id.rb_like_comment);
        tap(likes);
        waitFor("comment like stored", () -> state("comment_likes").size() == 1);
        assertEquals("501", state("comment_likes").get(0).getAsJsonObject().get("comment_id").getAsString());
        // The count is raised 500 ms after the answer. Each try advances the looper 100 ms, until
        // the text reads "4".
        waitFor("count raised", () -> { // 500 ms after the answer
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return "4".equals(likes.getText().toString());
        });
        waitFor("points", () -> state("points").size() == 1);
        assertEquals("1", last("points").get("point").getAsString());
    }

    @Test
    public void toolbarMenusShowAndWork() {
        login();
        MainActivity main = discloseTab();
        tap(reveal(row(main, "小区门口的路灯坏了一周")));
        DiscloseDetailActivity detail = next(DiscloseDetailActivity.class);
        seen(detail, "同感，晚上回家很不安全");
        seen(detail, "小区门口的路灯坏了一周"); // the detail is in: sharing needs its link
        // Toolbar items are found among shown ActionMenuItemViews by id.
        tap(menuItem(detail, R.id.ab_collect));
        waitFor("collected", () -> state("collections").size() == 1);
        tap(menuItem(detail, R.id.ab_share));
        assertEquals("http://localhost/share/disclose/101", pickFirstPlatform().url);
        waitFor("share points", () -> state("points").size() == 1);

        tap(reveal(root(main).findViewById(R.id.tv_my_disclose)));
        Activity my = next(DiscloseJavaActivity.class);
        // ab_clear in the own list starts the create form for column 1.
        tap(menuItem(my, R.id.ab_clear));
        Intent create = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("create", create.getStringExtra("disclose_type"));
        assertEquals("1", create.getStringExtra("specID"));
    }


    /** The login the action opens (QuickLoginActivity), then phone login with the code the server sent. */
    private static void logInByPhone(Intent action) {
        assertEquals(com.pelnelix.ventures.usercenter.QuickLoginActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(action, 0).activityInfo.name);
        Activity quick = Robolectric.buildActivity(com.pelnelix.ventures.usercenter.QuickLoginActivity.class, action).setup().get();
        idle();
        // The agreement is ticked before the phone login entry.
        tap(quick.findViewById(com.pelnelix.ventures.usercenter.R.id.rb_agree_agreement));
        tap(quick.findViewById(com.pelnelix.ventures.usercenter.R.id.ll_phone_third_login));
        Intent phone = shadowOf(quick).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(com.pelnelix.ventures.usercenter.LoginV2Activity.class, phone).setup().get();
        ((EditText) login.findViewById(com.pelnelix.ventures.usercenter.R.id.et_mobile)).setText("13912345678");
        tap(login.findViewById(com.pelnelix.ventures.usercenter.R.id.btn_get_validate_code));
        // The server keeps sent codes under shell.codes by phone number; the code is typed once it
        // appears.
        JsonObject codes = server.data.getAsJsonObject("shell").getAsJsonObject("codes");
        waitFor("code sent", () -> codes.has("13912345678"));
        ((EditText) login.findViewById(com.pelnelix.ventures.usercenter.R.id.et_validate_code)).setText(codes.get("13912345678").getAsString());
        tap(login.findViewById(com.pelnelix.ventures.usercenter.R.id.btn_login));
        waitFor("logged in", login::isFinishing);
    }

    private static void chooseCategory(Activity create, String name) {
        // The category field is tapped again on each try until the shown dialog is a
        // ChooseItemBottom; then the named entry is tapped.
        waitFor("category chosen", () -> {
            tap(create.findViewById(R.id.tv_create_category));
            android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (!(sheet instanceof org.quavetor.app.widget.ChooseItemBottom) || !sheet.isShowing()) return false;
            tap(find(sheet.getWindow().getDecorView(), name));
            return true;
        });
        assertEquals(name, ((TextView) create.findViewById(R.id.tv_create_category)).getText().toString());
    }

    /** Taps the form's add slot, then the sheet's entry. */
    private static void addMedia(Activity create, int entry) {
        RecyclerView images = create.findViewById(R.id.rv_create_images);
        // The last child of the images list is the add slot.
        tap(images.getChildAt(images.getChildCount() - 1).findViewById(R.id.iv_create_image));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(entry));
    }

    /** The shown toolbar's item view for a menu item. */
    private static View menuItem(Activity activity, int id) {
        // Polls until the item view is shown, then finds it again.
        waitFor("menu item", () -> menuItem(root(activity), id) != null);
        return menuItem(root(activity), id);
    }

    private static View menuItem(View view, int id) {
        if (view instanceof androidx.appcompat.view.menu.ActionMenuItemView && view.isShown()
                && ((androidx.appcompat.view.menu.ActionMenuItemView) view).getItemData().getItemId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = menuItem(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the first platform of the share panel just shown; returns what was shared. */
    private static cn.sharesdk.framework.Platform.ShareParams pickFirstPlatform() {
        // Idles so the panel is showing, then returns the newest entry from Platform.getShared.
        idle();
        ViewGroup platforms = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.pelnelix.ventures.R.id.tm_share_platforms);
        tap(platforms.getChildAt(0));
        java.util.List<cn.sharesdk.framework.Platform.ShareParams> shared = cn.sharesdk.framework.Platform.getShared();
        return shared.get(shared.size() - 1);
    }

    private static JsonObject last(String list) {
        JsonArray array = state(list);
        // An empty list makes index -1, which throws.
        return array.get(array.size() - 1).getAsJsonObject();
    }

    /**
     * Gives null when no entry has the id, which the delete check relies on.
     */
    private static JsonObject find(JsonArray array, String newsId) {
        for (JsonElement e : array) {
            if (newsId.equals(e.getAsJsonObject().get("news_id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static void post(String api, JsonObject form) {
        try {
            StringBuilder body = new StringBuilder();
            // Keys go in as they are; values must be JSON primitives and are URL-encoded as UTF-8,
            // joined as key=value with &.
            for (String key : form.keySet()) {
                if (body.length() > 0) body.append('&');
                body.append(key).append('=').append(java.net.URLEncoder.encode(form.get(key).getAsString(), "UTF-8"));
            }
            // The form is sent straight to the server's bursta01 API path for the named call,
            // outside the app. The response is closed, and an IOException fails the test.
            okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(server.url() + "/bursta01/api/" + api)
                    .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), body.toString()))
                    .build()).execute();
            response.close();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
