/*
 * Hosts the payment-code fragment and the cheque-code input fragment as children, and finds them
 * later by the tags they were added with. Pull-to-refresh is forwarded to the payment-code child
 * through Refreshable. Showing the tab reports an analytics event and opens the keyboard in the
 * input child. Errors are shown as snackbars, and the latest retry snackbar is kept so that it can
 * be dismissed.
 */
package com.redmadrobot.evnovel.ui.fragment.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.safeActivity
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.chequecode.presenter.ChequeCodeTracker
import com.redmadrobot.plazius.presentation.views.loading.LoadingErrorView
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.plazius.ui.fragment.cheque.InputChequeCodeFragment2
import com.redmadrobot.evnovel.ui.fragment.cheque.RpkPayFragment2
import com.redmadrobot.plazius.ui.view.SwipeRefreshLayout
import com.redmadrobot.view.loading.UploadingViewGroup
import ru.evnovel.meyramgroup.R
import javax.inject.Inject
import com.redmadrobot.evnovel.R as EvnovelR

class PayFragment : BaseFragment(), LoadingErrorView {

  @Inject lateinit var presenter: ChequeCodeTracker

  companion object {
    fun create() = PayFragment()
  }

  /**
   * Holds only the snackbar from showErrorWithRetry, so that dismissError and onHiddenChanged can
   * close it.
   */
  private var snackbar: Snackbar? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_pay, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    presenter.trackProfileOpened()

    // Children are added only on first creation, because after recreation the fragment manager
    // restores them and replacing them would drop their state.
    if (savedInstanceState == null) {
      childFragmentManager.beginTransaction()
          .replace(R.id.pay_rpk_fragment, RpkPayFragment2.newInstance(), "RpkPayFragment")
          .commit()
      childFragmentManager.beginTransaction()
          .replace(R.id.pay_cheque_code_fragment, InputChequeCodeFragment2.newInstance(Events.ChequeCodeScreenType.ChequeCodeTab, true), "InputChequeCodeFragment")
          .commit()
    }

    hideToolbar()

    setupSwipeRefresh()
  }

  private fun setupSwipeRefresh() {
    requireView().findViewById<SwipeRefreshLayout>(EvnovelR.id.pay_swipe_refresh).also {
      it.setOnRefreshListener {
        // This tag must match the one used when the child was added above, or the cast fails.
        val rpkPayFragment = childFragmentManager.findFragmentByTag("RpkPayFragment") as Refreshable
        rpkPayFragment.refresh()
        // The spinner is cleared at once rather than after the reload, and the child shows its own
        // loading state.
        it.isRefreshing = false
      }
    }
  }

  fun hideToolbar() {
    requireView().findViewById<View>(EvnovelR.id.toolbar).setGone()
  }

  /**
   * Becoming visible tracks the tab and opens the keyboard, and in both cases a pending retry
   * snackbar is dismissed.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (!hidden) {
      presenter.trackChequeCodeTabOpened()
      (childFragmentManager.findFragmentByTag("InputChequeCodeFragment") as? InputChequeCodeFragment2)?.showKeyboard()
    }

    snackbar?.dismiss()
  }

  override fun dismissError() {
    snackbar?.dismiss()
  }

  override fun showErrorWithRetry(message: String, callback: () -> Unit) {
    KeyboardUtils.hideKeyboard(safeActivity())
    // Dismissing the old snackbar before assigning the new one keeps the field pointing at the
    // only retry snackbar shown.
    snackbar?.dismiss()
    snackbar = showErrorSnackbar(
        message,
        actionRes = R.string.error_action_retry) { callback() }
  }

  override fun showLoading() = requireView().findViewById<UploadingViewGroup>(EvnovelR.id.pay_uploading_container).showProgress()

  override fun hideLoading() = requireView().findViewById<UploadingViewGroup>(EvnovelR.id.pay_uploading_container).hideProgress()

  override fun showError(message: String) {
    // This snackbar is not stored in snackbar, so dismissError does not close it.
    showErrorSnackbar(message)
    KeyboardUtils.hideKeyboard(safeActivity())
  }
}
