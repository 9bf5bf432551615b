package com.valmerio.nxdxz.business.market.fakeshell

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import activityhook.ActivityLifecycleHook

open class  MarketBaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleHook.install(this)
        super.onCreate(savedInstanceState)
    }
}
