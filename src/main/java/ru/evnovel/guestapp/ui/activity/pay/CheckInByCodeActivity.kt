/*
 * Shows a bottom sheet that hosts two fragments, RpkPayFragment and InputChequeCodeFragment
 * (opened with the profile screen type), and reports opening and collapse-closing through the
 * ChequeCodeTracker presenter. As a LoadingErrorView it ignores loading calls and shows errors as
 * snack messages or an error dialog, hiding the keyboard when it shows a snack message.
 */
package ru.evnovel.guestapp.ui.activity.pay

import android.content.Context
import android.content.Intent
import android.view.View

import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.chequecode.presenter.ChequeCodeTracker
import com.redmadrobot.plazius.presentation.views.loading.LoadingErrorView
import com.redmadrobot.evnovel.ui.dialog.error.ErrorDialog

import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.guestapp.ui.fragment.pay.InputChequeCodeFragment
import ru.evnovel.guestapp.ui.fragment.pay.RpkPayFragment
import ru.evnovel.guestapp.ui.view.SnackBar
import ru.evnovel.meyramgroup.R

class CheckInByCodeActivity : BottomSheetActivity(), LoadingErrorView {

    companion object {
        fun newIntent(context: Context) = Intent(context, CheckInByCodeActivity::class.java)
    }

    /**
     * Assigned by CheckInByCodeActivity$$PresentersBinder.bind; as a lateinit property, reading it
     * before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: ChequeCodeTracker
    private var snack: SnackBar? = null

    override val contentViewId: Int? = R.layout.activity_pay_x

    override fun initViews(view: View) {
        presenter.trackProfileOpened()
        // Asks the sheet behavior to skip its collapsed state, so it goes straight to hidden once
        // expanded.
        behavior.setSkipCollapsed(true)

        // Using replace with a fixed tag, rather than add, keeps a single fragment in each
        // container if initViews runs again.
        supportFragmentManager.beginTransaction()
                .replace(R.id.pay_rpk_fragment, RpkPayFragment.newInstance(), "RpkPayFragment")
                .commit()

        supportFragmentManager.beginTransaction()
                .replace(R.id.pay_cheque_code_fragment, InputChequeCodeFragment.newInstance(Events.ChequeCodeScreenType.ProfileScreen), "InputChequeCodeFragment")
                .commit()
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun dismissError() {
        snack?.dismiss()
    }

    /**
     * The keyboard is hidden before the message is shown, and the lambda handed to
     * showErrorSnackMessage only runs callback.
     */
    override fun showErrorWithRetry(message: String, callback: () -> Unit) {
        KeyboardUtils.hideKeyboard(this)
        showErrorSnackMessage(this, message) {
            callback.invoke()
        }
    }

    override fun showError(message: String) {
        showErrorSnackMessage(this, message)
        KeyboardUtils.hideKeyboard(this)
    }

    fun showErrorDialog(message: String) {
        ErrorDialog.factory.newInstance(
                title = getString(R.string.error_title),
                text = message,
                confirmText = getString(R.string.error_ok)
        ).show(supportFragmentManager, "ShowErrorWithRetryDialog")
    }

    override fun onScreenClosingByCollapse() {
        presenter.trackCashierClose()
    }
}
