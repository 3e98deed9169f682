// Stand-in for GSYVideoPlayer's player view (GSYVideoView .. GSYBaseVideoPlayer): the fork's standard player under
// this package's name; copies between a player and its full-screen copy go through cloneParams of this type.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

public abstract class GSYBaseVideoPlayer extends com.quavovik.ventures.gsyvideoplayer.video.StandardGSYVideoPlayer {

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The full-screen copy is made from the player's own class, so both are of this type. */
    @Override
    protected void cloneParams(com.quavovik.ventures.gsyvideoplayer.video.base.GSYBaseVideoPlayer from, com.quavovik.ventures.gsyvideoplayer.video.base.GSYBaseVideoPlayer to) {
        cloneParams((GSYBaseVideoPlayer) from, (GSYBaseVideoPlayer) to);
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
    }
}
