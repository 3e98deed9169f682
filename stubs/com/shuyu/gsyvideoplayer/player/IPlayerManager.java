// Stand-in for GSYVideoPlayer's IPlayerManager: the type of a decoding back end; the stand-in decodes nothing.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
