/*
 * Shows one subject article. initView loads the cover from the intent, dispatchData fetches the
 * article by id with OkGo and reads the reply as a raw JsonObject, and show fills the title bar,
 * heading, date and body. The inherited loadingDialog stays up while the request runs.
 */
package hlhj.fhp.special.activitys

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import hlhj.fhp.special.BaseAty
import hlhj.fhp.special.R
import hlhj.fhp.special.network.Urls
import hlhj.fhp.special.utils.GlideUtls
import hlhj.fhp.special.utils.TimeUtil
import hlhj.fhp.special.utils.ToastUtil

/**
 * 专题里的一篇文章：封面图（extra "thumb"）、标题、发布日期和正文，文章按 extra "article_id" 从服务器取。
 */
class SpecialInfoAty : BaseAty() {

    override fun getContentId(): Int = R.layout.aty_special_info

    override fun getTittle(): String = ""

    override fun initView() {
        ToastUtil.init(this)
        val thumb = intent.getStringExtra("thumb")
        if (!thumb.isNullOrEmpty()) {
            // A relative thumb such as /upload/a.jpg is prefixed with Urls.baseUrl; one starting
            // with http, which includes https, is used as is.
            val url = if (thumb.startsWith("http")) thumb else Urls.baseUrl + thumb
            Glide.with(this).load(url).apply(GlideUtls.loadImgOption()).into(findViewById<ImageView>(R.id.infoImg))
        }
    }

    override fun dispatchData() {
        loadingDialog.show()
        OkGo.get<String>(Urls.baseUrl + Urls.SPECIAL_ARTICLE)
                .params("article_id", intent.getIntExtra("article_id", 0))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val json = JsonParser.parseString(response.body()).asJsonObject
                        // Only code 1 shows the article; any other code toasts the server's msg.
                        if (json.get("code").asInt == 1) {
                            show(json.getAsJsonObject("data"))
                        } else {
                            ToastUtil.toast(json.get("msg").asString)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        // On a failed request, the exception's text is toasted.
                        ToastUtil.toast(response.exception.toString())
                    }

                    override fun onFinish() {
                        // onFinish follows success and error alike, so the dialog closes either
                        // way.
                        loadingDialog.dismiss()
                    }
                })
    }

    private fun show(article: JsonObject) {
        findViewById<TextView>(R.id.tvTittle).text = article.get("title").asString
        // The title fills both the title bar and the article heading.
        findViewById<TextView>(R.id.infoTitle).text = article.get("title").asString
        // create_at is read as seconds and shown as month-day.
        findViewById<TextView>(R.id.infoTime).text = TimeUtil.timeStampToMD(article.get("create_at").asLong)
        findViewById<TextView>(R.id.infoContent).text = article.get("content").asString
    }

    override fun initListener() {
    }
}
