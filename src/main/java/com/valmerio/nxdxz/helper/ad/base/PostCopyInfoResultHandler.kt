/*
 * Splits a copy-info post result, sending an exception to PostCopyInfoErrorHandler and a value to
 * PostCopyInfoSuccessHandler.
 */
package com.valmerio.nxdxz.helper.ad.base

import com.dreamlin.data_core.functional.Either

object PostCopyInfoResultHandler : (Either<Exception, Any>) -> Unit {
    override fun invoke(result: Either<Exception, Any>) {
        result.fold(PostCopyInfoErrorHandler, PostCopyInfoSuccessHandler)
    }
}
