// Stand-in for the app's base library (com.dreamlin, not served): view helpers.
package com.dreamlin.extension.view

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

fun density(): Float = Resources.getSystem().displayMetrics.density

/** Density-independent pixels to pixels. */
val Int.dp: Float
    get() = this * density()

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun ImageView.loadRoundImage(url: String?, radiusDp: Int) {
    Glide.with(this).load(url).transform(RoundedCorners(radiusDp.dp.toInt().coerceAtLeast(1))).into(this)
}
