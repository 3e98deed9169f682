/*
 * Builds Glide request options for loading images. Both methods use immediate priority and full
 * disk caching, and they differ only in the drawable shown while loading and on failure. Each call
 * returns a new RequestOptions for the caller to apply.
 */
package hlhj.fhp.special.utils

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import hlhj.fhp.special.R

object GlideUtls {
    fun loadImgOption() : RequestOptions {
        val option = RequestOptions()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.holder_img)
            .error(R.drawable.holder_img)
        return option
    }
    fun loadIconOption() : RequestOptions {
        val option = RequestOptions()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.ic_touxiang_ph)
            .error(R.drawable.ic_touxiang_ph)
        return option
    }
}
