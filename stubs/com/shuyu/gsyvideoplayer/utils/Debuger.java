// Stand-in for GSYVideoPlayer's Debuger: the fork's player log.
package com.shuyu.gsyvideoplayer.utils;

public class Debuger extends com.quavovik.ventures.gsyvideoplayer.utils.Debuger {
}
