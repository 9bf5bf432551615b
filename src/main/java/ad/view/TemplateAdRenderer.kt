/*
 * Renders a template ad by showing the container and letting the ad data render its template into
 * it.
 */
package ad.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.coohua.adsdkgroup.model.CAdData

class TemplateAdRenderer : AdRenderer() {


    override fun render(adData: CAdData<*>?, activity: Activity, container: ViewGroup?) {
        super.render(adData, activity, container)

        // Shown fires before the template is rendered, and it fires even when adData is null.
        notifyShown()

        container?.visibility = View.VISIBLE


        adData?.renderTemplate(container)
    }
}
