/*
 * Hosts the check-in flow in one fragment container and swaps the table, RPK and cheque-code
 * fragments that Router supplies. CheckInPresenter is built from the CheckInParams in the
 * launching intent and picks the screen through showPaymentItem. handleCheckInInfo and
 * onCheckInInfo are callbacks that replace the container with an RPK or cheque-code fragment for a
 * given organization. The toolbar's left icon follows the fragment back stack, and a back press at
 * the root logs a close event when the table fragment is visible.
 */
package com.redmadrobot.plazius.ui.activity.checkin

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.i.ordering.CheckInParams
import com.redmadrobot.evnovel.extensions.SlideDirection
import com.redmadrobot.plazius.extensions.replaceFragment
import com.redmadrobot.plazius.extensions.replaceWithSlide
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.presentation.orderupdating.CheckInPresenter
import com.redmadrobot.plazius.presentation.order.view.PaymentDataView
import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeParams
import com.redmadrobot.evnovel.checkin2.CheckInRpkParams
import com.redmadrobot.evnovel.checkin2.CheckInScreen2
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.activity.checkin.CheckInInfoCallback
import com.redmadrobot.evnovel.ui.activity.checkin.OrganizationCheckInHandler

import kotlinx.android.synthetic.main.activity_check_in.*

import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInTableFragment
import ru.evnovel.meyramgroup.R

class CheckInActivity :
        BaseActivity(),
        PaymentDataView,
        CheckInInfoCallback,
        OrganizationCheckInHandler {

    @Suppress("MemberVisibilityCanPrivate")
    @InjectPresenter
    lateinit var presenter: CheckInPresenter

    @ProvidePresenter
    fun providePresenter(): CheckInPresenter {
        // Reads the params written by createIntent under the same key; if the extra is missing,
        // the non-null cast throws.
        val params = intent.getSerializableExtra("CheckInActivity.params") as CheckInParams

        return CheckInPresenter(params)
    }

    companion object {

        /**
         * Delegates to createIntent, so both entry points produce the same intent.
         */
        fun getIntent(context: Context, checkInParams: CheckInParams): Intent = createIntent(context = context, checkInParams = checkInParams)

        fun createIntent(context: Context, checkInParams: CheckInParams): Intent {
            val intent = Intent(context, CheckInActivity::class.java)
            intent.putExtra("CheckInActivity.params", checkInParams)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in)
        setupToolbar()
    }

    override fun showPaymentItem(state: CheckInScreen2) {
        // Each Router call returns a pair whose first element is the fragment; the tag in second
        // is not used on this path.
        val targetFragment = when (state) {
            is CheckInScreen2.ParamsScreen -> {
                Router.getCheckInTableFragment(state.params).first
            }
            is CheckInScreen2.RpkScreen -> {
                Router.getCheckInRpkFragment(state.params).first
            }
            is CheckInScreen2.ChequeCodeScreen -> {
                Router.getCheckInChequeCodeFragment(state.params).first
            }
        }

        // Screens chosen by the presenter slide in from the right, without a tag.
        replaceWithSlide(
                destination = targetFragment,
                containerId = check_in_fragment_container.id,
                slideDirection = SlideDirection.SLIDE_FROM_RIGHT
        )
    }

    override fun handleCheckInInfo(organization: OrganizationCheckInInfo) {
        // Builds the RPK fragment with the NONE navigation type and, unlike showPaymentItem,
        // passes Router's tag along with the fragment.
        val rpkFragmentWithTag = Router.getCheckInRpkFragment(
                CheckInRpkParams(
                        organization = organization,
                        navigationType = CheckInRpkParams.RpkNavigationType.NONE
                )
        )
        replaceFragment(
                containerId = check_in_fragment_container.id,
                fragment = rpkFragmentWithTag.first,
                tag = rpkFragmentWithTag.second
        )
    }

    override fun onCheckInInfo(organization: OrganizationCheckInInfo) {
        // Works like handleCheckInInfo, but builds a cheque-code fragment marked with the check-in
        // screen type.
        val screen = Router.getCheckInChequeCodeFragment(
                CheckInChequeCodeParams(
                        organization = organization,
                        navigationType = CheckInChequeCodeParams.ChequeCodeNavigationType.NONE,
                        screen = Events.ChequeCodeScreenType.CheckInScreen
                )
        )

        replaceFragment(
                containerId = check_in_fragment_container.id,
                fragment = screen.first,
                tag = screen.second
        )
    }

    override fun onBackPressed() {
        // The close event is considered only at the root, when the back stack is empty. The last
        // visible fragment is taken as the one on screen, and the event is logged only when that
        // fragment is the table fragment. super runs in every case afterward, so logging never
        // stops the back action.
        if (isRootScreen()) {
            val rootFragment = supportFragmentManager.fragments
                    .findLast { it.isVisible }

            if (rootFragment is CheckInTableFragment) {
                presenter.logCloseEvent()
            }
        }

        super.onBackPressed()
    }

    private fun setupToolbar() {
        view_toolbar_left_icon.setImageResource(R.drawable.ic_close_black)
        // Routes icon taps through onBackPressed, so the root close-event logging also applies to
        // them.
        view_toolbar_left_icon.setOnClickListener { onBackPressed() }

        // Runs after each back stack change: with a count of 1 or more the icon becomes the back
        // arrow, and at 0 it returns to the close icon.
        supportFragmentManager.addOnBackStackChangedListener {
            val backsStackEmpty = supportFragmentManager.backStackEntryCount > 0

            val iconRes = if (backsStackEmpty) {
                R.drawable.ic_back_black
            } else {
                R.drawable.ic_close_black
            }

            view_toolbar_left_icon.setImageResource(iconRes)
        }
    }

    /**
     * Root means the fragment back stack has no entries.
     */
    private fun isRootScreen() = supportFragmentManager.backStackEntryCount == 0

}
