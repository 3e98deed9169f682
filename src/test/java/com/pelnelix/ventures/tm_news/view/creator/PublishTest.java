package com.pelnelix.ventures.tm_news.view.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Publishing from the entrance: an article and a picture set, published or saved as a draft, then managed. */
public class PublishTest extends ServerTest {

    private static final String CREATOR = "13800003001";

    @Before
    public void setUp() throws Exception {
        CreatorTest.setUpApp();
    }

    /** Job 4: write an article with a picture, publish it; it is stored with the uploaded picture, listed, shared, deleted. */
    @Test
    public void publishAnArticleThenShareAndDeleteIt() throws Exception {
        startApp();
        CreatorTest.login(CREATOR);
        Activity editor = Robolectric.buildActivity(PublishArticleActivity.class,
                CreatorTest.waitStarted(CreatorTest.openEntrance(1))).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("城南的早市");
        ((EditText) editor.findViewById(R.id.et_content)).setText("天还没亮，摊子就摆开了。");
        pick(editor, R.id.tv_add_picture, "market.png");
        editor.findViewById(R.id.tv_publish_article).performClick();
        ArticleManageActivity works = Robolectric.buildActivity(ArticleManageActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();

        CreatorTest.waitFor(() -> stored("articles", "城南的早市") != null);
        JsonObject article = stored("articles", "城南的早市");
        String uploaded = TMServerConfig.BASE_URL + "/uploads/market.png";
        assertEquals(3001, article.get("create_member_id").getAsInt());
        assertEquals("<p>天还没亮，摊子就摆开了。</p><p><img src=\"" + uploaded + "\"/></p>", article.get("content").getAsString());
        assertEquals(uploaded, article.getAsJsonArray("thumbnail").get(0).getAsString());
        View row = row(works, 0, "城南的早市");

        row.findViewById(R.id.ivPublishOrShare).performClick();
        ViewGroup platforms = ShadowDialog.getLatestDialog().findViewById(com.pelnelix.ventures.R.id.tm_share_platforms);
        platforms.getChildAt(0).performClick();
        java.util.List<cn.sharesdk.framework.Platform.ShareParams> shared = cn.sharesdk.framework.Platform.getShared();
        assertTrue(shared.get(shared.size() - 1).url.contains(article.get("article_id").getAsString()));

        row.findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        CreatorTest.waitFor(() -> stored("articles", "城南的早市") == null);
    }

    /** Job 4: a picture set saved as a draft: both pictures uploaded, the draft listed on the atlas tab. */
    @Test
    public void saveAnAtlasAsDraft() throws Exception {
        startApp();
        CreatorTest.login(CREATOR);
        Activity editor = Robolectric.buildActivity(PublishAtlasActivity.class,
                CreatorTest.waitStarted(CreatorTest.openEntrance(3))).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("江边的秋天");
        RecyclerView grid = editor.findViewById(R.id.rv_pictures);
        layout(grid);
        grid.getChildAt(0).performClick();
        answerPicker(editor, "river1.png", "river2.png");
        editor.findViewById(R.id.tv_save_draft).performClick();
        Intent manage = shadowOf(editor).getNextStartedActivity();
        assertTrue(manage.getBooleanExtra("isDrafts", false));
        ArticleManageActivity drafts = Robolectric.buildActivity(ArticleManageActivity.class, manage).setup().get();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) drafts.findViewById(R.id.vpArticleManage)).getCurrentItem());

        CreatorTest.waitFor(() -> stored("drafts", "江边的秋天") != null);
        JsonObject draft = stored("drafts", "江边的秋天");
        assertEquals(3, draft.get("article_mode").getAsInt());
        assertTrue(draft.get("content").getAsString().contains(TMServerConfig.BASE_URL + "/uploads/river2.png"));
        row(drafts, 1, "江边的秋天");
    }

    // ---- helpers ----

    /** Taps the picker button and answers with new local pictures. */
    private static void pick(Activity editor, int button, String... names) throws Exception {
        editor.findViewById(button).performClick();
        answerPicker(editor, names);
    }

    private static void answerPicker(Activity editor, String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(editor.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Arrays.copyOf(name.getBytes(), 64));
            }
            paths.add(file.getAbsolutePath());
        }
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
    }

    /** The row of the tab's list that shows the title (waiting for the list and the row's 300 ms update). */
    private static View row(ArticleManageActivity manage, int tab, String title) throws InterruptedException {
        Fragment fragment = manage.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = fragment.getView().findViewById(R.id.rvArticleManage);
        View[] found = new View[1];
        CreatorTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView tv = list.getChildAt(i).findViewById(R.id.tv_news_title);
                if (tv != null && title.equals(tv.getText().toString())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
    }

    /** The stored article or draft with the title, or null. */
    private static JsonObject stored(String list, String title) {
        synchronized (server) {
            JsonObject news = CreatorTest.news();
            if (!news.has(list)) return null;
            for (JsonElement e : news.getAsJsonArray(list)) {
                if (title.equals(e.getAsJsonObject().get("title").getAsString())) return e.getAsJsonObject();
            }
            return null;
        }
    }
}
