/*
 * Drives the tip-offs feature end to end under Robolectric: each test starts the app, opens the
 * Tip-offs tab, taps real views, then checks both the screen and the JSON that the test server
 * serves and changes. The static helpers all read the server's "burst" section, which
 * resetBurstData restores before every test, so likes, comments and new posts made in one test are
 * gone in the next. A tap that starts a screen only records its intent; open() takes that intent
 * and builds the activity by hand. Replies arrive asynchronously, so checks that depend on them go
 * through waitFor, which pumps the main looper until the condition holds.
 */
package hlhj.fhp.burst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.R;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.navigation.util.FragmentUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import cn.sharesdk.framework.Platform;
import hlhj.fhp.burst.activitys.BurstDetailAty;
import hlhj.fhp.burst.activitys.CameraAty;
import hlhj.fhp.burst.activitys.GoLoginDialog;
import hlhj.fhp.burst.activitys.MyBurstAty;
import hlhj.fhp.burst.activitys.PreviewAtyBurst;
import hlhj.fhp.burst.activitys.ToBurstAty;
import hlhj.fhp.burst.activitys.VideoPlayAty;
import hlhj.fhp.burst.camera.JCameraView;
import hlhj.fhp.burst.customView.ChooseDialog;
import hlhj.fhp.burst.fragment.BurstFgm;

/** The tip-offs "burst" jobs, each from the program's start: the Tip-offs tab. */
public class BurstTest extends ServerTest {

    /**
     * Untouched copy of the server's "burst" section, taken the first time any test runs. It is
     * static because JUnit builds a new test instance for every test method, and instance fields
     * would be lost between tests.
     */
    private static JsonObject seed;

    /** Each test starts from the seeded tip-offs. */
    @Before
    public void resetBurstData() {
        // Snapshots only once; snapshotting again in a later test would capture data that earlier
        // tests had already changed.
        if (seed == null) seed = server.data.getAsJsonObject("burst").deepCopy();
        // Installs a fresh deep copy each time, so this test's writes land on the copy and the
        // seed can be reused unchanged.
        server.data.add("burst", seed.deepCopy());
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in as one of the seeded burst members. */
    static void login(String token) {
        // Scans the seeded members for the given token. An unknown token saves nothing, which
        // leaves the app logged out. If two members shared a token, each would be saved in turn
        // and the last would win.
        for (JsonElement e : server.data.getAsJsonObject("burst").getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("token").getAsString().equals(token)) {
                // Saves both the token and the member's JSON, converted by Gson into the TMUser
                // that the app stores as the signed-in user.
                TMSharedPUtil.saveTMToken(app(), token);
                TMSharedPUtil.saveTMUser(app(), new Gson().fromJson(e, TMUser.class));
            }
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Makes at most 60 rounds of pumping the looper and sleeping 50 ms, so the server gets
        // about 3 s of wall time.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // One last pump and check after the loop, so a reply that lands during the final sleep
        // still counts; otherwise the test fails with "timed out".
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts the app and opens the Tip-offs tab; waits for the feed. */
    static BurstFgm openTab() throws InterruptedException {
        MainActivity main = startApp();
        LinearLayout bar = main.findViewById(R.id.ll_bottom_bar);
        // Checks that the second bottom-bar child really is the Tip-offs entry before tapping it
        // and fetching slot 1 of the main fragments.
        assertEquals("Tip-offs", ((TextView) bar.getChildAt(1)).getText().toString());
        tap(bar.getChildAt(1));
        BurstFgm fgm = (BurstFgm) FragmentUtil.mMainFragments.get(1);
        // Waits for both the data and a laid-out row, because the adapter can hold items before
        // the RecyclerView has bound any of them.
        waitFor(() -> fgm.getDatas().size() > 0 && row(fgm, 0) != null);
        return fgm;
    }

    static RecyclerView list(BurstFgm fgm) {
        return fgm.requireView().findViewById(R.id.recyclerview);
    }

    /** The row of the feed's index-th tip-off (the header is adapter position 0), the feed swiped to it as a user does. */
    static View row(BurstFgm fgm, int index) {
        RecyclerView list = list(fgm);
        // The header sits at adapter position 0, so tip-off n is at position n + 1. Scrolling
        // there first matters because findViewHolderForAdapterPosition only finds rows that are
        // attached.
        list.scrollToPosition(index + 1);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index + 1);
        // Null while the row is not laid out yet; openTab's wait relies on this and keeps polling.
        return holder == null ? null : holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static JsonObject burst(int id) {
        // Linear search of the stored bursts by id. It returns null when the id is absent, so
        // callers that chain calls on the result throw for unknown ids.
        for (JsonElement e : server.data.getAsJsonObject("burst").getAsJsonArray("bursts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static Intent nextStarted() {
        // Removes and returns the oldest recorded start that no one has read yet; null if nothing
        // was started.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void job1_feedShowsNewestFirstWithImagesVideoCommentsAndPages() throws Exception {
        BurstFgm fgm = openTab();
        View first = row(fgm, 0);
        assertEquals("Wang Fang", text(first, R.id.userName));
        assertTrue(text(first, R.id.tvContent).startsWith("New murals"));
        // The collapsed text is 70 characters long. Tapping the expand button must then show the
        // full content, which ends differently.
        assertEquals(70, text(first, R.id.tvContent).length());
        tap(first.findViewById(R.id.btCheckAllContent));
        assertTrue(text(first, R.id.tvContent).endsWith("in chalk."));
        assertEquals(3, ((RecyclerView) first.findViewById(R.id.nineRcy)).getAdapter().getItemCount());
        // Row 1 is the video tip-off; it shows its thumbnail frame, which job5 taps to play the
        // video.
        assertEquals(View.VISIBLE, row(fgm, 1).findViewById(R.id.thumbLo).getVisibility());
        View flooded = row(fgm, 2);
        assertEquals("2", text(flooded, R.id.btZan));
        // Row 2 shows three comments inline plus a see-all button, which job4 uses to reach the
        // detail screen.
        assertEquals(3, ((MyListView) flooded.findViewById(R.id.commentListView)).getAdapter().getCount());
        assertEquals(View.VISIBLE, flooded.findViewById(R.id.btCheckAll).getVisibility());
        // The first page holds five of the seven seeded tip-offs. Loading more adds the last two,
        // ending with id 1, so the feed is ordered newest id first.
        assertEquals(5, fgm.getDatas().size());
        // Calls the load-more callback directly instead of dragging the list.
        fgm.onLoadMore(fgm.requireView().findViewById(R.id.spView));
        waitFor(() -> fgm.getDatas().size() == 7);
        assertEquals(1, fgm.getDatas().get(6).id);
    }

    /** The comment popup of a row: types the text and sends it. */
    static void sendInPopup(String text) {
        // The latest popup is the comment box that the row's button has just opened; it must still
        // be showing for typing to mean anything.
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ((EditText) pop.getContentView().findViewById(R.id.etContent)).setText(text);
        tap(pop.getContentView().findViewById(R.id.btSend));
    }

    static int comments(int burstId) {
        // Counts the comments stored on the server for that tip-off; it throws for an id burst()
        // cannot find.
        return burst(burstId).getAsJsonArray("comments").size();
    }

    static String commentLine(View row, int index) {
        MyListView list = row.findViewById(R.id.commentListView);
        // Builds the line straight from the adapter, with no recycled view, so a line that is not
        // on screen can still be read.
        View line = list.getAdapter().getView(index, null, list);
        return text(line, R.id.newItemContent);
    }

    static <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull(intent);
        // The next recorded start must target the expected class. The same intent is then used to
        // build that activity and run it through setup to resume.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @SuppressWarnings("unchecked")
    static java.util.List<hlhj.fhp.burst.bean.MyBurstBean.DataBean> myData(RecyclerView list) {
        // Reads the adapter's backing list through an unchecked cast, which assumes the list's
        // adapter holds DataBean items.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<hlhj.fhp.burst.bean.MyBurstBean.DataBean, ?>) list.getAdapter()).getData();
    }

    static View header(BurstFgm fgm) {
        // Index -1 scrolls to adapter position 0, the header; its holder is then read without a
        // null check.
        row(fgm, -1);
        return list(fgm).findViewHolderForAdapterPosition(0).itemView;
    }

    /** The camera's shutter button. */
    static View shutter(JCameraView camera) {
        // Looks only at the camera view's direct children and picks the TextView whose label
        // equals the shutter text; the test fails if none matches.
        for (int i = 0; i < camera.getChildCount(); i++) {
            View child = camera.getChildAt(i);
            if (child instanceof TextView && "拍摄".contentEquals(((TextView) child).getText())) return child;
        }
        throw new AssertionError("no shutter");
    }

    @Test
    public void job1_staleTokenIsDroppedAndTheFeedStillLoads() throws Exception {
        // Stores a token that no seeded member has. The app must clear it to an empty string and
        // still load the public feed, newest first (id 7).
        TMSharedPUtil.saveTMToken(app(), "tok-expired");
        BurstFgm fgm = openTab();
        assertEquals("", TMSharedPUtil.getTMToken(app()));
        assertEquals(7, fgm.getDatas().get(0).id);
    }

    @Test
    public void job2_likeAndUnlike() throws Exception {
        login("tok-reader");
        BurstFgm fgm = openTab();
        // Row 1 is tip-off 6, which starts with no likes.
        TextView zan = row(fgm, 1).findViewById(R.id.btZan);
        assertEquals("0", zan.getText().toString());
        tap(zan);
        waitFor(() -> "1".equals(zan.getText().toString()));
        // Only checks that the stored lauds mention the member's name, not the exact shape of the
        // entry.
        assertTrue(burst(6).getAsJsonArray("lauds").toString().contains("reader"));
        tap(zan);
        // A second tap removes the like again, so the button toggles and the stored lauds end up
        // empty.
        waitFor(() -> "0".equals(zan.getText().toString()));
        assertEquals(0, burst(6).getAsJsonArray("lauds").size());
    }

    @Test
    public void job2_likeWhenLoggedOutAsksToLogIn() throws Exception {
        BurstFgm fgm = openTab();
        // Logged out, a like tap must bring up the login prompt. Confirming it starts the login
        // screen by its action, and no laud is stored.
        tap(row(fgm, 1).findViewById(R.id.btZan));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoLoginDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btYes));
        assertEquals("com.pelnelix.ventures.usercenter.login", nextStarted().getAction());
        assertEquals(0, burst(6).getAsJsonArray("lauds").size());
    }

    @Test
    public void job3_commentOnATipOffAndReplyToAComment() throws Exception {
        login("tok-reader");
        BurstFgm fgm = openTab();
        // Counts the comments first, because the new one is appended at index before in both the
        // server and the feed's list.
        int before = comments(7);
        tap(row(fgm, 0).findViewById(R.id.btComment));
        sendInPopup("Saw them today");
        // Waits for both the server and the feed's local comment list to grow by one.
        waitFor(() -> comments(7) == before + 1 && fgm.getDatas().get(0).comment.size() == before + 1);
        JsonObject stored = burst(7).getAsJsonArray("comments").get(before).getAsJsonObject();
        assertEquals("Saw them today", stored.get("content").getAsString());
        // A top-level comment is stored with parent 0.
        assertEquals(0, stored.get("parent_id").getAsInt());
        // The feed takes over the id that the server assigned to the new comment.
        assertEquals(stored.get("id").getAsInt(), fgm.getDatas().get(0).comment.get(before).id);
        // An inline line is the commenter's display name, a colon, then the text.
        assertEquals("Reader Li:Saw them today", commentLine(row(fgm, 0), before));

        // Row 3 is tip-off 4; touching its first inline comment opens the popup as a reply to that
        // comment.
        View bus = row(fgm, 3);
        MyListView lines = bus.findViewById(R.id.commentListView);
        touch(lines.getChildAt(0));
        // The list shows the press, then clicks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
        sendInPopup("Me too");
        waitFor(() -> comments(4) == 2 && fgm.getDatas().get(3).comment.size() == 2);
        // The reply's parent is comment 31, the one that was touched, rather than 0.
        assertEquals(31, burst(4).getAsJsonArray("comments").get(1).getAsJsonObject().get("parent_id").getAsInt());
        // In a reply line, the replier's name and the replied-to name are joined by a marker
        // before the colon.
        assertEquals("Reader Li回复Zhao Lei:Me too", commentLine(row(fgm, 3), 1));
    }

    @Test
    public void job3_userWithoutMobileIsSentToBindOne() throws Exception {
        // This member has no mobile number. Sending must start the bind-mobile screen, checked
        // right away, and after the looper runs there is still no new comment.
        login("tok-nomobile");
        BurstFgm fgm = openTab();
        int before = comments(6);
        tap(row(fgm, 1).findViewById(R.id.btComment));
        sendInPopup("Hello");
        assertEquals("com.pelnelix.ventures.usercenter.view.BindMobileNewActivity",
                nextStarted().getComponent().getClassName());
        idle();
        assertEquals(before, comments(6));
    }

    @Test
    public void job3_commentWhenLoggedOutAsksToLogIn() throws Exception {
        BurstFgm fgm = openTab();
        // Logged out, sending from the popup brings up the login prompt and stores nothing.
        int before = comments(6);
        tap(row(fgm, 1).findViewById(R.id.btComment));
        sendInPopup("Hello");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoLoginDialog);
        assertEquals(before, comments(6));
    }

    @Test
    public void job4_detailShowsTheTipOffAndAllCommentsAndTakesOne() throws Exception {
        login("tok-reader");
        BurstFgm fgm = openTab();
        tap(row(fgm, 2).findViewById(R.id.btCheckAll));
        // The see-all button of row 2 opens the detail screen for tip-off 5.
        BurstDetailAty detail = open(BurstDetailAty.class).get();
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        int before = comments(5);
        // The detail list has one header row for the tip-off plus one row per comment, hence
        // before + 1.
        waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        // text() returns the first tvContent found in the list, which is the header's.
        assertTrue(text(detail.findViewById(R.id.recyclerview), R.id.tvContent).startsWith("Flooded underpass"));
        ((EditText) detail.findViewById(R.id.etContent)).setText("Dry again now");
        tap(detail.findViewById(R.id.btSend));
        // After sending, the server gains one comment and the list grows to before + 2 rows.
        waitFor(() -> comments(5) == before + 1 && list.getAdapter().getItemCount() == before + 2);
        // A successful send clears the input box.
        assertEquals("", ((EditText) detail.findViewById(R.id.etContent)).getText().toString());
    }

    @Test
    public void job5_imagesFullScreenAndVideoPlays() throws Exception {
        BurstFgm fgm = openTab();
        RecyclerView grid = row(fgm, 0).findViewById(R.id.nineRcy);
        // Taps the grid's second image tile. The preview must page over all three images, and its
        // counter must read as asserted.
        tap(grid.getChildAt(1));
        PreviewAtyBurst preview = open(PreviewAtyBurst.class).get();
        assertEquals("1 / 3", text(preview.getWindow().getDecorView(), R.id.itemPro));
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) preview.findViewById(R.id.viewPager)).getAdapter().getCount());

        tap(row(fgm, 1).findViewById(R.id.thumbLo));
        VideoPlayAty video = open(VideoPlayAty.class).get();
        // The player's address is a private field of the base video class, so reflection reads it
        // to check that the path resolves against the test server.
        java.lang.reflect.Field url = com.quavovik.ventures.gsyvideoplayer.video.base.GSYBaseVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals(server.url() + "/static/burst/drill.mp4", url.get(video.findViewById(R.id.videoPlayer)));
    }

    @Test
    public void job6_shareATipOff() throws Exception {
        BurstFgm fgm = openTab();
        tap(row(fgm, 0).findViewById(R.id.btShare));
        // Takes the first platform in the share dialog. The last entry in Platform.getShared() is
        // then the share just made.
        ViewGroup platforms = ShadowDialog.getLatestDialog().findViewById(R.id.tm_share_platforms);
        tap(platforms.getChildAt(0));
        Platform.ShareParams shared = Platform.getShared().get(Platform.getShared().size() - 1);
        assertEquals("报料", shared.title);
        // The shared link is the tip-off's page with id 7, and the image is its first picture,
        // both on the test server's address.
        assertEquals(server.url() + "/application/hlhjburst/asset/index.html?id=7", shared.url);
        assertEquals(server.url() + "/static/burst/mural1.jpg", shared.imageUrl);
    }

    @Test
    public void job7_myTipOffs() throws Exception {
        login("tok-reader");
        BurstFgm fgm = openTab();
        // The header's button opens the member's own list. Every item must belong to the reader,
        // and one must be the pothole report.
        tap(header(fgm).findViewById(R.id.btGoBurst));
        MyBurstAty mine = open(MyBurstAty.class).get();
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        assertTrue(myData(list).stream().allMatch(b -> "reader".equals(b.member_name)));
        assertTrue(myData(list).stream().anyMatch(b -> b.content.startsWith("Pothole")));
    }

    @Test
    public void job7_myTipOffsWhenLoggedOutAsksToLogInAndCloses() throws Exception {
        // Logged out, the my-tip-offs screen asks the user to log in; declining must close the
        // screen.
        BurstFgm fgm = openTab();
        tap(header(fgm).findViewById(R.id.btGoBurst));
        MyBurstAty mine = open(MyBurstAty.class).get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoLoginDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btNo));
        assertTrue(mine.isFinishing());
    }

    @Test
    public void job8_postATipOffWithAPhotoFromTheCamera() throws Exception {
        login("tok-reader");
        // Grants location and microphone permissions to the app before the flow starts.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.RECORD_AUDIO);
        BurstFgm fgm = openTab();
        tap(header(fgm).findViewById(R.id.btGoBurst));
        ActivityController<MyBurstAty> mine = open(MyBurstAty.class);
        RecyclerView myList = mine.get().findViewById(R.id.recyclerview);
        waitFor(() -> myList.getAdapter().getItemCount() >= 2);
        int mineBefore = myData(myList).size();
        // Position 0 of the my-tip-offs list is its header, whose button opens the posting screen.
        tap(myList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btGoBurst));
        ToBurstAty post = open(ToBurstAty.class).get();
        ((EditText) post.findViewById(R.id.etContent)).setText("Broken swing in the park playground");
        // The counter shows the typed length against the 300 limit; the sentence is 35 characters
        // long.
        assertEquals("35/300字", text(post.getWindow().getDecorView(), R.id.tvNum));
        RecyclerView tiles = post.findViewById(R.id.recyclerview);
        // The first tile opens the choose dialog; its shoot button opens the camera screen.
        tap(tiles.getChildAt(0).findViewById(R.id.btGo));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChooseDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btShoot));
        CameraAty camera = open(CameraAty.class).get();
        tap(shutter(camera.findViewById(R.id.camera)));
        // One shutter tap finishes the camera screen, after which the post's picture list has two
        // entries.
        assertTrue(camera.isFinishing());
        assertEquals(2, post.getPics().size());

        // Records the upload count, so the commit can be shown to upload exactly one file.
        int uploads = server.data.getAsJsonObject("burst").getAsJsonArray("uploads").size();
        tap(post.findViewById(R.id.btCommit));
        waitFor(post::isFinishing);
        // With seven seeded tip-offs, the new post gets id 8.
        JsonObject stored = burst(8);
        assertEquals("Broken swing in the park playground", stored.get("content").getAsString());
        // A post with a photo is stored with source type 1; the text-only post in the next test is
        // stored with 0.
        assertEquals(1, stored.get("source_type").getAsInt());
        assertEquals(uploads + 1, server.data.getAsJsonObject("burst").getAsJsonArray("uploads").size());
        assertTrue(stored.getAsJsonArray("source").get(0).getAsString().startsWith("/uploads/"));

        // Pausing and resuming the my-tip-offs screen reloads it, and the new post must then come
        // first.
        mine.pause().resume();
        waitFor(() -> myData(myList).size() == mineBefore + 1);
        assertEquals(8, myData(myList).get(0).id);
        // Calls the refresh callback directly; after that the new post must lead the feed.
        fgm.onRefresh(fgm.requireView().findViewById(R.id.spView));
        waitFor(() -> !fgm.getDatas().isEmpty() && fgm.getDatas().get(0).id == 8);
    }

    @Test
    public void job8_textOverThreeHundredCharactersIsRefusedAndTextAloneIsPosted() throws Exception {
        login("tok-reader");
        // Builds the posting screen directly, without going through the feed.
        ToBurstAty post = Robolectric.buildActivity(ToBurstAty.class).setup().get();
        EditText content = post.findViewById(R.id.etContent);
        // A new char array is all zero chars; replacing each with 'a' gives 301 letters, one over
        // the limit.
        content.setText(new String(new char[301]).replace('\0', 'a'));
        assertEquals("301/300字", text(post.getWindow().getDecorView(), R.id.tvNum));
        tap(post.findViewById(R.id.btCommit));
        // Over the limit, the commit only shows a toast, and the server still holds the seven
        // seeded tip-offs.
        assertEquals("字数超过限制", ShadowToast.getTextOfLatestToast());
        assertEquals(7, server.data.getAsJsonObject("burst").getAsJsonArray("bursts").size());
        content.setText("Bin not emptied");
        tap(post.findViewById(R.id.btCommit));
        waitFor(post::isFinishing);
        // Text alone is posted with source type 0.
        assertEquals(0, burst(8).get("source_type").getAsInt());
        assertEquals("Bin not emptied", burst(8).get("content").getAsString());
    }
}
