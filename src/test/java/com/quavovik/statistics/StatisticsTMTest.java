/*
 * Tests statistics reporting against the server that ServerTest runs. The cases are the auth sent
 * at start with its login event, the "My votes" page, events dropped after the server refuses the
 * app key, and records kept in the local store under key "ABA" while Y.a holds a stale value, then
 * sent once the earlier value is put back. Before each test, freshStatistics lets any auth from
 * this start land, then clears the static token field, Y.a and the local store. The helpers read
 * the server's statistics records while holding the server object's lock. await polls a condition,
 * sleeping and idling the main looper between checks.
 */
package com.quavovik.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.quavovik.statistics.ui.UserWatchingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import t.m.s.Y;
import t.m.s.ea;

public class StatisticsTMTest extends ServerTest {

    private Application app;

    /** A fresh process: StatisticsTM keeps its auth marker in a static field, the token in preferences. */
    @Before
    public void freshStatistics() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The field is static, so its value stays from test to test in this process and is read
        // and set by reflection.
        Field token = StatisticsTM.class.getDeclaredField("token");
        token.setAccessible(true);
        if ("".equals(token.get(null))) {
            // This start sent its own auth: let it and its login event land first.
            int before = records();
            await(() -> !Y.a(app).isEmpty());
            await(() -> records() > before);
        }
        // The reset comes only after the in-flight auth has answered, so a late answer cannot undo
        // it.
        token.set(null, "");
        Y.a(app, "");
        StatisticsTM.clearLocal("ABA");
    }

    @Test
    public void startAuthenticatesAndLoginEventReachesServerThenMyVotesOpens() {
        // loginRecords counts records with event_type 1 and event_id 0; it is read before
        // app.onCreate so the wait below needs a new one.
        int before = loginRecords();
        app.onCreate();
        MainActivity main = startApp();
        // The last record is read only after the count has grown, so it is the login event this
        // start sent.
        await(() -> loginRecords() > before);
        JsonObject login = lastRecord();
        assertEquals("Android", login.get("os_type").getAsString());
        assertEquals("quavovik_bucket", login.get("channel").getAsString());
        assertTrue(!Y.a(app).isEmpty());

        // Robolectric records started activities rather than launching them, so the intent is
        // taken from the shadow and its activity is built by hand.
        StatisticsTM.jumpToMyVotes(main, "13800000001");
        Intent intent = shadowOf(main).getNextStartedActivity();
        UserWatchingActivity votes = Robolectric.buildActivity(UserWatchingActivity.class, intent).setup().get();
        WebView web = votes.findViewById(R.id.user_watching_webview);
        // The number passed to jumpToMyVotes ends up in the page's hash route as the mobile
        // parameter.
        assertEquals(server.url() + "/view/h5/index.html#/?mobile=13800000001", shadowOf(web).getLastLoadedUrl());
        // the page's view made again (detached and attached): the same address
        androidx.fragment.app.Fragment page = votes.getSupportFragmentManager().findFragmentById(R.id.user_watching_container);
        // Detaching and attaching the fragment rebuilds its view, so the WebView found afterwards
        // is a new one, and it must load the same address.
        votes.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        votes.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        WebView again = votes.findViewById(R.id.user_watching_webview);
        assertEquals(server.url() + "/view/h5/index.html#/?mobile=13800000001", shadowOf(again).getLastLoadedUrl());
        tap(votes.findViewById(R.id.user_watching_back));
        assertTrue(votes.isFinishing());
    }

    @Test
    public void eventsAreDroppedWhenTheServerRefusesTheAppKey() {
        int before = records();
        // An empty object is stored first. Without it the store would already be empty, and the
        // wait two lines down would pass before any answer came.
        StatisticsTM.saveLocal(new JsonObject());
        StatisticsTM.appAuth(app.getString(R.string.statistics_app_key), "not-the-secret");
        // Every auth answer clears the kept records: the refusal has arrived when they are gone.
        await(() -> ea.a(app, "UN_SUCCESS_DATA", "ABA").isEmpty());
        assertEquals("", Y.a(app));
        // After the refusal, this event must neither reach the server nor be kept locally.
        StatisticsTM.batchAddStatistics(2, 9, "watch", System.currentTimeMillis() / 1000, 30, null, null);
        // Nothing is expected to happen, so there is no condition to poll: a fixed 500 ms wait
        // with idling is given instead.
        sleepIdle(500);
        assertEquals(before, records());
        assertEquals("", ea.a(app, "UN_SUCCESS_DATA", "ABA"));
    }

    @Test
    public void refusedRecordsAreKeptUntilABatchIsTaken() {
        int start = records();
        // A fresh auth with the real secret; the two waits see Y.a filled and the login event
        // stored.
        StatisticsTM.appAuth(app.getString(R.string.statistics_app_key), app.getString(R.string.statistics_app_secret));
        await(() -> !Y.a(app).isEmpty());
        await(() -> records() > start);
        // This value is kept so it can be put back after the stale one has been tried.
        String token = Y.a(app);
        int before = records();

        // With the stale value in place, the batch for event 11 is kept in UN_SUCCESS_DATA as a
        // JSON array, and the server count stays at before.
        Y.a(app, "stale-token");
        StatisticsTM.batchAddStatistics(2, 11, "watch", "13800000001", 1, System.currentTimeMillis() / 1000, 30, "u1", "tv");
        await(() -> !ea.a(app, "UN_SUCCESS_DATA", "ABA").isEmpty());
        JsonArray kept = StatisticsTM.gson.fromJson(ea.a(app, "UN_SUCCESS_DATA", "ABA"), JsonArray.class);
        assertEquals(11, kept.get(0).getAsJsonObject().get("event_id").getAsInt());
        assertEquals(before, records());

        // With the good value back, the batch for event 12 empties the local store; the server
        // gains exactly one record, whose event_id is 12.
        Y.a(app, token);
        StatisticsTM.batchAddStatistics(2, 12, "watch", "13800000001", 1, System.currentTimeMillis() / 1000, 30, "u1", "tv");
        await(() -> ea.a(app, "UN_SUCCESS_DATA", "ABA").isEmpty());
        assertEquals(before + 1, records());
        assertEquals(12, lastRecord().get("event_id").getAsInt());
    }

    private static JsonArray stored() {
        // The server keeps its state as JSON; records sit under data.statistics.records.
        return server.data.getAsJsonObject("statistics").getAsJsonArray("records");
    }

    private static int records() {
        // The helpers records, lastRecord and loginRecords all hold the server object's lock while
        // reading.
        synchronized (server) {
            return stored().size();
        }
    }

    private static JsonObject lastRecord() {
        synchronized (server) {
            // An empty array makes index -1 here, which throws.
            return stored().get(stored().size() - 1).getAsJsonObject();
        }
    }

    private static int loginRecords() {
        synchronized (server) {
            int count = 0;
            for (JsonElement record : stored()) {
                JsonObject r = record.getAsJsonObject();
                if (r.get("event_type").getAsInt() == 1 && r.get("event_id").getAsInt() == 0) count++;
            }
            return count;
        }
    }

    private static void await(BooleanSupplier condition) {
        // Up to 100 rounds of 50 ms plus idling, about five seconds; the condition is checked once
        // more after the loop so a timeout fails with "timed out".
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            sleepIdle(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void sleepIdle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is set again, and the looper is still idled below.
            Thread.currentThread().interrupt();
        }
        idle();
    }
}
