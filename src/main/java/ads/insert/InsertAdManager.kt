/*
 * Keeps two interstitial ad counters in MMKV, a running total and a count per token session, and
 * decides from the server config whether an interstitial should show. shouldShowInsertAd reads
 * GlobalInstance.commonConfig, copies its skip threshold into INSERT_SKIP_TIMES, and returns true
 * only when the server allows ads and the session count has reached that threshold.
 * incrementSessionCount depends on that copied threshold, so it must run after shouldShowInsertAd
 * for counting to take effect. Presenters queued with enqueueTask run later, in order, when
 * runPendingTasks is called.
 */
package ads.insert

import ad.insert.InsertAdPresenter
import decoder.StringDecoder
import com.dreamlin.data_core.share.CoreMMKV
import com.valmerio.nxdxz.global.GlobalInstance

object InsertAdManager {

    /* --------------------------------------------------------------------- *
     *  持久化键名
     * --------------------------------------------------------------------- */
    private val InsertKey = StringDecoder.decode(
        "",
        ""
    )           // 累计插屏次数
    /**
     * Only shouldShowInsertAd updates this value, so while it is still 0, incrementSessionCount
     * saves nothing.
     */
    @JvmField
    var INSERT_SKIP_TIMES = 0                    // 跳过插屏广告的次数
    /**
     * The token value is appended to this prefix, so each token keeps its own session counter.
     */
    private val SESSION_FLAG_PREFIX = StringDecoder.decode(
        "",
        ""
    )   // 单局次数前缀
    @JvmField
    val SHOW_INSERT_FLAG_KEY = StringDecoder.decode(
        "",
        ""
    )  // 全局开关

    /* --------------------------------------------------------------------- *
     *  运行时字段
     * --------------------------------------------------------------------- */
    @JvmField
    val lock = Any()
    @JvmField
    val pendingTasks: MutableList<InsertAdPresenter> = mutableListOf()

    /* --------------------------------------------------------------------- *
     *  计数器操作
     * --------------------------------------------------------------------- */
    fun resetCount() = saveCount(0)

    fun increaseCount() = saveCount(getInsertCount() + 1)

    fun resetSessionCount() = saveSessionCount(0)

    fun incrementSessionCount() {
        val newValue = getSessionCount() + 1
        // This caps the counter at the threshold: with INSERT_SKIP_TIMES = 3 and a stored 3,
        // newValue is 4, so nothing is saved and the count stays at 3.
        if (newValue > INSERT_SKIP_TIMES) {
            return
        }
        saveSessionCount(newValue)
    }

    /**
     * 根据服务器开关以及单局次数是否达到配置阈值判定
     */
    fun shouldShowInsertAd(): Boolean {
        // A missing config gives false.
        return GlobalInstance.commonConfig?.let { config ->
            // 服务器配置跳过次数
            INSERT_SKIP_TIMES = config.insertSkipTimes
            // 1. 如果服务器配置不展示插屏广告，直接返回 false
            if (!config.showInsertAd) {
                // This non-local return leaves shouldShowInsertAd itself, not just the let block.
                return false
            }
            val count = getSessionCount()
            val isAdEnabled =  isInsertAdEnabled()
            val skipTimes = config.insertSkipTimes

            // Once the session count reaches the threshold, the global flag is switched off, for
            // example at count 2 with skipTimes 2; the result does not read this flag.
            if (isAdEnabled && count >= skipTimes) {
                setInsertAdEnabled(false)
            }
            count >= skipTimes
        } ?: false
    }

    /** 持久化累计次数 */
    fun saveCount(value: Int) {
        CoreMMKV.mmkv.encode(InsertKey, value)
    }


    /** 全局插屏开关 */
    fun isInsertAdEnabled() =
        CoreMMKV.mmkv.decodeBool(SHOW_INSERT_FLAG_KEY, true)

    /** 持久化“单局次数” */
    fun saveSessionCount(value: Int) {
        val key = SESSION_FLAG_PREFIX + GlobalInstance.tokenValue
        synchronized(lock) {
            CoreMMKV.mmkv.encode(key, value)
        }
    }

    /** 把一个待执行插屏任务加入队列 */
    fun enqueueTask(task: InsertAdPresenter) {
        pendingTasks += task
    }

    /* --------------------------------------------------------------------- *
     *  开关 & 队列取值
     * --------------------------------------------------------------------- */
    fun setInsertAdEnabled(enabled: Boolean) {
        CoreMMKV.mmkv.encode(SHOW_INSERT_FLAG_KEY, enabled)
    }

    /** 读取并消费队列里的任务（先进先出） */
    fun runPendingTasks() {
        while (pendingTasks.isNotEmpty()) {
            // Each presenter is shown with its own ad, in insertion order; the loop checks the
            // list again each time, so tasks added during showAd on this thread also run.
            pendingTasks.removeFirstOrNull()?.apply { showAd(true, getAd()) }
        }
    }

    /* --------------------------------------------------------------------- *
     *  计数读取
     * --------------------------------------------------------------------- */
    /** 读取累计插屏次数 */
    fun getInsertCount() =
        CoreMMKV.mmkv.decodeInt(InsertKey, 0)

    /** 单局次数 */
    fun getSessionCount() =
        CoreMMKV.mmkv.decodeInt(SESSION_FLAG_PREFIX + GlobalInstance.tokenValue, 0)
}
