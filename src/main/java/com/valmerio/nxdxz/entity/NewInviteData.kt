/*
 * Groups invite amounts and the friend count with a list of Friends entries; every field defaults
 * to zero or empty.
 */
package com.valmerio.nxdxz.entity

import com.dreamlin.data_core.model.BaseBean

data class NewInviteData(
    var amount: Int = 0,
    var friendCount: Int = 0,
    var inviteAmount: Int = 0,
    var prenticeList: List<Friends> = listOf(),
) : BaseBean()
