/*
 * Presents one organization's check-in info: on the first attach the view is told to show its
 * details, and each of four public actions passes that same organization to one view command. No
 * other state is kept, and injection from the order component happens at construction.
 */
package com.redmadrobot.evnovel.presenter.checkin.organization

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.organization.checkin.CheckInActionsView

class OrganizationCheckInPresenter(private val organization: OrganizationCheckInInfo) : BasePresenter<CheckInActionsView>() {
    init {
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showDetails(organization)
    }

    fun openRoute() {
        viewState.confirmCheckIn(organization)
    }

    fun openWebsite() {
        viewState.declineCheckIn(organization)
    }

    fun openEmail() {
        viewState.repeatCheckIn(organization)
    }

    fun openPhone() {
        viewState.deleteCheckIn(organization)
    }

    companion object
}
