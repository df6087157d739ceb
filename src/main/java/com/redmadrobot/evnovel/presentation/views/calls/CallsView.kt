/*
 * RootView contract with loading, error, stub and data states, where the data arrives as a list of
 * DisplayableItem.
 */
package com.redmadrobot.evnovel.presentation.views.calls

import android.content.Intent
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView

interface CallsView : RootView {

    fun showLoading()

    fun showError(error: String)

    fun showData(content: List<DisplayableItem>)

    fun showStub()

    /**
     * Receives a prepared Intent rather than call details.
     */
    fun showCallScreen(intent: Intent)

}
