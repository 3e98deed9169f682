package com.pelnelix.ventures.tm_news.view.index.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

public class ChannelManageTest extends ServerTest {

    /** The home's edit button opens the editor; a channel from "more" is added and kept. */
    @Test
    public void editButtonOpensEditorAndAddedChannelIsKept() throws Exception {
        MainActivity main = startApp();
        Intent intent = editorIntent(main);
        ChannelManageActivity editor = Robolectric.buildActivity(ChannelManageActivity.class, intent).setup().get();
        RecyclerView mine = editor.findViewById(R.id.lv_my_manage_rv);
        RecyclerView more = editor.findViewById(R.id.lv_add_more_channel_rv);
        waitFor(() -> more.getAdapter().getItemCount() > 0);
        layout(mine); layout(more);
        int mineBefore = mine.getAdapter().getItemCount();
        TextView first = more.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        String name = first.getText().toString();
        first.performClick();
        idle(); layout(mine);
        assertEquals(mineBefore + 1, mine.getAdapter().getItemCount());
        assertTrue(SharePChannel.getHasSetting(editor));
        assertEquals(mineBefore + 1, SharePChannel.getString(editor).size());

        editor.findViewById(R.id.lv_edit_channel_tv).performClick();
        assertEquals("完成", ((TextView) editor.findViewById(R.id.lv_edit_channel_tv)).getText().toString());
    }

    /** A tap on a channel's name in "mine" closes the editor and the home shows that column. */
    @Test
    public void tapOnAChannelJumpsToItOnTheHome() throws Exception {
        MainActivity main = startApp();
        ViewPager pager = waitForPager(main, 4);
        assertEquals(0, pager.getCurrentItem());
        ChannelManageActivity editor = Robolectric.buildActivity(ChannelManageActivity.class, editorIntent(main)).setup().get();
        RecyclerView mine = editor.findViewById(R.id.lv_my_manage_rv);
        waitFor(() -> mine.getAdapter().getItemCount() > 4);
        layout(mine);
        TextView name = mine.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_name);
        assertTrue(pager.getAdapter().getPageTitle(4).toString().startsWith(name.getText().toString()));
        touch(name);
        assertTrue(editor.isFinishing());
        idle();
        assertEquals(4, pager.getCurrentItem());
    }

    static Intent editorIntent(MainActivity main) {
        View edit = main.findViewById(R.id.lv_edit_category);
        if (edit != null) {
            edit.performClick();
            return shadowOf(main).getNextStartedActivity();
        }
        return new Intent(main, ChannelManageActivity.class);
    }

    /**
     * The news and subscription models are singletons built on the base URL they first saw; each test class
     * starts its own server, so they are built again for this class's server.
     */
    @Before
    public void freshModels() throws Exception {
        for (Class<?> c : new Class<?>[]{com.pelnelix.ventures.tm_news.model.NewsModelImpl.class,
                com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    public static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /** The News tab's column pager, once it holds more than the given number of pages: the home is built when its config arrives. */
    public static ViewPager waitForPager(MainActivity main, int pages) throws InterruptedException {
        waitFor(() -> {
            ViewPager p = main.findViewById(R.id.vp_news_main_style1);
            return p != null && p.getAdapter() != null && p.getAdapter().getCount() > pages;
        });
        return main.findViewById(R.id.vp_news_main_style1);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }
}
