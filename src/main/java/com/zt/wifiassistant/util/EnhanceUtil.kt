/*
 * Enhancement is allowed only while the saved score is below the 100 maximum.
 */
package com.zt.wifiassistant.util

import com.zt.wifiassistant.beforeEnhanceScore

object EnhanceUtil {
    fun canBeEnhanced() = beforeEnhanceScore < 100
}
