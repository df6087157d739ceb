/*
 * Shows a check-in prompt for one nearby organization and a pager of the other nearby ones. A
 * CheckInPresenter is built from the organization list stored in the fragment arguments and drives
 * the screen through the view methods. The agree button and pager selections go back to the
 * presenter. The outcome methods either open the web order screen and close the hosting activity
 * with a result, or notify whichever of the activity, target fragment or parent fragment
 * implements the popup listener.
 */
package com.redmadrobot.evnovel.ui.fragment.nearbyplaces

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.putSerializableList
import com.redmadrobot.evnovel.extensions.readSerializableList
import com.redmadrobot.evnovel.extensions.requireArgs
import com.redmadrobot.evnovel.model.app.NearbyPlacesListItem
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.presenter.checkin.CheckInPresenter
import com.redmadrobot.plazius.presentation.checkin.CheckInListView
import com.redmadrobot.plazius.ui.activity.checkin_popup.CheckInPopupListener as PopupCheckInRouter
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_nearby_places.*
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity
import ru.evnovel.meyramgroup.R

class NearbyPlacesFragment : BaseFragment(), CheckInListView {

    companion object {
        private const val KEY_NEARBY_PLACES = "NearbyPlacesFragment.key_nearby_places"

        /**
         * Extra key under which cancelCheckIn puts the organization id into the result intent
         * returned to the hosting activity.
         */
        const val ORGANIZATION_ID = "NearbyPlacesFragment.organization_id"

        /**
         * The list reaches the presenter only through the arguments, so the fragment should be
         * created here rather than with its bare constructor.
         */
        fun newInstance(nearestOrganizations: List<OrganizationCheckInInfo>): NearbyPlacesFragment {
            return NearbyPlacesFragment().apply {
                // Capacity 1, since the bundle holds only this one list.
                arguments = Bundle(1).apply { putSerializableList(KEY_NEARBY_PLACES, nearestOrganizations) }
            }
        }
    }

    @InjectPresenter
    lateinit var nearbyPlacesPresenter: CheckInPresenter

    /**
     * Called by the MVP library when it needs a new presenter; reads back the list that
     * newInstance stored under the same key.
     */
    @ProvidePresenter
    internal fun createPresenter(): CheckInPresenter = CheckInPresenter(
        requireArgs().readSerializableList(KEY_NEARBY_PLACES)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_nearby_places, container, false)

    override fun showCheckIn(place: OrganizationCheckInInfo) {
        // Placeholder and error use the same drawable, so a null logo URL or a failed download
        // still leaves the placeholder in the logo view.
        Glide
            .with(context)
            .load(place.logoImageUrl?.value)
            .asBitmap()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .into(OrganizationLogoTarget(nearby_places_organization_logo, R.dimen.organization_logo_bigger))

        // Preorder-only places get the "are you nearby" wording; all others get the "are you
        // there" wording.
        nearby_places_are_you_there_hint.text = getString(
            if (place.onlySupportsPreorder()) R.string.nearby_places_are_you_nearby_hint
            else R.string.nearby_places_are_you_there_hint
        )

        nearby_places_organization_name.text = place.name
        nearby_places_agree_button.setOnClickListener { nearbyPlacesPresenter.onAcceptTap() }
    }

    override fun showCheckInList(nearbyPlaces: List<OrganizationCheckInInfo>) {
        // Each place is wrapped as a list item, and a pick unwraps the item back to its place
        // before handing it to the presenter.
        nearby_places_other_places_viewpager.showPlaces(nearbyPlaces.map { NearbyPlacesListItem(it) }) { nearbyPlacesPresenter.onPlaceSelected(it.place) }
    }

    override fun cancelCheckIn(place: OrganizationCheckInInfo) {
        // The web order screen opens for this place's id; the hosting activity then returns the
        // same id as its result and closes.
        startActivity(WebOrderActivity.getIntent(requireContext(), place.id))

        requireActivity().let { activity ->
            // 21 is the result code the hosting activity expects
            activity.setResult(21, Intent().apply {
                putExtra(ORGANIZATION_ID, place.id)
            })
            activity.finish()
        }
    }

    override fun confirmCheckIn(place: OrganizationCheckInInfo) {
        // Every non-null candidate that implements the popup listener is notified; if none does,
        // the call has no effect.
        listOfNotNull(activity, targetFragment, parentFragment)
            .filterIsInstance<PopupCheckInRouter>()
            .forEach { it.onOrderRequested(place) }
    }

    override fun rejectCheckIn(place: OrganizationCheckInInfo) {
        // Same lookup as confirmCheckIn, but it reports a check-in request instead of an order
        // request.
        listOfNotNull(activity, targetFragment, parentFragment)
            .filterIsInstance<PopupCheckInRouter>()
            .forEach { it.onCheckInRequested(place) }
    }

}
