/*
 * Shows a check-in screen with an organization logo, a toolbar icon and an optional barcode,
 * driven by an RpkPresenter through the CheckInListView callbacks. The screen is built from the
 * serialized CheckInRpkParams passed to newInstance, and the same params are handed to the
 * presenter. The presenter pushes CheckInRpkData into showData, which updates the toolbar, logo,
 * content state, barcode views and cheque-code group in turn. Button taps go back to the
 * presenter. Cheque-code entry is passed to whichever host implements CheckInChequeCodeRouter.
 */
package com.redmadrobot.plazius.ui.fragment.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Group
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.checkin2.BarcodeData
import com.redmadrobot.evnovel.checkin2.BarcodeState
import com.redmadrobot.evnovel.checkin2.CheckInRpkData
import com.redmadrobot.evnovel.checkin2.CheckInRpkParams
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.presentation.order.view.CheckInListView
import com.redmadrobot.plazius.presentation.orderupdating.RpkPresenter
import com.redmadrobot.plazius.ui.activity.checkin.CheckInChequeCodeRouter
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R

class CheckInRpkFragment2 : BaseFragment(), CheckInListView {

    companion object {

        /**
         * Use this factory instead of the constructor, because params is read from the arguments
         * Bundle it fills in.
         */
        fun newInstance(params: CheckInRpkParams): CheckInRpkFragment2 {
            val result = CheckInRpkFragment2()
            result.arguments = Bundle(1).apply {
                // This key must match the one read in params. If they differ, the lookup returns
                // null and the cast to CheckInRpkParams throws.
                putSerializable("CheckInRpkFragment.params", params)
            }
            return result
        }
    }

    @InjectPresenter
    lateinit var presenter: RpkPresenter

    /**
     * The params are read lazily on first access, which happens when the presenter is created.
     * requireArguments() throws if the fragment was built without newInstance.
     */
    private val params by lazy {
        requireArguments().getSerializable("CheckInRpkFragment.params") as CheckInRpkParams
    }

    @ProvidePresenter
    fun createPresenter(): RpkPresenter {
        return RpkPresenter(params)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_check_in_rpk, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The retry and cheque-code buttons only forward taps to the presenter. All state changes
        // come back later through showData or showEnterChequeCodeScreen.
        requireView().findViewById<Button>(ViewIds.check_in_rpk_barcode_stub_retry)
            .setOnClickListener { presenter.onRetryClicked() }
        requireView().findViewById<Button>(ViewIds.check_in_rpk_enter_cheque_code_button)
            .setOnClickListener { presenter.onScanTapped() }
    }

    override fun showData(data: CheckInRpkData) {
        // Each call refreshes every part of the screen from data. No earlier state is kept in the
        // fragment, so the views always reflect the latest data.
        setToolbarLeftIcon(data.iconRes)
        loadOrganizationLogo(data.organizationIconUrl)
        updateContentState(data.barcodeState)
        updateBarcodeState(data.barcodeData)

        // The whole group's visibility follows showEnterChequeCodeButton, so all views in the
        // group are shown or hidden together.
        requireView().findViewById<Group>(ViewIds.check_in_rpk_cheque_code_group).toggleGone(data.showEnterChequeCodeButton)
    }

    override fun showEnterChequeCodeScreen(organization: OrganizationCheckInInfo) {
        // Every host (activity, target or parent fragment) acting as a router is notified
        listOf(activity, targetFragment, parentFragment)
            .filterIsInstance<CheckInChequeCodeRouter>()
            .forEach { it.onCheckInInfo(organization) }
    }

    override fun notifyToRefreshRpk() {
        // This lets an outside caller trigger the same refresh path as the presenter's refresh
        // action.
        presenter.onRefreshClicked()
    }

    private fun setToolbarLeftIcon(@DrawableRes iconRes: Int?) {
        // A null iconRes hides the icon instead of leaving an earlier image in place.
        if (iconRes != null) {
            requireView().findViewById<RippleImageView>(ViewIds.check_in_rpk_toolbar_left_icon).apply {
                setImageResource(iconRes)
                this.setVisible()
            }
        } else {
            requireView().findViewById<RippleImageView>(ViewIds.check_in_rpk_toolbar_left_icon).setGone()
        }
        // The back-press listener is set on every call, even when the icon has just been hidden.
        requireView().findViewById<RippleImageView>(ViewIds.check_in_rpk_toolbar_left_icon).setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun loadOrganizationLogo(url: Url?) {
        Glide.with(context)
            .load(url?.value ?: "")
            .asBitmap()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .centerCrop()
            .into(
                OrganizationLogoTarget(
                    requireView().findViewById(ViewIds.check_in_rpk_organization_icon),
                    R.dimen.organization_logo_normal
                )
            )
    }

    /**
     * Each BarcodeState maps to one StateViewGroup mode: VisibleState shows the content,
     * HiddenState shows loading, and ActiveState shows the stub.
     */
    private fun updateContentState(state: BarcodeState) {
        when (state) {
            is BarcodeState.VisibleState -> requireView().findViewById<StateViewGroup>(ViewIds.check_in_rpk_content).showContent()
            is BarcodeState.HiddenState -> requireView().findViewById<StateViewGroup>(ViewIds.check_in_rpk_content).showLoading()
            is BarcodeState.ActiveState -> requireView().findViewById<StateViewGroup>(ViewIds.check_in_rpk_content).showStub()
        }
    }

    private fun updateBarcodeState(data: BarcodeData) {
        when (data) {
            is BarcodeData.Code -> {
                requireView().findViewById<TextView>(ViewIds.check_in_rpk_subtitle).setVisible()
                requireView().findViewById<TextView>(ViewIds.check_in_rpk_barcode_number).apply {
                    text = data.barcodeNumber
                    this.setVisible()
                }
                // With a barcode number but no bitmap, the number stays visible and only the image
                // view is hidden.
                data.barcodeImage?.let { bitmap ->
                    requireView().findViewById<ImageView>(ViewIds.check_in_rpk_barcode_image).apply {
                        setImageBitmap(bitmap)
                        this.setVisible()
                    }
                } ?: requireView().findViewById<ImageView>(ViewIds.check_in_rpk_barcode_image).setGone()
            }
            is BarcodeData.NoBarcode -> {
                // NoBarcode hides the subtitle, number and image together, so no views from an
                // earlier Code state stay on screen.
                requireView().findViewById<TextView>(ViewIds.check_in_rpk_subtitle).setGone()
                requireView().findViewById<TextView>(ViewIds.check_in_rpk_barcode_number).setGone()
                requireView().findViewById<ImageView>(ViewIds.check_in_rpk_barcode_image).setGone()
            }
        }
    }

    /**
     * This only calls the base class. No view references need clearing, because every lookup goes
     * through requireView() when needed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
