/*
 * Holds the subject endpoints; each request URL is baseUrl plus one path, for example baseUrl +
 * SPECIAL_LIST.
 */
package hlhj.fhp.special.network

import com.pelnelix.ventures.config.TMServerConfig

/**
 * 专题的服务器地址与接口路径：baseUrl 即应用的服务器地址（不带末尾的"/"），图片的相对路径也拼在它后面。
 */
object Urls {
    /**
     * A getter, so each access reads TMServerConfig.BASE_URL anew.
     */
    val baseUrl: String
        get() = TMServerConfig.BASE_URL

    /** 专题列表，参数 page。 */
    const val SPECIAL_LIST = "/application/hlhjspecial/api/subject_list"

    /** 某专题的文章，参数 page、subject_id。 */
    const val SPECIAL_DETAIL = "/application/hlhjspecial/api/subject_detail"

    /** 一篇文章，参数 article_id。 */
    const val SPECIAL_ARTICLE = "/application/hlhjspecial/api/article"
}
