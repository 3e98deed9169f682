/*
 * Keeps the activity's content view as tall as the part of the window the keyboard leaves visible.
 * assistActivity attaches a global-layout listener to the first child of the content frame. On
 * each layout pass the listener measures the visible frame, sets that child's height and requests
 * layout. Call it after the content view is set, since it reads the frame's first child.
 */
package com.pelnelix.ventures.tm_news.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * For full-screen pages whose window does not resize for the soft keyboard: the content's height
 * follows the visible area, so inputs stay above the keyboard.
 */
public class AndroidBug5497Workaround {

    private final View childOfContent;
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        // The instance is not stored here; the layout listener captures it, which keeps it alive
        // as long as the view tree holds the listener.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(visible);
        int usableHeightNow = visible.bottom - visible.top;
        // It acts only when the visible height has changed, so its own requestLayout does not
        // start a loop.
        if (usableHeightNow != usableHeightPrevious && usableHeightNow > 0) {
            int fullHeight = childOfContent.getRootView().getHeight();
            int keyboardHeight = fullHeight - usableHeightNow;
            // More than a quarter of the root hidden counts as a keyboard. With a root 2000 px
            // tall and 1200 px visible, 800 > 500, so the child gets 1200. With 1900 px visible,
            // 100 does not count, so the child fills its parent.
            if (keyboardHeight > fullHeight / 4) {
                frameLayoutParams.height = fullHeight - keyboardHeight;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
