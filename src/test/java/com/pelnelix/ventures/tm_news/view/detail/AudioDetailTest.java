package com.pelnelix.ventures.tm_news.view.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.AudioPlayBroadCastReceiver;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.AudioPlayService;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.MediaHelper;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.TMAudioPlayer;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.TMAudioPlayerFloatingView;
import com.pelnelix.ventures.tm_news.widget.floating.FloatingViewManager;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.quavovik.tm_new_time.container.TMWebContainerFragment;
import com.quavovik.tm_new_time.container.TMWebContainerFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Listening to audio articles: the audio screen from a row and from an album, the queue and floating player, H5 audio. */
public class AudioDetailTest extends ServerTest {

    /** The media players made while a test runs (Robolectric's player records the source it plays). */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /**
     * The player, its media helper and the news model are process-wide singletons: each test starts
     * them as a fresh install has them; the system's part (running the bound service) is done here.
     */
    @Before
    public void freshPlayer() throws Exception {
        idle();
        reset(TMAudioPlayer.class, "instance");
        reset(MediaHelper.class, "instance");
        unregisterFloatingViews();
        reset(NewsModelImpl.class, "instance");
        reset(NewsModelImpl.class, "instanceNotEncrypt");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Application app = RuntimeEnvironment.getApplication();
        AudioPlayService service = Robolectric.buildService(AudioPlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayService.class),
                service.onBind(new Intent(app, AudioPlayService.class)));
    }

    @After
    public void leavePlayer() throws Exception {
        idle();
        reset(TMAudioPlayer.class, "instance");
        reset(MediaHelper.class, "instance");
        unregisterFloatingViews();
    }

    /** Job 3: an audio row opens the audio screen, which plays the article's audio and reports it; play/pause works. */
    @Test
    public void listenToAudioRow() throws Exception {
        MainActivity main = startApp();
        AudioDetailActivity audio = (AudioDetailActivity) open(main, 60);
        waitFor(() -> playing("/news/media/60.mp3"));
        assertEquals("早间新闻播报", ((TMTitleBar) audio.findViewById(R.id.title_bar)).getCenterTextView().getText().toString());
        assertEquals("03:00", ((TextView) audio.findViewById(R.id.tv_max_duration)).getText().toString());
        waitFor(() -> count(60, "play_num") == 1);

        tap(audio.findViewById(R.id.fl_play_pause));
        idle();
        assertFalse(TMAudioPlayer.getInstance().isPlaying());
        tap(audio.findViewById(R.id.fl_play_pause));
        idle();
        assertTrue(TMAudioPlayer.getInstance().isPlaying());
    }

    /** Job 3: an album row opens the album; its row opens the audio screen with the album as the queue; next/previous move in it. */
    @Test
    public void albumWithPreviousAndNext() throws Exception {
        int played = count(812, "play_num"); // the class's tests share one server: another may have played it
        MainActivity main = startApp();
        Activity album = open(main, 810);
        assertTrue(album instanceof AudioAlbumActivity);
        RecyclerView rows = album.findViewById(R.id.rv_audio_album);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(0) != null);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_view));
        Intent intent = shadowOf(album).getNextStartedActivity();
        AudioDetailActivity audio = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup().get();
        waitFor(() -> playing("/news/media/812.mp3"));

        View next = audio.findViewById(R.id.iv_next);
        View pre = audio.findViewById(R.id.iv_pre);
        assertEquals(View.VISIBLE, next.getVisibility());
        tap(next);
        waitFor(() -> playing("/news/media/811.mp3"));
        waitFor(() -> "城市声音第一集".contentEquals(((TMTitleBar) audio.findViewById(R.id.title_bar)).getCenterTextView().getText()));
        assertEquals(1, count(811, "play_num"));
        tap(pre);
        waitFor(() -> playing("/news/media/812.mp3"));
        assertEquals(played + 2, count(812, "play_num"));

        // A track that ends asks for the next one (the receiver's PLAY_NEXT): the screen follows the player.
        audio.sendBroadcast(new Intent(AudioPlayBroadCastReceiver.PLAY_NEXT).setPackage(audio.getPackageName()));
        waitFor(() -> playing("/news/media/811.mp3"));
        waitFor(() -> "城市声音第一集".contentEquals(((TMTitleBar) audio.findViewById(R.id.title_bar)).getCenterTextView().getText()));
    }

    /** Job 3: a web page's tmPlayAudio plays its list; while browsing on, the queue plays in a floating player. */
    @Test
    public void webAudioAndFloatingPlayer() throws Exception {
        MainActivity main = startApp();
        ArticleDetailActivity article = (ArticleDetailActivity) open(main, 1);
        Fragment[] page = new Fragment[1]; // the web page, once the article's answer has added it
        waitFor(() -> (page[0] = article.getSupportFragmentManager().findFragmentById(R.id.ll_h5_content)) != null);
        Field function = TMWebContainerFragment.class.getDeclaredField("tmWebContainerFunction");
        function.setAccessible(true);
        ((TMWebContainerFunction) function.get(page[0])).postMessage("{\"fcName\":\"tmPlayAudio\",\"data\":{\"playList\":["
                + "{\"articleId\":62,\"articleMode\":10,\"title\":\"城市故事第一期\",\"audioPlayUrl\":[\"" + server.url() + "/news/media/62.mp3\"]},"
                + "{\"articleId\":63,\"articleMode\":10,\"title\":\"城市故事第二期\",\"audioPlayUrl\":[\"" + server.url() + "/news/media/63.mp3\"]}],"
                + "\"currentPlayPosition\":1,\"playNow\":1}}");
        waitFor(() -> playing("/news/media/63.mp3"));
        waitFor(() -> count(63, "play_num") == 1);

        Thread.sleep(350);
        Activity album = open(main, 810);
        View floating = FloatingViewManager.getInstance().getFloatingView(album);
        assertTrue(floating instanceof TMAudioPlayerFloatingView);
        assertEquals(View.VISIBLE, floating.getVisibility());
        assertEquals("城市故事第二期", ((TextView) floating.findViewById(R.id.tv_news_title)).getText().toString());
        tap(floating.findViewById(R.id.ll_play_pause));
        idle();
        assertFalse(TMAudioPlayer.getInstance().isPlaying());
        tap(floating.findViewById(R.id.ll_play_pause));
        idle();
        assertTrue(TMAudioPlayer.getInstance().isPlaying());
        tap(floating.findViewById(R.id.ll_pre));
        waitFor(() -> playing("/news/media/62.mp3"));
    }

    /** Issue 26: an album episode plays; back on the album, a web article (mode 1) opened next keeps the floating player on screen. */
    @Test
    public void floatingPlayerStaysOnWebArticle() throws Exception {
        MainActivity main = startApp();
        ActivityUtil.getInstance().goNativeArticleInternal(main, GsonUtil.gson.fromJson(article(810), NewArticleListBean.class));
        ActivityController<AudioAlbumActivity> album = Robolectric.buildActivity(AudioAlbumActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView rows = album.get().findViewById(R.id.rv_audio_album);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(0) != null);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_view));
        ActivityController<AudioDetailActivity> audio = Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(album.get()).getNextStartedActivity()).setup();
        waitFor(() -> playing("/news/media/812.mp3"));
        audio.pause();
        album.pause().resume();

        Thread.sleep(350); // the routes' fast-click guard, between two taps
        ArticleDetailActivity article = (ArticleDetailActivity) open(main, 1);
        View floating = FloatingViewManager.getInstance().getFloatingView(article);
        tap(floating.findViewById(R.id.ll_play_pause));
        assertFalse(TMAudioPlayer.getInstance().isPlaying());
    }

    /** Fault "TMAudioPlayer used before init": the audio screen opened from a link, with no News tab before it, still plays. */
    @Test
    public void audioLinkWithoutNewsTab() throws Exception {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class)
                .putExtra("paramStr", "{\"articleId\":\"62\"}");
        Robolectric.buildActivity(AudioDetailActivity.class, link).setup();
        waitFor(() -> playing("/news/media/62.mp3"));
    }

    private static Activity open(MainActivity main, int id) {
        NewArticleListBean row = GsonUtil.gson.fromJson(article(id), NewArticleListBean.class);
        ActivityUtil.getInstance().goNativeArticleInternal(main, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        idle();
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The last player made plays (or is prepared to play) this server file. */
    private boolean playing(String path) {
        if (players.isEmpty()) return false;
        ShadowMediaPlayer player = players.get(players.size() - 1);
        DataSource source = player.getDataSource();
        return source != null && source.equals(DataSource.toDataSource(server.url() + path))
                && player.getState() == ShadowMediaPlayer.State.STARTED;
    }

    private static JsonObject article(int id) {
        synchronized (server) {
            for (JsonElement e : server.data.getAsJsonObject("news").getAsJsonArray("articles")) {
                if (e.getAsJsonObject().get("article_id").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no article " + id);
    }

    private static int count(int id, String key) {
        JsonObject a = article(id);
        synchronized (server) {
            return a.has(key) ? a.get(key).getAsInt() : 0;
        }
    }

    private static void reset(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The floating views' manager registers with the application once, and keeps whether the player shows: anew, as a fresh start has them. */
    private static void unregisterFloatingViews() throws Exception {
        for (String name : new String[]{"registered", "shown"}) {
            Field field = FloatingViewManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(FloatingViewManager.getInstance(), false);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
