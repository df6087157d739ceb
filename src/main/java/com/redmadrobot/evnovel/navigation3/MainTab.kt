/*
 * Lists the main tabs. Each tab pairs an id resource with a fragment factory, an icon and a title.
 * fromId maps an id from the tab array back to its constant.
 */
package com.redmadrobot.evnovel.navigation3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.redmadrobot.evnovel.ui.fragment.feed.MainFeedFragment
import com.redmadrobot.evnovel.ui.fragment.nearestinfo.NearestInfoFragment
import com.redmadrobot.evnovel.ui.fragment.pay.PayFragment
import com.redmadrobot.evnovel.ui.fragment.placesmap.PlacesMapFragment
import com.redmadrobot.plazius.ui.fragment.profile.ProfileMainFragment
import ru.evnovel.meyramgroup.R

/**
 * fragmentFactory is a lambda, so the fragment's create() runs only when the factory is invoked,
 * and again on each invocation.
 */
enum class MainTab(val id: Int, val fragmentFactory: () -> Fragment, @DrawableRes val iconRes: Int, @StringRes val titleRes: Int) {
    PLACES(R.id.tab_places, { PlacesMapFragment.create() }, R.drawable.ic_navbar_places, R.string.bottom_bar_item_places),
    PAY(R.id.tab_pay, { PayFragment.create() }, R.drawable.ic_navbar_order, R.string.bottom_bar_item_check),
    FEED(R.id.tab_feed, { MainFeedFragment.create() }, R.drawable.ic_navbar_feed, R.string.bottom_bar_item_feed),
    PROFILE(R.id.tab_profile, { ProfileMainFragment.create() }, R.drawable.ic_navbar_profile, R.string.bottom_bar_item_profile),
    COFIX_MAIN(R.id.tab_cofix_main, { NearestInfoFragment.create() }, R.drawable.ic_navbar_cofix_main, R.string.bottom_bar_item_main);

    companion object {
        /**
         * Scans every constant in declaration order. An id that matches none throws
         * IllegalArgumentException, so callers must filter out placeholder ids first.
         */
        fun fromId(id: Int): MainTab {
            for (value in MainTab.values()) {
                if (id == value.id) {
                    return value
                }
            }
            throw IllegalArgumentException("unable to find tab for res $id")
        }
    }
}
