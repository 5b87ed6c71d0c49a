/*
 * Shared counters for today's usage seconds and the eight-minute milestone.
 */
package com.zt.wifiassistant.util

object UseTimeUtil {
    var useTimeToday = 0
    var todayEightMinFinished = false

    fun setTodayEightMinFinished() {
        todayEightMinFinished = true
    }
}
