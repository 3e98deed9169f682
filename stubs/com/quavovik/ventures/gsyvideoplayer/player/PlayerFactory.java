// Stand-in for the maker's fork of GSYVideoPlayer (same classes as com.shuyu.gsyvideoplayer): GSYVideoPlayer's PlayerFactory: records which back end the app chose.
package com.quavovik.ventures.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayManager = playManager;
    }

    /**
     * Null until set; the library defaults to IjkPlayerManager.
     */
    public static Class<? extends IPlayerManager> getPlayManager() {
        return sPlayManager;
    }
}
