/*
 * Navigation event that carries the state of the organization to show.
 */
package com.redmadrobot.plazius.checkout2

import com.redmadrobot.evnovel.checkout2.NavigationBase
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrganizationState

data class ShowOrganizationInfo(val organizationInfo: OrganizationState) : NavigationBase()
