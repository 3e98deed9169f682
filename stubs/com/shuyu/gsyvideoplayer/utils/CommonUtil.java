// Stand-in for GSYVideoPlayer's CommonUtil: the fork's (the activity behind a context, and the screen width).
package com.shuyu.gsyvideoplayer.utils;

public class CommonUtil extends com.quavovik.ventures.gsyvideoplayer.utils.CommonUtil {
}
