package com.valmerio.nxdxz.business.splash

object UploadPkgListSuccessHandler : (Any) -> Unit {
    override fun invoke(value : Any) {
        // Successfully uploaded Pkg List
    }
}
