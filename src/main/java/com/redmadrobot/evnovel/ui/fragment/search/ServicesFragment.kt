/*
 * Shows an organization's logo, name and a set of service buttons, and reacts to check-in outcomes
 * reported by its presenter. The organization arrives as a serializable argument written by
 * newInstance and read back by providePresenter. showDetails fills the screen and shows each
 * button only when the organization supports that service; clicks are forwarded to the presenter.
 * confirmCheckIn and declineCheckIn pass the organization to whichever hosts implement a receiver
 * interface, while repeatCheckIn and deleteCheckIn open the web order screen and close the current
 * activity.
 */
package com.redmadrobot.evnovel.ui.fragment.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.args
import com.redmadrobot.evnovel.extensions.visibleOrGone
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.presenter.checkin.organization.OrganizationCheckInPresenter
import com.redmadrobot.plazius.organization.checkin.CheckInActionsView
import com.redmadrobot.evnovel.ui.activity.checkin.OrganizationCheckInHandler as CheckInRpkRouter
import com.redmadrobot.evnovel.ui.activity.checkin.CheckInInfoReceiver as CheckInTableRouter
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.evnovel.ui.setOnSingleClickListener
import kotlinx.android.synthetic.main.fragment_services.*
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity
import ru.evnovel.meyramgroup.R

class ServicesFragment : BaseFragment(), CheckInActionsView {

    /**
     * Must be assigned before any button is clicked, or the click handlers throw
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: OrganizationCheckInPresenter

    fun providePresenter(): OrganizationCheckInPresenter {
        // Works only for instances built by newInstance; if the key is absent the cast of a null
        // value throws.
        val organization = args().getSerializable(KEY_ORGANIZATION) as OrganizationCheckInInfo
        return OrganizationCheckInPresenter(organization)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_services, container, false)
    }

    override fun showDetails(place: OrganizationCheckInInfo) {
        // The fallback drawable covers a null logo URL, and the error drawable covers a failed
        // load, so the logo view always gets an image.
        Glide.with(context)
            .load(place.logoImageUrl?.value)
            .asBitmap()
            .fallback(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .into(OrganizationLogoTarget(services_organization_logo, R.dimen.organization_logo_bigger))

        services_organization_name.text = place.name

        // Each button is hidden (GONE, not INVISIBLE) when its capability check is false, so the
        // remaining buttons close the gap.
        services_rpk_button.visibleOrGone(place.isCheckInWithRpkCodeSupported())
        services_table_button.visibleOrGone(place.isCheckInTableSupported())
        services_delivery_button.visibleOrGone(place.supportsDelivery())
        services_preorder_button.visibleOrGone(place.supportsPreorder())

        // Listeners are set on every showDetails call, even for buttons just hidden.
        services_rpk_button.setOnSingleClickListener {
            presenter.openRoute()
        }

        services_table_button.setOnSingleClickListener {
            presenter.openWebsite()
        }

        services_preorder_button.setOnSingleClickListener {
            presenter.openEmail()
        }

        services_delivery_button.setOnSingleClickListener {
            presenter.openPhone()
        }
    }

    override fun confirmCheckIn(place: OrganizationCheckInInfo) {
        // Any of the host activity, target fragment and parent fragment that implement the
        // interface is notified, so one event can reach several receivers; nulls and
        // non-implementers are dropped by filterIsInstance.
        listOf(activity, targetFragment, parentFragment)
            .filterIsInstance<CheckInRpkRouter>()
            .forEach { it.handleCheckInInfo(place) }
    }

    override fun declineCheckIn(place: OrganizationCheckInInfo) {
        listOf(activity, targetFragment, parentFragment)
            .filterIsInstance<CheckInTableRouter>()
            .forEach { it.receiveCheckInInfo(place) }
    }

    override fun repeatCheckIn(place: OrganizationCheckInInfo) {
        val context = requireContext()
        // The web order screen is started before the host activity finishes, while the context is
        // still valid.
        startActivity(WebOrderActivity.getIntent(context, place.id))
        requireActivity().apply {
            // Result code 21 carries the organization id so the caller of this activity can tell
            // which place was acted on.
            setResult(21, Intent().putExtra("NearbyPlacesFragment.organization_id", place.id))
            finish()
        }
    }

    override fun deleteCheckIn(place: OrganizationCheckInInfo) {
        val context = requireContext()
        // Same flow as repeatCheckIn, but the web order screen is opened with the DELIVERY order
        // type.
        startActivity(WebOrderActivity.getIntent(context, place.id, WebOrderType.DELIVERY))
        requireActivity().apply {
            setResult(21, Intent().putExtra("NearbyPlacesFragment.organization_id", place.id))
            finish()
        }
    }

    companion object {
        private const val KEY_ORGANIZATION = "ServicesFragment.key_organization"

        fun newInstance(organization: OrganizationCheckInInfo): ServicesFragment {
            val fragment = ServicesFragment()
            // Bundle capacity 1 matches the single entry stored.
            fragment.arguments = Bundle(1).apply {
                putSerializable(KEY_ORGANIZATION, organization)
            }
            return fragment
        }
    }
}
