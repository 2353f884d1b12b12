/*
 * Launches the app's launcher activity under Robolectric against a local stub server, then steps
 * the main looper for a set time and logs each change of what is in front. The launch intent comes
 * from the package manager, and AndroidHost starts the activity and advances the looper. The loop
 * then checks the front screen after every step. describeFront builds the line to print, and
 * agreePrivacy clicks through the agreement dialog when that option is on.
 */
package com.zalrotia.launcher

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zalrotia.AndroidHost
import com.zalrotia.common.ui.dialog.AgreementDialog
import com.xy.xframework.lifecycle.ActivityManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Runs the app in its host (not a test): the app's server on this machine (port 18080, the
 * default domain), MyApplication from the manifest, the launcher activity, then the main looper
 * for launch.seconds (default 20), printing each activity and dialog that comes to the front.
 * With -Dlaunch.agree=true it agrees to the privacy dialog when that shows.
 *
 *   mvn test -Dkotlin.compiler.daemon=false -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch.seconds=20
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun launch() {
        // A value that is not a number makes toLong throw here, before the server is started.
        val seconds = System.getProperty("launch.seconds", "20").toLong()
        val agree = System.getProperty("launch.agree", "false").toBoolean()
        // The server starts before the app so the app's first requests reach it, and the finally
        // block stops it even when the launch throws.
        val server = StubServer.start(18080)
        try {
            val app = RuntimeEnvironment.getApplication()
            println("application: ${app.javaClass.name}")
            // The !! makes the run fail at once if the manifest declares no launcher activity.
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val host = AndroidHost()
            @Suppress("UNCHECKED_CAST")
            host.launch(Class.forName(launcher.component!!.className) as Class<Activity>, launcher)
            var front = ""
            var elapsed = 0L
            // Each step is counted as 100 ms, so seconds = 20 gives 200 steps.
            while (elapsed < seconds * 1000) {
                host.step()
                elapsed += 100
                val now = describeFront()
                // Only changes are printed, so a screen that stays up is logged once; a change at
                // elapsed 2300 prints as "[  2.3s] ...".
                if (now != front) {
                    front = now
                    println("[%5.1fs] %s".format(elapsed / 1000.0, now))
                }
                // This is checked on every step, so an agreement dialog that appears late is still
                // clicked.
                if (agree) agreePrivacy()
            }
        } finally {
            server.stop()
        }
    }

    /**
     * Lists the showing DialogFragments plus the latest plain dialog, and skips that dialog when
     * one of those fragments owns it so it is not named twice, for example "MainActivity + dialog
     * AgreementDialog".
     */
    private fun describeFront(): String {
        val activity = ActivityManager.getCurrentActivity() ?: return "no activity"
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }
        val plain = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && fragments.none { f -> f.dialog === it } }
        val shown = fragments.map { it.javaClass.simpleName } + listOfNotNull(plain?.javaClass?.simpleName)
        return activity.javaClass.simpleName + if (shown.isEmpty()) "" else " + dialog " + shown.joinToString()
    }

    /**
     * This returns quietly when the front activity is not a FragmentActivity or holds no
     * AgreementDialog, so calling it on every step is harmless.
     */
    private fun agreePrivacy() {
        val activity = ActivityManager.getCurrentActivity() as? FragmentActivity ?: return
        activity.supportFragmentManager.fragments.filterIsInstance<AgreementDialog>().firstOrNull()?.let {
            println("agreeing to the privacy dialog")
            it.binding.agreementConfirmText.performClick()
        }
    }
}
