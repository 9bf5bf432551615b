/*
 * Holds one integer reward, 0 by default, on top of BaseBean.
 */
package com.valmerio.nxdxz.entity

import com.dreamlin.data_core.model.BaseBean

data class AdReward(var reward: Int = 0) : BaseBean()
