/*
 * Counts started against stopped activities to tell when the app as a whole enters or leaves the
 * foreground. The first start after a background period resumes the ad cache when allowed,
 * notifies the listener and records the start time. The stop that brings the count to zero or
 * below notifies the listener. It then hands the start time, the stop time and their difference to
 * analytics.
 */
package app.lifecycle

import adsdk.bridge.AdSdkManager
import analytics.events.AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ss.android.downloadlib.activity.TTDelegateActivity
import com.valmerio.nxdxz.global.GlobalInstance

class ActivityLifecycleTracker(private val listener: ForegroundListener?) : Application.ActivityLifecycleCallbacks {

    private var activityCount = 0

    private var inForeground = false

    private var startTime = 0L

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // The counter rises on every start, so moving between activities keeps it above zero,
        // because the new activity starts before the old one stops.
        activityCount++
        if (activityCount > 0 && !inForeground) {
            if (!GlobalInstance.isRestricted) {
                if (AdSdkManager.getInstance().userProperty?.product != null) {
                    AdSdkManager.getInstance().resumeAdCache()
                }
            }
            inForeground = true
            listener?.onForeground()
            startTime = System.currentTimeMillis()
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
        if (activityCount <= 0) {
            inForeground = false
            val currentTimeMillis = System.currentTimeMillis()
            // Stopping the ad SDK's delegate activity is neither reported nor tracked
            if (activity::class.java.simpleName == TTDelegateActivity::class.java.simpleName) return
            listener?.onBackground()
            AnalyticsTracker.instance.trackLongs(
                startTime,
                currentTimeMillis,
                currentTimeMillis - startTime
            )
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }
}
