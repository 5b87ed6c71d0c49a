/*
 * Common base that gives the app's activities Fragmentation's fragment-stack support.
 */
package com.zt.wifiassistant.ui.common

import me.yokeyword.fragmentation.SupportActivity

abstract class BaseActivity : SupportActivity()
