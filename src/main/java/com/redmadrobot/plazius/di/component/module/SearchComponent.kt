/*
 * Declares a component whose Builder takes a SearchModule before build. It has three inject
 * overloads, for the place search presenter, the startup presenter and the search activity itself.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.plazius.di.factory.SearchModule
import com.redmadrobot.evnovel.presentation.search.places.SearchPlacesPresenter
import com.redmadrobot.plazius.presentation.start.di.StartupPresenter
import com.redmadrobot.plazius.ui.activity.places.search.SearchPlacesActivity

interface SearchComponent {

    interface Builder {
        fun build(): SearchComponent
        fun searchModule(searchModule: SearchModule): Builder
    }

    fun inject(searchPlacesPresenter: SearchPlacesPresenter)
    fun inject(startupPresenter: StartupPresenter)
    fun inject(searchPlacesActivity: SearchPlacesActivity)
}
