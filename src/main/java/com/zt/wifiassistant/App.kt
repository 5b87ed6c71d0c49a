/*
 * Holds process-wide state shared by the screens and starts activity counting when the application
 * is created.
 */
package com.zt.wifiassistant

import android.app.Application
import com.zt.wifiassistant.di.AppInjector

var integral = 0
var beforeEnhanceScore = 0
var isEnhanced = false

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppInjector.init(this)
    }
}
