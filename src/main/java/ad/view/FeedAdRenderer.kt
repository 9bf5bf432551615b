/*
 * Fills a feed ad layout from a CAdData. It looks up views in the container, registers click areas
 * with the ad data, starts a pulse animation on the action icon, and sets text, a download hint
 * icon and either an SDK-supplied view or a Glide-loaded image. The platform code, taken from the
 * first four digits of the ad type, picks the hint icon and, for materialType 10001, which
 * SDK-specific binder runs. The shown callback fires after binding or once the image arrives.
 * recycle cancels the animator kept from the last render.
 */
package ad.view

import android.animation.Animator
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.dreamlin.widget.radius.RadiusImageView
import com.dreamlin.widget.radius.RadiusRelativeLayout
import com.heytap.msp.mobad.api.R
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeUnifiedADData

class FeedAdRenderer : AdRenderer() {


    private var adData : CAdData<*>? = null
    /**
     * Set on each render from the container; render4gdt reads it and returns early when it is
     * null.
     */
    private var mediaView : MediaView ? =  null


    override fun render(
        adData: CAdData<*>?,
        activity: Activity,
        container: ViewGroup?
    ) {
        super.render(adData, activity, container)

        // Without a container nothing is stored or bound, and no callback fires.
        if (container == null) return

        this.adData = adData

        container.visibility = View.VISIBLE

        val adContainer: RelativeLayout? = container.findViewById(R.id.ad_container)

        val ad_image_container = container.findViewById<RadiusRelativeLayout>(R.id.ad_image_container)


        val titleView = container.findViewById<TextView>(R.id.title_view)
        val descView = container.findViewById<TextView>(R.id.feed_desc_view)
        val bgView = container.findViewById<RadiusImageView>(R.id.feed_main_image)

        mediaView =  container.findViewById(R.id.ad_video_view)


        val actionIcon: ImageView?  = container.findViewById(R.id.feed_action_icon)

        var downloadTipIcon = container.findViewById<ImageView>(R.id.download_tip_icon)

        // Entries may be null when the layout lacks a view id; they are passed to
        // registerClickView as found.
        val clickableViews =
            ArrayList<View?>()

        val weightViews =
            ArrayList<View?>()

        clickableViews.run {

            add(downloadTipIcon)
            add(ad_image_container)


        }

        weightViews.run {

            add(adContainer)

        }
        // Clicks are registered before any content is bound, and only when adData is non-null.
        adData?.registerClickView(activity, container, clickableViews, weightViews)


        // animator is null when the layout has no action icon.
        animator = actionIcon?.run {
            PulseAnimator.startPulse(this)
        }




        adData?.run {


            descView?.text = desc
            titleView?.text = title

            var adPubPlatform = this.adType


            //取广告类型前四位作为平台编号
            try {
                // Example: adType 10021234 gives the text "10021234" and then 1002. If the text is
                // shorter than four characters or does not start with a number, the exception is
                // caught and the unparsed adType is kept, so adType 7 stays 7 and matches no case
                // below.
                val adPlatform: String = adPubPlatform.toString().substring(0, 4)
                adPubPlatform = adPlatform.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }


            downloadTipIcon?.run {


                // Only codes 1002, 1011 and 1021 show the hint, each with its own image; any other
                // code hides it.
                when (adPubPlatform) {
                    1002 -> {
                        visibility = View.VISIBLE
                        setImageResource(2131623942)
                    }

                    1011 -> {
                        visibility = View.VISIBLE
                        setImageResource(2131623938)
                    }

                    1021 -> {
                        setImageResource(2131623940)
                        visibility = View.VISIBLE
                    }

                    else -> {
                        visibility = View.GONE
                    }
                }
            }


            // When the layout has no feed_main_image view, neither branch runs and the shown
            // callback is not fired.
            if (bgView != null) {


                // On this path code 1002 goes to render4cjs and 1011 to render4gdt, other codes
                // bind nothing, and shown fires right away in every case.
                if (materialType == 10001) {

                    when (adPubPlatform) {
                        1002 -> {

                            render4cjs(this, ad_image_container)

                        }
                        1011 -> {

                            render4gdt(this, activity, container)


                        }
                    }
                    notifyShown()


                } else {
                    // This path hides the video view and fires shown only when Glide delivers the
                    // bitmap, so a load that never completes never reports the ad as shown.
                    mediaView?.visibility = View.GONE

                    GlideApp.with(activity)
                            .asBitmap()
                            .load(imageUrl)
                            .into(object : SimpleTarget<Bitmap?>() {

                                override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap?>?
                                ) {

                                    bgView.setImageBitmap(resource)

                                    notifyShown()
                                }
                            })

                }
            }


            actionIcon?.run {

                // The action icon image depends only on whether the ad is a download interaction.
                if (interactionType == CAdData.InteractionType.DOWNLOAD) {
                    setImageResource(2131623986)
                } else {
                    setImageResource(2131623988)
                }
            }
        }



    }


    /**
     * Adds the SDK's own ad view to the image container, centred, full width and with wrapped
     * height.
     */
    private fun render4cjs(
        adData: CAdData<*>?,
        image_container: RadiusRelativeLayout?
    ) {

        // Data of another type becomes null and nothing is added; the entity cast is unchecked and
        // throws if the entity is not a TTNativeAd.
        val ttAdNativeAdData = adData as? CAdDataTTAdNative

        val ttNativeAd = ttAdNativeAdData?.adEntity as TTNativeAd?

        ttNativeAd?.run {


            adView?.run {

                val layoutParams =
                        RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                // Index 1 places the view after the container's first child, so the container must
                // already hold at least one child or addView throws.
                image_container?.addView(this, 1, layoutParams)
            }



        }


    }


    /**
     * Called for code 1011; it resolves the GDT entity with the same casting rules as render4cjs.
     */
    private fun render4gdt(
        adData: CAdData<*>?,
        activity: Activity,
        container: ViewGroup?
    ) {


        // Returns at once when the layout had no ad_video_view.
        if (mediaView == null) return

        val gdtAdNativeAdData = adData as? CAdDataGdtNative

        val nativeUnifiedADData = gdtAdNativeAdData?.adEntity as NativeUnifiedADData?


        nativeUnifiedADData?.run {


        }







    }



    /**
     * Pulse animation started on the action icon by the most recent render.
     */
    private var animator : Animator ? = null


    override fun recycle() {
        super.recycle()
        // Only the animator from the most recent render is cancelled.
        PulseAnimator.cancelAnimators(animator)
    }





}
