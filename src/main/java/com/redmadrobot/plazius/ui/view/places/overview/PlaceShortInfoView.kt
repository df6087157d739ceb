/*
 * Shows one organization as a card with its name, a subtitle and optional preorder, delivery and
 * check-in buttons. Each tap is passed to the presenter with this card's organization. The
 * presenter answers through the CheckInView methods, which update the subtitle, set the check-in
 * button's visibility and line limits, or start another screen. A fast downward fling on the card
 * is reported through onFlingOccurred.
 */
package com.redmadrobot.plazius.ui.view.places.overview

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.DistanceFormatter
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.presentation.placeshortinfo.PlaceShortInfoPresenter
import com.redmadrobot.plazius.view.organization.CheckInView
import com.redmadrobot.evnovel.ui.activity.checkin.createCheckInIntent
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import com.redmadrobot.evnovel.ui.view.mvp.BaseCardView
import kotlin.math.abs
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity
import ru.evnovel.meyramgroup.R

class PlaceShortInfoView(
    context: Context,
    private val organizationMapInfo: OrganizationMapInfo,
) : BaseCardView(context), CheckInView {

    /**
     * Every click listener and bind read this property, so it must be assigned before bind runs or
     * any button is tapped. Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    internal lateinit var localPlaceShortInfoViewPresenter: PlaceShortInfoPresenter

    /**
     * Left null, qualifying flings are still consumed but nothing else happens.
     */
    var onFlingOccurred: (() -> Unit)? = null

    /**
     * This is the platform's minimum fling speed in pixels per second, already scaled for screen
     * density.
     */
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity.toFloat()

    private var gestureDetector: GestureDetector

    init {

        // The layout's children are attached to this view, so every findViewById below depends on
        // this call coming first.
        inflate(context, R.layout.view_place_short_info_with_check_in, this)
        gestureDetector = getGestureDetector()

        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        clipChildren = false
        clipToPadding = false

        findViewById<ConstraintLayout>(ViewIds.place_short_info_wrapper).setOnClickListener {
            localPlaceShortInfoViewPresenter.openPlaceOnMap(organizationMapInfo)
        }
        findViewById<TextView>(ViewIds.place_short_info_with_check_in_organization_name).text =
            organizationMapInfo.name
        findViewById<TextView>(ViewIds.place_short_info_with_check_in_subtitle).text =
            organizationMapInfo.name

        findViewById<TextView>(ViewIds.place_short_info_with_check_in_preoder).apply {
            setVisible(organizationMapInfo.supportsPreorder())
            setOnClickListener { localPlaceShortInfoViewPresenter.openMenu(organizationMapInfo) }
        }
        findViewById<TextView>(ViewIds.place_short_info_with_check_in_delivery).apply {
            setVisible(organizationMapInfo.supportsDelivery())
            setOnClickListener { localPlaceShortInfoViewPresenter.showPlace(organizationMapInfo) }
        }
        findViewById<TextView>(ViewIds.place_short_info_with_check_in)
            .setOnClickListener {
                localPlaceShortInfoViewPresenter.showCheckInInfo(organizationMapInfo)
            }
    }

    fun bind(delegate: MvpDelegate<*>) {
        // The coordinates' string form is passed as the second argument. After that the presenter
        // is asked to show either distance or address.
        initMvpDelegate(delegate, organizationMapInfo.coordinates.toString())
        localPlaceShortInfoViewPresenter.showDistanceOrAddress(organizationMapInfo)
    }

    /**
     * Returning true on every event, including ACTION_DOWN, keeps the MOVE and UP events coming to
     * this view. Without them the detector could never recognize a fling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }

    override fun setBalance(balance: Double) {
        with(findViewById<TextView>(ViewIds.place_short_info_with_check_in_subtitle)) {
            // A balance of zero or below hides the subtitle, but its text is still replaced.
            setVisible(balance > 0)
            text = DistanceFormatter.format(balance, context)
        }
    }

    override fun showCode(address: String) {
        with(findViewById<TextView>(ViewIds.place_short_info_with_check_in_subtitle)) {
            // An empty string hides the subtitle.
            setVisible(address.isNotEmpty())
            text = address
        }
    }

    override fun setCheckInEnabled(enable: Boolean) {
        // The check-in button shows only when the presenter enables it and the organization
        // supports table check-in.
        val isEnable = enable && organizationMapInfo.isCheckInTableSupported()
        findViewById<TextView>(ViewIds.place_short_info_with_check_in).setVisible(isEnable)
        // Without any action buttons the texts may take two lines
        val maxLines = if (organizationMapInfo.supportsPreorder() || organizationMapInfo.supportsDelivery() || isEnable) 1 else 2
        // For example, with no preorder, no delivery and check-in disabled, maxLines is 2. If any
        // one of them applies, both texts drop to 1 line.
        findViewById<TextView>(ViewIds.place_short_info_with_check_in_organization_name).maxLines = maxLines
        findViewById<TextView>(ViewIds.place_short_info_with_check_in_subtitle).maxLines = maxLines
    }

    override fun showSuccess(guid: String) {
        context.startActivity(OrganizationInfoActivity.newIntent(context, guid))
    }

    override fun showMessage(guid: String) {
        // Uses WebOrderActivity's default order type. showWarning passes DELIVERY explicitly.
        context.startActivity(WebOrderActivity.getIntent(context, guid))
    }

    override fun showWarning(guid: String) {
        context.startActivity(
            WebOrderActivity.getIntent(context, guid, WebOrderType.DELIVERY)
        )
    }

    override fun showCheckInInfo(organizationCheckInInfo: OrganizationCheckInInfo) {
        context.startActivity(
            createCheckInIntent(
                context,
                organizationCheckInInfo
            )
        )
    }


    private fun getGestureDetector(): GestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Example: velocityY 1500 and velocityX 300, with a minimum of 150, calls the callback
            // and consumes the fling. An upward fling has negative velocityY, so it goes to the
            // superclass, which returns false.
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                // A fast, mostly vertical downward fling
                return if (abs(velocityY) > abs(velocityX) && abs(velocityY) > minFlingVelocity && velocityY > 0) {
                    onFlingOccurred?.invoke()
                    true
                } else {
                    super.onFling(e1, e2, velocityX, velocityY)
                }
            }
        })

}
