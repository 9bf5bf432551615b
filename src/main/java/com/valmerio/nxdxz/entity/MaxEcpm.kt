/*
 * Wraps one integer field, dmp, which defaults to zero when absent.
 */
package com.valmerio.nxdxz.entity

data class MaxEcpm(
    var dmp: Int = 0
)
