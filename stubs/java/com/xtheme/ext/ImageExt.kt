/* Stand-in for the maker's theme library (com.xtheme): image loading with Glide. */
package com.xtheme.ext

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.xy.xframework.base.XBaseApplication

/**
 * Loads url into the view: placeholder (a drawable id, 0 for none), corner radius in px, circle
 * or center-crop.
 */
fun ImageView.loadImage(
    url: String?,
    placeholder: Int = 0,
    radius: Int = 0,
    isCircle: Boolean = false,
    isCenterCrop: Boolean = false
) {
    val transforms = mutableListOf<Transformation<Bitmap>>()
    if (isCenterCrop) transforms += CenterCrop()
    if (isCircle) transforms += CircleCrop() else if (radius > 0) transforms += RoundedCorners(radius)
    var request = Glide.with(this).load(url)
    if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
    if (transforms.isNotEmpty()) request = request.transform(MultiTransformation(transforms))
    request.into(this)
}

/**
 * Sizes the view to the image at url: its pixel width and height times scale.
 */
fun ImageView.setUrlWidthHeight(url: String?, scale: Float = 1f) {
    if (url.isNullOrEmpty()) return
    val view = this
    Glide.with(this).load(url).into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val params = view.layoutParams ?: return
            params.width = (resource.intrinsicWidth * scale).toInt()
            params.height = (resource.intrinsicHeight * scale).toInt()
            view.layoutParams = params
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}

/** Loads the image into Glide's caches ahead of use. */
fun String.glidePreload() {
    Glide.with(XBaseApplication.getApplication()).load(this).preload()
}
