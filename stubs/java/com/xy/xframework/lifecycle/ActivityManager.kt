/* Stand-in for the maker's framework (com.xy.xframework): the stack of live activities, the top
   one being the current. */
package com.xy.xframework.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityManager : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    fun register(application: Application) {
        activities.clear()
        application.registerActivityLifecycleCallbacks(this)
    }

    fun getCurrentActivity(): Activity? = activities.lastOrNull()

    fun getActivity(cls: Class<out Activity>): Activity? = activities.lastOrNull { it.javaClass == cls }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (activities.remove(activity)) activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
