/*
 * Runs the app as an interactive session and prints what it shows. It starts the app and lets the
 * server's answers settle. Then, for each text in the taps property, it finds a shown TextView
 * with exactly that text in the top window and touches it. When a tap records an Activity start,
 * the intent is resolved through the package manager and that Activity is built and set up,
 * because Robolectric only records starts. At the end it prints every shown non-empty text of the
 * top window and draws that window into target/screen.png with native graphics.
 */
package com.pelnelix.ventures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The program's start (README): the stand-in server, then the app from its launcher Activity.
 * -Dtaps="A,B" taps the views showing those texts one after another, as a finger does (only what is on
 * screen, ServerTest.touch). An Activity that a tap starts is created and shown, as Android does; each tap,
 * the printed texts and target/screen.png take the top window (that Activity, or a dialog or popup over it).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTest {

    @Test
    public void start() throws IOException, ReflectiveOperationException, InterruptedException {
        startApp();
        settle();
        // An unset property gives "", which splits into one empty string and is skipped; "A, B"
        // gives "A" and " B", and the search uses the trimmed "B".
        for (String text : System.getProperty("taps", "").split(",")) {
            if (text.isEmpty()) continue;
            View view = find(top(), text.trim());
            if (view == null) throw new AssertionError("nothing on screen shows " + text);
            System.out.println("tap: " + text);
            touch(view);
            // Only one recorded start is taken per tap; an intent that resolves to no Activity is
            // not built.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ResolveInfo target = started == null ? null : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
            if (target != null) {
                // Building it adds its window last, so top() returns it for the next tap and for
                // the final print.
                Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), started).setup();
            }
            settle();
        }
        View root = top();
        System.out.println("screen:");
        print(root);
        // root.draw renders the whole window at its laid-out size, so the window must already have
        // a non-zero width and height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /** The top window's view: the last one added that is still open. */
    private static View top() {
        // Windows are listed in the order they were added, so the last one lies on top; with no
        // window open, get(-1) throws.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1);
    }

    /** Lets the server's answers arrive and the screen take them in. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idle plus 100 ms of sleep give background answers about two seconds to
        // arrive and be handled on the main looper.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(100);
        }
    }

    /**
     * Depth-first in child order, returning the first match; isShown also checks ancestors, so
     * nothing under a hidden parent can match.
     */
    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first order as find, but it stops at a hidden view and skips its whole subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
