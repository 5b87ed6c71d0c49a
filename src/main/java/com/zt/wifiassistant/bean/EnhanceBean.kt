/*
 * One enhancement progress row, whose count and done may be absent.
 */
package com.zt.wifiassistant.bean

data class EnhanceBean(val title: String, val count: String?, val done: Boolean?)
