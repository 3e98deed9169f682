/*
 * Loads an image into an ImageView through Glide, with one overload for each Glide.with scope:
 * Context, Activity, Fragment and View. Each overload resolves a relative path against
 * EnvironmentHelper.getApiUrl(). It then applies RequestOptions built from a placeholder, an
 * optional circle crop, the view's scale type and an optional corner radius.
 */
package org.quavetor.lib.utils.extends_

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.componentslib.R

import org.quavetor.lib.network.env.EnvironmentHelper

/**
 * Example: with isLocal false, "/img/a.png" becomes getApiUrl() followed by "/img/a.png", a value
 * starting with "http" is kept as it is, and a null or empty url reaches Glide unchanged.
 */
fun ImageView.loadImage(
    context: Context,
    url: String?,
    defaultImg: Int = R.drawable.img_default,
    isCircle: Boolean = false,
    radius: Int? = null,
    isLocal: Boolean = false
) {
    // isLocal skips the prefixing so local paths go to Glide as given; the empty check also keeps
    // the !! below from seeing null.
    val load = if (isLocal || TextUtils.isEmpty(url)) url
    else {
        if (url!!.startsWith("http")) url else {
            "${EnvironmentHelper.getApiUrl()}${url}"
        }
    }
    Glide.with(context).load(load)
        .apply(
            buildRequestOptions(
                this,
                defaultImg,
                isCircle,
                radius
            )
        ).into(this)
}

/**
 * Uses the same URL resolution as the Context overload, but Glide ties the request to the
 * Activity's lifecycle.
 */
fun ImageView.loadImage(
    context: Activity,
    url: String?,
    defaultImg: Int = R.drawable.img_default,
    isCircle: Boolean = false,
    radius: Int? = null,
    isLocal: Boolean = false
) {
    val load = if (isLocal || TextUtils.isEmpty(url)) url
    else {
        if (url!!.startsWith("http")) url else {
            "${EnvironmentHelper.getApiUrl()}${url}"
        }
    }
    Glide.with(context).load(load)
        .apply(
            buildRequestOptions(
                this,
                defaultImg,
                isCircle,
                radius
            )
        )
        .into(this)
}

/**
 * Fragment variant; Glide ties the request to the Fragment's lifecycle.
 */
fun ImageView.loadImage(
    context: Fragment,
    url: String?,
    defaultImg: Int = R.drawable.img_default,
    isCircle: Boolean = false,
    radius: Int? = null,
    isLocal: Boolean = false
) {
    val load = if (isLocal || TextUtils.isEmpty(url)) url
    else {
        if (url!!.startsWith("http")) url else {
            "${EnvironmentHelper.getApiUrl()}${url}"
        }
    }
    Glide.with(context).load(load)
        .apply(
            buildRequestOptions(
                this,
                defaultImg,
                isCircle,
                radius
            )
        )
        .into(this)
}

/**
 * View variant; Glide resolves the request's scope from the view.
 */
fun ImageView.loadImage(
    context: View,
    url: String?,
    defaultImg: Int = R.drawable.img_default,
    isCircle: Boolean = false,
    radius: Int? = null,
    isLocal: Boolean = false
) {
    val load = if (isLocal || TextUtils.isEmpty(url)) url
    else {
        if (url!!.startsWith("http")) url else {
            "${EnvironmentHelper.getApiUrl()}${url}"
        }
    }
    Glide.with(context).load(load)
        .apply(
            buildRequestOptions(
                this,
                defaultImg,
                isCircle,
                radius
            )
        )
        .into(this)
}

private fun buildRequestOptions(
    imageView: ImageView,
    defaultImg: Int = R.drawable.img_default,
    isCircle: Boolean = false,
    radius: Int? = null
): RequestOptions {
    val options = RequestOptions()
    options.placeholder(defaultImg)
    if (isCircle) {
        options.circleCrop().autoClone()
    }

    var transformation: BitmapTransformation? = null

    // Only CENTER_CROP and CENTER_INSIDE map to a bitmap transformation, so FIT_XY with radius 8
    // gets only RoundedCorners(8).
    when (imageView.scaleType) {
        ImageView.ScaleType.CENTER_CROP -> {
            transformation = CenterCrop()
        }
        ImageView.ScaleType.CENTER_INSIDE -> {
            transformation = CenterInside()
        }
        else -> {
        }
    }
    val rcTransformation = radius?.let { RoundedCorners(it) }
    // The scale transformation is added before the rounding, so the corners are cut on the bitmap
    // that has already been cropped or fitted.
    val transforms = mutableListOf<Transformation<Bitmap>>()
    transformation?.let {
        transforms.add(it)
    }
    rcTransformation?.let {
        transforms.add(it)
    }
    // With no matching scale type and no radius, transforms is never called, so circleCrop stays
    // the only transformation when isCircle is set.
    if(transforms.isNotEmpty()) {
        options.transforms(*transforms.toTypedArray())
    }

    return options
}
