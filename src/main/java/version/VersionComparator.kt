/*
 * Compares dotted version strings part by part. It also keeps a single MMKV flag recording whether
 * the user has accepted the agreement.
 */
package version

import com.dreamlin.data_core.share.CoreMMKV

/**
 * 版本号比较, 以及首次启动协议的同意记录
 */
object VersionComparator {
    private const val KEY_AGREEMENT = "version_agreement_accepted"

    /** 按 "." 分段比较版本号, 返回 -1/0/1; 非数字段按 0 计 */
    fun compare(first: String?, second: String?): Int {
        // A null version becomes "", which splits to [""] and so reads as [0].
        val a = first.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
        val b = second.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
        // Missing trailing parts count as 0, so "1.0" equals "1". "1.10" against "1.9" compares 10
        // with 9 and returns 1.
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (diff != 0) return if (diff > 0) 1 else -1
        }
        return 0
    }

    /** 已同意过协议时为 true */
    fun isAgreementAccepted(): Boolean = CoreMMKV.mmkv.decodeBool(KEY_AGREEMENT, false)

    fun saveAgreement() {
        // Only ever writes true. Nothing in this object clears the flag.
        CoreMMKV.mmkv.encode(KEY_AGREEMENT, true)
    }
}
