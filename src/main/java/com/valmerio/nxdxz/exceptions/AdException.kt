package com.valmerio.nxdxz.exceptions

/**
 * 广告加载失败异常, 用于上报
 */
class AdException(val module: String, val code: Int, msg: String?) : Exception("$module $code $msg")
