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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import hlhj.fhp.burst.fragment.BurstFgm;

/** The tip-offs "burst" jobs, each from the program's start: the Tip-offs tab. */
@Config(qualifiers = "w360dp-h2400dp")
public class BurstTest extends ServerTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in as one of the seeded burst members. */
    static void login(String token) {
        for (JsonElement e : server.data.getAsJsonObject("burst").getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("token").getAsString().equals(token)) {
                TMSharedPUtil.saveTMToken(app(), token);
                TMSharedPUtil.saveTMUser(app(), new Gson().fromJson(e, TMUser.class));
            }
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts the app and opens the Tip-offs tab; waits for the feed. */
    static BurstFgm openTab() throws InterruptedException {
        MainActivity main = startApp();
        LinearLayout bar = main.findViewById(R.id.ll_bottom_bar);
        assertEquals("Tip-offs", ((TextView) bar.getChildAt(1)).getText().toString());
        bar.getChildAt(1).performClick();
        idle();
        BurstFgm fgm = (BurstFgm) FragmentUtil.mMainFragments.get(1);
        waitFor(() -> fgm.getDatas().size() > 0 && row(fgm, 0) != null);
        return fgm;
    }

    static RecyclerView list(BurstFgm fgm) {
        return fgm.requireView().findViewById(R.id.recyclerview);
    }

    /** The row of the feed's index-th tip-off (the header is adapter position 0). */
    static View row(BurstFgm fgm, int index) {
        RecyclerView list = list(fgm);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index + 1);
        return holder == null ? null : holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static JsonObject burst(int id) {
        for (JsonElement e : server.data.getAsJsonObject("burst").getAsJsonArray("bursts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void job1_feedShowsNewestFirstWithImagesVideoCommentsAndPages() throws Exception {
        BurstFgm fgm = openTab();
        View first = row(fgm, 0);
        assertEquals("Wang Fang", text(first, R.id.userName));
        assertTrue(text(first, R.id.tvContent).startsWith("New murals"));
        assertEquals(70, text(first, R.id.tvContent).length());
        first.findViewById(R.id.btCheckAllContent).performClick();
        assertTrue(text(first, R.id.tvContent).endsWith("in chalk."));
        assertEquals(3, ((RecyclerView) first.findViewById(R.id.nineRcy)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(fgm, 1).findViewById(R.id.thumbLo).getVisibility());
        View flooded = row(fgm, 2);
        assertEquals("2", text(flooded, R.id.btZan));
        assertEquals(3, ((MyListView) flooded.findViewById(R.id.commentListView)).getAdapter().getCount());
        assertEquals(View.VISIBLE, flooded.findViewById(R.id.btCheckAll).getVisibility());
        assertEquals(5, fgm.getDatas().size());
        fgm.onLoadMore(fgm.requireView().findViewById(R.id.spView));
        waitFor(() -> fgm.getDatas().size() == 7);
        assertEquals(1, fgm.getDatas().get(6).id);
    }
}
