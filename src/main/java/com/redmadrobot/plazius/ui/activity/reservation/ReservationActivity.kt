/*
 * Hosts a reservation flow for one organization and shows one fragment per step in a single
 * container. The organization is read from the launching intent and handed to the presenter when
 * Moxy creates it. The presenter calls showReceipt with a step, and the activity swaps in the
 * start, details or success fragment with a fade. The three ReservationActions methods and the
 * back press only forward to presenter methods, so fragments change here only inside showReceipt.
 */
package com.redmadrobot.plazius.ui.activity.reservation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.reservation.ReservationStep
import com.redmadrobot.evnovel.extensions.SlideDirection
import com.redmadrobot.plazius.extensions.replaceFragment
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.presentation.reservation.ReservationPresenter
import com.redmadrobot.evnovel.reservation.ui.OrderReceiptView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.fragment.feed2.FeedFragment as ReservationDetailsFragment
import com.redmadrobot.evnovel.ui.fragment.feed2.ReservationStartFragment
import com.redmadrobot.evnovel.ui.fragment.feed2.ReservationSuccessFragment
import com.redmadrobot.plazius.ui.view.RippleImageView

import ru.evnovel.meyramgroup.R

class ReservationActivity : BaseActivity(), OrderReceiptView, ReservationActions {

    companion object

    @InjectPresenter
    lateinit var presenter: ReservationPresenter

    @ProvidePresenter
    fun createPresenter() = ReservationPresenter(organization)

    /**
     * Read only when first needed. It throws if the intent has no extras, or if the value under
     * this key is missing or is not an OrganizationInfo.
     */
    private val organization by lazy { intent.extras!!["ReservationActivity.organization"] as OrganizationInfo }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation)

        setupToolbar()
    }

    override fun showReceipt(state: ReservationStep) {
        // Because the when is used as an expression, it must cover every ReservationStep, so
        // adding a step fails to compile until it is mapped to a fragment here.
        val fragment = when(state){
            ReservationStep.Start -> ReservationStartFragment.newInstance(organization)
            ReservationStep.Success -> ReservationSuccessFragment.newInstance().also {
                // The toolbar is hidden as a side effect of building the success fragment, and
                // nothing in this class shows it again.
                findViewById<View>(ViewIds.toolbar).setGone()
            }
            ReservationStep.Details -> ReservationDetailsFragment.newInstance(organization)
        }
        // Every step goes into the same container with a fade transition.
        replaceFragment(
            this,
            fragment,
            findViewById<FrameLayout>(ViewIds.reservation_fragment_container).id,
            SlideDirection.FADE
        )
    }

    override fun loadReservation() {
        presenter.showStart()
    }

    override fun confirmReservation() {
        presenter.showDetails()
    }

    override fun closeReservation() {
        presenter.showSuccessState()
    }

    override fun onBackPressed() {
        // The presenter is notified before super finishes the activity. The toolbar's back icon
        // also routes through here.
        presenter.onCloseClicked()
        super.onBackPressed()
    }

    private fun setupToolbar() {
        // Inside run on the toolbar view, findViewById searches only that view's children, while
        // getString still resolves to the activity.
        findViewById<View>(ViewIds.toolbar).run {
            findViewById<TextView>(ViewIds.view_toolbar_text_view_title).run {
                text = getString(R.string.reservation_title)
            }

            findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon).run {
                setVisible()
                setOnClickListener { this@ReservationActivity.onBackPressed() }
            }
        }
    }
}
