// Stand-in for the Fragmentation library, which no registry here serves, on the support library's fragments.
package me.yokeyword.fragmentation

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import me.yokeyword.fragmentation.anim.FragmentAnimator

interface ISupportFragment

open class SupportActivity : FragmentActivity() {
    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) =
        loadMultipleRootFragment(containerId, 0, toFragment)

    fun loadMultipleRootFragment(containerId: Int, showPosition: Int, vararg toFragments: ISupportFragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        toFragments.forEachIndexed { i, fragment ->
            transaction.add(containerId, fragment as Fragment, fragment.javaClass.name)
            if (i != showPosition) transaction.hide(fragment)
        }
        transaction.commit()
    }

    fun showHideFragment(showFragment: ISupportFragment?, hideFragment: ISupportFragment?) =
        supportFragmentManager.beginTransaction().show(showFragment as Fragment).hide(hideFragment as Fragment).commit()

    fun <T : ISupportFragment> findFragment(fragmentClass: Class<T>): T? =
        fragmentClass.cast(supportFragmentManager.findFragmentByTag(fragmentClass.name))

    override fun onBackPressed() {
        val top = supportFragmentManager.fragments.lastOrNull { !it.isHidden } as? SupportFragment
        if (top?.onBackPressedSupport() != true) super.onBackPressed()
    }
}

open class SupportFragment : Fragment(), ISupportFragment {
    /**
     * This stub never calls onSupportVisible and never applies the animator, whereas Fragmentation
     * calls it whenever the fragment becomes visible and animates transitions.
     */
    open fun onSupportVisible() {}

    open fun onCreateFragmentAnimator() = FragmentAnimator()

    open fun onBackPressedSupport() = false

    fun start(toFragment: ISupportFragment) {
        requireFragmentManager().beginTransaction().hide(this).add(id, toFragment as Fragment).addToBackStack(null)
            .commit()
    }
}
