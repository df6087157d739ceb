/*
 * Declares the web-order screen's calls: content or stub, three error forms, payment or
 * main-screen navigation, closing and an exit dialog, while showLoading and hideLoading come
 * through LoadingView.
 */
package ru.evnovel.guestapp.presentation.view.weborder

import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.plazius.presentation.views.LoadingView
import ru.evnovel.guestapp.model.web_order.WebOrderInitResult

interface WebOrderView : LoadingView {

    fun showContent(webOrderInitResult: WebOrderInitResult)

    fun showStub()

    fun showError(message: String)

    fun showErrorWithRetry(message: String)

    fun switchToPaymentScreen(params: CheckParams)

    fun showErrorAndClose(message: String)

    fun close()

    fun clearDataAndSwitchToMainScreen()

    fun showExitDialog()

}
