/*
 * Shows one organization in a popup, with a button for each supported check-in or ordering mode
 * and a pager of other nearby places. The organization comes from the intent built by createIntent
 * and is read lazily for the presenter from createPresenter. Button clicks go to the presenter.
 * The presenter calls back through the NearbyPlacesView methods to fill the screen and switch the
 * loading container. It then either closes the popup or finishes it with a result intent for the
 * caller.
 */
package com.redmadrobot.plazius.ui.activity.checkin_popup_orginfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.model.app.NearbyPlacesListItem
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.orderdetails.OrganizationInfoPopupPresenter
import com.redmadrobot.evnovel.presentation.organizations.NearbyPlacesView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.setOnSingleClickListener
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.plazius.extensions.statusbar.StatusBarController
import com.redmadrobot.plazius.extensions.statusbar.StatusBarStyle
import com.redmadrobot.evnovel.extensions.toggleGone
import kotlinx.android.synthetic.main.activity_check_in_popup_org_info.*
import ru.evnovel.meyramgroup.R

class OrganizationInfoPopupCheckInActivity : BaseActivity(), NearbyPlacesView {

    /**
     * Read once from the extra stored by createIntent; the cast throws if the extra is missing or
     * of another type.
     */
    private val organization by lazy { intent.getSerializableExtra(KEY_ORGANIZATION) as OrganizationInfo }

    val styler = StatusBarController(StatusBarStyle.SolidStatusBarStyle(R.color.black_87pc))

    fun createPresenter(): OrganizationInfoPopupPresenter = OrganizationInfoPopupPresenter(organization)

    /**
     * Must be assigned before any button is clicked or a view method runs, because reading an
     * unset lateinit throws.
     */
    lateinit var presenter: OrganizationInfoPopupPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        styler.attach(this)

        setContentView(R.layout.activity_check_in_popup_org_info)

        // Each mode button only forwards its click to the presenter, and whether it is visible is
        // decided in showOrganization.
        org_info_checkin_rpk_button.setOnSingleClickListener {
            presenter.onRpkCheckInClicked()
        }

        org_info_checkin_table_button.setOnSingleClickListener {
            presenter.onTableCheckInClicked()
        }

        org_info_checkin_preorder_button.setOnSingleClickListener {
            presenter.onPreorderClicked()
        }

        org_info_checkin_delivery_button.setOnSingleClickListener {
            presenter.onDeliveryClicked()
        }

        org_info_checkin_popup_close_button.setOnClickListener {
            presenter.onCloseClicked()
        }

        // This action reloads the nearby places through the presenter.
        view_zero_text_view_action.setOnSingleClickListener {
            presenter.reloadNearbyPlaces()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        styler.detach(this)
    }

    /**
     * Loads the logo URL as a bitmap into OrganizationLogoTarget with the given radius, using the
     * same placeholder while loading and on failure.
     */
    override fun showOrganization(organization: OrganizationInfo) {
        Glide.with(this)
                .load(organization.logoImageUrl?.value)
                .asBitmap()
                .placeholder(R.drawable.placeholder_place_large)
                .error(R.drawable.placeholder_place_large)
                .into(OrganizationLogoTarget(
                        target = org_info_checkin_organization_logo,
                        radius = R.dimen.organization_logo_normal
                ))

        org_info_checkin_organization_name.text = organization.name

        // Each button's visibility is tied by toggleGone to the matching capability check on the
        // organization.
        org_info_checkin_rpk_button.toggleGone(organization.isCheckInWithRpkCodeSupported())
        org_info_checkin_table_button.toggleGone(organization.isCheckInTableSupported())
        org_info_checkin_preorder_button.toggleGone(organization.supportsPreorder())
        org_info_checkin_delivery_button.toggleGone(organization.supportsDelivery())
    }

    /**
     * Hands the presenter's intent back to the caller as RESULT_OK and then closes.
     */
    override fun finishWithResult(intent: Intent) {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * No result is set, so the caller gets the default canceled result.
     */
    override fun close() = finish()

    override fun showLoading() {
        loading_container.showStub()
    }

    override fun showEmpty() {
        loading_container.showLoading()
    }

    /**
     * A click on a page passes that item's place to the presenter. The container switches to
     * content only after the pager has its list.
     */
    override fun showNearbyPlaces(places: List<NearbyPlacesListItem>) {
        org_info_checkin_other_places_viewpager
                .showPlaces(places) { presenter.onSwitchPlaceClicked(it.place) }

        loading_container.showContent()
    }

    companion object {
        private const val KEY_ORGANIZATION = "OrganizationInfoPopupCheckInActivity.key_organization"

        /**
         * Alias for createIntent with the same arguments.
         */
        fun newIntent(context: Context, organization: OrganizationInfo): Intent = createIntent(context = context, organization = organization)

        fun createIntent(
            context: Context,
            organization: OrganizationInfo
        ): Intent {
            // The reader uses getSerializableExtra under this key, so the organization must be
            // Serializable.
            return Intent(context, OrganizationInfoPopupCheckInActivity::class.java)
                .putExtra(KEY_ORGANIZATION, organization)
        }
    }
}
