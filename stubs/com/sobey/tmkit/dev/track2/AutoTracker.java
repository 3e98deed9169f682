// Stand-in for the automatic tracking vendor SDK (com.sobey.tmkit, not rebuilt): it keeps what it is
// given (channel, click switch, application, app id, user).
package com.sobey.tmkit.dev.track2;

import android.app.Application;

import com.sobey.tmkit.dev.track2.model.UserInfo;

public class AutoTracker {

    private static final AutoTracker instance = new AutoTracker();

    public static String appChannel;
    public static boolean clickEvent;
    public static Application application;

    public String appId;
    public UserInfo user;

    public static void setAppChannel(String channel) {
        appChannel = channel;
    }

    public static void enableClickEvent(boolean enable) {
        clickEvent = enable;
    }

    public static void init(Application app) {
        application = app;
    }

    public static AutoTracker getInstance() {
        return instance;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
