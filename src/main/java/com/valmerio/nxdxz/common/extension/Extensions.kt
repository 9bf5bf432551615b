package com.valmerio.nxdxz.common.extension

import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 延迟 delayMillis 后在主线程执行 block */
fun launchDelayed(scope: CoroutineScope, delayMillis: Long, block: suspend () -> Unit): Job =
    scope.launch(Dispatchers.Main) {
        delay(delayMillis)
        block()
    }

/** 两位小数的金额格式 */
fun numberFormat(): NumberFormat = NumberFormat.getNumberInstance(Locale.CHINA).apply {
    minimumFractionDigits = 2
    maximumFractionDigits = 2
    isGroupingUsed = false
}

/** 以分为单位的金额, 转成元 */
fun formatAmount(cents: Int): CharSequence = numberFormat().format(cents / 100.0)
