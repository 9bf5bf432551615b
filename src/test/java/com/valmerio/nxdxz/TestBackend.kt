package com.valmerio.nxdxz

import backend.BackendServer
import com.dreamlin.data_core.helper.NetHelper

/** Starts the backend stand-in on a free loopback port (once; again on the same port after [stop]) and points the app at it. */
object TestBackend {
    private var port = 0
    private var running: BackendServer? = null

    val server: BackendServer get() = start()

    @Synchronized
    fun start(): BackendServer = running ?: BackendServer(port).start().also {
        running = it
        port = it.url.substringAfterLast(':').trimEnd('/').toInt()
        System.setProperty(NetHelper.BACKEND_URL, it.url)
    }

    /** Takes the backend down (requests then fail to connect). */
    @Synchronized
    fun stop() {
        running?.stop()
        running = null
    }
}
