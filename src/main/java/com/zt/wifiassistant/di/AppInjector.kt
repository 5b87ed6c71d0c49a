/*
 * Tracks how many activities are between onStart and onStop anywhere in the app, so getAppCount
 * reports how many are currently started. init must run once at startup; it resets the count to
 * zero and registers the lifecycle callbacks.
 */
package com.zt.wifiassistant.di

import android.app.Activity
import android.app.Application
import android.os.Bundle

object AppInjector {
    private var appCount = 0

    fun init(app: Application) {
        appCount = 0
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Each start is paired with a later stop of the same activity, so the count returns to
            // zero once every activity is stopped.
            override fun onActivityStarted(activity: Activity) { appCount++ }
            override fun onActivityStopped(activity: Activity) { appCount-- }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun getAppCount() = appCount
}
