/*
 * Robolectric tests of the channel editor reached from the News home, run against the server that
 * ServerTest provides. Each test starts the app and waits for the home's edit button. It then taps
 * the button, takes the Intent that was recorded and builds ChannelManageActivity from it, so the
 * editor and the home share one app state. Before each test, freshModels clears the singleton
 * fields of the two model classes so that they are rebuilt on this class's server. The static
 * helpers waitFor, frames and waitForPager are also used by other test classes.
 */
package com.pelnelix.ventures.tm_news.view.index.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.SharePChannel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ChannelManageTest extends ServerTest {

    /** The home's edit button opens the editor; a channel from "more" is added and kept. */
    @Test
    public void editButtonOpensEditorAndAddedChannelIsKept() throws Exception {
        MainActivity main = startApp();
        Intent intent = editorIntent(main);
        // getNextStartedActivity only records the start, so the editor is built by hand from that
        // Intent.
        ChannelManageActivity editor = Robolectric.buildActivity(ChannelManageActivity.class, intent).setup().get();
        RecyclerView mine = editor.findViewById(R.id.lv_my_manage_rv);
        RecyclerView more = editor.findViewById(R.id.lv_add_more_channel_rv);
        // The "more" list fills from the server in the background. A holder exists at position 0
        // only once the adapter has data and the list has laid out.
        waitFor(() -> more.findViewHolderForAdapterPosition(0) != null);
        int mineBefore = mine.getAdapter().getItemCount();
        TextView first = more.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        tap(first);
        assertEquals(mineBefore + 1, mine.getAdapter().getItemCount());
        // Adding a channel must both flag the setting as changed and store the new list. The
        // stored size must match the on-screen count, for example 4 before the tap and 5 after.
        assertTrue(SharePChannel.getHasSetting(editor));
        assertEquals(mineBefore + 1, SharePChannel.getString(editor).size());

        // A second tap on the edit button switches its mode; the check compares the label's exact
        // text.
        tap(editor.findViewById(R.id.lv_edit_channel_tv));
        assertEquals("完成", ((TextView) editor.findViewById(R.id.lv_edit_channel_tv)).getText().toString());
    }

    /** A tap on a channel's name in "mine" closes the editor and the home shows that column. */
    @Test
    public void tapOnAChannelJumpsToItOnTheHome() throws Exception {
        MainActivity main = startApp();
        // The pager must have more than 4 pages, so that position 4 exists before it is read
        // below.
        ViewPager pager = waitForPager(main, 4);
        assertEquals(0, pager.getCurrentItem());
        ChannelManageActivity editor = Robolectric.buildActivity(ChannelManageActivity.class, editorIntent(main)).setup().get();
        RecyclerView mine = editor.findViewById(R.id.lv_my_manage_rv);
        waitFor(() -> mine.findViewHolderForAdapterPosition(4) != null);
        TextView name = mine.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_name);
        // startsWith is used because a page title may carry text after the channel name.
        assertTrue(pager.getAdapter().getPageTitle(4).toString().startsWith(name.getText().toString()));
        touch(name);
        assertTrue(editor.isFinishing());
        // The editor is only finishing at this point; idling lets the home handle the jump before
        // the pager position is checked.
        idle();
        assertEquals(4, pager.getCurrentItem());
    }

    /** Taps the edit button at the end of the home's column tabs, once the home shows it; gives the editor's Intent. */
    static Intent editorIntent(MainActivity main) throws InterruptedException {
        // The view must both exist and be shown, because the button is in the column tab strip
        // that the home builds after loading.
        waitFor(() -> main.findViewById(R.id.lv_edit_category) != null && main.findViewById(R.id.lv_edit_category).isShown());
        tap(main.findViewById(R.id.lv_edit_category));
        // Robolectric's getNextStartedActivity removes the Intent it returns, so each started
        // activity can be taken only once.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The news and subscription models are singletons built on the base URL they first saw; each test class
     * starts its own server, so they are built again for this class's server.
     */
    @Before
    public void freshModels() throws Exception {
        // Both model classes get the same treatment: every static field whose type is the class
        // itself is cleared, whatever that field is called.
        for (Class<?> c : new Class<?>[]{com.pelnelix.ventures.tm_news.model.NewsModelImpl.class,
                com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                // Instance fields and static fields of other types are left as they are.
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** The News tab's column pager, once it holds more than the given number of pages: the home is built when its config arrives. */
    public static ViewPager waitForPager(MainActivity main, int pages) throws InterruptedException {
        waitFor(() -> {
            ViewPager p = main.findViewById(R.id.vp_news_main_style1);
            // The pager and its adapter appear only after the config arrives. Because of the
            // strict ">", a pages value of 4 waits for at least 5 pages.
            return p != null && p.getAdapter() != null && p.getAdapter().getCount() > pages;
        });
        return main.findViewById(R.id.vp_news_main_style1);
    }

    /** Lets the screen run its frames for a second: the clock moves on and the window draws, as a pager settles its scroll while drawn. */
    public static void frames(android.app.Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size, so the window must already be laid out;
        // Bitmap.createBitmap rejects a zero width or height.
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        // 20 steps of 50 ms advance the looper clock by one second. Drawing after each step lets
        // scroll animations that progress on draw keep moving.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            root.draw(new android.graphics.Canvas(screen));
        }
        idle();
    }

    /**
     * Polls the condition up to 200 times, about 10 s. Each round runs the main looper and then
     * sleeps 50 ms of real time, so work on background threads can finish. The final idle and
     * assert make a condition that never holds fail the test instead of returning quietly.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }
}
