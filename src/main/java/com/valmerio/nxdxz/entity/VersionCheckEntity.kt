/*
 * Result of a version check: version, description and download link, each nullable.
 */
package com.valmerio.nxdxz.entity

import com.dreamlin.data_core.model.BaseBean

data class VersionCheckEntity(
    var version: String? = null,
    var desc: String? = null,
    var downloadUrl: String? = null
) : BaseBean()
