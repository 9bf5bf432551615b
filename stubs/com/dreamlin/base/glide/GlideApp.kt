// Stand-in for the app's base library (com.dreamlin, not served): its generated Glide entry point.
package com.dreamlin.base.glide

import android.app.Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideApp {
    @JvmStatic
    fun with(activity: Activity): RequestManager = Glide.with(activity)
}
