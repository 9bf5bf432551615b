/*
 * Default auth controller for initAdSdk. It only returns the oaid it was given.
 */
package com.valmerio.nxdxz.helper.ad

import com.coohua.adsdkgroup.model.AdAuthCustomerController

class OaidAuthController(private val oaid: String?): AdAuthCustomerController() {
    override fun getDevOaid(): String? {
        return oaid
    }
}
