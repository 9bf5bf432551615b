/*
 * Error callback for file scanning that silently swallows every throwable.
 */
package com.valmerio.nxdxz.common.utils

/**
 * 扫描文件时出现的异常直接忽略
 */
private object ScanFileErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
