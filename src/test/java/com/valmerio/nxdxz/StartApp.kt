/*
 * Runs the app from its launcher intent under Robolectric, follows each activity it starts, then
 * prints the activity reached with its fragment tree and its visible named or texted views. main
 * runs StartRun through JUnitCore and turns success into exit code 0 or 1. StartRun.start idles
 * the main looper in steps and switches to any activity the current one started. A thrown stop is
 * caught and printed, so the printout still happens.
 */
package com.valmerio.nxdxz

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import kotlin.system.exitProcess

/** The start command: runs the app from its launcher under Robolectric, as its host would, and prints the screen reached. */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // Runs StartRun as a JUnit class so that RobolectricTestRunner supplies the Android
        // environment a plain main lacks.
        val result = JUnitCore.runClasses(StartRun::class.java)
        result.failures.forEach { println("The start stopped: ${it.trace}") }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class StartRun {
    @Test
    fun start() {
        TestBackend.start()
        // The host's media player: Robolectric plays a sound only when told its length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws if no launcher activity is declared.
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        var activity = launch(launcher.setClassName(info.packageName, info.name))
        try {
            // 150 rounds of 100 ms give about 15 s of looper time; the 20 ms sleep lets background
            // threads answer.
            repeat(150) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                // An intent without a component is not followed.
                val next = shadowOf(activity).nextStartedActivity
                if (next?.component != null) activity = launch(next)
            }
        } catch (stop: Throwable) {
            printStop(stop)
        }
        println("Screen reached: ${activity.javaClass.name}")
        if (activity is FragmentActivity) activity.supportFragmentManager.fragments.forEach { printFragment(it, "  ") }
        printView(activity.window.decorView, "  ")
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        println("Starting ${intent.component!!.className}")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent)
        try {
            // A failing setup is printed, and the partly set-up activity is still returned so the
            // run goes on to print it.
            controller.setup()
        } catch (stop: Throwable) {
            printStop(stop)
        }
        return controller.get()
    }

    private fun printStop(stop: Throwable) {
        // The first frame outside android.* and java-prefixed packages (which includes javax)
        // points at the app's own code; line is null if there is none.
        val line = stop.stackTrace.firstOrNull { !it.className.startsWith("android.") && !it.className.startsWith("java") }
        println("Stopped: $stop at $line")
    }

    private fun printFragment(fragment: Fragment, indent: String) {
        println("${indent}fragment ${fragment.javaClass.name}")
        if (fragment.isAdded) fragment.childFragmentManager.fragments.forEach { printFragment(it, "$indent  ") }
    }

    private fun printView(view: View, indent: String) {
        // A hidden view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // getResourceEntryName throws for ids not found in the resources; runCatching turns that
        // into no name.
        val name = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()
        // Views with neither a name nor text are not printed, but their children still are.
        if (name != null || !text.isNullOrEmpty()) println("$indent${view.javaClass.simpleName} id=${name ?: "-"} text=\"${text.orEmpty()}\"")
        if (view is ViewGroup) for (i in 0 until view.childCount) printView(view.getChildAt(i), "$indent  ")
    }
}
