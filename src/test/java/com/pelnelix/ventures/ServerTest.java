package com.pelnelix.ventures;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import server.StandInServer;

/**
 * Tests that run the app against the stand-in server: the server starts on a free port before
 * the app is created, and the app's setting tm.server.url points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static StandInServer server;

    /**
     * Each test class gets a server with fresh seed data, on the port of the first one: the app's
     * API singletons keep the address they were built with.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        String url = System.getProperty("tm.server.url");
        server = StandInServer.start(url == null ? 0 : Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        System.setProperty("tm.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Starts the app from its launcher Activity, as a user does. The news part's fast-click guard
     * keeps its last click in a static field: a started process has none.
     */
    protected static MainActivity startApp() {
        try {
            java.lang.reflect.Field lastClick = com.pelnelix.ventures.tm_news.util.UtilHelper.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The process a test started ends with it, and its EventBus with it: no test destroys its screens, and those
     * left registered would take every later test's events. The next test's app registers its own.
     */
    @After
    public void endEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The news model is a singleton built on the server address of its first use: build it anew. */
    protected static void newNewsModel() throws ReflectiveOperationException {
        for (String name : new String[]{"instance", "instanceNotEncrypt"}) {
            java.lang.reflect.Field field = com.pelnelix.ventures.tm_news.model.NewsModelImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs what the main looper has queued (posted callbacks, delivered responses). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
