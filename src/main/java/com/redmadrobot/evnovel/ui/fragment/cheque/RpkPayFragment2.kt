/*
 * Shows a payment code as text and an image inside a state container that switches between
 * loading, content and a retry stub, driven by the presenter through the RpkView callbacks. Before
 * the view is returned, the loading placeholder gets a fixed height so the layout keeps its size
 * while the code loads. A fragment argument decides whether the waiter hint is shown. Refresh from
 * a parent goes to the presenter's onRetry, while the stub's retry button calls reload.
 */
package com.redmadrobot.evnovel.ui.fragment.cheque

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.getDeviceHeight
import com.redmadrobot.evnovel.extensions.getDeviceWidth
import com.redmadrobot.evnovel.extensions.measureTextHeight
import com.redmadrobot.evnovel.extensions.safeContext
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.plazius.chequecode.presenter.GenerateRpkPresenter
import com.redmadrobot.evnovel.o.b.splitorder.RpkView
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.evnovel.ui.fragment.pay.Refreshable
import com.redmadrobot.evnovel.checkin2.BarcodeContent
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R
import javax.inject.Inject
import com.redmadrobot.evnovel.R as EvnovelR

class RpkPayFragment2 : BaseFragment(), RpkView, Refreshable {

  @Inject lateinit var payRpkPresenter: GenerateRpkPresenter

  companion object {
    /**
     * Stores the hint flag in the arguments, where adjustLoadingHeight reads it back under the
     * same key.
     */
    fun newInstance(
      showWaiterHint: Boolean = true
    ) = RpkPayFragment2().apply {
      arguments = Bundle().apply { putBoolean(_KEY_SHOW_WAITER_HINT, showWaiterHint) }
    }

    private const val _KEY_SHOW_WAITER_HINT: String = "_key_show_waiter_hint"
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_pay_rpk_layout, container, false)
    // Runs on the freshly inflated view before it is returned, so the placeholder height is set
    // before the first layout pass.
    adjustLoadingHeight(view)

    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The stub's retry button calls reload, which differs from refresh, which calls onRetry.
    requireView().findViewById<Button>(EvnovelR.id.rpk_stub_retry).setOnClickListener {
      payRpkPresenter.reload()
    }
  }

  override fun showContent(barcodeContent: BarcodeContent) {
    requireView().findViewById<StateViewGroup>(EvnovelR.id.rpk_pay_loading_view).showContent()
    requireView().findViewById<TextView>(EvnovelR.id.rpk_pay_code_text).text = barcodeContent.text
    requireView().findViewById<ImageView>(EvnovelR.id.rpk_pay_code_image).setImageBitmap(barcodeContent.bitmap)
  }

  override fun showLoading() {
    requireView().findViewById<StateViewGroup>(EvnovelR.id.rpk_pay_loading_view).showLoading()
  }

  override fun showStub() {
    requireView().findViewById<StateViewGroup>(EvnovelR.id.rpk_pay_loading_view).showStub()
  }

  override fun refresh() {
    payRpkPresenter.onRetry()
  }

  override fun notifyToRefreshRpk() {
    payRpkPresenter.onRefresh()
  }

  // Sizes the loading placeholder to the combined height of the waiter hint, the code text and the code image.
  private fun adjustLoadingHeight(view: View) {
    val screenWidth = getDeviceWidth(safeContext())
    val screenHeight = getDeviceHeight(safeContext())
    view.measure(screenWidth, screenHeight)

    // Missing arguments fall back to true, the same default as newInstance.
    val showWaiterHint = if (arguments != null) arguments!!.getBoolean(_KEY_SHOW_WAITER_HINT) else true
    val waiterLabel = view.findViewById<TextView>(R.id.rpk_pay_show_waiter_label)
    waiterLabel.toggleGone(showWaiterHint)
    // A shown hint adds its text height plus 8dp and 16dp of spacing, and a hidden one adds
    // nothing.
    val waiterTextViewHeight = if (showWaiterHint) {
      measureTextHeight(waiterLabel.text.toString(), waiterLabel.paint,
          getDeviceWidth(view.context)).plus(8.dpToPx()) + 16.dpToPx()
    } else 0

    val barcodeLabel = view.findViewById<TextView>(R.id.rpk_pay_code_text)
    val codeTextViewHeight = measureTextHeight(barcodeLabel.text.toString(), barcodeLabel.paint,
        getDeviceWidth(view.context)).plus(2.dpToPx())

    // The image area is a fixed 70dp plus 18dp, 88dp in all, whatever bitmap showContent sets
    // later.
    val codeImageHeight = 70.dpToPx() + 18.dpToPx()

    // For example, with the hint hidden and a code text 20px tall, the height is 20px plus 2dp
    // plus 88dp, in pixels.
    val loadingStateViewHeight = waiterTextViewHeight + codeTextViewHeight + codeImageHeight

    val progressView = view.findViewById<View>(R.id.rpk_pay_loading_view_progress)
    // Without existing layout params, full-size FrameLayout params are created, but their height
    // is replaced right after.
    val lp = progressView.layoutParams
        ?: FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    lp.height = loadingStateViewHeight
    progressView.layoutParams = lp
  }
}
