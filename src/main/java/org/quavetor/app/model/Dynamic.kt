/*
 * Plain data holder for one dynamic entry and its comments. Non-null defaults give empty strings,
 * 0 and an empty list when a value is never set, and is_new starts at 1.
 */
package org.quavetor.app.model

class Dynamic {

    var dynamic_id:String = ""
    var channel_id:String = ""
    var news_id:String = ""
    var type:Int = 0
    var status:Int = 0
    var is_new:Int = 1
    var created_at:String?=null
    var cover_map:String = ""
    var nickname:String = ""
    var photo:String = ""
    var uid:String = ""
    var burst_content:String = ""
    var notice:String = ""
    var comment:List<Comment> = ArrayList()
    var f_nickname:String = ""
    var f_photo:String = ""
    var comment_content:String = "" // 评论内容
    var expended:Boolean = false
    var special_column_id:String = ""
    var category_id:String = ""
}
