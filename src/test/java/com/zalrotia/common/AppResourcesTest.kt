/*
 * Checks that the manifest, strings and widget metadata built for the app reach Robolectric. It
 * reads them through the application's package manager and resources.
 */
package com.zalrotia.common

import android.app.Application
import android.content.pm.PackageManager
import com.zalrotia.coconutslap.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The build's aapt step: the manifest and the resources that it links reach the Android host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {

    @Test
    fun manifestAndResourcesAreLinked() {
        val context = RuntimeEnvironment.getApplication()
        // The package name comes from the merged manifest.
        assertEquals("com.zalrotia.coconutslap", context.packageName)
        assertEquals("CoconutSlap", context.getString(R.string.app_name))
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // The launcher intent must resolve to the splash activity.
        assertEquals("com.zalrotia.common.ui.splash.SplashActivity", launcher?.component?.className)
        // Looks up the app's own receivers for the widget update action, with their metadata.
        val widgets = context.packageManager.queryBroadcastReceivers(
            android.content.Intent("android.appwidget.action.APPWIDGET_UPDATE").setPackage(context.packageName),
            PackageManager.GET_META_DATA
        )
        // Exactly one receiver must exist, and its provider metadata must point at the recorder
        // widget's XML.
        assertEquals(R.xml.recorder_app_widget_info, widgets.single().activityInfo.metaData.getInt("android.appwidget.provider"))
    }
}
