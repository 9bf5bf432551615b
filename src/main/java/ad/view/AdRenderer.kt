/*
 * Base for ad renderers: subclasses override render to fill a container from a CAdData and report
 * display through notifyShown. They override recycle to release what render started. Callbacks are
 * attached with the two setters, which return this so they can be chained.
 */
package ad.view

import android.app.Activity
import android.view.ViewGroup
import com.coohua.adsdkgroup.model.CAdData
import com.dreamlin.base.call.Call

abstract class AdRenderer {

    private var shownCall : Call ? = null
    private var clickCall : Call ? = null

    open fun render(
        adData: CAdData<*>?,
        activity: Activity,
        container: ViewGroup?
    ) {

    }

    open fun recycle()
    {

    }

    fun setClickCall(clickCall: Call?): AdRenderer {
        this.clickCall = clickCall

        return this
    }



    fun setShownCall(shownCall: Call?): AdRenderer {
        this.shownCall = shownCall

        return this
    }



    /**
     * Runs the shown callback only if one has been set.
     */
    fun notifyShown() {
        shownCall?.run { shownCall?.run() }
    }

    fun notifyClick() {
        clickCall?.run()
    }


}
