/*
 * Shows the main feed as a passive FeedView driven by FeedMainPresenter. The presenter calls the
 * view methods to switch the whole screen between loading, content and stub, and to fill the
 * nearby campaigns pager and the nearby organizations list. User taps go back to presenter
 * callbacks, and many of them also start another activity. Location access runs through
 * PermissionsDispatcher: the presenter calls requestLocationPermission, and the result comes back
 * to one of three annotated methods that report to the presenter. A black popup and LocationDialog
 * ask the user to grant permission or enable location, and the dialog's answer returns through
 * onAccepted or onDeclined.
 */
package com.redmadrobot.evnovel.ui.fragment.feed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.getActivityOrThrow
import com.redmadrobot.evnovel.extensions.getContextOrThrow
import com.redmadrobot.evnovel.extensions.getString
import com.redmadrobot.evnovel.extensions.requestLocationService
import com.redmadrobot.evnovel.extensions.requestPermission
import com.redmadrobot.evnovel.extensions.openAppSettings
import com.redmadrobot.plazius.extensions.showDialog
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.FeedPagerAdapterItemNear
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.campaigns.CampaignListParams
import com.redmadrobot.evnovel.j.FeedMainPresenter
import com.redmadrobot.evnovel.presentation.feed.FeedView
import com.redmadrobot.evnovel.ui.activity.DelegatingActivity as BaseCoachActivity
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignsListActivity
import com.redmadrobot.evnovel.ui.activity.feed.OrganizationsListActivity
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import com.redmadrobot.plazius.ui.feed.CampaignsPagerAdapter
import com.redmadrobot.plazius.ui.feed.OrganizationsNearbyAdapter
import com.redmadrobot.plazius.ui.coach.CoachDispatcher
import com.redmadrobot.evnovel.ui.dialog.prompt.LocationDialog
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.util.ViewVisibility
import kotlinx.android.synthetic.main.fragment_main_feed_layout.*
import kotlinx.android.synthetic.main.fragment_main_feed_layout.view.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import ru.evnovel.meyramgroup.R

/**
 * Main feed screen with nearby campaigns and nearby organizations.
 */
@RuntimePermissions
class MainFeedFragment : BaseFragment(), FeedView, LocationDialog.LocationDialogListener {

	/**
	 * Request codes tag the screens started from here, so their results can be told apart in
	 * onActivityResult.
	 */
	companion object Factory {

		/**
		 * Used for both the app settings screen and the device location screen. onActivityResult
		 * below reacts only to PROMOCODE_REQUEST_CODE, so returning from these screens leads only
		 * to the presenter.onPermissionGranted call in onResume.
		 */
		private const val LOCATION_FEED_PERMISSION_REQUEST_CODE = 102
		private const val PROMOCODE_REQUEST_CODE = 123

		fun create(): MainFeedFragment {
			return MainFeedFragment()
		}
	}

	/**
	 * Assigned from outside. onResume and every listener read it, so it must be set before the
	 * fragment resumes, or Kotlin throws UninitializedPropertyAccessException.
	 */
	lateinit var presenter: FeedMainPresenter
	/**
	 * Holds the value the presenter last passed to requestLocationPermission, which the denial
	 * callbacks send back to it.
	 */
	private var locationPermissionGranted: Boolean = false
	private lateinit var coachCoordinator: CoachDispatcher
	/**
	 * Starts as true, so the never-ask-again callback passes false if it fires before any request
	 * has stored a real value.
	 */
	private var shouldShowRationale: Boolean = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The host activity is cast to DelegatingActivity, imported under an alias; any other host
		// throws ClassCastException here.
		coachCoordinator = (activity as BaseCoachActivity).activityDelegate
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_main_feed_layout, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		fragment_main_feed_swipe_refresh.apply {
			setOnRefreshListener {
				// A pull-to-refresh reports onLocationDialogConfirmed and clears the spinner at
				// once. Progress is instead shown by the loading container when the presenter
				// calls showLoading.
				presenter.onLocationDialogConfirmed()
				isRefreshing = false
			}
		}
		// One snap helper per list, because a RecyclerView accepts only one fling listener.
		LinearSnapHelper().attachToRecyclerView(main_feed_organizations_nearby_recycler)
		LinearSnapHelper().attachToRecyclerView(main_feed_organizations_near_organizations_campaigns_feed_pager)
		// Stays disabled until the presenter reports the loaded or stub state.
		disableSwipeRefresh()
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, including the return from the settings screens started below.
		presenter.onPermissionGranted()
	}

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		// Called when the fragment is hidden or shown rather than replaced. Hiding resets the
		// scroll so the feed reappears at the top, and showing it again asks the presenter to
		// resume.
		if (hidden) {
			fragment_main_feed_scroll_view.scrollTo(0, 0)
		} else {
			presenter.onResume()
		}
	}

	override fun showLoadedState() {
		fragment_main_feed_loading_container.showContent()
		enableSwipeRefresh()
	}

	override fun showStubState() {
		fragment_main_feed_loading_container.showStub()
		enableSwipeRefresh()
	}

	override fun updateNearCampaigns(campaigns: List<FeedCampaignAdapterItem>,
								   allCampaigns: List<MarketingCampaignWithOrganizationSafe>,
								   campaignsCount: String,
								   showOrganizationName: Boolean) {
		main_feed_organizations_near_campaigns_loading_view.showContent()
		with(main_feed_organizations_near_organizations_campaigns_feed_pager) {
			// A new adapter replaces the old one on every update. Its three callbacks handle a
			// campaign tap, the "all campaigns" item and a retry.
			val campaignsAdapter = CampaignsPagerAdapter(
				campaigns,
				showOrganizationName,
				{
					presenter.onCampaignClick(it)
					startActivity(
							Router.getMarketingCampaignScreenIntent(
									context,
									it.marketingCampaign,
									it.organization,
									Events.CampaignScreenSource.TAB_CAMPAIGNS.value
							)
					)
				},
				{
					presenter.onStop()
					startActivity(CampaignsListActivity.createIntent(context, CampaignListParams(allCampaigns)))
				},
				{ presenter.onRetry() }
			)
			campaignsAdapter.notifyDataSetChanged()
			adapter = campaignsAdapter
		}
		// Setting a listener also makes the button clickable again after resetNearCampaignsView
		// turned that off. The listener captures the allCampaigns list from this call.
		main_feed_organizations_near_campaigns_all_button.setOnClickListener {
			presenter.onStop()
			startActivity(CampaignsListActivity.createIntent(getContextOrThrow(), CampaignListParams(allCampaigns)))
		}
		// The count text comes already formatted from the presenter.
		main_feed_organizations_near_campaigns_count_text.text = campaignsCount
	}

	override fun showEmptyNearCampaigns(inRadius: Boolean) {
		resetNearCampaignsView()
		main_feed_organizations_near_organizations_campaigns_stub.text =
			if (inRadius) {
				getString(R.string.feed_empty_near_campaigns_in_radius)
			} else {
				getString(R.string.feed_empty_near_campaigns)
			}
		main_feed_organizations_near_campaigns_loading_view.showStub()
	}

	override fun showUnsuccessNearCampaigns() {
		resetNearCampaignsView()
		main_feed_organizations_near_organizations_campaigns_stub.text =
			getString(R.string.feed_unsuccess_near_campaigns)
		main_feed_organizations_near_campaigns_loading_view.showStub()
	}

	override fun updateNearOrganizations(nearbyOrganizations: List<FeedPagerAdapterItemNear>) {
		main_feed_organizations_nearby_loading_container.showContent()
		with(main_feed_organizations_nearby_recycler) {
			// A horizontal layout manager is set again on each update along with the new adapter.
			layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
			val nearbyAdapter = OrganizationsNearbyAdapter(
				nearbyOrganizations,
				{
					presenter.onOrganizationClick(it)
					startActivity(OrganizationInfoActivity.newIntent(context, it.organization.id))
				},
				{ presenter.onPause() }
			)
			nearbyAdapter.notifyDataSetChanged()
			adapter = nearbyAdapter
		}
		// Clickability is restored here because an empty or failed state may have left the button
		// unclickable. A tap only reports onPause, and showAllOrganizationsScreen performs the
		// actual navigation.
		main_feed_organizations_nearby_all.isClickable = true
		main_feed_organizations_nearby_all.setOnClickListener {
			presenter.onPause()
		}
	}

	override fun showAllOrganizationsScreen() {
		startActivity(OrganizationsListActivity.createIntent(getContextOrThrow()))
	}

	override fun showEmptyNearOrganizations(inRadius: Boolean) {
		// Unlike the campaigns block, this state leaves the "all" button as it was.
		main_feed_organizations_nearby_stub_text.text =
			if (inRadius) {
				getString(R.string.feed_near_organizations_empty_in_radius)
			} else {
				getString(R.string.feed_near_organizations_empty)
			}
		main_feed_organizations_nearby_loading_container.showStub()
	}

	override fun showUnsuccessNearOrganizations() {
		main_feed_organizations_nearby_stub_text.text = getString(R.string.feed_error_organizations_lost)
		main_feed_organizations_nearby_loading_container.showStub()
	}

	private fun enableSwipeRefresh() {
		fragment_main_feed_swipe_refresh.isRefreshing = false
		fragment_main_feed_swipe_refresh.isEnabled = true
	}

	override fun showHasNoPermissionAlert() {
		// Both location alerts share this popup, and each call overwrites its text and tap
		// handler, so the alert shown last decides what a tap does. The close icon only hides the
		// popup.
		val popup = fragment_feed_black_popup
		popup.fragment_feed_black_popup_text.text = popup.getString(R.string.feed_black_popup_location_permission_text)
		ViewVisibility.show(popup)
		popup.setOnClickListener { presenter.onLocationSettingsClick() }
		popup.fragment_feed_black_popup_geo_icon_close.setOnClickListener { ViewVisibility.hide(popup) }
	}

	override fun showHasNoLocationServicesAlert() {
		val popup = fragment_feed_black_popup
		popup.fragment_feed_black_popup_text.text = popup.getString(R.string.feed_black_popup_location_service_text)
		ViewVisibility.show(popup)
		// Here a tap on the popup reports onLocationDialogHidden instead of opening settings.
		popup.setOnClickListener { presenter.onLocationDialogHidden() }
		popup.fragment_feed_black_popup_geo_icon_close.setOnClickListener { ViewVisibility.hide(popup) }
	}

	override fun hideNoLocationAlert() {
		ViewVisibility.hide(fragment_feed_black_popup)
	}

	/**
	 * Both dialogs use the tag "LocationDialog". The mode chosen here comes back in onAccepted or
	 * onDeclined.
	 */
	override fun showEnableAppLocationDialog(requestCode: Int) {
		showDialog(LocationDialog.newInstance(LocationDialog.DialogMode.CONTINUE, requestCode),
				"LocationDialog")
	}

	override fun showEnableDeviceLocationDialog(requestCode: Int) {
		showDialog(LocationDialog.newInstance(LocationDialog.DialogMode.SETTINGS, requestCode),
				"LocationDialog")
	}

	override fun onAccepted(dialogMode: LocationDialog.DialogMode, requestCode: Int) {
		// CONTINUE maps to true and SETTINGS maps to false, and the same rule applies in
		// onDeclined.
		presenter.onFeedLoadingChanged(dialogMode == LocationDialog.DialogMode.CONTINUE)
	}

	override fun onDeclined(dialogMode: LocationDialog.DialogMode, requestCode: Int) {
		presenter.onFeedNoDataChanged(dialogMode == LocationDialog.DialogMode.CONTINUE)
	}

	override fun navigateToAppSettings() {
		openAppSettings(getActivityOrThrow() as Activity, LOCATION_FEED_PERMISSION_REQUEST_CODE)
	}

	override fun navigateToPhoneSettings() {
		(getActivityOrThrow() as Activity).requestLocationService(LOCATION_FEED_PERMISSION_REQUEST_CODE)
	}

	override fun requestLocationPermission(isGranted: Boolean) {
		// The flag is stored for the denial callbacks to report back.
		locationPermissionGranted = isGranted
		// Remembered before the request so that a denial can be told apart from "never ask again"
		shouldShowRationale = PermissionUtils.shouldShowRequestPermissionRationale(
				activity,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION
		)
		// If the permission is already held, this runs reloadFeed at once; otherwise it requests
		// the permission and routes the answer to the annotated methods below.
		reloadFeedWithPermissionCheck()
	}

	@NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
	fun reloadFeed() {
		presenter.onLocationRefresh()
	}

	@OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
	fun checkLocationAvailability() {
		presenter.onLocationPermissionChanged(locationPermissionGranted)
	}

	/**
	 * Example: if the rationale flag was true before the request and the user then chose "never
	 * ask again", the presenter receives false. If the permission was already blocked before the
	 * request, it receives true.
	 */
	@OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
	fun checkLocationPermission() {
		presenter.updateLocationViews(locationPermissionGranted, !shouldShowRationale)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// The dispatcher overload matches the request code and grant results to reloadFeed,
		// checkLocationAvailability or checkLocationPermission.
		onRequestPermissionsResult(requestCode, grantResults)
	}

	override fun showLoading() {
		// The keyboard is hidden before the full-screen loading state appears, and pull-to-refresh
		// stays off until loading ends.
		KeyboardUtils.hideKeyboard(getActivityOrThrow() as Activity)
		fragment_main_feed_loading_container.showLoading()
		disableSwipeRefresh()
	}

	private fun disableSwipeRefresh() {
		fragment_main_feed_swipe_refresh.isRefreshing = false
		fragment_main_feed_swipe_refresh.isEnabled = false
	}

	override fun showFeedCoachView() {
		// The coach dispatcher comes from the host activity's delegate set in onCreate.
		coachCoordinator.showFeedTip()
	}

	override fun stopCoaching() {
		coachCoordinator.removeCoachView()
	}

	private fun resetNearCampaignsView() {
		main_feed_organizations_near_campaigns_all_button.isClickable = false
		main_feed_organizations_near_campaigns_count_text.text = ""
	}

	override fun switchToEnterPromocodeScreen() {
		// requireContext throws if the fragment is detached.
		val intent = EnterPromocodeActivity.getIntent(requireContext())
		startActivityForResult(intent, PROMOCODE_REQUEST_CODE);
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Any return from the promocode screen reports onLocationChecked, whatever the resultCode
		// or data.
		if (requestCode == PROMOCODE_REQUEST_CODE) {
			presenter.onLocationChecked()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
