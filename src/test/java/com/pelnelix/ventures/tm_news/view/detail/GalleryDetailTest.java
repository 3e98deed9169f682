/*
 * Robolectric tests of the gallery detail screen, run against the test server that ServerTest
 * provides. Each test rebuilds the news model, then takes an article from the server's seeded JSON
 * and parses it into a list-row bean. It lets ActivityUtil route that bean from the main activity
 * and builds GalleryDetailActivity from the Intent Robolectric recorded. A polling helper idles
 * the main looper until the asynchronous page data shows on screen.
 */
package com.pelnelix.ventures.tm_news.view.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** The photo gallery screen opened as a gallery row opens it (ActivityUtil's route from the main screen). */
public class GalleryDetailTest extends ServerTest {

    /** The news model is a singleton built on the server address of its first use: build it anew for this server. */
    @Before
    public void newModel() throws Exception {
        newNewsModel();
    }

    /** Job 4: pages with their counter and description; past the last page the recommendations; back returns, back again leaves. */
    @Test
    public void viewGalleryToRecommendations() throws Exception {
        MainActivity main = startApp();
        // Article 40 must route to a gallery of three images; open asserts the route picked
        // GalleryDetailActivity before building it.
        GalleryDetailActivity gallery = open(main, 40);
        TextView counter = gallery.findViewById(R.id.tv_page_num);
        TextView description = gallery.findViewById(R.id.tv_img_description);
        ViewPager pager = gallery.findViewById(R.id.view_pager_photo);
        // The counter fills only once the gallery's data has arrived, so it is polled rather than
        // read right after setup; it is 1-based, so page index 0 reads 1/3.
        waitFor(() -> "1/3".contentEquals(counter.getText()));
        assertTrue(description.getText().toString().contains("湿地候鸟 第1张"));
        // Jump without animation to the last page, index 2, then idle so the page-change callback
        // rewrites the counter and the description.
        pager.setCurrentItem(2, false);
        idle();
        assertEquals("3/3", counter.getText().toString());
        assertTrue(description.getText().toString().contains("湿地候鸟 第3张"));

        RecyclerView recommend = gallery.findViewById(R.id.rv_article_detail_recommend);
        // A fake drag of -200 px from the last page is the swipe past the end; beginFakeDrag
        // returns false when a drag is already under way, hence the assertion.
        assertTrue(pager.beginFakeDrag());
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
        idle();
        assertEquals(View.VISIBLE, recommend.getVisibility());
        assertTrue(recommend.getAdapter().getItemCount() > 0);

        // The first back, with recommendations showing, returns to the pager and leaves the
        // activity running; the second back, from the pager, finishes it.
        tap(gallery.findViewById(R.id.gallery_back_iv));
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertFalse(gallery.isFinishing());
        tap(gallery.findViewById(R.id.gallery_back_iv));
        assertTrue(gallery.isFinishing());
    }

    /** Fault "the gallery's back button": before any recommendation is known, back (button or system) leaves at once. */
    @Test
    public void backLeavesWithoutRecommendations() throws Exception {
        MainActivity main = startApp();
        Intent intent = route(main, 41);
        // setup runs create, start and resume with no idle afterwards, so no recommendation has
        // loaded when back is pressed.
        GalleryDetailActivity gallery = Robolectric.buildActivity(GalleryDetailActivity.class, intent).setup().get();
        tap(gallery.findViewById(R.id.gallery_back_iv));
        assertTrue(gallery.isFinishing());
        // A second instance from the same Intent tests the system back path on its own, apart from
        // the finished first one.
        GalleryDetailActivity other = Robolectric.buildActivity(GalleryDetailActivity.class, intent).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    /**
     * Gets its result by parsing the server's JSON for the article into the bean a list row holds,
     * letting ActivityUtil start its screen, and returning the Intent Robolectric recorded. It
     * fails unless that Intent targets GalleryDetailActivity. getNextStartedActivity takes the
     * Intent off Robolectric's queue, so each call sees only the newest start.
     */
    private static Intent route(MainActivity main, int id) {
        NewArticleListBean row = GsonUtil.gson.fromJson(article(id), NewArticleListBean.class);
        ActivityUtil.getInstance().goNativeArticleInternal(main, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static GalleryDetailActivity open(MainActivity main, int id) {
        // Builds and sets up the activity, then runs the queued main-looper work once so posted
        // work after resume has run.
        GalleryDetailActivity gallery = Robolectric.buildActivity(GalleryDetailActivity.class, route(main, id)).setup().get();
        idle();
        return gallery;
    }

    /**
     * Searches the seeded articles linearly by article_id while holding the server's lock on its
     * shared JSON, and returns the live object. An id that is missing throws AssertionError, so
     * the test fails at once instead of later on a null.
     */
    private static JsonObject article(int id) {
        synchronized (server) {
            for (JsonElement e : server.data.getAsJsonObject("news").getAsJsonArray("articles")) {
                if (e.getAsJsonObject().get("article_id").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no article " + id);
    }

    /**
     * Gets its result by polling at most 100 times, idling the main looper and then sleeping 50 ms
     * in each round, about 5 s in all. This leaves time for responses from other threads to be
     * posted and handled. The last assertion reports a condition still false after that.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
