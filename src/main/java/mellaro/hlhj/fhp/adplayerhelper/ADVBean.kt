/*
 * Mutable holder for an ads reply; data stays null until it is assigned.
 */
package mellaro.hlhj.fhp.adplayerhelper

/**
 * Ads of a video: each shown (is_show 1) with its video url and click-through ad_url.
 */
class ADVBean {
    var data: List<DataBean>? = null

    class DataBean {
        var is_show: Int = 0
        var url: String = ""
        var ad_url: String = ""
    }
}
