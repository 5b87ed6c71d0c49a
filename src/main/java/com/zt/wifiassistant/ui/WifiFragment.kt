/*
 * Provides the Wi-Fi tab page. Its enhance button saves the current signal strength in the shared
 * beforeEnhanceScore as a 0 to 100 score, then opens EnhanceActivity, whose screens read that
 * score.
 */
package com.zt.wifiassistant.ui

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zt.wifiassistant.R
import com.zt.wifiassistant.beforeEnhanceScore
import kotlinx.android.synthetic.main.fragment_wifi.*
import me.yokeyword.fragmentation.SupportFragment

class WifiFragment : SupportFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_wifi, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // btnEnhance comes from the synthetic binding of fragment_wifi, which is usable only after
        // the view is created.
        btnEnhance.setOnClickListener {
            val wifi = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // With 101 levels, calculateSignalLevel maps the RSSI onto 0..100, so an 85% signal
            // gives a score of 85.
            beforeEnhanceScore = WifiManager.calculateSignalLevel(wifi.connectionInfo.rssi, 101)
            startActivity(Intent(context, EnhanceActivity::class.java))
        }
    }

    companion object {
        fun newInstance() = WifiFragment()
    }
}
