/*
 * Exercises the topics feature end to end: tests start the app or build a topic screen from an
 * intent, act on real views, and check both the lists and the server's "special" data. Replies
 * come back over HTTP, so every check on loaded data goes through waitFor, which pumps the main
 * looper until the condition holds or 5 s pass. rowTexts flattens the rows on screen into their
 * non-empty texts, so assertions can match labels without knowing each row's layout. A tap that
 * starts a screen only records its intent, so tests read that intent and build the activity
 * themselves.
 */
package hlhj.fhp.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.navigation.util.FragmentUtil;
import com.quavovik.tm_own_find.view.discover_new.DiscoverFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import hlhj.fhp.special.activitys.SpecialAty;
import android.widget.LinearLayout;
import com.pelnelix.ventures.navigation.util.FragmentUtil;
import com.quavovik.tm_new_time.container.TMWebContainerFragment;
import com.quavovik.tm_new_time.container.TMWebContainerFunction;
import java.lang.reflect.Field;
import hlhj.fhp.special.activitys.SpecialInfoAty;
import hlhj.fhp.special.activitys.SpecialSpecialDetailAty;
import hlhj.fhp.special.fragments.SpecialSpecialFgm;
import hlhj.fhp.special.fragments.SpecialTabFgm;

/** Topics: the Topics tab's pages, a topic's paged articles and an article, the topic list screen. */
public class SpecialTest extends ServerTest {

    /** Job 9: the Topics tab shows the discover page, then one tab per topic the server holds. */
    @Test
    public void topicsTabShowsDiscoverPageAndOneTabPerTopic() {
        MainActivity main = startApp();
        SpecialTabFgm tab = openTopicsTab(main);
        TabLayout tabs = tab.getView().findViewById(R.id.special_tab_layout);
        // Four tabs: the discover page first, then one per topic the server holds.
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("[Services, City Life, Health Week, Local Elections]", tabTitles(tabs).toString());

        // The discover page is the tab's first child fragment.
        DiscoverFragment discover = (DiscoverFragment) tab.getChildFragmentManager().getFragments().get(0);
        RecyclerView services = discover.getView().findViewById(R.id.discoverList);
        waitFor(() -> rowTexts(services).contains("Bus timetable"));
        // Inside the Topics tab, the discover page hides its own title.
        assertEquals(View.GONE, discover.getView().findViewById(R.id.discoverTitle).getVisibility());

        openTab(tabs, 2);
        // Topic pages are found by their subjectID argument, not by tab position.
        RecyclerView articles = topicPage(tab, 2).getView().findViewById(R.id.recyclerview);
        waitFor(() -> rowTexts(articles).contains("Free check-ups this week"));
        // rowTexts collects every label in the rows, so values other than titles can be matched as
        // well.
        assertTrue(rowTexts(articles).contains("2.1"));
    }

    /** Job 10: a topic's articles page by five on pull-up; a row opens the article, whose read count the server keeps. */
    @Test
    public void topicArticlesPageAndOpenAnArticle() {
        MainActivity main = startApp();
        SpecialTabFgm tab = openTopicsTab(main);
        TabLayout tabs = tab.getView().findViewById(R.id.special_tab_layout);
        waitFor(() -> tabs.getTabCount() == 4);
        openTab(tabs, 1);
        SpecialSpecialFgm page = topicPage(tab, 1);
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        // The first page holds five articles.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertTrue(rowTexts(list).contains("New bus lines open"));
        assertTrue(rowTexts(list).contains("12.3"));

        // The first pull-up loads the remaining two articles, seven in all. A second pull-up must
        // leave the count at seven once the topic has no more.
        pullUp(page.getView().findViewById(R.id.spViewFgm));
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        pullUp(page.getView().findViewById(R.id.spViewFgm));
        waitFor(() -> list.getAdapter().getItemCount() == 7);

        list.scrollToPosition(1);
        idle();
        // Scrolls first so that the holder at position 1 exists. After the tap, the row shows 88,
        // the same browse value the server holds at the end of the test.
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(rowTexts(list).contains("88"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialInfoAty.class.getName(), opened.getComponent().getClassName());
        // The started intent carries the tapped article's id under article_id.
        assertEquals(102, opened.getIntExtra("article_id", 0));

        SpecialInfoAty info = Robolectric.buildActivity(SpecialInfoAty.class, opened).setup().get();
        TextView content = info.findViewById(R.id.infoContent);
        // The article body loads asynchronously, so the test waits for its text before checking
        // the title.
        waitFor(() -> content.getText().toString().startsWith("Riverside park reopens."));
        assertEquals("Riverside park reopens", ((TextView) info.findViewById(R.id.infoTitle)).getText().toString());
        assertEquals(88, article(1, 102).get("browse").getAsInt());
    }

    /** Job 11: the Service page's Topics button (its bridge call) opens the topic list screen; it loads the topics; a topic opens its articles. */
    @Test
    public void topicListLoadsAndOpensATopic() throws ReflectiveOperationException {
        MainActivity main = startApp();
        // The fifth bottom-bar entry hosts a web container page.
        tap(((LinearLayout) main.findViewById(com.pelnelix.ventures.R.id.ll_bottom_bar)).getChildAt(4));
        // The bridge is a private field of the web container fragment. Reflection reaches it so
        // the test can post the same message the page's Topics button sends.
        Field bridge = TMWebContainerFragment.class.getDeclaredField("tmWebContainerFunction");
        bridge.setAccessible(true);
        ((TMWebContainerFunction) bridge.get(FragmentUtil.mMainFragments.get(4).getChildFragmentManager().getFragments().get(0)))
                .postMessage("{\"fcName\":\"goToNativeComponents\",\"data\":{\"androidInfo\":"
                        + "{\"src\":\"hlhj.fhp.special.activitys.SpecialAty\",\"paramStr\":\"{}\"}}}");
        // Runs whatever the bridge posted to the main looper before the started intent is read.
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialAty.class.getName(), started.getComponent().getClassName());
        SpecialAty topics = Robolectric.buildActivity(SpecialAty.class, started).setup().get();
        RecyclerView list = topics.findViewById(R.id.recyclerview);
        // The topic list shows the three topics, without the discover entry.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("[City Life, Health Week, Local Elections]", rowTexts(list).toString());

        // Scrolls first so that row 2 is laid out before its holder is looked up.
        list.scrollToPosition(2);
        idle();
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        Intent opened = shadowOf(topics).getNextStartedActivity();
        // The third topic's id, 3, is passed as subject_id.
        assertEquals(3, opened.getIntExtra("subject_id", 0));
        SpecialSpecialDetailAty detail = Robolectric.buildActivity(SpecialSpecialDetailAty.class, opened).setup().get();
        assertEquals("Local Elections", ((TextView) detail.findViewById(R.id.tvTittle)).getText().toString());
        RecyclerView articles = detail.findViewById(R.id.recyclerview);
        waitFor(() -> rowTexts(articles).contains("Where to vote"));
    }

    /** A topic the server doesn't hold gets no rows; the screen stays up. */
    @Test
    public void unknownTopicShowsNoArticles() throws InterruptedException {
        // Subject 99 is not among the server's topics.
        Intent intent = new Intent().putExtra("subject_id", 99).putExtra("tittle", "Gone");
        SpecialSpecialDetailAty detail = Robolectric.buildActivity(SpecialSpecialDetailAty.class, intent).setup().get();
        // There is no condition to wait for, since nothing is expected to arrive, so the test
        // simply pumps for about half a second.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(50);
        }
        RecyclerView articles = detail.findViewById(R.id.recyclerview);
        assertEquals(0, articles.getAdapter().getItemCount());
        assertTrue(!detail.isFinishing());
        // The failed load shows a toast with this text and leaves the screen open.
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }

    private static SpecialTabFgm openTopicsTab(MainActivity main) {
        LinearLayout bar = main.findViewById(R.id.ll_bottom_bar);
        // Index 3 of the bottom bar and of the main fragments list is the Topics tab.
        tap(bar.getChildAt(3));
        return (SpecialTabFgm) FragmentUtil.mMainFragments.get(3);
    }

    /** Taps the tab and lets its page slide in (the pager moves as the screen draws). */
    private static void openTab(TabLayout tabs, int index) {
        tap(tabs.getTabAt(index).view);
        // Advances the main looper's clock by one second so the tab's delayed work can run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Draws the root view onto a bare canvas to run the draw pass, which the pager needs
        // before it reaches the page.
        tabs.getRootView().draw(new android.graphics.Canvas());
        idle();
    }

    private static SpecialSpecialFgm topicPage(SpecialTabFgm tab, int subjectId) {
        // Throws rather than returning null, so a missing page fails with the topic id in the
        // message.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof SpecialSpecialFgm && f.requireArguments().getInt("subjectID") == subjectId) {
                return (SpecialSpecialFgm) f;
            }
        }
        throw new AssertionError("no page for topic " + subjectId);
    }

    private static JsonObject article(int subjectId, int articleId) {
        // Looks for the article only under the given topic, so an article id stored under another
        // topic is not found.
        for (com.google.gson.JsonElement s : server.data.getAsJsonObject("special").getAsJsonArray("subjects")) {
            if (s.getAsJsonObject().get("id").getAsInt() != subjectId) continue;
            for (com.google.gson.JsonElement a : s.getAsJsonObject().getAsJsonArray("article")) {
                if (a.getAsJsonObject().get("id").getAsInt() == articleId) return a.getAsJsonObject();
            }
        }
        throw new AssertionError("no article " + articleId);
    }

    /** A finger dragged up over the list's end and let go. */
    private static void pullUp(SmartRefreshLayout layout) {
        // All three events share the down time t. The move drags 500 px up, from y 600 to 100, and
        // the release lets the layout react to the drag.
        long t = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        idle();
    }

    private static List<String> tabTitles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        // String.valueOf turns a null tab text into "null" instead of throwing.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }

    /** The texts of the list's rows on screen. */
    private static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Only attached children are walked, so rows scrolled off screen are left out.
        for (int i = 0; i < list.getChildCount(); i++) collect(list.getChildAt(i), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Depth-first, in child order; TextViews with empty text are skipped, and views that are
        // neither TextViews nor groups add nothing.
        if (view instanceof TextView) {
            if (((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Runs the main looper until the condition holds (at most 5 s: the server answers over HTTP). */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is in wall-clock time and is checked after each pump, so a condition that
        // already holds returns at once without sleeping.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 5 s");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Wraps the interruption so that callers need not declare InterruptedException.
                throw new RuntimeException(e);
            }
        }
    }

}
