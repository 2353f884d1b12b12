/* Stand-in for the maker's theme library (com.xtheme): image and text view helpers. */
package com.xtheme.base

import android.os.Build
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/** Loads the image at [url] into the view. */
fun ImageView.load(url: String?) {
    Glide.with(this).load(url).into(this)
}

/** Shows [html] (simple tags: b, br, font color) as styled text. */
fun TextView.setHtmlText(html: String?) {
    text = if (html == null) {
        null
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(html)
    }
}
