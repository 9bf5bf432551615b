// Stand-in for the app's base library (com.dreamlin, not served): an activity hosting fragments over its content;
// back goes to the top fragment first (which may keep it), a failure 401 reaches handleTokenExpired.
package com.dreamlin.base.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dreamlin.data_core.exceptions.ClientException
import com.dreamlin.utils.Toast

open class NoBindActivity : AppCompatActivity() {

    fun navigateFragment(tag: String, factory: () -> Fragment) = supportFragmentManager.showFragment(tag, factory)

    fun getCurrentFragment(): Fragment? =
        supportFragmentManager.fragments.lastOrNull { it.id == android.R.id.content && it.isAdded && !it.isRemoving }

    open fun handleTokenExpired() {}

    fun handleFailure(e: Exception) {
        if (e is ClientException && e.code == 401) handleTokenExpired() else Toast.show(e.message ?: e.toString())
    }

    override fun onBackPressed() {
        val fragment = getCurrentFragment()
        when {
            fragment == null -> super.onBackPressed()
            fragment !is BaseFragment<*> || !fragment.onBackPressed() -> supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
