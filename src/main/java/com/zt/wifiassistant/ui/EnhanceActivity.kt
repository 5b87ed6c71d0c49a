/*
 * Hosts the enhancement flow with an EnhanceFragment as its root content.
 */
package com.zt.wifiassistant.ui

import android.os.Bundle
import com.zt.wifiassistant.ui.common.BaseActivity

class EnhanceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, because after recreation the fragment manager restores the
        // fragment it already holds.
        if (savedInstanceState == null) loadRootFragment(android.R.id.content, EnhanceFragment())
    }
}
