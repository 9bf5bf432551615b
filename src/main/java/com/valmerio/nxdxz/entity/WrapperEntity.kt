/*
 * Generic holder that carries a single result value as a BaseBean subclass.
 */
package com.valmerio.nxdxz.entity

import com.dreamlin.data_core.model.BaseBean

data class WrapperEntity<T>(
    var result: T
) : BaseBean()
