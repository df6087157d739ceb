/*
 * Declares a module-free component with inject overloads for FeedMainPresenter and
 * NearestOrganizationInfoPresenter.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.plazius.location2.OrganizationsListUseCase
import com.redmadrobot.evnovel.j.FeedMainPresenter
import com.redmadrobot.plazius.nearest.NearestOrganizationInfoPresenter

interface LocationComponent {

    /**
     * Both accessors return OrganizationsListUseCase, so callers can tell the two apart only by
     * method name.
     */
    fun selectedLocationPaginationUseCase(): OrganizationsListUseCase
    fun phoneLocationPaginationUseCase(): OrganizationsListUseCase

    interface Builder {
        fun build(): LocationComponent
    }

    fun inject(feedMainPresenter: FeedMainPresenter)
    fun inject(nearestOrganizationInfoPresenter: NearestOrganizationInfoPresenter)
}
