/*
 * Fills a native ad layout from a CAdData and keeps the looked-up views in fields so the per-SDK
 * binders can reach them. render finds the views, starts a pulse on the action icon, and sets text
 * and a download hint picked by the platform code. For materialType 10001 it then calls
 * bindTouTiaoAd or bindGdtAd and fires shown; otherwise it loads the main image with Glide and
 * fires shown when the bitmap arrives. The binders therefore depend on render having filled the
 * fields first. recycle cancels the pulse animator.
 */
package ad.view

import android.animation.Animator
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.PulseAnimator
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.coohua.adsdkgroup.model.CAdData
import com.coohua.adsdkgroup.model.CAdDataGdtNative
import com.coohua.adsdkgroup.model.CAdDataTTAdNative
import com.dreamlin.base.glide.GlideApp
import com.dreamlin.extension.view.dp
import com.dreamlin.extension.view.loadRoundImage
import com.heytap.msp.mobad.api.R
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeUnifiedADData

class NativeAdRenderer : AdRenderer() {


    /**
     * The view fields are overwritten on every render and hold the views of the last container.
     */
    private var adContainer : RelativeLayout ? = null
    private var mainImage: ImageView ?  = null

    private var descView: TextView ?  = null
    private var titleView : TextView ? = null

    private var adData : CAdData<*>? = null

    private var iconView: ImageView ?  = null

    private var ratingBar: RatingBar ? = null
    private var mediaView : MediaView ? = null
    private var downloadIcon : ImageView ? = null
    private var actionIcon : ImageView ? = null

    /**
     * Inserts the TTNativeAd's own view into adContainer at a fixed 356 by 234 dp, 12 dp below the
     * top and centred horizontally, then shows the app score and the icon.
     */
    private fun bindTouTiaoAd(adData: CAdData<*>) {


        // Data of another type yields null and nothing is bound; the entity cast throws if the
        // entity is not a TTNativeAd.
        val ttAdNativeAdData = adData as? CAdDataTTAdNative

        val ttNativeAd = ttAdNativeAdData?.adEntity as TTNativeAd?

        ttNativeAd?.run {

            val layoutParams =
                RelativeLayout.LayoutParams(356.dp.toInt(), 234.dp.toInt())


            layoutParams.topMargin =   12.dp.toInt()

            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            // Index 1 requires adContainer to already hold at least one child, or addView throws.
            adContainer?.addView(adView, 1, layoutParams)


            // appScore is converted straight to the rating value.
            ratingBar?.rating = appScore.toFloat()

            iconView?.loadRoundImage(icon.imageUrl, 12)
        }



    }

    /**
     * Assigned only when an action icon exists, so a render without one keeps the earlier
     * animator.
     */
    private var animator : Animator ? = null

    /**
     * In this class only this binder registers click views, so an ad that is not routed here (code
     * 1011 with materialType 10001) gets no click registration.
     */
    private fun bindGdtAd(
        adData: CAdData<*>?,
        activity: Activity,
        container: ViewGroup?
    ) {

        // Without a video view the GDT ad is left unbound, including its click registration.
        if (mediaView == null) return

        val gdtAdNativeAdData = adData as? CAdDataGdtNative

        val nativeUnifiedADData = gdtAdNativeAdData?.adEntity as NativeUnifiedADData?


        nativeUnifiedADData?.run {


            val clickableViews =
                ArrayList<View?>()

            val weightViews =
                ArrayList<View?>()

            // Null entries stand for views that the layout lacked.
            clickableViews.run {

                add(downloadIcon)
                add(mainImage)
                add(mediaView)
                add(iconView)

            }

            weightViews.run {

                add(adContainer)

            }
            adData?.registerClickView(activity, container, clickableViews, weightViews)






            ratingBar?.rating = appScore.toFloat()
            iconView?.loadRoundImage(iconUrl, 12)
        }

    }




    override fun render(
        adData: CAdData<*>?,
        activity: Activity,
        container: ViewGroup?
    ) {

        super.render(adData, activity, container)

        // Returns before any lookup, so the fields keep the previous container's views.
        if (container == null) return

        this.adData = adData

        container.visibility = View.VISIBLE

        adContainer = container.findViewById(R.id.ad_container)

        titleView = container.findViewById(com.alimm.tanx.ui.R.id.tv_title)

        descView = container.findViewById(R.id.desc_view)

        mainImage = container.findViewById(R.id.main_image)


        iconView = container.findViewById(R.id.icon)

        downloadIcon = container.findViewById(R.id.download_icon)


        ratingBar = container.findViewById(R.id.ratingBar)


        mediaView = container.findViewById(R.id.ad_video_view)




        actionIcon = container.findViewById(R.id.action_icon)


        actionIcon?.run {
            // Started on every render that finds an action icon.
            animator = PulseAnimator.startPulse(this)
        }




        adData?.run {


            descView?.text = desc
            titleView?.text = title

            var adPubPlatform = adType

            try {
                val adPlatform: String = adPubPlatform.toString().substring(0, 4)
                // Example: adType 10111234 becomes 1011. Text that is too short or not numeric
                // throws, the exception is caught, and the full adType is kept, which then matches
                // no case below.
                adPubPlatform = adPlatform.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Only codes 1002, 1011 and 1021 show the download icon, each with its own image; any
            // other code hides it.
            when (adPubPlatform) {
                1002 -> {


                    downloadIcon?.visibility = View.VISIBLE
                    downloadIcon?.setImageResource(2131623943)
                }

                1011 -> {
                    downloadIcon?.visibility = View.VISIBLE

                    downloadIcon?.setImageResource(2131623939)

                }

                1021 -> {

                    downloadIcon?.setImageResource(2131623941)
                    downloadIcon?.visibility = View.VISIBLE

                }

                else -> {
                    downloadIcon?.visibility = View.GONE

                }
            }


            if (materialType == 10001) {

                // Code 1002 binds the TT view and 1011 the GDT data; any other code binds nothing,
                // yet shown still fires right after.
                when (adPubPlatform) {
                    1002 -> {


                        bindTouTiaoAd(this)

                    }
                    1011 -> {


                        bindGdtAd(this, activity, container)

                    }
                }
                notifyShown()


            } else {
                // This path hides the video view and fires shown only from Glide's ready callback,
                // so a load that never completes never reports the ad as shown.
                mediaView?.visibility = View.GONE

                GlideApp.with(activity)
                    .asBitmap()
                    .load(this.imageUrl)
                    .into(object : SimpleTarget<Bitmap?>() {

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {

                            mainImage?.setImageBitmap(resource)

                            notifyShown()
                        }
                    })
            }


            // The action icon image depends only on whether the ad is a download interaction.
            if (interactionType == CAdData.InteractionType.DOWNLOAD) {
                actionIcon?.setImageResource(2131623987)
            } else {
                actionIcon?.setImageResource(2131623989)

            }


        }
    }


    override fun recycle() {
        super.recycle()
        // Cancels only the animator kept from the latest render that had an action icon.
        PulseAnimator.cancelAnimators(animator)
    }


}
