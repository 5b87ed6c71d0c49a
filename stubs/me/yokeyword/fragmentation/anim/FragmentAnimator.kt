// Stand-in for the Fragmentation library's fragment animators.
package me.yokeyword.fragmentation.anim

/**
 * Empty here, unlike Fragmentation's, which holds enter and exit animation resources.
 */
open class FragmentAnimator

class DefaultHorizontalAnimator : FragmentAnimator()
