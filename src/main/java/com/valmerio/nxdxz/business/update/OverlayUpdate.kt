/*
 * Shows a version update screen, downloads the new package with Aria and hands the finished file
 * to the installer. The entity comes from the constructor or, after a restore, from JSON in the
 * arguments. The download button creates an Aria task keyed by the download URL. Aria's generated
 * listener proxy then calls the onDownload methods, which ignore other tasks and update the views
 * on the main thread.
 */
package com.valmerio.nxdxz.business.update

import analytics.events.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.data_core.helper.GsonHelper
import com.dreamlin.utils.ThreadUtils
import com.dreamlin.utils.Toast
import com.tencent.bugly.crashreport.CrashReport
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.databinding.UpgradeBinding
import com.valmerio.nxdxz.entity.VersionCheckEntity
import decoder.StringDecoder
import installer.InstallHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OverlayUpdate @JvmOverloads constructor(var entity : VersionCheckEntity? = null) : BaseFragment<UpgradeBinding>(){
    // 是否正在下载
    private var downloading = false

    init {
        // kept in the arguments: a fragment the system restores is made without it
        entity?.let { arguments = Bundle().apply { putString(KEY_ENTITY, GsonHelper.toJson(it)) } }
    }
    override fun getLayoutId() = R.layout.upgrade

    override fun isTransparent() = false

    override fun onInit() {
        // The constructor value wins; otherwise the entity is read back from the JSON that init
        // stored under KEY_ENTITY.
        entity = entity ?: GsonHelper.toEntity(arguments?.getString(KEY_ENTITY), VersionCheckEntity::class.java)
        // Registration lets Aria deliver task events to this fragment through the listener proxy,
        // and it must be undone in onDestroyView.
        Aria.download(this).register()
        getBinding().run {
            AnalyticsTracker.instance.trackSingle(StringDecoder.decode("", ""))
            btnCancel.setOnClickListener(this@OverlayUpdate)
            btnDownload.setOnClickListener(this@OverlayUpdate)
            entity?.version?.let {
                tvVersion.text = "$it"
            }
            entity?.desc?.let {
                tvDesc.text = it
            }
        }
    }

    override fun onViewClick(view: View) {
        super.onViewClick(view)
        when (view.id) {
            R.id.btnDownload -> {
                // The button is disabled at once to block repeated taps; the cancel, fail and
                // complete callbacks enable it again.
                getBinding().btnDownload.isEnabled = false
                // 如果正在下载直接返回
                if (downloading) return
                val link = entity?.downloadUrl ?: return
                // The file name is the text after the last separator in the link; if there is no
                // separator, lastIndexOf gives -1, so substring(0) keeps the whole link.
                val fileName = link.substring(link.lastIndexOf(StringDecoder.decode("", "")) + 1)
                val file = File(requireActivity().filesDir, fileName)
                // If a task already exists for this link, its record for the same file path is
                // deleted before a new task is created.
                if (Aria.download(this).taskExists(link)) {
                    Aria.get(requireActivity()).delRecord(1, file.absolutePath, true)
                }
                Aria.download(this).load(link).setFilePath(file.absolutePath)
                    .ignoreCheckPermissions().ignoreFilePathOccupy().create()
            }
            R.id.btnCancel -> goBack()

        }
    }

    override fun onDestroyView() {
        Aria.download(this).unRegister()
        super.onDestroyView()
    }

    fun onDownloadCancel(task : DownloadTask) {
        // 如果不是当前下载的就直接返回
        if (entity?.downloadUrl != task.key) return
        downloading = false
        // Views are changed only on the main thread, and lifecycleScope drops this work once the
        // fragment's lifecycle has ended.
        lifecycleScope.launch(Dispatchers.Main) {
            getBinding().btnDownload.isEnabled = true
            getBinding().btnDownload.setImageResource(R.mipmap.clr_update_begin)
            Toast.show(StringDecoder.decode("", ""))
        }
    }

    fun onDownloadFail(task : DownloadTask, e : Exception?) {
        // 如果不是当前下载的就直接返回
        if (entity?.downloadUrl != task.key) return
        e?.let {
            // The failure is reported to Bugly as a caught exception; a null exception reports
            // nothing but still resets the button.
            CrashReport.postCatchedException(it, ThreadUtils.mainThread)
        }
        downloading = false
        lifecycleScope.launch(Dispatchers.Main) {
            getBinding().btnDownload.isEnabled = true
            getBinding().btnDownload.setImageResource(R.mipmap.clr_update_begin)
            Toast.show(StringDecoder.decode("", ""))
        }
    }

    fun onDownloadStart(task : DownloadTask) {
        // 如果不是当前下载的就直接返回
        if (entity?.downloadUrl != task.key) return
        lifecycleScope.launch(Dispatchers.Main) {
            downloading = true
            // A fixed max of 100 matches task.percent, which onDownloadRunning writes as the
            // progress.
            getBinding().progressBar.max = 100
            getBinding().progressBar.progress = 0
            getBinding().progressBar.visibility = View.VISIBLE
            getBinding().btnDownload.setImageResource(R.mipmap.clr_update_cancel)
        }
    }

    fun onDownloadRunning(task : DownloadTask) {
        // 如果不是当前下载的就直接返回
        if (entity?.downloadUrl != task.key) return
        lifecycleScope.launch(Dispatchers.Main) {
            getBinding().progressBar.max = 100
            getBinding().progressBar.progress = task.percent
        }
    }

    fun onDownloadComplete(task : DownloadTask) {
        // 如果不是当前下载的就直接返回
        if (entity?.downloadUrl != task.key) return
        // A detached fragment neither updates its views nor starts the install.
        if (isDetached) return

        lifecycleScope.launch(Dispatchers.Main) {
            getBinding().btnDownload.isEnabled = true
            getBinding().btnDownload.setImageResource(R.mipmap.clr_update_begin)
            downloading = false
            // Only a finished task sets full progress and installs from task.filePath, and only
            // while the fragment is still added to its activity.
            if (task.isComplete) {
                getBinding().progressBar.progress = 100
                if (isAdded && !isDetached) InstallHelper.installApk(
                    task.filePath, requireActivity()
                )

            }
        }
    }

    companion object {
        /**
         * Bundle key shared by init, which writes the entity JSON, and onInit, which reads it
         * back.
         */
        private const val KEY_ENTITY = "entity"
    }
}
