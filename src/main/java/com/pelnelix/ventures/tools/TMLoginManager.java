/*
 * Keeps a static list of login listeners and tells each one about a login or a logout. Registering
 * ignores null and duplicates. Notifying copies the list under the class lock and calls the
 * listeners outside it, so a listener may unregister itself during its callback.
 */
package com.pelnelix.ventures.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录状态的监听：TMSharedPUtil保存用户时通知onLogin，清除用户时通知onLogout。
 */
public class TMLoginManager {

    public interface OnLoginListener {
        void onLogin();

        void onLogout();
    }

    private static final List<OnLoginListener> listeners = new ArrayList<>();

    public static synchronized void registerLoginChangeListener(OnLoginListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void unregisterLoginChangeListener(OnLoginListener listener) {
        listeners.remove(listener);
    }

    public static void notifyLoginChanged(boolean login) {
        List<OnLoginListener> copy;
        synchronized (TMLoginManager.class) {
            // A snapshot: listeners added or removed during the loop only affect the next
            // notification.
            copy = new ArrayList<>(listeners);
        }
        for (OnLoginListener listener : copy) {
            // Runs on whatever thread called notifyLoginChanged.
            if (login) listener.onLogin();
            else listener.onLogout();
        }
    }
}
