/*
 * Asks the launcher to pin RecorderAppWidget and keeps this dialog up while the request is
 * pending. The dialog closes by one of three paths: an event on the addWidget bus, which the
 * static callback posts; a 2.5 s timer; or an immediate close when the platform is older than API
 * 26 or the pin request returns false.
 */
package com.zalrotia.common.ui.dialog

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.common.ui.widget.RecorderAppWidget
import com.xtheme.ext.launchMainCatch
import com.xy.common.ext.debugLog
import com.xy.xframework.dialog.list.XVirtualDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay

class AddWidgetDialog(val activity: FragmentActivity) : XVirtualDialog() {
    override fun isHoldDialog(): Int {
        return 1
    }

    companion object {
        /**
         * Static slot set by showDialog; invoking it posts to the addWidget bus and then clears
         * itself, so it fires at most once per show.
         */
        var callback: (() -> Unit)? = null
    }

    override fun showDialog(activity: AppCompatActivity) {
        super.showDialog(activity)
        //仅在sdk版本不低于26的时候执行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The observer is tied to the activity's lifecycle and dismisses this dialog on any
            // addWidget event.
            LiveEventBus.get("addWidget", String::class.java).observe(activity) {
                dismissDialog()
            }

            callback = fun() {
                LiveEventBus.get("addWidget", String::class.java).post("0")
                callback = null
            }

            var result = false
            try {
                val appWidgetManager = AppWidgetManager.getInstance(activity)
                val myProvider = ComponentName(activity, RecorderAppWidget::class.java)
                // requestPinAppWidget returns false when the launcher cannot pin widgets; an
                // exception thrown before this assignment also leaves result false, which leads to
                // the failure branch below.
                result = appWidgetManager.requestPinAppWidget(myProvider, null, null)
                debugLog("requestPinAppWidget() ${appWidgetManager.isRequestPinAppWidgetSupported}", "WidgetManager")
                // Dismisses after 2500 ms whether or not the user has finished pinning.
                GlobalScope.launchMainCatch {
                    delay(2500)
                    dismissDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!result) {
                callback = null
                dismissDialog()
                debugLog("requestPinAppWidget no support", "WidgetManager")
            }
        } else {
            dismissDialog()
            debugLog("sdk no support", "WidgetManager")
        }
    }
}
