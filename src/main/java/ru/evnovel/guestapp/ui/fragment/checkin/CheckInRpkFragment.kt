/*
 * Shows a check-in screen with an organization's barcode. The presenter is built from serialized
 * params in the fragment arguments and pushes CheckInRpkData into showData, which updates the
 * toolbar icon, organization logo, content state, barcode views and cheque-code button. The retry
 * and enter-cheque-code buttons only forward their clicks to the presenter. A cheque-code request
 * is passed to whichever host implements CheckInChequeCodeRouter. Every view update goes through
 * view!!, so these calls are valid only while the fragment's view exists, and instances must come
 * from newInstance so the params argument is present.
 */
package ru.evnovel.guestapp.ui.fragment.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.FragmentUtils
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.presentation.order.view.CheckInListView
import com.redmadrobot.plazius.ui.activity.checkin.CheckInChequeCodeRouter
import com.redmadrobot.evnovel.ui.dialog.error.ErrorDialog
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.plazius.ui.view.RippleImageView
import com.redmadrobot.evnovel.checkin2.BarcodeData
import com.redmadrobot.evnovel.checkin2.BarcodeState
import com.redmadrobot.evnovel.checkin2.CheckInRpkData
import com.redmadrobot.evnovel.checkin2.CheckInRpkParams

import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R

class CheckInRpkFragment : BaseFragment(), CheckInListView {

    @InjectPresenter
    internal lateinit var presenter: CheckInRpkPresenter

    @ProvidePresenter
    internal fun providePresenter(): CheckInRpkPresenter {
        // The library calls this when it needs a new presenter. Reading params here triggers the
        // lazy lookup, so the arguments must already be set.
        return CheckInRpkPresenter(params)
    }

    /**
     * Arguments are read only on first use. If no value is stored under KEY_PARAMS, or it is not a
     * CheckInRpkParams, the cast throws instead of yielding null.
     */
    private val params: CheckInRpkParams by lazy {
        FragmentUtils.requireArguments(this).getSerializable(KEY_PARAMS) as CheckInRpkParams
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_x_check_in_rpk, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listeners hold no logic of their own; the presenter decides what retry and
        // cheque-code entry do.
        view.findViewById<MaterialButton>(ViewIds.check_in_rpk_barcode_stub_retry).setOnClickListener { presenter.onRetryClicked() }
        view.findViewById<MaterialButton>(ViewIds.check_in_rpk_enter_cheque_code_button).setOnClickListener {
            presenter.onEnterChequeCodeClicked()
        }
    }

    /**
     * Each call redraws every part of the screen from the given data, so an earlier call leaves no
     * visible state behind. All steps need the inflated view.
     */
    override fun showData(data: CheckInRpkData) {
        initNavigation(data.iconRes)
        showOrganizationIcon(data.organizationIconUrl)
        applyBarcodeState(data.barcodeState)
        showBarcodeData(data.barcodeData)
        view!!.findViewById<MaterialButton>(ViewIds.check_in_rpk_enter_cheque_code_button)
            .toggleGone(data.showEnterChequeCodeButton)
    }

    override fun showEnterChequeCodeScreen(organization: OrganizationCheckInInfo) {
        // Every non-null candidate that implements the router is notified. If both the activity
        // and the parent fragment implement it, both receive the organization; if none does,
        // nothing happens.
        listOfNotNull(activity, targetFragment, parentFragment)
            .filterIsInstance<CheckInChequeCodeRouter>()
            .forEach { it.onCheckInInfo(organization) }
    }

    /**
     * The caller's message becomes the dialog body, while the title and button text come from
     * check-in string resources.
     */
    fun showErrorDialog(message: String) {
        val dialog = ErrorDialog.factory.newInstance(
            getString(R.string.check_in_dialog_error_title),
            message,
            getString(R.string.check_in_dialog_error_ok)
        )
        FragmentUtils.showDialog(this, dialog, ErrorDialog.factory.tag, true)
    }

    /**
     * The presenter owns the refresh logic, so this only forwards the request.
     */
    override fun notifyToRefreshRpk() {
        presenter.onNotifyToRefresh()
    }

    /**
     * A null icon hides the toolbar icon, and a non-null one is set and shown. The back-press
     * listener is attached in either case.
     */
    private fun initNavigation(@DrawableRes iconRes: Int?) {
        if (iconRes != null) {
            view!!.findViewById<RippleImageView>(ViewIds.check_in_rpk_toolbar_left_icon).setImageResource(iconRes)
            view!!.findViewById<RippleImageView>(ViewIds.check_in_rpk_toolbar_left_icon).setVisible()
        } else {
            view!!.findViewById<RippleImageView>(ViewIds.check_in_rpk_toolbar_left_icon).setGone()
        }
        view!!.findViewById<RippleImageView>(ViewIds.check_in_rpk_toolbar_left_icon).setOnClickListener {
            FragmentUtils.requireActivity(this).onBackPressed()
        }
    }

    private fun showOrganizationIcon(url: Url?) {
        // A null URL becomes an empty string. The logo stub serves as both the placeholder and the
        // error image.
        Glide.with(context)
            .load(url?.value ?: "")
            .asBitmap()
            .error(R.drawable.ic_feed_place_logo_stub)
            .placeholder(R.drawable.ic_feed_place_logo_stub)
            .into(
                OrganizationLogoTarget(
                    view!!.findViewById(ViewIds.check_in_rpk_organization_icon),
                    R.dimen.organization_logo_normal_x
                )
            )
    }

    private fun applyBarcodeState(state: BarcodeState) {
        // Maps each barcode state to one StateViewGroup mode: VisibleState shows content,
        // HiddenState shows loading and ActiveState shows the stub.
        when (state) {
            is BarcodeState.VisibleState -> view!!.findViewById<StateViewGroup>(ViewIds.check_in_rpk_content).showContent()
            is BarcodeState.HiddenState -> view!!.findViewById<StateViewGroup>(ViewIds.check_in_rpk_content).showLoading()
            is BarcodeState.ActiveState -> view!!.findViewById<StateViewGroup>(ViewIds.check_in_rpk_content).showStub()
        }
    }

    private fun showBarcodeData(data: BarcodeData) {
        when (data) {
            is BarcodeData.NoBarcode -> {
                view!!.findViewById<TextView>(ViewIds.check_in_rpk_subtitle).setGone()
                view!!.findViewById<TextView>(ViewIds.check_in_rpk_barcode_number).setGone()
                view!!.findViewById<ImageView>(ViewIds.check_in_rpk_barcode_image).setGone()
            }
            is BarcodeData.Code -> {
                view!!.findViewById<TextView>(ViewIds.check_in_rpk_subtitle).setVisible()
                // The number text is set before the view is made visible, so text left from an
                // earlier call is not shown.
                view!!.findViewById<TextView>(ViewIds.check_in_rpk_barcode_number).text = data.barcodeNumber
                view!!.findViewById<TextView>(ViewIds.check_in_rpk_barcode_number).setVisible()
                val barcodeImage = data.barcodeImage
                // A Code may lack an image. For example, a Code with a number but a null image
                // leaves the subtitle and number visible and the image gone.
                if (barcodeImage != null) {
                    view!!.findViewById<ImageView>(ViewIds.check_in_rpk_barcode_image).setImageBitmap(barcodeImage)
                    view!!.findViewById<ImageView>(ViewIds.check_in_rpk_barcode_image).setVisible()
                } else {
                    view!!.findViewById<ImageView>(ViewIds.check_in_rpk_barcode_image).setGone()
                }
            }
        }
    }

    companion object {

        /**
         * This public tag is not used inside this class.
         */
        const val TAG = "CheckInRpkFragment"

        private const val KEY_PARAMS = "CheckInRpkFragment.params"

        /**
         * Stores params under KEY_PARAMS in a one-entry bundle for the lazy params property to
         * read back. A fragment created without it fails when its presenter is first provided.
         */
        fun newInstance(params: CheckInRpkParams) = CheckInRpkFragment().apply {
            arguments = Bundle(1).apply {
                putSerializable(KEY_PARAMS, params)
            }
        }
    }
}
