/*
 * Describes the bottom-bar tab list: navigation items, tab lookup by position, a tab's index, and
 * the first tab.
 */
package com.redmadrobot.evnovel.navigation3

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem

interface BottomBarTabSourceContract {

    fun buildNavItems(): List<AHBottomNavigationItem>

    fun getItem(position: Int): MainTab

    fun indexOf(menuItem: MainTab): Int

    fun getFirstItem(): MainTab

}
