/*
 * Bundles a count and condition text with an optional list of FirstFriend entries.
 */
package com.valmerio.nxdxz.entity

import java.util.ArrayList

data class FriendsModel(
    var apprenCount: Int = 0,
    var validFriendCondition: String? = null,
    var friendList: ArrayList<FirstFriend>? = null,
)
