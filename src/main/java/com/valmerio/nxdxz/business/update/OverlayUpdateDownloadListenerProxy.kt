/*
 * Passes each Aria download event to the OverlayUpdate it is bound to by calling the matching
 * onDownload method. setListener must run before any event, because the target is a lateinit
 * field. Each task is cast to a non-null DownloadTask, so a null task throws.
 */
package com.valmerio.nxdxz.business.update

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

// Aria finds this listener by the class name "<listener class>$$DownloadListenerProxy"
class `OverlayUpdate$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj : OverlayUpdate
    override fun setListener(o : Any?) {
        // The registered object must be an OverlayUpdate; anything else fails this cast with a
        // ClassCastException.
        obj = o as com.valmerio.nxdxz.business.update.OverlayUpdate;
    }

    override fun onTaskCancel(task : com.arialyy.aria.core.task.DownloadTask?) {
        obj.onDownloadCancel(task as com.arialyy.aria.core.task.DownloadTask);
    }

    override fun onTaskComplete(task : com.arialyy.aria.core.task.DownloadTask?) {
        obj.onDownloadComplete(task as com.arialyy.aria.core.task.DownloadTask);
    }

    override fun onTaskFail(task : com.arialyy.aria.core.task.DownloadTask?, e : java.lang.Exception?) {
        // The exception is passed on as it arrives and may be null.
        obj.onDownloadFail(task as com.arialyy.aria.core.task.DownloadTask, e);
    }

    override fun onTaskRunning(task : com.arialyy.aria.core.task.DownloadTask?) {
        obj.onDownloadRunning(task as com.arialyy.aria.core.task.DownloadTask);
    }

    override fun onTaskStart(task : com.arialyy.aria.core.task.DownloadTask?) {
        obj.onDownloadStart(task as com.arialyy.aria.core.task.DownloadTask);
    }
}
