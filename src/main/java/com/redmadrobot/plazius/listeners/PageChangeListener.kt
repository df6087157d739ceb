/*
 * Lets a subclass override only the ViewPager page callbacks it needs; the other callbacks stay
 * empty and ignore their arguments.
 */
package com.redmadrobot.plazius.listeners

import androidx.viewpager.widget.ViewPager

/**
 * Page change listener whose callbacks do nothing unless overridden.
 */
abstract class PageChangeListener : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
