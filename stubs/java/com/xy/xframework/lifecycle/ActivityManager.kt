/* Stand-in for the maker's framework (com.xy.xframework): the stack of live activities, the top
   one being the current, and the app's foreground/background state. */
package com.xy.xframework.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import java.lang.ref.WeakReference

object ActivityManager : Application.ActivityLifecycleCallbacks {
    /** The live activities, oldest first; the last one is the current. */
    val activityStore = mutableListOf<WeakReference<Activity>>()

    private val stateObservers = mutableListOf<(ActivityStateType) -> Unit>()
    private var startedCount = 0

    /** Page classes (by simple name) of which at most [LIMIT_NUM] may be alive at once. */
    private val limitedNames = mutableSetOf<String>()
    private const val LIMIT_NUM = 3

    fun register(application: Application) {
        activityStore.clear()
        stateObservers.clear()
        startedCount = 0
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    val currentActivity: Activity?
        @JvmName("currentActivity") get() = getCurrentActivity()

    fun getCurrentActivity(): Activity? {
        activityStore.removeAll { it.get() == null }
        return activityStore.lastOrNull()?.get()
    }

    fun getActivity(cls: Class<out Activity>): Activity? =
        activityStore.lastOrNull { it.get()?.javaClass == cls }?.get()

    /** True while at least one activity of the app is started (visible). */
    fun isApplicationInForeground(): Boolean = startedCount > 0

    /** Calls [observer] on the main thread each time the app comes to the front or goes to the back. */
    fun observeForever(observer: (ActivityStateType) -> Unit) {
        stateObservers.add(observer)
    }

    fun finishAllActivity() {
        activities().reversed().forEach { if (!it.isFinishing) it.finish() }
    }

    /** Finishes every activity whose simple class name is not [simpleName]. */
    fun finishActivityExcept(simpleName: String) {
        activities().reversed().forEach {
            if (it.javaClass.simpleName != simpleName && !it.isFinishing) it.finish()
        }
    }

    /** Keeps at most [LIMIT_NUM] live pages of the class named [simpleName], closing the oldest. */
    fun limitActivityNum(simpleName: String) {
        limitedNames.add(simpleName)
        applyLimit(simpleName)
    }

    /** Closes every page and ends the app's process (killing its own process does not return). */
    fun exitApp() {
        finishAllActivity()
        Process.killProcess(Process.myPid())
    }

    private fun activities(): List<Activity> = activityStore.mapNotNull { it.get() }

    private fun applyLimit(simpleName: String) {
        val same = activities().filter { it.javaClass.simpleName == simpleName && !it.isFinishing }
        if (same.size > LIMIT_NUM) {
            same.take(same.size - LIMIT_NUM).forEach { it.finish() }
        }
    }

    private fun notifyState(type: ActivityStateType) {
        val notify = { stateObservers.toList().forEach { it(type) } }
        if (Looper.myLooper() == Looper.getMainLooper()) notify() else Handler(Looper.getMainLooper()).post(notify)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStore.add(WeakReference(activity))
        val name = activity.javaClass.simpleName
        if (name in limitedNames) applyLimit(name)
    }

    override fun onActivityResumed(activity: Activity) {
        val ref = activityStore.firstOrNull { it.get() === activity } ?: return
        activityStore.remove(ref)
        activityStore.add(ref)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStore.removeAll { it.get() == null || it.get() === activity }
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) notifyState(ActivityStateType.FOREGROUND)
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
        if (startedCount == 0 && !activity.isChangingConfigurations) notifyState(ActivityStateType.BACKGROUND)
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
