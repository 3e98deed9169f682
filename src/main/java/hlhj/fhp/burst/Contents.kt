/*
 * Endpoint paths for the burst feature, kept as compile-time constants. Each path is relative, so
 * callers prefix it with PUBLICK_URL, a mutable value that starts empty.
 */
package hlhj.fhp.burst

/** Burst request paths; PUBLICK_URL is the server base, set from TMServerConfig.BASE_URL by the feed screens. */
object Contents {
    var PUBLICK_URL: String = ""
    const val LIST = "/application/hlhjburst/api/list"
    const val DIANZAN = "/application/hlhjburst/api/laud"
    const val COMMENT = "/application/hlhjburst/api/comment"
    const val DETAIL = "/application/hlhjburst/api/detail"
    const val MYBUrst = "/application/hlhjburst/api/my_burst"
    const val PUB_STORY = "/application/hlhjburst/api/pub_story"
    const val QNVIDEO = "/application/hlhjburst/api/qn_token"
}
