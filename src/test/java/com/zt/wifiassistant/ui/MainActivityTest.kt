/*
 * Robolectric tests drive the main tab activity and the enhancement screens through the main
 * looper. The score, the enhanced flag, the points and the usage time are top-level globals that
 * persist across tests, so each test sets the ones it depends on before launching. Looper time is
 * advanced with idle so that delayed main-thread work runs at a known point.
 */
package com.zt.wifiassistant.ui

import android.app.AlertDialog
import android.graphics.drawable.AnimationDrawable
import android.os.Looper.getMainLooper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import com.zt.wifiassistant.*
import com.zt.wifiassistant.util.UseTimeUtil
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_enhance.*
import kotlinx.android.synthetic.main.fragment_enhanced.*
import kotlinx.android.synthetic.main.fragment_wifi.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWifiManager
import java.time.Duration

/**
 * Runs main-looper tasks that fall due within the given span, so idle() only flushes pending work
 * and idle(8) lets eight minutes of timers fire.
 */
private fun idle(minutes: Long = 0) = shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(minutes))

/**
 * Creates MainActivity and takes it through create, start, post-create, resume and visible, then
 * returns the controller.
 */
private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // Checks a tab's radio button and flushes the resulting transaction. It then requires that
    // exactly one non-hidden fragment remains, of the expected class.
    private fun MainActivity.assertShows(tab: Int, fragment: Class<*>) {
        rg.check(tab)
        idle()
        assertEquals(listOf(fragment), supportFragmentManager.fragments.filter { !it.isHidden }.map { it.javaClass })
    }

    @Test
    fun tabsShowOneFragmentEach() = with(launch().get()) {
        // All five pages are added at launch, and switching tabs only hides and shows them.
        assertEquals(5, supportFragmentManager.fragments.size)
        assertShows(R.id.rbWord, WifiFragment::class.java)
        assertShows(R.id.rbDiscover, SpeedTestFragment::class.java)
        assertShows(R.id.rbMe, MineFragment::class.java)
        assertShows(R.id.rbClient, ClientListFragment::class.java)
        assertShows(R.id.rbPwd, PwdFragment::class.java)
        // Checking the tab that is already selected must leave the same single page showing.
        assertShows(R.id.rbPwd, PwdFragment::class.java)
        assertShows(R.id.rbWord, WifiFragment::class.java)
    }

    // After recreation the restored five pages must be found again rather than added twice, so the
    // count stays at five.
    @Test
    fun recreatedActivityFindsItsFragments() = with(launch().recreate().get()) {
        assertEquals(5, supportFragmentManager.fragments.size)
        assertShows(R.id.rbMe, MineFragment::class.java)
    }

    @Test
    fun backKeyAsksBeforeExit() {
        // A back key-down event must bring up the exit confirmation dialog.
        launch().get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("确认退出", shadowOf(dialog).message)
        // The negative button dismisses the dialog, and idle lets the dismissal complete.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun useTimerCountsOnlyWhileStarted() {
        // The activity is stopped first so that eight minutes pass with nothing counted. The
        // counter and the points baseline are taken after launch so that setup time does not
        // count.
        val controller = launch().pause().stop()
        UseTimeUtil.useTimeToday = 0
        val points = integral
        idle(8)
        assertEquals(0, UseTimeUtil.useTimeToday)
        // After a restart, eight minutes add 480, so the counter is kept in seconds, and reaching
        // the eight-minute mark awards exactly 30 points.
        controller.start()
        idle(8)
        assertEquals(480, UseTimeUtil.useTimeToday)
        assertEquals(points + 30, integral)
    }
}

@RunWith(RobolectricTestRunner::class)
class EnhanceTest {
    /**
     * Sets the enhancement as already done with a full score before launching, so the screen has
     * nothing left to gain.
     */
    private fun enhanced(): EnhanceActivity {
        isEnhanced = true
        beforeEnhanceScore = 100
        return Robolectric.buildActivity(EnhanceActivity::class.java).setup().get()
    }

    /**
     * Pushes the result page over the enhance page and flushes the transaction.
     */
    private fun result() = enhanced().apply {
        (supportFragmentManager.fragments[0] as EnhanceFragment).start(EnhancedFragment())
        idle()
    }

    @Test
    fun enhanceRunsFromWifiTabToResult() {
        isEnhanced = false
        // The shadow reports an 85% signal, which WifiFragment turns into a score of 85.
        ShadowWifiManager.setSignalLevelInPercent(0.85f)
        val main = launch().get()
        main.btnEnhance.performClick()
        // Builds the activity from the intent that the button started.
        val activity = Robolectric.buildActivity(EnhanceActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        assertEquals("85分", activity.tvSignal.text.toString())
        // Real time has to pass as well as looper time. The loop waits up to about 20 seconds,
        // sleeping 100 ms and flushing the looper each round, until a second fragment (the result
        // page) is added.
        for (i in 1..200) if (activity.supportFragmentManager.fragments.size < 2) {
            Thread.sleep(100)
            idle()
        }
        // From 85, all eight rows run, the signal animation stops, the global flag is set and the
        // gain reported is 15, which brings the score to 100.
        assertEquals(8, activity.rv.adapter!!.itemCount)
        assertFalse((activity.ivSignal.drawable as AnimationDrawable).isRunning)
        assertTrue(isEnhanced)
        assertEquals("增强完成了！信号强度+15分", activity.textFinish.text.toString())
    }

    @Test
    fun nothingLeftToGainAddsNoRows() {
        // At a score of 100, no rows are added and no signal animation is set.
        val activity = enhanced()
        assertEquals(0, activity.rv.adapter!!.itemCount)
        assertNull(activity.ivSignal.drawable)
    }

    @Test
    fun resultShowsGainAndFinishes() {
        val activity = result()
        val text = activity.textFinish.text as Spanned
        // Even from a score of 100, the result page reports a gain of 5.
        assertEquals("增强完成了！信号强度+5分", text.toString())
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        // Only the digit, at characters 11 to 12 of the text, is coloured.
        assertEquals(listOf(11, 12), listOf(text.getSpanStart(span), text.getSpanEnd(span)))
        // Both the back button and the system back key on the result page must finish the
        // activity.
        activity.btnBack.performClick()
        assertTrue(activity.isFinishing)
        assertTrue(result().apply { onBackPressed() }.isFinishing)
    }
}
