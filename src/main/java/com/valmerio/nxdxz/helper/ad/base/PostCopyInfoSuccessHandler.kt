/*
 * Receives the success value of a copy-info post result and ignores it.
 */
package com.valmerio.nxdxz.helper.ad.base

object PostCopyInfoSuccessHandler : (Any) -> Unit {
    override fun invoke(result: Any) {
        // nothing to do.
    }
}
