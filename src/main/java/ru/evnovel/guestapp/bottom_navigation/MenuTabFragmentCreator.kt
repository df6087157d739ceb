/*
 * Maps a bottom-navigation tab id to a newly created fragment for that tab and attaches the given
 * bundle as its arguments. Every call builds a fresh instance, and any id outside the listed tabs
 * throws.
 */
package ru.evnovel.guestapp.bottom_navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.redmadrobot.evnovel.ui.fragment.nearestinfo.NearestInfoFragment
import com.redmadrobot.evnovel.ui.fragment.placesmap.PlacesMapFragment
import ru.evnovel.guestapp.ui.features.favorites.FavoritesFragment
import ru.evnovel.guestapp.ui.fragment.feed.CampaignsListFragment
import ru.evnovel.guestapp.ui.fragment.feed.PersonalFeedFragment
import ru.evnovel.guestapp.ui.fragment.pay.MainPayFragment
import ru.evnovel.guestapp.ui.fragment.profile.ProfileFragment
import ru.evnovel.guestapp.ui.fragment.search.SearchFragment
import ru.evnovel.meyramgroup.R

object MenuTabFragmentCreator {
    fun idToFragment(tabId: Int, bundle: Bundle?): Fragment {
        return when (tabId) {
            R.id.tab_cofix_main -> NearestInfoFragment.create()
            R.id.tab_feed -> PersonalFeedFragment.newInstance()
            R.id.tab_campaigns -> CampaignsListFragment.newInstance()
            R.id.tab_places -> PlacesMapFragment.newInstance()
            R.id.tab_favorites -> FavoritesFragment.newInstance()
            R.id.tab_search -> SearchFragment.newInstance()
            R.id.tab_pay -> MainPayFragment.newInstance()
            R.id.tab_profile -> ProfileFragment.newInstance()
            else -> error("Incorrect tab $tabId")
        }.apply { arguments = bundle }
    }
}
