/*
 * Runs a staged enhancement display. When enhancement is allowed or has not yet happened, a
 * background thread adds the fixed rows to the RecyclerView one per second while a frame animation
 * plays on the signal image. After the last row it stops the animation, sets the shared isEnhanced
 * flag and opens EnhancedFragment.
 */
package com.zt.wifiassistant.ui

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zt.wifiassistant.R
import com.zt.wifiassistant.beforeEnhanceScore
import com.zt.wifiassistant.bean.EnhanceBean
import com.zt.wifiassistant.isEnhanced
import com.zt.wifiassistant.util.EnhanceUtil
import kotlinx.android.synthetic.main.fragment_enhance.*
import me.yokeyword.fragmentation.SupportFragment
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * A simple [Fragment] subclass.
 */
class EnhanceFragment : SupportFragment() {
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { EnhanceAdapter() }

    /**
     * Rows with a count string and a null flag act as group headings, and rows with a null count
     * and false flag are the steps; with eight rows and the one-second delay, the sequence takes
     * at least eight seconds.
     */
    private val dataList =
        listOf(
            EnhanceBean("WiFi检测", "3项", null),
            EnhanceBean("优化WiFi连接引擎", null, false),
            EnhanceBean("优化无线网络多线程", null, false),
            EnhanceBean("优化WiFi内存，减少网络丢包", null, false),
            EnhanceBean("网络优化", "3项", null),
            EnhanceBean("优化WiFi网络选择", null, false),
            EnhanceBean("智能调整WAN模式", null, false),
            EnhanceBean("优化Host/DNS域服务器", null, false)
        )

    private lateinit var anim: AnimationDrawable

    private val delay = 1000L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_enhance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter

        // If neither condition holds, the list stays empty and no animation starts.
        if (EnhanceUtil.canBeEnhanced() || !isEnhanced) {
            // addData runs before anim is assigned, which works because anim is first read on the
            // UI thread after at least eight seconds of sleeps, by which time the next lines have
            // set it.
            addData()
            tvSignal.text = "${beforeEnhanceScore}分"
            ivSignal.setImageResource(R.drawable.anim_enhance)
            anim = ivSignal.drawable as AnimationDrawable
            anim.start()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }


    // Adds the items one by one in the background, then stops the animation and opens the result
    private fun addData() {
        doAsync {
            for (bean in dataList) {
                Thread.sleep(delay)
                // Each add is posted back to the UI thread because the adapter is changed while
                // the loop runs on a worker thread.
                uiThread { adapter.addData(bean) }
            }
            uiThread {
                anim.stop()
                isEnhanced = true
                // start pushes the result screen onto this fragment's stack through the
                // Fragmentation library.
                start(EnhancedFragment())
            }
        }
    }

}
