/*
 * Hosts the check-in popup as a single fragment container whose content follows the presenter's
 * state. The nearby places list arrives through the intent built by createIntent. It is read
 * lazily and handed to the presenter made by createPresenter. Fragments report user choices back
 * through the listener and callback interfaces, and each such call goes to one presenter method.
 * The presenter answers through bind, which swaps in the matching fragment. The close button
 * defers to the presenter, and load simply finishes the activity.
 */
package com.redmadrobot.plazius.ui.activity.checkin_popup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeParams.ChequeCodeNavigationType
import com.redmadrobot.evnovel.checkin2.CheckInRpkParams.RpkNavigationType
import com.redmadrobot.plazius.checkin.state.CheckInState
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.checkin.CheckInPopupPresenter
import com.redmadrobot.evnovel.presentation.root.SelectionView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.activity.checkin.CheckInInfoCallback
import com.redmadrobot.evnovel.ui.activity.checkin.CheckInInfoReceiver
import com.redmadrobot.evnovel.ui.activity.checkin.OrganizationCheckInHandler
import com.redmadrobot.plazius.ui.fragment.checkin.CheckInChequeCodeFragment2
import com.redmadrobot.plazius.ui.fragment.checkin.CheckInRpkFragment2
import com.redmadrobot.evnovel.ui.fragment.checkin.CheckInTableFragment2
import com.redmadrobot.evnovel.ui.fragment.nearbyplaces.NearbyPlacesFragment
import com.redmadrobot.evnovel.ui.fragment.search.ServicesFragment
import com.redmadrobot.evnovel.extensions.SlideDirection
import com.redmadrobot.evnovel.extensions.getSerializableList
import com.redmadrobot.evnovel.extensions.putSerializableList
import com.redmadrobot.plazius.extensions.replaceFragment
import com.redmadrobot.plazius.util.replaceFragmentWithAnimation
import com.redmadrobot.plazius.extensions.statusbar.StatusBarController
import com.redmadrobot.plazius.extensions.statusbar.StatusBarStyle
import kotlinx.android.synthetic.main.activity_check_in_popup.*
import ru.evnovel.meyramgroup.R

class PopupCheckInActivity : BaseActivity(), SelectionView, CheckInInfoCallback,
        OrganizationCheckInHandler, CheckInInfoReceiver, CheckInPopupListener {

    /**
     * Read from the launching intent on first use, under the same key createIntent writes, so it
     * is only valid once the activity has its intent.
     */
    private val places by lazy { intent.getSerializableList<OrganizationCheckInInfo>(KEY_NEARBY_PLACES) }

    /**
     * Attached in onCreate and detached in onDestroy, so those two calls must stay paired.
     */
    val styler = StatusBarController(StatusBarStyle.SolidStatusBarStyle(R.color.black_87pc))

    /**
     * Touching places here triggers the lazy read of the list from the intent.
     */
    fun createPresenter(): CheckInPopupPresenter = CheckInPopupPresenter(places)

    /**
     * Must be assigned before the close button is clicked or any callback or bind runs, because
     * reading an unset lateinit throws.
     */
    lateinit var presenter: CheckInPopupPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        styler.attach(this)

        setContentView(R.layout.activity_check_in_popup)

        check_in_popup_close_button.setOnClickListener {
            presenter.closePopup()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        styler.detach(this)
    }

    /**
     * Maps each presenter state to one fragment and shows it in the container. The when has no
     * else branch, so a new CheckInState case needs a branch here. Idle shows the nearby places
     * list held by the presenter.
     */
    override fun bind(state: CheckInState) {
        val fragment = when (state) {
            is CheckInState.Idle -> NearbyPlacesFragment.newInstance(presenter.nearbyPlaces)
            is CheckInState.OrganizationLoaded -> ServicesFragment.newInstance(state.params)
            is CheckInState.QrCheckInParams -> CheckInTableFragment2.newInstance(state.params)
            is CheckInState.OrderParamsLoaded -> CheckInRpkFragment2.newInstance(state.params)
            is CheckInState.CartParamsLoaded -> {
                // This mutates the params object held by the state, tagging it with the popup
                // screen type before the fragment receives it.
                state.params.apply { screen = Events.ChequeCodeScreenType.CheckInPopup }
                CheckInChequeCodeFragment2.newInstance(state.params)
            }
        }

        // Back navigation into the cheque-code or code screen replaces the fragment without
        // animation under a fixed tag, and every other transition slides in from the right. For
        // example, OrderParamsLoaded with navigationType BACK swaps in CheckInRpkFragment2 tagged
        // "CheckInRpkFragment", while the same state with any other navigation type animates.
        if (state is CheckInState.CartParamsLoaded &&
                state.params.navigationType == ChequeCodeNavigationType.BACK) {
            replaceFragment(
                    check_in_popup_fragment_container.id,
                    fragment,
                    "CheckInChequeCodeFragment"
            )

        } else if (state is CheckInState.OrderParamsLoaded &&
                state.params.navigationType == RpkNavigationType.BACK) {
            replaceFragment(
                check_in_popup_fragment_container.id,
                fragment,
                "CheckInRpkFragment"
            )

        } else {
            replaceFragmentWithAnimation(fragment, check_in_popup_fragment_container.id, SlideDirection.SLIDE_FROM_RIGHT)
        }
    }

    /**
     * Ends the popup instead of loading anything.
     */
    override fun load() = finish()

    /**
     * Picking a place opens its organization info, and the organization is passed straight to the
     * presenter.
     */
    override fun onCheckInRequested(organization: OrganizationCheckInInfo) {
        presenter.showOrganizationInfo(organization)
    }

    /**
     * Requesting an order hands the organization to showCheckIn.
     */
    override fun onOrderRequested(organization: OrganizationCheckInInfo) {
        presenter.showCheckIn(organization)
    }

    /**
     * The organization argument is not forwarded here or in the two callbacks below. Each of them
     * only tells the presenter which check-in screen comes next.
     */
    override fun handleCheckInInfo(organization: OrganizationCheckInInfo) {
        presenter.showRpkCheckIn()
    }

    override fun onCheckInInfo(organization: OrganizationCheckInInfo) {
        presenter.showChequeCode()
    }

    override fun receiveCheckInInfo(organization: OrganizationCheckInInfo) {
        presenter.showTableCheckIn()
    }

    companion object {
        private const val KEY_NEARBY_PLACES = "PopupCheckInActivity.key_nearby_places"

        fun createIntent(
                context: Context,
                nearbyPlaces: List<OrganizationCheckInInfo>
        ): Intent {
            val intent = Intent(context, PopupCheckInActivity::class.java)
            // Stored under the same key that places reads, so the list reaches the new activity.
            intent.putSerializableList(KEY_NEARBY_PLACES, nearbyPlaces)
            return intent
        }
    }
}
