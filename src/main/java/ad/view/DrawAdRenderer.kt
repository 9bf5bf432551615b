/*
 * Renders a draw-style ad: it makes the container visible, lets the ad data draw into it, then
 * fires the shown callback, even when adData is null.
 */
package ad.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.coohua.adsdkgroup.model.CAdData

class DrawAdRenderer : AdRenderer() {


    override fun render(adData: CAdData<*>?, activity: Activity, container: ViewGroup?) {
        super.render(adData, activity, container)

        container?.visibility = View.VISIBLE

        adData?.renderDraw(container)

        notifyShown()
    }
}
