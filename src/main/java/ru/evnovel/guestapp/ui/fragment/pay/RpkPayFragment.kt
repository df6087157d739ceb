/*
 * Shows a payment barcode image and its code text. A loading view switches between progress,
 * content and a retry stub as the presenter calls the RpkView methods. The presenter reaches
 * payRpkPresenter through the binder's bind. The retry button, refresh and notifyToRefreshRpk each
 * call a different presenter method. Before the view is returned, the progress area's height is
 * set from the measured label heights.
 */
package ru.evnovel.guestapp.ui.fragment.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.redmadrobot.evnovel.checkin2.BarcodeContent
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.fragmentContext
import com.redmadrobot.evnovel.extensions.getDeviceHeight
import com.redmadrobot.evnovel.extensions.getDeviceWidth
import com.redmadrobot.evnovel.extensions.measureTextHeight
import com.redmadrobot.plazius.chequecode.presenter.GenerateRpkPresenter
import com.redmadrobot.evnovel.o.b.splitorder.RpkView
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.evnovel.ui.fragment.pay.Refreshable

import kotlinx.android.synthetic.main.fragment_pay_rpk.*

import ru.evnovel.meyramgroup.R

class RpkPayFragment : BaseFragment(), RpkView, Refreshable {

    /**
     * Filled by the presenter binder; as with any lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var payRpkPresenter: GenerateRpkPresenter

    companion object {
        const val TAG = "RpkPayFragment"
        fun newInstance() = RpkPayFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pay_rpk, container, false)
        // Runs on the freshly inflated view before it is returned. Synthetic properties read the
        // fragment's view, which does not exist yet, so preMeasureElements looks children up with
        // findViewById.
        preMeasureElements(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stub's button calls reload, separate from the onRetry and onRefresh paths used by
        // the other entry points.
        rpk_stub_retry.setOnClickListener {
            payRpkPresenter.reload()
        }
    }

    override fun showContent(barcodeContent: BarcodeContent) {

        rpk_pay_loading_view.showContent()

        // One BarcodeContent supplies both the visible code text and the bitmap, so the two always
        // match.
        val codeId = barcodeContent.text
        rpk_pay_code_text.setText(codeId)
        rpk_pay_code_image.setImageBitmap(barcodeContent.bitmap)
    }

    override fun showLoading() {
        rpk_pay_loading_view.showLoading()
    }

    override fun showStub() {
        rpk_pay_loading_view.showStub()
    }

    /**
     * Refreshable entry point for callers outside this fragment; it goes through onRetry, not
     * reload or onRefresh.
     */
    override fun refresh() {
        payRpkPresenter.onRetry()
    }

    override fun notifyToRefreshRpk() {
        payRpkPresenter.onRefresh()
    }

    // Sets the progress view height from the measured label heights plus fixed spacing.
    private fun preMeasureElements(view: View) {
        view.measure(
            getDeviceWidth(fragmentContext()), getDeviceHeight(fragmentContext())
        )
        val waiterLabel = view.findViewById<TextView>(R.id.rpk_pay_show_waiter_label)
        val barcodeLabel = view.findViewById<TextView>(R.id.rpk_pay_code_text)

        // Wrapped text height at device width plus 8dp and 16dp; if the text measures 40 and the
        // spacings convert to 16 and 32, this is 88.
        val waiterLabelHeight = waiterLabel.text.toString().let {
            val textHeight = it.measureTextHeight(waiterLabel.paint, getDeviceWidth(view.context))
            textHeight + DimenUtils.dpToPx(8) + DimenUtils.dpToPx(16)
        }

        // The code label adds only 2dp to its measured text height.
        val codeLabelHeight = barcodeLabel.text.toString().let {
            val textHeight = it.measureTextHeight(barcodeLabel.paint, getDeviceWidth(view.context))
            textHeight + DimenUtils.dpToPx(2)
        }

        // Sum of both label heights plus 70dp and 18dp; with labels of 88 and 50 and spacings
        // converting to 140 and 36, the progress view gets 314.
        val viewHeight = waiterLabelHeight +
                codeLabelHeight + (DimenUtils.dpToPx(70) + DimenUtils.dpToPx(18))

        val progressView = view.findViewById<View>(R.id.rpk_pay_loading_view_progress)
        progressView.apply {
            // Falls back to MATCH_PARENT frame params when none are set yet, so the height can
            // still be applied. Reassigning layoutParams makes the view request a new layout with
            // it.
            val layoutParams: ViewGroup.LayoutParams = this.layoutParams
                ?: FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            layoutParams.height = viewHeight
            this.layoutParams = layoutParams
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
