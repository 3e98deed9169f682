/*
 * Runs the app as a program: it starts the app, lets it settle, then touches the views showing the
 * texts given in the taps property one after another, opening any Activity each touch starts.
 * Afterwards it prints every shown, non-empty text of the top window in tree order and draws that
 * window into a PNG file.
 */
package com.pelnelix.ventures;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The program's start (README): the stand-in server, then the app from its launcher Activity.
 * -Dtaps="A,B" taps the views showing those texts one after another, as a finger does (only what is on
 * screen, ServerTest.touch). An Activity that a tap starts is created and shown, as Android does; each tap,
 * the printed texts and target/screen.png take the top window (that Activity, or a dialog or popup over it).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTest {

    @Test
    public void start() throws IOException, InterruptedException {
        startApp();
        settle();
        // An unset property gives an empty string, whose split yields one empty entry that is
        // skipped below. Spaces around a text are trimmed for the search but kept in the messages.
        for (String text : System.getProperty("taps", "").split(",")) {
            if (text.isEmpty()) continue;
            View view = findText(top(), text.trim());
            if (view == null) throw new AssertionError("nothing on screen shows " + text);
            System.out.println("tap: " + text);
            touch(view);
            openStarted();
            settle();
        }
        View root = top();
        System.out.println("screen:");
        print(root);
        // The bitmap takes the root's laid-out size, so the root must have a width and a height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which must contain a target
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /** Lets the server's answers arrive and the screen take them in. */
    private static void settle() throws InterruptedException {
        // Each round drains the looper, then sleeps 100 ms, giving other threads about 2 s in all
        // to post answers. idle does not move the looper clock, so delayed posts stay queued.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(100);
        }
    }

    /**
     * Depth first from a shown view, it prints each non-empty text indented; a hidden view ends
     * its whole subtree.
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
