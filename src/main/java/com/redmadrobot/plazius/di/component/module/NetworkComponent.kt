/*
 * Declares a component whose Builder takes a NetworkModule before build, with two inject
 * overloads.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.plazius.di.factory.NetworkModule
import com.redmadrobot.plazius.presenter.networkplaces.NetworkPlacesMapPresenter as NetworkPlacesPresenter
import com.redmadrobot.evnovel.orderdetails.OrganizationInfoPopupPresenter

interface NetworkComponent {

    interface Builder {
        fun build(): NetworkComponent
        fun networkModule(networkModule: NetworkModule): Builder
    }

    /**
     * NetworkPlacesPresenter is an import alias for the networkplaces class, distinct from the
     * same-named presenter MainComponent injects.
     */
    fun inject(networkPlacesPresenter: NetworkPlacesPresenter)
    fun inject(organizationInfoPopupPresenter: OrganizationInfoPopupPresenter)
}
