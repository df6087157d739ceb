/*
 * Declares a component obtained from its module-free Builder, with five inject overloads: two map
 * presenters, the network map activity, the short place info presenter and the map delegate.
 * Kotlin picks the overload at compile time from the argument's static type.
 */
package com.redmadrobot.plazius.di.component

import com.redmadrobot.plazius.presenter.rxadapters.PlacesMapPresenter
import com.redmadrobot.plazius.places.map.network.NetworkPlacesMapPresenter
import com.redmadrobot.plazius.presentation.placeshortinfo.PlaceShortInfoPresenter
import com.redmadrobot.evnovel.ui.activity.places.network_map.NetworkPlacesMapActivity
import com.redmadrobot.evnovel.ui.fragment.places.map.PlacesMapDelegate

interface MainComponent {

    interface Builder {
        fun build(): MainComponent
    }

    fun inject(shortInfoPresenter: PlaceShortInfoPresenter)
    fun inject(presenter: PlacesMapPresenter)
    fun inject(presenter: NetworkPlacesMapPresenter)
    fun inject(presenter: NetworkPlacesMapActivity)
    fun inject(placesMapDelegate: PlacesMapDelegate)
}
