/*
 * Holds one access key, an empty string by default, on top of BaseBean.
 */
package com.valmerio.nxdxz.entity

import com.dreamlin.data_core.model.BaseBean

data class AccessKey(var accessKey: String = "") : BaseBean()
