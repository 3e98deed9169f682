/*
 * Names of the subdirectories used for temporary cached files and for audio and video media.
 */
package org.quavetor.app.context

object AppConfig {
    val DIR_TEMP = "tmp"  // 缓存
    val DIR_MEDIA = "media"  // 音视频
}
