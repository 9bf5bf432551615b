/*
 * Picks whether a video plays from a local cache file or from its network URL, and starts a
 * background download when it is not cached. getPlayableUrl checks a stored flag keyed by the
 * hashed URL. It sends an uncached video that is not in cachingVideos to submitOrQueue, which
 * takes a reusable VideoDownloadTask from CachePool and runs it on a thread pool. If no task is
 * free or the pool refuses it, the video goes onto a bounded stack, which a daemon timer retries
 * every five seconds. One lock guards the pool and the stack for both callers and the timer
 * thread.
 */
package com.valmerio.nxdxz.business.market.video

import decoder.StringDecoder
import hashing.HashUtils
import android.os.Environment
import app.ui.ParamValidator
import com.dreamlin.data_core.share.CoreMMKV
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.entity.SimpleVideoBean
import java.io.File
import java.util.Stack
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import video.download.VideoDownloadTask

/**
 *   >视频缓存管理工具
 */
object VideoCacheManager {
    init {
        StringDecoder.decode("", "")
    }

    /**
     * Computed once on first use. The internal cacheDir is used when the storage state differs
     * from the decoded value and external storage is removable. Otherwise the external cache dir
     * is used, falling back to cacheDir when it is null.
     */
    val localCacheDir by lazy {
        val cacheFile =
            if (StringDecoder.decode("", "") != Environment.getExternalStorageState() && Environment.isExternalStorageRemovable()) {
                App.application.cacheDir.absolutePath
            } else {
                App.application.externalCacheDir?.absolutePath ?: App.application.cacheDir.absolutePath
            }
        "${cacheFile}${File.separator}${StringDecoder.decode("", "")}"
    }

    /**
     * Caps the task list at 16, which matches the executor's maximum thread count. Adds past the
     * cap are refused: add returns false and indexed add does nothing.
     */
    class CachePool : ArrayList<VideoDownloadTask>() {
        //最大可同时工作数
        private val maxSize = 16

        override val size: Int
            get() = super.size


        override fun addAll(elements: Collection<VideoDownloadTask>): Boolean {
            return if (size < maxSize) {
                if (size + elements.size <= maxSize) {
                    super.addAll(elements)
                } else {
                    // Adds only what fits. With size 14 and 5 elements, subList(0, 2) adds the
                    // first two and the call returns true.
                    super.addAll(elements.toMutableList().subList(0, maxSize - size))
                }
            } else false
        }

        override fun contains(element: VideoDownloadTask): Boolean {
            return super.contains(element)
        }

        /**
         * Below the cap, creates a task with an empty bean and adds it to the pool. At the cap,
         * returns the first task whose isUsed is false, or null when every task is in use.
         */
        fun getCanUsedRunnable(): VideoDownloadTask? {
            return if (size >= maxSize) {
                forEach {
                    if (!it.isUsed) {
                        return@getCanUsedRunnable it
                    }
                }
                null
            } else {
                val re = VideoDownloadTask(SimpleVideoBean())
                add(re)
                re
            }
        }

        override fun indexOf(element: VideoDownloadTask): Int {
            return super.indexOf(element)
        }

        override fun lastIndexOf(element: VideoDownloadTask): Int {
            return super.lastIndexOf(element)
        }

        override fun removeAt(index: Int): VideoDownloadTask {
            return super.removeAt(index)
        }

        override fun remove(element: VideoDownloadTask): Boolean {
            return super.remove(element)
        }

        override fun add(element: VideoDownloadTask): Boolean {
            return if (size < maxSize) {
                super.add(element)
            } else false
        }

        override fun add(index: Int, element: VideoDownloadTask) {
            if (size < maxSize && index < maxSize) {
                super.add(index, element)
            }
        }
    }

    //缓存任务对象池
    private val runnablePool by lazy {
        CachePool()
    }

    //内存指标：正在被缓存的视频
    val cachingVideos by lazy {
        HashSet<SimpleVideoBean>()
    }

    //因线程池时刻监控完全占用，而被阻塞的任务
    private val blockStack by lazy {
        Stack<SimpleVideoBean>()
    }

    //阻塞堆栈操作锁
    private val locker by lazy {
        ReentrantLock()
    }

    /**
     * Core 5, max 16 threads, 60 s keep-alive. SynchronousQueue holds nothing, so once 16 threads
     * are busy, execute throws RejectedExecutionException, which both callers catch.
     */
    private val cacheExecutor by lazy {
        ThreadPoolExecutor(
            5,
            16,
            60,
            TimeUnit.SECONDS,
            SynchronousQueue()
        )
    }

    fun ensureCacheDir() {
        File(localCacheDir).let { dir ->
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
    }

    fun hashKey(key: String): String = HashUtils.hash(key)

    /**
     * Uses the same hashKey as the cached flag, so the flag and the file path refer to the same
     * URL.
     */
    fun cachePath(url: String) = "${localCacheDir}${File.separator}${hashKey(url)}${StringDecoder.decode("", "")}"

    fun getPlayableUrl(bean: SimpleVideoBean): String {
        // Reading the lazy timer starts polling on the first call.
        pollingTimer
        // An unknown key defaults to false, so the video is treated as uncached.
        return if (CoreMMKV.mmkv.decodeBool(hashKey(bean.url), false)) {
            //已被缓存，可以直接走本地渠道
            cachePath(bean.url)
        } else {
            if (!cachingVideos.contains(bean)) {
                submitOrQueue(bean)
            }
            //没有缓存，继续走网络渠道
            bean.url
        }
    }

    private fun submitOrQueue(bean: SimpleVideoBean) {
        // The lock is held while taking a task and submitting it. Every path below unlocks it.
        locker.lock()
        val task = runnablePool.getCanUsedRunnable()
        task?.apply {
            video = bean
            isUsed = true
            try {
                cacheExecutor.execute(this)
                locker.unlock()
                return
            } catch (e: RejectedExecutionException) {
                e.printStackTrace()
                // Marks the task free again so getCanUsedRunnable can hand it out later.
                isUsed = false
            }
        }
        // no free task or the executor rejected it: queue the video, dropping the oldest entry when full
        if (blockStack.size >= 32) {
            blockStack.removeAt(0)
        }
        blockStack.push(bean)
        locker.unlock()
    }

    private val pollingTimer by lazy {
        Timer(StringDecoder.decode("", ""), true).apply {
            // The first run is after 3 s, then it repeats every 5 s on the timer's daemon thread.
            schedule(object : TimerTask() {
                override fun run() {
                    ParamValidator.validateArg(StringDecoder.decode("", "") + blockStack.size)
                    if (!blockStack.empty()) {
                        locker.lock()
                        val task = runnablePool.getCanUsedRunnable()
                        task?.apply {
                            // pop takes the most recently queued bean, so the newest waiting video
                            // is retried first.
                            val bean = blockStack.pop()
                            // A bean that is already caching is dropped from the stack without
                            // being resubmitted.
                            if (!cachingVideos.contains(bean)) {
                                video = bean
                                isUsed = true
                                try {
                                    cacheExecutor.execute(this)
                                } catch (e: RejectedExecutionException) {
                                    e.printStackTrace()
                                    isUsed = false
                                    // The bean goes back on top to be retried on the next tick.
                                    blockStack.push(bean)
                                }
                            }
                        }
                        locker.unlock()
                    }
                }
            }, 3 * 1000, 5 * 1000)
        }
    }
}
