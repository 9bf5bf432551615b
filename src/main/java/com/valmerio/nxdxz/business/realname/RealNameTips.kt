/*
 * Shows an anti-addiction tip based on online time in seconds, and can end the whole app. onInit
 * picks the text: a tips string passed in takes priority and marks the tip as shown; otherwise,
 * when not in offline mode and the lock is on, the online time picks one of three messages. The
 * back key always exits the app. The confirm button exits only when the shared tipsShown flag is
 * set, and otherwise just goes back. onlineTime is saved and restored with the instance state.
 */
package com.valmerio.nxdxz.business.realname

import android.app.ActivityManager
import android.os.Bundle
import android.os.Process
import android.view.View
import com.dreamlin.base.ui.BaseFragment
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.databinding.RealNameTipsBinding
import decoder.StringDecoder
import kotlin.math.min

class RealNameTips @JvmOverloads constructor(
    private var onlineTime: Long = 0L,
    private var tips: String = ""
) : BaseFragment<RealNameTipsBinding>() {

    override fun onBackPressed(): Boolean {
        exitApp()
        return true
    }

    override fun onInit() {
        binding.confirmButton.setOnClickListener(this)
        if (tips.isNotEmpty()) {
            binding.tipsText.text = tips
            tipsShown = true
        } else if (!App.offlineMode && lockEnabled) {
            // From 3600 seconds (one hour) on, the limit text is shown and the tip is marked as
            // shown, so confirm will exit.
            if (onlineTime >= 3600L) {
                binding.tipsText.text = StringDecoder.decode("", "")
                tipsShown = true
            } else if (onlineTime >= 2700L) {
                // Whole minutes left until one hour of online time
                val remainMin =
                    (3600L - min(
                        onlineTime,
                        3600L
                    )) / 60L
                // From 2700 to 3599 seconds, the minutes left are inserted; for example, 3000 s
                // gives (3600-3000)/60 = 10, and the hours value passed to format is 3000/3600 ≈
                // 0.83.
                binding.tipsText.text = String.format(
                    StringDecoder.decode("", "") + remainMin + StringDecoder.decode("", ""),
                    onlineTime / 3600f
                )
            } else {
                // Below 2700 seconds only the hours played are formatted, and tipsShown is left as
                // it was.
                binding.tipsText.text =
                    String.format(StringDecoder.decode("", ""), onlineTime / 3600f)
            }
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        if (v.id == R.id.confirm_button) {
            // tipsShown lives in the companion object, so a tip shown by any instance in this
            // process makes confirm exit.
            if (tipsShown) {
                exitApp()
            } else {
                goBack()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(onlineTimeKey, onlineTime)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // A missing key falls back to 0 seconds.
            onlineTime = savedInstanceState.getLong(onlineTimeKey, 0)
        }
    }

    // Closes every task of the app and kills its process
    fun exitApp() {
        // Without an attached context nothing is closed and the process keeps running.
        val context = context ?: return
        val manager = context.getSystemService(StringDecoder.decode("", "")) as ActivityManager
        val tasks = manager.appTasks
        for (task in tasks) {
            task.finishAndRemoveTask()
        }
        // Tasks are finished and removed first, then background processes of the package are asked
        // to stop, and finally the current process is killed.
        manager.killBackgroundProcesses(context.packageName)
        Process.killProcess(Process.myPid())
    }

    override fun getLayoutId(): Int {
        return R.layout.real_name_tips
    }

    companion object {
        private var lockEnabled = false

        /** Set once the anti-addiction tip has been shown in this process. */
        var tipsShown = false
        private val onlineTimeKey = StringDecoder.decode("", "")

        val isLockEnabled: Boolean
            get() = lockEnabled
    }
}
