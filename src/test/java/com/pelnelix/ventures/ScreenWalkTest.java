/*
 * Walks the app from its launcher screen through a fixed run of taps on texts, and after each tap
 * checks every shown control in the top window. For each text, findText on top() locates it, touch
 * sends a press and a lift, openStarted creates any Activity the tap started, and settle lets
 * answers and scrolling finish. check then recurses through the tree, using scrolled to excuse
 * views inside scrolling containers from the window bound and background to find the solid colour
 * behind a text. Each tap depends on the screen the previous one left, so the order of the texts
 * matters.
 */
package com.pelnelix.ventures;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The screens a user reaches by touch from the start, on a phone of 360x740 dp: on each, every control
 * that shows (a view that takes a tap, a text, an image) has a size, lies inside the window unless a list or
 * pager scrolls it there, and shows its text in another colour than the one behind it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends ServerTest {

    @Test
    public void eachScreenFromTheStartShowsItsControls() {
        startApp();
        // The texts are looked up in order on whatever window is on top after the previous tap. A
        // text that is not shown fails the assertNotNull below; it is never skipped.
        for (String text : new String[]{"要闻", "Tip-offs", "Disclose", "Topics", "City Life", "Service", "News", "停车缴费"}) {
            View view = findText(top(), text);
            assertNotNull("nothing on screen shows " + text, view);
            touch(view);
            // openStarted runs before settle, so the new Activity already exists and is on top
            // when its requests are answered. check then inspects that window.
            openStarted();
            settle();
            check(top(), text);
        }
    }

    /** Every shown control under view: a size, a place in the window, a text colour unlike its background. */
    private static void check(View view, String screen) {
        if (!view.isShown()) return;
        // A clickable list or RecyclerView does not count as a control, because its rows are
        // checked as children. Non-empty TextViews, and ImageViews with a drawable, count even
        // when they are not clickable.
        boolean control = view.isClickable() && !(view instanceof AbsListView || view instanceof RecyclerView) || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        if (control) {
            String what = screen + ": " + view;
            assertTrue(what + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            View window = view.getRootView();
            // Window coordinates are compared with the root view's size. A view 100 px wide at x
            // 300 in a 360 px window ends at 400, so it fails unless some ancestor scrolls.
            assertTrue(what + " is off the screen", scrolled(view) || at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                Integer behind = background(view);
                // Both colours are made opaque with the alpha mask before the comparison, so only
                // RGB counts. For example, text 0x80FFFFFF over 0xFFFFFFFF gives 0xFFFFFFFF on
                // both sides and fails. A null background passes.
                assertTrue(what + " is in the colour of its background", behind == null
                        || (behind | 0xFF000000) != (((TextView) view).getCurrentTextColor() | 0xFF000000));
            }
        }
        // Recursion goes on into the children even when the group was itself a control; the
        // isShown check at the top cuts off hidden subtrees.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(((ViewGroup) view).getChildAt(i), screen);
        }
    }

    /** A list, a pager or a scroll view moves the view into sight. */
    private static boolean scrolled(View view) {
        // Every ancestor up to the root is tested, so a scrolling container anywhere above the
        // view excuses it, not only its direct parent.
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof RecyclerView || p instanceof AbsListView || p instanceof ScrollView || p instanceof HorizontalScrollView
                    || p instanceof ViewPager || p instanceof androidx.core.widget.NestedScrollView) {
                return true;
            }
        }
        return false;
    }

    /** The solid colour that the nearest background under the view paints, if it is one colour. */
    private static Integer background(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getAlpha() == 255) {
                return ((ColorDrawable) v.getBackground()).getColor();
            }
            // The first non-null background that is not an opaque ColorDrawable ends the search
            // with null, so no colour further up is compared.
            if (v.getBackground() != null) return null;
        }
        return null;
    }

    /** Lets the answers arrive and the pager's scroll end. */
    private static void settle() {
        // Twenty rounds move the looper clock 2 s in all while about 1 s of real time passes for
        // other threads to post their answers.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
