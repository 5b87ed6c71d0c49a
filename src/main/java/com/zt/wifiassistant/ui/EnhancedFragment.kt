/*
 * Shows the result of an enhancement. It builds a message whose gain is 100 minus the stored
 * pre-enhancement score and colours that number green. Both the on-screen button and the system
 * back key finish the hosting activity.
 */
package com.zt.wifiassistant.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zt.wifiassistant.R
import com.zt.wifiassistant.beforeEnhanceScore
import kotlinx.android.synthetic.main.fragment_enhanced.*
import me.yokeyword.fragmentation.SupportFragment
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class EnhancedFragment : SupportFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_enhanced, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnBack.setOnClickListener {
            requireActivity().finish()
        }

        // The gain is 100 minus beforeEnhanceScore, with 0 replaced by 5; a score of 72 gives 28,
        // and a score of 100 gives 5.
        val string = SpannableString("增强完成了！信号强度+${(100 - beforeEnhanceScore) .let { if(it==0) 5 else it } }分")
        // The span starts right after the fixed prefix and ends at length minus one, so only the
        // digits are green and the final character keeps the default colour.
        string.setSpan(
            ForegroundColorSpan(Color.rgb(0, 204, 25)), ("增强完成了！信号强度+").length,
            string.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textFinish.text = string
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }

    /**
     * Returning true consumes back, so closing the activity replaces any fragment pop.
     */
    override fun onBackPressedSupport(): Boolean {
        requireActivity().finish()
        return true
    }
}
