/*
 * Groups channel and version strings, empty by default, with separate Permission flag pairs for
 * location, storage and phone.
 */
package com.valmerio.nxdxz.entity

import android.os.Parcelable
import com.dreamlin.data_core.model.BaseBean
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parceling code from the constructor properties, so each nested Permission
 * must stay Parcelable.
 */
@Parcelize
data class PermissionConf(
    var channel : String = "",
    var version: String = "",
    var location : Permission = Permission(),
    var storage : Permission = Permission(),
    var phone : Permission = Permission()
) : BaseBean(), Parcelable
