/*
 * Receives Aria download-task callbacks and hands each one unchanged to the matching handle method
 * of an OverlayUpdateMust, which does its own task filtering and view updates.
 */
package com.valmerio.nxdxz.business.update

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

// Aria finds this class by name and forwards download callbacks to OverlayUpdateMust.
class `OverlayUpdateMust$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {

    private lateinit var obj: OverlayUpdateMust

    /**
     * Must be called before any task callback: obj is lateinit, so reading it unset throws, and a
     * listener of any other type fails this cast.
     */
    override fun setListener(listener: Any?) {
        obj = listener as OverlayUpdateMust
    }


    override fun onTaskCancel(task: DownloadTask) {
        obj.handleTaskCancel(task)
    }


    override fun onTaskComplete(task: DownloadTask) {
        obj.handleTaskComplete(task)

    }


    override fun onTaskFail(task: DownloadTask, error: Exception?) {
        obj.handleTaskFail(task, error)

    }


    override fun onTaskRunning(task: DownloadTask) {
        obj.handleTaskRunning(task)

    }


    override fun onTaskStart(task: DownloadTask) {
        obj.handleTaskStart(task)

    }


}
