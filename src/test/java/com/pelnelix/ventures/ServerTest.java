/*
 * A base for Robolectric tests that run the app against a StandInServer, with helpers that act on
 * the app as a user does. startServer runs once per class, before any test, and publishes the
 * server's address in the tm.server.url property. The two @After methods clear the EventBus
 * default instance and close every window, so the next test does not inherit screens or
 * subscribers. A test calls startApp, then acts with tap or touch (both guarded by onScreen),
 * finds views with top and findText, brings up started Activities with openStarted, and drains the
 * main looper with idle.
 */
package com.pelnelix.ventures;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import server.StandInServer;

/**
 * Tests that run the app against the stand-in server: the server starts on a free port before
 * the app is created, and the app's setting tm.server.url points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /**
     * Shared by every test in a class and replaced by each class's startServer. Subclasses read
     * its data to work out expected counts.
     */
    protected static StandInServer server;

    /**
     * Each test class gets a server with fresh seed data, on the port of the first one: the app's
     * API singletons keep the address they were built with.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        String url = System.getProperty("tm.server.url");
        // For the first class the property is unset, so port 0 is passed. Later classes parse the
        // digits after the last colon of the earlier URL; a URL ending in :43210 gives 43210, so
        // the new server reuses that port.
        server = StandInServer.start(url == null ? 0 : Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        System.setProperty("tm.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() throws IOException {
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
            // Setting the static to 0 keeps the test's first tap from being refused as too soon
            // after a tap made in an earlier test. A null target works only because the field is
            // static.
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains what setup posted, so the first screen has taken it in before the caller inspects
        // it.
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
        // Nulling the static holder of the default bus drops every subscriber registered on it by
        // this test's screens.
        bus.set(null, null);
    }

    /**
     * The test's windows close with it: an answer or an image that arrives late then lays out no screen of
     * this test while the next one starts (Robolectric keeps the old windows, and their frames ran there).
     */
    @After
    public void closeWindows() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Every root is removed at once, including dialogs and popups, so top() in a later test
        // cannot return one of these windows.
        for (View root : windows.getWindowViews()) {
            windows.removeView(root, true);
        }
    }

    /** The news model is a singleton built on the server address of its first use: build it anew. */
    protected static void newNewsModel() throws ReflectiveOperationException {
        // Both static instances are cleared, so the next use of either builds against the current
        // server address.
        for (String name : new String[]{"instance", "instanceNotEncrypt"}) {
            java.lang.reflect.Field field = com.pelnelix.ventures.tm_news.model.NewsModelImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Taps a view as a user does: only one that is shown, has a width and a height, and lies inside
     * its window's visible frame. Runs what the tap queued.
     */
    protected static void tap(View view) {
        onScreen(view);
        // performClick calls the click listener directly and skips touch dispatch. Views that
        // react only through a touch listener need touch instead.
        view.performClick();
        idle();
    }

    /** A tap that reaches the view through its window's touch handling (a list's touch listener): a finger pressed and lifted at its middle. */
    protected static void touch(View view) {
        Rect shown = onScreen(view);
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        // Both events hit the centre of the visible rectangle, so a partly clipped view is pressed
        // where it shows. The lift carries an event time 50 ms after the press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        idle();
    }

    /** Fails unless the view is on screen with a size; gives the part of it that shows, in its window. */
    private static Rect onScreen(View view) {
        // Draining the looper first makes sizes and positions reflect what the last step queued.
        idle();
        View window = view.getRootView();
        Rect shown = new Rect();
        assertTrue(view + " is not on screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(shown) && shown.intersect(0, 0, window.getWidth(), window.getHeight()));
        return shown;
    }

    /** The top window's view: the last one added that is still open (an Activity, or a dialog or popup over it). */
    protected static View top() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Needs at least one open window.
        return windows.get(windows.size() - 1);
    }

    /** The shown text view under view that reads text, or null. */
    protected static View findText(View view, String text) {
        // The whole text must match exactly. A view is tested before its children, and the first
        // match in depth-first order wins.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Creates and shows the Activity that the last tap started, as Android does: resolved through the package
     * manager (the login gate starts it by action).
     */
    protected static void openStarted() {
        // getNextStartedActivity takes the recorded intent off the list, so each started Activity
        // is opened only once. With no intent recorded the method returns without doing anything.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo target = started == null ? null
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
        // The method also returns when nothing in the package manager resolves the intent.
        if (target == null) return;
        try {
            // setup takes the Activity through create, start and resume and shows its window,
            // which then becomes the top one.
            Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), started).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the main looper has queued (posted callbacks, delivered responses). */
    protected static void idle() {
        // idle runs only what is already due and does not move the looper clock, so delayed posts
        // need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
