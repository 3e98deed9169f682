/*
 * Runs the creator's publishing flows end to end under Robolectric: an article, a picture set
 * saved as a draft, a picked or recorded video with its cover, an edit of an uploaded video, and
 * two early exits. Screens are never launched for the test. Each next activity is built from the
 * intent the previous one started (getNextStartedActivity or its ForResult form), and results are
 * handed back with receiveResult, so each step must follow the app's own order of navigation.
 * Uploads and saves finish off the main thread, so every check first polls the server's news data
 * through stored(), holding the server lock that the app's requests also use. The row helper then
 * confirms the work shows in the works manager's list for its article mode.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.tm_news.R;
import com.zhihu.matisse.Matisse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Publishing from the entrance: an article and a picture set, published or saved as a draft, then managed. */
public class PublishTest extends ServerTest {

    /**
     * The account every test logs in as. Stored works are expected to carry member id 3001, and
     * the success page is opened with that id as subscribeId.
     */
    private static final String CREATOR = "13800003001";

    @Before
    public void setUp() throws Exception {
        // Reuses CreatorTest's app setup before each test, so both suites start from the same
        // state.
        CreatorTest.setUpApp();
    }

    /** Job 4: write an article with a picture, publish it; it is stored with the uploaded picture, listed, shared, deleted. */
    @Test
    public void publishAnArticleThenShareAndDeleteIt() throws Exception {
        startApp();
        CreatorTest.login(CREATOR);
        // Entrance 1 leads to the article editor; waitStarted yields the intent the entrance
        // started, and building it runs the editor's setup.
        Activity editor = Robolectric.buildActivity(PublishArticleActivity.class,
                CreatorTest.waitStarted(CreatorTest.openEntrance(1))).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("城南的早市");
        ((EditText) editor.findViewById(R.id.et_content)).setText("天还没亮，摊子就摆开了。");
        // The picker answer is a file named market.png; the server keeps that name under /uploads,
        // which the content and thumbnail checks below rely on.
        pick(editor, R.id.tv_add_picture, "market.png");
        // Publishing starts the works manager; building it from that intent is what loads its
        // list.
        tap(editor.findViewById(R.id.tv_publish_article));
        ArticleManageActivity works = Robolectric.buildActivity(ArticleManageActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();

        // The picture upload and the save run asynchronously, so the article is read only once the
        // server has it.
        CreatorTest.waitFor(() -> stored("articles", "城南的早市") != null);
        JsonObject article = stored("articles", "城南的早市");
        String uploaded = TMServerConfig.BASE_URL + "/uploads/market.png";
        assertEquals(3001, article.get("create_member_id").getAsInt());
        // Content is HTML with the typed text in one paragraph and the picture in the next, its
        // local path replaced by the uploaded URL.
        assertEquals("<p>天还没亮，摊子就摆开了。</p><p><img src=\"" + uploaded + "\"/></p>", article.get("content").getAsString());
        // The first thumbnail is the same uploaded picture, not a separate copy.
        assertEquals(uploaded, article.getAsJsonArray("thumbnail").get(0).getAsString());
        // Mode 1 is the article list, as the row helper counts modes.
        row(works, 1, "城南的早市");
        // The works page opened again lists it from creator/articleList as published.
        works = Robolectric.buildActivity(ArticleManageActivity.class, CreatorTest.waitStarted(CreatorTest.openEntrance(4))).setup().get();
        // Waits for the published-state view as well as the title, since a row can show the title
        // before its state is set.
        View row = row(works, 1, "城南的早市", R.id.llPublishSuccess);

        // On a published row this button shares; it opens the share dialog whose first platform is
        // tapped next.
        tap(row.findViewById(R.id.ivPublishOrShare));
        ViewGroup platforms = ShadowDialog.getLatestDialog().findViewById(com.pelnelix.ventures.R.id.tm_share_platforms);
        tap(platforms.getChildAt(0));
        java.util.List<cn.sharesdk.framework.Platform.ShareParams> shared = cn.sharesdk.framework.Platform.getShared();
        // The newest recorded share must point at this article, so its URL has to contain the
        // stored article_id.
        assertTrue(shared.get(shared.size() - 1).url.contains(article.get("article_id").getAsString()));

        tap(row.findViewById(R.id.ivDelete));
        // Deleting needs the confirmation in the dialog; the test then polls until the server no
        // longer lists the title.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete));
        CreatorTest.waitFor(() -> stored("articles", "城南的早市") == null);
    }

    /** Job 4: a picture set saved as a draft: both pictures uploaded, the draft listed on the atlas tab. */
    @Test
    public void saveAnAtlasAsDraft() throws Exception {
        startApp();
        CreatorTest.login(CREATOR);
        // Entrance 3 leads to the picture-set editor.
        Activity editor = Robolectric.buildActivity(PublishAtlasActivity.class,
                CreatorTest.waitStarted(CreatorTest.openEntrance(3))).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("江边的秋天");
        RecyclerView grid = editor.findViewById(R.id.rv_pictures);
        // Lets the grid lay out its first cell before the tap; without it getChildAt(0) would
        // return null.
        idle();
        // The first cell starts the picker for result, which answerPicker then consumes.
        tap(grid.getChildAt(0));
        answerPicker(editor, "river1.png", "river2.png");
        tap(editor.findViewById(R.id.tv_save_draft));
        Intent manage = shadowOf(editor).getNextStartedActivity();
        // Saving a draft opens the manager with isDrafts set.
        assertTrue(manage.getBooleanExtra("isDrafts", false));
        ArticleManageActivity drafts = Robolectric.buildActivity(ArticleManageActivity.class, manage).setup().get();
        // With every publish type on, the picture-set tab is the second page;
        // atlasTabWhenArticlesAreOff checks the case where it is the first.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) drafts.findViewById(R.id.vpArticleManage)).getCurrentItem());

        CreatorTest.waitFor(() -> stored("drafts", "江边的秋天") != null);
        JsonObject draft = stored("drafts", "江边的秋天");
        // Mode 3 is a picture set, and the content must hold the second picture too, proving both
        // were uploaded.
        assertEquals(3, draft.get("article_mode").getAsInt());
        assertTrue(draft.get("content").getAsString().contains(TMServerConfig.BASE_URL + "/uploads/river2.png"));
        row(drafts, 3, "江边的秋天");
    }

    /** Job 5: from the success page (as creator/register leaves it): pick a video, cover page, publish; the video is stored. */
    @Test
    public void publishAVideoWithItsCover() throws Exception {
        // Unlike the article flows, this editor is reached from the success page rather than an
        // entrance.
        Activity editor = videoEditorFromSuccessPage();
        answerPicker(editor, "clip.mp4");
        // The cover page reads a frame of the video at time 0 from the retriever; registering a
        // 160 by 90 bitmap for the picked file's path gives it a frame to crop.
        ShadowMediaMetadataRetriever.addFrame(new File(editor.getCacheDir(), "clip.mp4").getPath(), 0, Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
        ((EditText) editor.findViewById(R.id.et_title)).setText("江边晨跑");
        tap(editor.findViewById(R.id.btn_next));
        // Next starts the cover page for result and passes the video in that intent.
        Activity cover = Robolectric.buildActivity(SetCoverActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        // The private coverBigPath field is read by reflection because it is the only sign that
        // the default cover has been cropped.
        java.lang.reflect.Field cropped = SetCoverActivity.class.getDeclaredField("coverBigPath");
        cropped.setAccessible(true);
        // Any exception from reading the field is turned into an assertion failure, because the
        // condition lambda cannot throw checked exceptions.
        CreatorTest.waitFor(() -> { // the page crops the video's first frame into the default cover as it opens
            try { return String.valueOf(cropped.get(cover)).endsWith(".png"); } catch (IllegalAccessException e) { throw new AssertionError(e); }
        });
        tap(cover.findViewById(R.id.btn_publish));
        // Publishing from the cover page starts the works manager, built here from the intent the
        // cover page started.
        ArticleManageActivity works = Robolectric.buildActivity(ArticleManageActivity.class, CreatorTest.waitStarted(cover)).setup().get();

        CreatorTest.waitFor(() -> stored("articles", "江边晨跑") != null);
        JsonObject video = stored("articles", "江边晨跑");
        // Mode 2 is a video; the content must point at the uploaded clip.
        assertEquals(2, video.get("article_mode").getAsInt());
        assertTrue(video.get("content").getAsString().contains(TMServerConfig.BASE_URL + "/uploads/clip.mp4"));
        // The vertical image and the first thumbnail must both be PNG covers, since the page made
        // its cover from a frame.
        assertTrue(video.get("vertical_img").getAsString().endsWith(".png"));
        assertTrue(video.getAsJsonArray("thumbnail").get(0).getAsString().endsWith(".png"));
        row(works, 2, "江边晨跑");
    }

    /** The v1 video editor, as the success page (where creator/register leaves a new creator) opens it. */
    private static Activity videoEditorFromSuccessPage() throws Exception {
        startApp();
        CreatorTest.login(CREATOR);
        // The success page is built directly with subscribeId 3001 and without going through
        // registration.
        Activity success = Robolectric.buildActivity(ApplyCreatorSuccessActivity.class, new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), ApplyCreatorSuccessActivity.class).putExtra("subscribeId", 3001)).setup().get();
        tap(success.findViewById(R.id.tv_publish_video));
        // waitStarted(success) yields the editor intent that the publish-video button started.
        Activity editor = Robolectric.buildActivity(PublishVideoActivity.class, CreatorTest.waitStarted(success)).setup().get();
        return editor;
    }

    /** Fault: with no video picked, "下一步" says so and stays (an empty entry used to open the cover page with no path). */
    @Test
    public void nextWithoutAVideoStays() throws Exception {
        Activity editor = videoEditorFromSuccessPage();
        // The editor starts the video picker by itself on opening; taking that intent here leaves
        // the queue empty for the null check at the end.
        assertEquals(com.pelnelix.ventures.matisse.view.TMMatisseActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        ((EditText) editor.findViewById(R.id.et_title)).setText("江边晨跑");
        tap(editor.findViewById(R.id.btn_next));
        // Next with no picked video shows this toast and starts nothing, so no cover page opens
        // with an empty path.
        assertEquals("请选择需要发布的视频", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
    }

    /** Job 6: record (stand-in camera), preview, publish: the video and its cover are uploaded and the work is stored. */
    @Test
    public void recordAndPublishAVideo() throws Exception {
        startApp();
        CreatorTest.login(CREATOR);
        // Entrance 2 leads to the recorder.
        Activity recorder = Robolectric.buildActivity(com.pelnelix.ventures.tm_news.view.creator.camera.RecordVideoActivity.class,
                CreatorTest.waitStarted(CreatorTest.openEntrance(2))).setup().get();
        tap(recorder.findViewById(R.id.tv_record_video));
        // The record button starts the v2 editor with the recorded file.
        Activity editor = Robolectric.buildActivity(PublishVideoV2Activity.class, shadowOf(recorder).getNextStartedActivity()).setup().get();
        tap(editor.findViewById(R.id.tv_preview_video));
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertTrue(preview.getStringExtra("videoPath").endsWith(".mp4"));
        // With a path given, the preview page stays open instead of finishing.
        assertTrue(Robolectric.buildActivity(PreviewVideoActivity.class, preview).setup().get().isFinishing() == false);
        // The cover is chosen before the title is typed; the editor must still hold the cover
        // result when publishing.
        String cover = chooseCoverFrame(editor, preview.getStringExtra("videoPath"));
        ((EditText) editor.findViewById(R.id.et_title)).setText("城南一分钟");
        tap(editor.findViewById(R.id.tv_publish_article));
        ArticleManageActivity works = Robolectric.buildActivity(ArticleManageActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();

        CreatorTest.waitFor(() -> stored("articles", "城南一分钟") != null);
        JsonObject video = stored("articles", "城南一分钟");
        assertEquals(2, video.get("article_mode").getAsInt());
        // A recorded clip is uploaded under a name starting with record_.
        assertTrue(video.get("content").getAsString().contains(TMServerConfig.BASE_URL + "/uploads/record_"));
        // The cover must be the exact file cropped in chooseCoverFrame, matched by name under
        // /uploads.
        assertEquals(TMServerConfig.BASE_URL + "/uploads/" + cover, video.get("vertical_img").getAsString());
        row(works, 2, "城南一分钟");
    }

    /** Chooses the cover among the video's frames (the retriever gives its size, length and frames), crops it; the cover file's name. */
    private static String chooseCoverFrame(Activity editor, String path) throws Exception {
        // Registers a 720 by 1280 clip lasting 3000 ms for both the retriever and the player, so
        // the frame screen can size and span its strip.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        tap(editor.findViewById(R.id.ll_select_cover));
        // Choosing a cover starts the frame screen for result; the intent is kept because the
        // editor's result is delivered against it.
        Intent select = shadowOf(editor).getNextStartedActivityForResult().intent;
        SelectCoverByVideoActivity frames = Robolectric.buildActivity(SelectCoverByVideoActivity.class, select).setup().get();
        // A prepared player on the same path is given to the VideoView's prepared listener, since
        // the view never prepares here by itself.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        shadowOf((android.widget.VideoView) frames.findViewById(R.id.vv_video)).getOnPreparedListener().onPrepared(player);
        idle();
        Bitmap frame = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // Retriever times are in microseconds, so the player's position in milliseconds is
        // multiplied by 1000. The red 72 by 128 frame is registered at exactly the time the screen
        // will ask for.
        ShadowMediaMetadataRetriever.addFrame(path, player.getCurrentPosition() * 1000L, frame);
        // Apply starts the crop screen for result with the chosen frame.
        tap(frames.findViewById(R.id.button_apply));
        Intent cropIntent = shadowOf(frames).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(com.quavovik.ventures.tm_ucrop.UCropActivity.class, cropIntent).setup().get();
        // Taps the first view inside the crop screen's layout; after it the crop screen has a
        // result code and intent, which the next line forwards.
        tap(((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0));
        // Results go back by hand in order: crop to frame screen, then frame screen to editor. The
        // frame screen's own result exists only after it has the crop.
        shadowOf(frames).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        shadowOf(editor).receiveResult(select, shadowOf(frames).getResultCode(), shadowOf(frames).getResultIntent());
        // The cropped file's path comes from the output URI extra of the frame screen's result.
        File file = new File(((android.net.Uri) shadowOf(frames).getResultIntent().getParcelableExtra("com.quavovik.tm_ucrop.OutputUri")).getPath());
        // The centre pixel (36, 64) of the 72 by 128 frame is red only if the frame registered
        // above was the one cropped.
        assertEquals(Color.RED, android.graphics.BitmapFactory.decodeFile(file.getPath()).getPixel(36, 64));
        return file.getName();
    }

    /** Job 6: edit a published video from the works list: its source fetched by video_id (VOD info), downloaded for its frames, the edit saved. */
    @Test
    public void editAnUploadedVideo() throws Exception {
        startApp();
        CreatorTest.login(CREATOR);
        String source = TMServerConfig.BASE_URL + "/uploads/harbour.mp4";
        // The work is added under the server lock because the app's requests read the same data.
        synchronized (server) {
            // Copies the first stored article so it keeps its other fields; deepCopy leaves the
            // original row unchanged.
            JsonObject work = CreatorTest.news().getAsJsonArray("articles").get(0).getAsJsonObject().deepCopy();
            work.addProperty("article_id", 9301);
            work.addProperty("create_member_id", 3001);
            work.addProperty("article_mode", 2);
            work.addProperty("title", "港口的清晨");
            work.addProperty("video_id", "vod-9301");
            // Content is JSON holding only the video URL, while video_id names the VOD entry the
            // editor looks up.
            work.addProperty("content", "{\"video_url\":\"" + source + "\"}");
            work.addProperty("vertical_img", TMServerConfig.BASE_URL + "/uploads/harbour.png");
            work.add("thumbnail", new com.google.gson.JsonArray());
            work.getAsJsonArray("thumbnail").add(work.get("vertical_img"));
            CreatorTest.news().getAsJsonArray("articles").add(work);
            // The server serves these bytes for the source URL, and the downloaded copy is
            // compared against them.
            server.files.put("/uploads/harbour.mp4", "港口的清晨 harbour video".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // Room on the device's storage: the download library checks it before it writes.
        org.robolectric.shadows.ShadowStatFs.registerStats(new File(org.robolectric.RuntimeEnvironment.getApplication().getExternalCacheDir(), "video_cache"), 1000, 1000, 1000);
        ArticleManageActivity works = Robolectric.buildActivity(ArticleManageActivity.class, CreatorTest.waitStarted(CreatorTest.openEntrance(4))).setup().get();
        // Switches to the tab labelled for videos; frames() then lets the pager scroll there,
        // since it moves only while drawing.
        tap(text(works.findViewById(R.id.magicArticleManage), "视频"));
        frames(works);
        tap(row(works, 2, "港口的清晨").findViewById(R.id.ivEdit));
        // Edit starts the editor for result; the intent is kept so the editor's result can be
        // delivered against it later.
        Intent edit = CreatorTest.waitStarted(works);
        PublishVideoV2Activity editor = Robolectric.buildActivity(PublishVideoV2Activity.class, edit).setup().get();
        assertEquals("港口的清晨", ((EditText) editor.findViewById(R.id.et_title)).getText().toString());
        // Downloaded by the library; once done, choosing a cover opens the frames of the local copy.
        CreatorTest.waitFor(() -> {
            tap(editor.findViewById(R.id.ll_select_cover));
            return shadowOf(editor).peekNextStartedActivity() != null;
        });
        File cached = new File(editor.getExternalCacheDir(), "video_cache/harbour.mp4");
        // The frame screen must be given the local copy in the external cache's video_cache
        // folder, not the remote URL.
        assertEquals(cached.getAbsolutePath(), shadowOf(editor).getNextStartedActivity().getStringExtra("videoPath"));
        assertArrayEquals(server.files.get("/uploads/harbour.mp4"), java.nio.file.Files.readAllBytes(cached.toPath()));
        ((EditText) editor.findViewById(R.id.et_title)).setText("港口的傍晚");
        tap(editor.findViewById(R.id.tv_publish_article));
        // The editor's result is passed to the manager by hand, as the framework would on
        // finishing.
        shadowOf(works).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        CreatorTest.waitFor(() -> stored("articles", "港口的傍晚") != null);
        JsonObject video = stored("articles", "港口的傍晚");
        // The edit keeps article_id 9301, so it updated the stored work instead of adding one.
        assertEquals(9301, video.get("article_id").getAsInt());
        // The content item gets the id from the VOD info; with an id, PublishBean sends no video_url.
        assertEquals("vod-9301", new com.google.gson.Gson().fromJson(video.get("content").getAsString(), JsonObject.class).get("video_id").getAsString());
    }

    /** F19: the v2 editor opened without a video finishes without going on. */
    @Test
    public void videoEditorWithoutAVideoFinishes() {
        // An empty PublishBean carries no video path.
        Intent bare = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PublishVideoV2Activity.class)
                .putExtra("publishBean", new com.pelnelix.ventures.tm_news.bean.v3.creator.PublishBean());
        assertTrue(Robolectric.buildActivity(PublishVideoV2Activity.class, bare).setup().get().isFinishing());
    }

    /** F29: with articles off (creator_publish_bit 6) a saved picture set opens the manager on its own tab, the first. */
    @Test
    public void atlasTabWhenArticlesAreOff() throws Exception {
        synchronized (server) {
            // Mode bit 6 turns articles off; the value is changed under the server lock before the
            // app fetches its config.
            CreatorTest.news().getAsJsonObject("config").addProperty("creator_publish_bit", 6);
        }
        try {
            // Clears the cached top-level config so startApp fetches the changed value; the wait
            // below confirms the value 6 arrived.
            com.pelnelix.ventures.tm_news.util.ConfigUtil.getInstance().setTopLevelConfig(null);
            startApp();
            CreatorTest.waitFor(() -> com.pelnelix.ventures.tm_news.util.ConfigUtil.getInstance().getTopLevelConfig() != null
                    && com.pelnelix.ventures.tm_news.util.ConfigUtil.getInstance().getTopLevelConfig().getCreatorPublishBit() == 6);
            CreatorTest.login(CREATOR);
            Activity editor = Robolectric.buildActivity(PublishAtlasActivity.class,
                    CreatorTest.waitStarted(CreatorTest.openEntrance(3))).setup().get();
            ((EditText) editor.findViewById(R.id.et_title)).setText("只有图集");
            RecyclerView grid = editor.findViewById(R.id.rv_pictures);
            idle();
            tap(grid.getChildAt(0));
            answerPicker(editor, "only.png");
            tap(editor.findViewById(R.id.tv_save_draft));
            ArticleManageActivity drafts = Robolectric.buildActivity(ArticleManageActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
            androidx.viewpager.widget.ViewPager pager = drafts.findViewById(R.id.vpArticleManage);
            // With articles off the manager has only two tabs, and a saved picture set opens on
            // the first.
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals(0, pager.getCurrentItem());
            CreatorTest.waitFor(() -> stored("drafts", "只有图集") != null);
        } finally {
            // Restores bit 7 and clears the cached config, so later tests fetch the full setting
            // again.
            synchronized (server) {
                CreatorTest.news().getAsJsonObject("config").addProperty("creator_publish_bit", 7);
            }
            com.pelnelix.ventures.tm_news.util.ConfigUtil.getInstance().setTopLevelConfig(null);
        }
    }

    // ---- helpers ----

    /** Taps the picker button and answers with new local pictures. */
    private static void pick(Activity editor, int button, String... names) throws Exception {
        tap(editor.findViewById(button));
        answerPicker(editor, names);
    }

    /**
     * Needs the editor to have already started the picker for result; otherwise the intent lookup
     * returns null and the call throws.
     */
    private static void answerPicker(Activity editor, String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(editor.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file holds its name's bytes padded or cut to 64 bytes, so it exists and is
                // not empty for the upload.
                out.write(Arrays.copyOf(name.getBytes(), 64));
            }
            paths.add(file.getAbsolutePath());
        }
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Answers the way the picker does, with absolute paths under the selection-path extra.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
    }

    /** The row of the list of a type (1 article, 2 video, 3 atlas) that shows the title (waiting for the list and the row's 300 ms update). */
    private static View row(ArticleManageActivity manage, int articleMode, String title) throws InterruptedException {
        return row(manage, articleMode, title, R.id.tv_news_title);
    }

    /** The row as above once it shows the view (e.g. the published state). */
    private static View row(ArticleManageActivity manage, int articleMode, String title, int shown) throws InterruptedException {
        // Takes the last manager fragment whose articleMode argument matches; if none matches, the
        // next line throws on null.
        Fragment fragment = null;
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleManageFragment && f.getArguments().getInt("articleMode") == articleMode) fragment = f;
        }
        RecyclerView list = fragment.getView().findViewById(R.id.rvArticleManage);
        View[] found = new View[1];
        CreatorTest.waitFor(() -> {
            // Each poll advances the main looper by 350 ms, longer than the row's 300 ms update,
            // before checking the rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView tv = list.getChildAt(i).findViewById(R.id.tv_news_title);
                if (tv != null && title.equals(tv.getText().toString())
                        && list.getChildAt(i).findViewById(shown).getVisibility() == View.VISIBLE) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lets a second of frames pass: Robolectric draws none, and a pager scrolls to a tapped tab as it draws. */
    private static void frames(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // Draws the whole window into a bitmap 60 times at 16 ms steps, about one second of
        // frames.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(new android.graphics.Canvas(bitmap));
        }
    }

    /** The shown view under root whose text is text, or null. */
    private static View text(View root, String text) {
        // Depth-first, matching the whole text exactly; contentEquals compares the CharSequence so
        // styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The stored article or draft with the title, or null. */
    private static JsonObject stored(String list, String title) {
        synchronized (server) {
            JsonObject news = CreatorTest.news();
            // Returns null when the list does not exist yet, for example before the first draft is
            // saved.
            if (!news.has(list)) return null;
            for (JsonElement e : news.getAsJsonArray(list)) {
                if (title.equals(e.getAsJsonObject().get("title").getAsString())) return e.getAsJsonObject();
            }
            return null;
        }
    }
}
