/*
 * Handles the exception side of a copy-info post result by printing its stack trace.
 */
package com.valmerio.nxdxz.helper.ad.base

object PostCopyInfoErrorHandler : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        error.printStackTrace()
    }
}
