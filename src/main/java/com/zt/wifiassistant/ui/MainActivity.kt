/*
 * Hosts five root fragments switched by a RadioGroup and runs a repeating 20-second timer that
 * adds to today's usage counter. On first creation it builds and loads all five fragments with the
 * first one shown. After recreation it looks the existing instances up again, so the array points
 * to the restored fragments. The timer starts at the end of onCreate and is removed in onDestroy;
 * at 480 it records the day as finished and awards 30 integral.
 */
package com.zt.wifiassistant.ui

import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.widget.RadioGroup
import com.zt.wifiassistant.R
import com.zt.wifiassistant.integral
import com.zt.wifiassistant.di.AppInjector
import com.zt.wifiassistant.ui.common.BaseActivity
import com.zt.wifiassistant.util.UseTimeUtil
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import me.yokeyword.fragmentation.SupportFragment
import org.jetbrains.anko.alert
import javax.inject.Inject
import kotlin.system.exitProcess

class MainActivity : BaseActivity(),
    HasSupportFragmentInjector {
    /**
     * Supplies Dagger injection to fragments hosted by this activity.
     */
    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    /**
     * nowPosition and prePosition are indexes into mFragments and both start at 0, matching the
     * fragment shown first.
     */
    private var nowPosition = 0
    private var prePosition = 0
    private lateinit var timeHandler: Handler
    private val mFragments = arrayOfNulls<SupportFragment>(5)
    /**
     * The delay is 20,000 ms, matching the 20 added to useTimeToday per tick, so the counter
     * advances in seconds.
     */
    private val INTERVAL = 1000 * 20L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        timeHandler = Handler()

        if (null == savedInstanceState) {
            mFragments[0] = WifiFragment.newInstance()
            mFragments[1] = SpeedTestFragment.newInstance()
            mFragments[2] = MineFragment.newInstance()
            mFragments[3] = ClientListFragment.newInstance()
            mFragments[4] = PwdFragment.newInstance()
            // Index 0 makes the first fragment the visible one, and the other four are loaded
            // hidden.
            loadMultipleRootFragment(
                R.id.main_container, 0, mFragments[0],
                mFragments[1], mFragments[2],
                mFragments[3], mFragments[4]
            )
        } else {
            mFragments[0] = findFragment(WifiFragment::class.java)
            mFragments[1] = findFragment(SpeedTestFragment::class.java)
            mFragments[2] = findFragment(MineFragment::class.java)
            mFragments[3] = findFragment(ClientListFragment::class.java)
            mFragments[4] = findFragment(PwdFragment::class.java)
        }

    //设置点击监听器
    findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { group, checkedId ->
        when (checkedId) {
            R.id.rbWord -> changeFragment(0)
            R.id.rbDiscover -> changeFragment(1)
            R.id.rbMe -> changeFragment(2)
            R.id.rbClient -> changeFragment(3)
            R.id.rbPwd -> changeFragment(4)
        }
    }
    startWifiUsedTimer()
}

    private fun changeFragment(position: Int) {
        // Reselecting the current tab does nothing, so showHideFragment is never given the same
        // fragment to show and hide.
        if (nowPosition != position) {
            prePosition = nowPosition
            nowPosition = position
            showHideFragment(mFragments[nowPosition], mFragments[prePosition])
        }
    }

    private fun startWifiUsedTimer() {
        timeHandler.postDelayed(this.intervalRunnable, INTERVAL)
    }

    private val intervalRunnable = object : Runnable {
        override fun run() {
            // A tick adds time only while getAppCount is above zero; otherwise it still
            // reschedules without counting.
            if (AppInjector.getAppCount() > 0)
                UseTimeUtil.useTimeToday += 20

            // Starting from 0, the counter goes 20, 40 and so on and hits 480 exactly after 24
            // counted ticks, which sets the flag and adds 30 without rescheduling. A value already
            // above 480 matches neither branch and the timer simply ends.
            if (UseTimeUtil.useTimeToday < 8 * 60) {
                timeHandler.postDelayed(this, INTERVAL)
            } else if (UseTimeUtil.useTimeToday == 8 * 60) {
                UseTimeUtil.setTodayEightMinFinished()//把今天已经为使用了找够8分钟做个标记
                integral += 30//奖励30积分
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Confirming ends the process with exitProcess(1), and the negative button only
            // dismisses the dialog.
            alert("确认退出") {
                positiveButton(android.R.string.yes) {
                    exitProcess(1)
                }
                negativeButton(android.R.string.no) {

                }
            }.show()
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        stopWifiUsedTimer()
    }

    private fun stopWifiUsedTimer() {
        // Removes any pending post of the runnable so it cannot run after the activity is
        // destroyed.
        timeHandler.removeCallbacks(intervalRunnable)
    }
}
