/*
 * Pairs a friend count with a reward amount, both read-only and zero by default.
 */
package com.valmerio.nxdxz.entity

data class OnceReward(val friendNum: Int = 0, val reward: Int = 0)
