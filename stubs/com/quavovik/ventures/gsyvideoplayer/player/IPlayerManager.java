// Stand-in for the maker's fork of GSYVideoPlayer (same classes as com.shuyu.gsyvideoplayer): GSYVideoPlayer's IPlayerManager: the type of a decoding back end; the stand-in decodes nothing.
package com.quavovik.ventures.gsyvideoplayer.player;

public interface IPlayerManager {
}
