/*
 * Shows a must-update screen with the version description, and on a download tap downloads the APK
 * at downloadUrl into the app's filesDir through Aria. Aria reports the task through the proxy
 * class to the handle methods, which move the progress bar and button icon and install the file
 * once it is complete. versionEntity and the downloading flag are shared between the click handler
 * and those callbacks. onInit must register with Aria before callbacks can arrive, and
 * onDestroyView unregisters it. Both close buttons end the whole app instead of dismissing the
 * screen.
 */
package com.valmerio.nxdxz.business.update

import decoder.StringDecoder
import analytics.events.AnalyticsTracker
import android.app.ActivityManager
import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.lifecycle.lifecycleScope
import installer.InstallHelper
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.data_core.helper.GsonHelper
import com.dreamlin.utils.ThreadUtils
import com.dreamlin.utils.Toast
import com.tencent.bugly.crashreport.CrashReport
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.databinding.UpgradeMustBinding
import com.valmerio.nxdxz.entity.VersionCheckEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OverlayUpdateMust @JvmOverloads constructor(
    private var versionEntity: VersionCheckEntity? = null,
) : BaseFragment<UpgradeMustBinding>() {
    /**
     * Set true in handleTaskStart and false on fail, cancel or complete; while true, a download
     * tap starts nothing.
     */
    private var downloading = false

    init {
        // kept in the arguments: a fragment the system restores is made without it
        versionEntity?.let { arguments = Bundle().apply { putString(KEY_ENTITY, GsonHelper.toJson(it)) } }
    }

    override fun getLayoutId(): Int {
        return R.layout.upgrade_must
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    fun handleTaskStart(task: DownloadTask) {
        // Comparing the task key with downloadUrl means only this screen's download changes its
        // views; a null versionEntity gives null here.
        if (versionEntity?.downloadUrl != task.key) {
            return
        }

        // View changes run on the main thread inside the fragment's lifecycle scope.
        lifecycleScope.launch(Dispatchers.Main) {
            downloading = true
            binding.progressBar.max = 100
            binding.progressBar.progress = 0
            binding.progressBar.visibility = View.VISIBLE
            // pause icon
            binding.ivDownload.setImageResource(2131624024)
        }

    }

    fun handleTaskRunning(task: DownloadTask) {
        if (versionEntity?.downloadUrl != task.key) {
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            binding.progressBar.max = 100
            // Aria's percent maps straight onto the bar, e.g. 42 shows 42 of 100.
            binding.progressBar.progress = task.percent
        }

    }

    fun handleTaskFail(task: DownloadTask, e: Exception?) {
        if (versionEntity?.downloadUrl != task.key) {
            return
        }

        e?.let {
            // A null error skips the crash report but still resets the button.
            CrashReport.postCatchedException(it, ThreadUtils.mainThread)
        }
        downloading = false
        lifecycleScope.launch(Dispatchers.Main) {
            // Re-enables the button disabled in onViewClick so the user can retry.
            binding.ivDownload.isEnabled = true
            // start icon
            binding.ivDownload.setImageResource(2131624023)
            Toast.show(StringDecoder.decode("", ""))
        }
    }

    fun handleTaskCancel(task: DownloadTask) {
        if (versionEntity?.downloadUrl != task.key) {
            return
        }

        downloading = false
        lifecycleScope.launch(Dispatchers.Main) {
            binding.ivDownload.isEnabled = true
            // start icon
            binding.ivDownload.setImageResource(2131624023)
            Toast.show(StringDecoder.decode("", ""))
        }
    }

    fun handleTaskComplete(task: DownloadTask) {

        if (versionEntity?.downloadUrl != task.key) {
            return
        }

        if (isDetached) return

        lifecycleScope.launch(Dispatchers.Main) {
            binding.ivDownload.isEnabled = true
            // start icon
            binding.ivDownload.setImageResource(2131624023)
            downloading = false
            // The bar is forced to 100, and installation happens only when the task reports
            // complete.
            if (task.isComplete) {
                binding.progressBar.progress = 100
                // Checked again because the coroutine runs later, and requireActivity throws once
                // the fragment is no longer attached.
                if (isAdded && !isDetached) {
                    InstallHelper.installApk(task.filePath, requireActivity())
                }
            }

        }
    }


    override fun onDestroyView() {
        // Pairs with register in onInit so Aria stops calling a fragment whose binding is gone.
        Aria.download(this).unRegister()
        super.onDestroyView()
    }

    override fun onInit() {
        // A fragment built without an entity reads it back from the JSON stored in its arguments.
        versionEntity = versionEntity ?: GsonHelper.toEntity(arguments?.getString(KEY_ENTITY), VersionCheckEntity::class.java)
        AnalyticsTracker.instance.trackSingle(StringDecoder.decode("", ""))
        Aria.download(this).register()
        binding.btnClose.setOnClickListener(this)
        binding.btnExit.setOnClickListener(this)
        binding.ivDownload.setOnClickListener(this)
        versionEntity?.desc?.let {
            binding.tvDesc.text = it
        }


    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            // close / exit buttons
            2131362453 -> {
                exitApp()
            }
            2131362666 -> {
                exitApp()
            }
            // download button
            2131362667 -> {
                // Disabled before the downloading check, so a tap during a download leaves it
                // disabled until a fail, cancel or complete callback.
                binding.ivDownload.isEnabled = false
                if (downloading) {
                    return
                }
                versionEntity?.downloadUrl?.let {
                    // Takes the text after the last separator; if none is found, -1 + 1 gives 0
                    // and the whole URL becomes the name.
                    val fileName = it.substring(it.lastIndexOf(StringDecoder.decode("", "")) + 1)

                    val file = File(requireActivity().filesDir, fileName)
                    // Any existing task for this URL has its record deleted before a new task is
                    // created for the same path.
                    if (Aria.download(this).taskExists(it)) {
                        Aria.get(requireActivity()).delRecord(1, file.absolutePath, true)
                    }

                    Aria.download(this).load(it).setFilePath(file.absolutePath).ignoreCheckPermissions().ignoreFilePathOccupy().create()

                }
            }
        }
    }

    /**
     * Finishes and removes each of the app's tasks, then kills its own process last, since no code
     * runs after that.
     */
    fun exitApp() {
        val activityManager = requireActivity().getSystemService(StringDecoder.decode("", "")) as ActivityManager
        for (appTask in activityManager.appTasks) {
            appTask.finishAndRemoveTask()
        }
        activityManager.killBackgroundProcesses(requireActivity().packageName)
        Process.killProcess(Process.myPid())
    }

    companion object {
        private const val KEY_ENTITY = "versionEntity"
    }
}
