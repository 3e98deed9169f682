/*
 * A single process-wide instance, registered once as activity lifecycle callbacks, maps each
 * activity to the floating view it placed at the bottom of that activity's content frame. Views
 * are built by reflection from the class given to init. onActivityResumed adds one to any activity
 * that lacks it, and setEnableNow can add one at once. The shown flag is shared by all activities,
 * so the last setEnableNow decides how later views start, while existing views keep their
 * visibility until set again. onActivityDestroyed drops the activity's entry.
 */
package com.pelnelix.ventures.tm_news.widget.floating;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps one floating view (of the class given to init) over the bottom of each activity that
 * has it enabled: setEnableNow shows or hides it in an activity, getFloatingView returns that
 * activity's view (null when it has none). A view is added when its activity resumes, shown or
 * hidden as the last one was set, and goes with its activity.
 */
public class FloatingViewManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static final FloatingViewManager INSTANCE = new FloatingViewManager();

    /**
     * Keyed weakly by activity, and entries are also removed explicitly in onActivityDestroyed.
     */
    private final Map<Activity, View> floatingViews = new WeakHashMap<>();
    private Class<? extends View> floatingViewClass;
    private boolean registered;
    /** As setEnableNow last set it: a screen's view starts so, the player shown from screen to screen. */
    private boolean shown;

    private FloatingViewManager() {
    }

    public static FloatingViewManager getInstance() {
        return INSTANCE;
    }

    /** The class of the floating view; it needs a (Context) constructor. */
    public void init(Application application, Class<? extends View> floatingViewClass) {
        // A later init changes the class only for views created from then on; views already added
        // stay as they are.
        this.floatingViewClass = floatingViewClass;
        // The callbacks are registered once, however often init is called, so each lifecycle event
        // is handled only once.
        if (!registered) {
            registered = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /** Shows (adding it if need be) or hides the floating view in the activity. */
    public void setEnableNow(Activity activity, boolean enable) {
        if (activity == null) {
            return;
        }
        // The flag is updated even if no view can be made, so activities resumed later still
        // follow it.
        shown = enable;
        View view = floatingViews.get(activity);
        if (enable) {
            if (view == null) {
                // create returns null when init has not set a class or the activity has no content
                // frame yet, and then nothing is shown.
                view = create(activity);
                if (view == null) {
                    return;
                }
            }
            view.setVisibility(View.VISIBLE);
        } else if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** The activity's floating view, or null when it has none. */
    public View getFloatingView(Activity activity) {
        return activity == null ? null : floatingViews.get(activity);
    }

    private View create(Activity activity) {
        if (floatingViewClass == null) {
            return null;
        }
        // android.R.id.content is the frame that holds the activity's layout; the floating view is
        // added into it.
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        View view;
        try {
            // The activity itself serves as the new view's Context.
            view = floatingViewClass.getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            // A class with no public (Context) constructor, or whose constructor throws, is
            // treated as a setup error and stops here.
            throw new IllegalStateException(floatingViewClass.getName() + " needs a (Context) constructor", e);
        }
        // Full width, its own height, pinned to the bottom; because it is added last, it draws
        // above the activity's content.
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        floatingViews.put(activity, view);
        return view;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Each resumed activity gets its view (shown as the last one was) before the floating view's
     * owner hears of the resume (init registers this first), so the owner finds it to bring up to date.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        // Only the first successful creation is kept, so later resumes leave the view and its
        // visibility alone; an activity where create returned null is tried again on every resume.
        if (!floatingViews.containsKey(activity)) {
            View view = create(activity);
            if (view != null) {
                view.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Dropping the entry means a destroyed activity is never returned by getFloatingView or
        // updated by setEnableNow again.
        floatingViews.remove(activity);
    }
}
