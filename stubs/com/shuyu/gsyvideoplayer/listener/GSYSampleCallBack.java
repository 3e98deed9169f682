// Stand-in for GSYVideoPlayer's GSYSampleCallBack: the fork's callback whose methods do nothing until overridden.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack extends com.quavovik.ventures.gsyvideoplayer.listener.GSYSampleCallBack {
}
