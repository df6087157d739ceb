/*
 * Order screen contract that toggles progress and retry and shows a message, an empty state or
 * auth result data.
 */
package com.redmadrobot.evnovel.reservation.ui

import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.evnovel.reservation.ReservationFinishData

interface OrderView: RootView {
    fun showProgress()

    fun hideProgress()

    fun showRetry()

    fun hideRetry()

    fun showMessage(message: String)

    fun showAuthResult(data: ReservationFinishData)

    fun showEmpty()
}
