/*
 * Hosts the pay tab. On first creation it adds two child fragments: the RPK payment fragment and
 * the cheque-code input for the ChequeCodeTab screen. It acts as the OrganizationPayView that the
 * cheque-code child finds through its parentFragment, showing that child's errors as snack
 * messages with the keyboard hidden. The presenter here only tracks analytics events.
 */
package ru.evnovel.guestapp.ui.fragment.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.redmadrobot.plazius.chequecode.presenter.ChequeCodeTracker
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.plazius.extensions.nonNullActivity
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.presentation.view.pay.OrganizationPayView
import com.redmadrobot.evnovel.ui.dialog.error.ErrorDialog
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import ru.evnovel.guestapp.ui.view.SnackBar
import ru.evnovel.meyramgroup.R

class MainPayFragment : BaseFragment(), OrganizationPayView {
    companion object {
        fun newInstance() = MainPayFragment()
    }

    internal lateinit var presenter: ChequeCodeTracker

    private var snack: SnackBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pay_x, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.trackProfileOpened()
        // On recreation the child fragment manager restores both children itself, so adding them
        // again would create duplicates.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .add(
                            R.id.pay_rpk_fragment,
                            RpkPayFragment.newInstance(),
                            "RpkPayFragment"
                    )
                    .commit()
            // Tagged with InputChequeCodeFragment.TAG so the child can be looked up again by that
            // tag.
            childFragmentManager.beginTransaction()
                    .add(
                            R.id.pay_cheque_code_fragment,
                            InputChequeCodeFragment.newInstance(Events.ChequeCodeScreenType.ChequeCodeTab),
                            InputChequeCodeFragment.TAG
                    )
                    .commit()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The tab-opened event is tracked only when the fragment becomes visible, not when it
            // is hidden.
            presenter.trackChequeCodeTabOpened()
        }
        snack?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun dismissError() {
        snack?.dismiss()
    }

    override fun showErrorWithRetry(message: String, callback: () -> Unit) {
        // The keyboard is hidden before the snack appears so that it does not cover the message.
        KeyboardUtils.hideKeyboard(nonNullActivity())
        // The snack action runs the child's callback, which retries the cheque-code activation.
        showErrorSnackMessage(nonNullActivity(), message, action = { callback() })
    }

    override fun showError(message: String) {
        showErrorSnackMessage(nonNullActivity(), message)
        KeyboardUtils.hideKeyboard(nonNullActivity())
    }

    fun showErrorDialog(message: String) {
        // Shown in the child fragment manager under a fixed tag.
        ErrorDialog.newInstance(getString(R.string.error_title), message, getString(R.string.error_ok)).show(childFragmentManager, "ShowErrorWithRetryDialog")
    }

    /**
     * Empty body, so loading requests sent to this view change nothing on screen.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }
}
