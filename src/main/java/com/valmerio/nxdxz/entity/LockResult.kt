/*
 * Pairs a lock key with a locked flag, defaulting to empty and false.
 */
package com.valmerio.nxdxz.entity

import com.dreamlin.data_core.model.BaseBean

data class LockResult(
    var lockKey: String= "",
    var locked: Boolean= false
):BaseBean()
