/*
 * Hosts a navigation fragment container with a row of four icon layouts, draws edge-to-edge behind
 * a transparent status bar, and keeps the icons in step with navigation. onCreate sets up the
 * window and the view binding. onStart then uses that binding to wire each icon's click to a
 * destination. It also registers a single destination listener that animates the icon matching the
 * destination being shown.
 */
package com.valmerio.nxdxz.business.market.fakeshell

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.databinding.ActivityMarketNewBinding

class MarketNewActivity : MarketBaseActivity() {

    /**
     * Assigned in onCreate; onStart reads it, so it depends on onCreate having run first.
     */
    lateinit var binding: ActivityMarketNewBinding
    /**
     * Holds the listener added by the last onStart, so the next onStart can remove it instead of
     * stacking another one on the same controller.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarketNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // API 30 and up use the window-insets API; older versions fall back to the deprecated
        // system UI flags for the same layout behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            // Hidden system bars come back for a while when the user swipes from the screen edge.
            WindowCompat.getInsetsController(window, window.decorView)?.let { controller ->
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
            }
            window.statusBarColor = Color.TRANSPARENT
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onStart() {
        super.onStart()
        val navCon = Navigation.findNavController(this, R.id.fragment_container_view)
        // Each onStart sets these four click listeners again, replacing the previous ones on the
        // same views.
        binding.firstIconLayout.motionLayout.setOnClickListener {
            navCon.navigate(R.id.nav_app)
        }
        binding.secondIconLayout.motionLayout.setOnClickListener {
            navCon.navigate(R.id.nav_game)
        }
        binding.sixthIconLayout.motionLayout.setOnClickListener {
            navCon.navigate(R.id.nav_welfare)
        }
        binding.thirdIconLayout.motionLayout.setOnClickListener {
            navCon.navigate(R.id.nav_mine)
        }
        // Without this removal, every return to the started state would add one more listener, and
        // each destination change would run the icon animations several times.
        destinationListener?.let { navCon.removeOnDestinationChangedListener(it) }
        // Every destination change first resets all four icons to progress 0, then plays only the
        // matching icon's transition to its end state.
        navCon.addOnDestinationChangedListener(NavController.OnDestinationChangedListener { controller, destination, bundle ->
            binding.firstIconLayout.motionLayout.progress = 0f
            binding.secondIconLayout.motionLayout.progress = 0f
            binding.thirdIconLayout.motionLayout.progress = 0f
            binding.sixthIconLayout.motionLayout.progress = 0f
            when(destination.id) {
                R.id.nav_app -> {
                    binding.firstIconLayout.motionLayout.transitionToEnd()
                }
                R.id.nav_game -> {
                    binding.secondIconLayout.motionLayout.transitionToEnd()
                }
                R.id.nav_welfare -> {
                    binding.sixthIconLayout.motionLayout.transitionToEnd()
                }
                else -> {
                    binding.thirdIconLayout.motionLayout.transitionToEnd()
                }
            }
        }.also { destinationListener = it })
    }

}
