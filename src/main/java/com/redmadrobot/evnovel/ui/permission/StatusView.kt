/*
 * RootView contract with show and hide loading calls plus a retry call.
 */
package com.redmadrobot.evnovel.ui.permission

import com.redmadrobot.plazius.presentation.views.RootView

interface StatusView : RootView {

    fun showLoading()

    fun hideLoading()

    fun retry()

}
