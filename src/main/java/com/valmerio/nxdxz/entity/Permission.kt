/*
 * Pairs two Boolean flags, force and apply, both true by default, in a Parcelable BaseBean.
 */
package com.valmerio.nxdxz.entity

import android.os.Parcelable
import com.dreamlin.data_core.model.BaseBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class Permission(
    var force : Boolean = true,
    var apply : Boolean = true
) : BaseBean() , Parcelable
