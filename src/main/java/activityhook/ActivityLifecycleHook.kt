package activityhook

import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

object ActivityLifecycleHook {
    /** Lets the shell screens colour their own status bar (window.statusBarColor). */
    fun install(activity: AppCompatActivity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
