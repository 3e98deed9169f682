/*
 * Builds Glide options and loads burst images: loadImg turns a server path into a full URL under
 * the centre-crop options, and the avatar options crop to a circle. Both use one drawable as
 * placeholder and error image.
 */
package hlhj.fhp.burst

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Glide options of the burst screens; loadImg takes server paths relative to Contents.PUBLICK_URL or full URLs. */
object GlideUtil {
    fun loadImageOption(): RequestOptions = RequestOptions().centerCrop()
        .placeholder(R.drawable.ic_bl_zhaopian).error(R.drawable.ic_bl_zhaopian)

    fun loadHeadOption(): RequestOptions = RequestOptions().circleCrop()
        .placeholder(R.drawable.ic_bl_zhaopian).error(R.drawable.ic_bl_zhaopian)

    fun loadImg(context: Context, url: String?, imageView: ImageView) {
        // A null or empty url gives Glide a null model, and both "/a.jpg" and "a.jpg" become
        // PUBLICK_URL + "/a.jpg".
        val full = when {
            url.isNullOrEmpty() -> null
            url.startsWith("http") -> url
            url.startsWith("/") -> Contents.PUBLICK_URL + url
            else -> Contents.PUBLICK_URL + "/" + url
        }
        Glide.with(context).load(full).apply(loadImageOption()).into(imageView)
    }
}
