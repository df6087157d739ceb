/*
 * Lists what a presenter can ask of the order history screen: switch between content, loading,
 * stub, empty and error states, open order details or a call screen from a prepared Intent, clear
 * its state, and close.
 */
package ru.evnovel.guestapp.presentation.view.history

import android.content.Intent
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.ui.adapters.history.AdapterItemHistory

interface HistoryListView : RootView {

    fun showContent(items: List<AdapterItem<AdapterItemHistory>>)

    fun showLoading()

    fun showStub(error: String)

    fun showEmpty()

    fun showError(message: String)

    fun switchToOrderDetailsScreen(params: HistoryDetailParams)

    fun openCallScreen(intent: Intent)

    fun clearState()

    fun close()
}
