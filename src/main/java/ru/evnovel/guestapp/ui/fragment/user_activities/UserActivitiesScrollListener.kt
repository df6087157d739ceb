/*
 * Callback through which a tab reports its vertical scroll delta.
 */
package ru.evnovel.guestapp.ui.fragment.user_activities

interface UserActivitiesScrollListener {
    fun onTabScroll(deltaY: Int)
}
