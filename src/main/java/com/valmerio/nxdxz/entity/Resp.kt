/*
 * Generic reply with an optional message and a nullable success flag that starts as false.
 */
package com.valmerio.nxdxz.entity

data class Resp(var message: String? = null, var success: Boolean? = false)
