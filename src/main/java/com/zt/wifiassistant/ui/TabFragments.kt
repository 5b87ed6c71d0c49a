/*
 * Tab pages with no view of their own. Each offers a newInstance factory that returns a fresh
 * instance for the host activity to add.
 */
package com.zt.wifiassistant.ui

import me.yokeyword.fragmentation.SupportFragment

class SpeedTestFragment : SupportFragment() {
    companion object { fun newInstance() = SpeedTestFragment() }
}

class MineFragment : SupportFragment() {
    companion object { fun newInstance() = MineFragment() }
}

class ClientListFragment : SupportFragment() {
    companion object { fun newInstance() = ClientListFragment() }
}

class PwdFragment : SupportFragment() {
    companion object { fun newInstance() = PwdFragment() }
}
