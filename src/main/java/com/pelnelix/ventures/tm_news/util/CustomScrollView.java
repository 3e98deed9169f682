/*
 * A ScrollView that forwards every scroll-position change to one registered Callbacks listener,
 * after the view's own handling.
 */
package com.pelnelix.ventures.tm_news.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that tells its Callbacks each scroll change (the topic page keeps its tab bar
 * pinned from it).
 */
public class CustomScrollView extends ScrollView {

    /** Told the new and the old scroll position after each scroll. */
    public interface Callbacks {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private Callbacks callbacks;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallbacks(Callbacks callbacks) {
        // Only one listener is kept; setting another replaces it, and null stops the reports.
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, so the view has already scrolled when the listener is told;
        // with no listener, nothing more happens.
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            callbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
