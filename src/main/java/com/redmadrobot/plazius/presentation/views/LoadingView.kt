/*
 * Reusable contract for screens that only need to show and hide a loading state.
 */
package com.redmadrobot.plazius.presentation.views

interface LoadingView : RootView {

    fun showLoading()

    fun hideLoading()
}
