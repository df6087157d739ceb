/*
 * Shows the personal feed as one vertical RecyclerView whose rows come from many adapter
 * delegates, inside a StateViewGroup that switches between loading shimmer, content, empty stub
 * and error stub, with pull-to-refresh on top. The fragment is the passive side of
 * PersonalFeedPresenter: the presenter pushes list diffs and screen states in through the
 * PersonalFeedView methods, and each row click, scroll, refresh or stub button goes straight back
 * to a presenter method reference. Navigation requests from the presenter become activity intents
 * or switches between MainActivity tabs. The location flow runs presenter → showLocationDialog →
 * dialog listener callbacks → presenter, and settings screens report back through
 * REQUEST_CODE_SETTINGS. initViews must run before onLocationUpdated or showContent, because the
 * lateinit delegates and the populated adapter are created there.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import com.redmadrobot.evnovel.ui.activity.checkin.createShortPlaceCheckInIntent
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.plazius.ui.view.SwipeRefreshLayout
import com.redmadrobot.evnovel.extensions.addAppearAnimation
import com.redmadrobot.evnovel.extensions.asContext
import com.redmadrobot.plazius.extensions.contextOf
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.getStatusBarHeight
import com.redmadrobot.evnovel.extensions.openAppSettings
import com.redmadrobot.evnovel.extensions.openDeviceSettings
import com.redmadrobot.evnovel.extensions.openNotificationSettings
import com.redmadrobot.plazius.extensions.showDialog
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter
import ru.evnovel.guestapp.presentation.view.feed.PersonalFeedView
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity
import ru.evnovel.guestapp.ui.activity.feed.CompilationsListActivity
import ru.evnovel.guestapp.ui.activity.feed.ServiceFilterInfoScreenActivity
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.pay.CheckInByCodeActivity
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity
import ru.evnovel.guestapp.ui.activity.profile.webreservation.WebReservationActivity
import ru.evnovel.guestapp.ui.adapters.campaigns.CampaignBigCardDelegate
import ru.evnovel.guestapp.ui.adapters.compilation.CompilationItemDelegate
import ru.evnovel.guestapp.ui.adapters.feed.CampaignsHorizontalItemsDelegate
import ru.evnovel.guestapp.ui.adapters.feed.ChangeCityDelegate
import ru.evnovel.guestapp.ui.adapters.feed.CheckInByCodeDelegate
import ru.evnovel.guestapp.ui.adapters.feed.CompilationsHorizontalItemsDelegate
import ru.evnovel.guestapp.ui.adapters.feed.CompilationsSectionTitleDelegate
import ru.evnovel.guestapp.ui.adapters.feed.EnableGeolocationDelegate
import ru.evnovel.guestapp.ui.adapters.feed.EnablePushNotificationsDelegate
import ru.evnovel.guestapp.ui.adapters.feed.NearbyPlacesHorizontalItemsDelegate
import ru.evnovel.guestapp.ui.adapters.feed.PlaceCheckInVariantsHorizontalItemsDelegate
import ru.evnovel.guestapp.ui.adapters.feed.PlaceFiltersHorizontalItemsDelegate
import ru.evnovel.guestapp.ui.adapters.feed.PlacesSectionTitleDelegate
import ru.evnovel.guestapp.ui.adapters.feed.ServiceFiltersHorizontalItemsDelegate
import ru.evnovel.guestapp.ui.adapters.feed.UserInfoDelegate
import ru.evnovel.guestapp.ui.adapters.short_place_list.ShortPlaceItemDelegate
import ru.evnovel.guestapp.ui.decorator.feed.FullFeedListDecorator
import ru.evnovel.guestapp.ui.dialog.location.LocationPermissionsDialog
import ru.evnovel.guestapp.ui.dialog.location.LocationPermissionsDialog.DialogMode
import ru.evnovel.guestapp.ui.dialog.location.LocationSettingsDialog
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.fragment.search.SearchFragment
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.ui.model.feed.ServiceFilterInfoItem
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R

/**
 * Implements both location dialog listener interfaces, so the dialogs shown by showLocationDialog
 * call back into this fragment, which then relays each answer to the presenter.
 */
class PersonalFeedFragment : BaseFragment(), PersonalFeedView, LocationPermissionsDialog.DialogListener, LocationSettingsDialog.DialogListener {

    companion object {

        /**
         * Passed to openAppSettings and openDeviceSettings and checked again in onActivityResult,
         * so a return from either settings screen can be told apart from other results.
         */
        private const val REQUEST_CODE_SETTINGS = 101

        fun newInstance() = PersonalFeedFragment()

    }

    /**
     * Every click, scroll and lifecycle event below is routed to this presenter; it is bound
     * through the InjectPresenter annotation rather than constructed here.
     */
    @InjectPresenter
    internal lateinit var presenter: PersonalFeedPresenter

    /**
     * Kept as fields, unlike the other delegates, because onLocationUpdated has to push new
     * locations into these two after the adapter has been built.
     */
    private lateinit var shortPlaceItemDelegate: ShortPlaceItemDelegate

    private lateinit var nearByPlaceHorizontalItemDelegate: NearbyPlacesHorizontalItemsDelegate

    /**
     * This starting adapter has no delegates; initViews replaces it with the fully configured one
     * before it is attached to the RecyclerView.
     */
    private var listAdapter: DelegationAdapter<DisplayableItem> = DelegationAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_personal_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Fragments switched by show/hide transactions get no onResume, so becoming unhidden is
        // treated the same as resuming.
        if (!hidden) fragmentIsVisible()
    }

    override fun onResume() {
        super.onResume()

        fragmentIsVisible()
    }

    /**
     * Asks the presenter to re-check its data and forces every bound row to rebind, so rows
     * reflect state that may have changed while the feed was off screen.
     */
    private fun fragmentIsVisible() {
        presenter.checkActualData()

        listAdapter.notifyDataSetChanged()
    }

    /**
     * Completes the pull-to-refresh spinner whether or not a diff came with the data. When
     * data.result is null the list is left as it was, and only the container switches to content.
     */
    override fun showContent(data: DataDiffResult<out List<DisplayableItem>>) {
        getPersonalFeedContainer().showContent()
        getRefreshLayout().isRefreshing = false
        data.result?.run {
            listAdapter.set(data.data, this)
        }
    }

    override fun onLocationUpdated(location: Location) {
        // Both delegates are lateinit, so this must not run before initViews; the location is kept
        // in the delegates and used when their rows bind.
        shortPlaceItemDelegate.updateUserLocation(location)
        nearByPlaceHorizontalItemDelegate.updateUserLocation(location)
    }

    override fun showLoading() {
        getPersonalFeedContainer().showLoading()
    }

    override fun showErrorStub() {
        getPersonalFeedContainer().showStub()
        getRefreshLayout().isRefreshing = false
    }

    /**
     * A transient snackbar for errors that don't replace the feed, unlike showErrorStub, which
     * swaps the whole container to the error stub.
     */
    override fun showError(message: String) {
        showErrorSnackMessage(requireActivity(), message)
    }

    override fun showFavoriteError(error: String, itemPosition: Int, onFavoriteResult: () -> Unit) {
        // The callback runs before the 1500 ms snackbar appears, so the caller can undo the
        // favourite change in the UI first.
        onFavoriteResult.invoke()
        showErrorSnackMessage(requireActivity(), error, 1500L)
    }

    override fun updateFavoritesData(externalPosition: () -> Unit) {
        externalPosition.invoke()
    }

    override fun showEmpty() {
        getRefreshLayout().isRefreshing = false
        getPersonalFeedContainer().showEmpty()
    }

    override fun openCheckInByCodeScreen() {
        startActivity(CheckInByCodeActivity.newIntent(requireActivity()))
    }

    override fun switchToCompilationScreen(shortCompilation: ShortCompilation) {
        startActivity(CompilationActivity.newIntent(requireContext(), shortCompilation))
    }

    override fun switchToCompilationsListScreen() {
        startActivity(CompilationsListActivity.newIntent(requireContext()))
    }

    /**
     * Goes through MainActivity with a clear-top intent so the search tab is selected rather than
     * stacked on top. Null search params send no bundle, and the tab opens with its defaults.
     */
    override fun switchToSearchTab(data: SearchParamsData?) {
        requireActivity().startActivity(
            MainActivity.getIntentClearTop(
                context = requireContext(),
                menuTab = R.id.tab_search,
                menuTabData = data?.let { SearchFragment.produceSearchParamsBundle(it) }
            )
        )
    }

    override fun switchToCampaignsListTab() {
        requireActivity().startActivity(
            MainActivity.getIntentClearTop(
                context = requireContext(),
                menuTab = R.id.tab_campaigns
            )
        )
    }

    override fun switchToMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo,
        clickSource: Events.CampaignScreenSource
    ) {
        startActivity(
            Router.getMarketingCampaignScreenIntent(
                this.asContext(),
                marketingCampaign,
                organizationInfo,
                clickSource.value
            )
        )
    }

    /**
     * Only the place's idAfisha is passed on; the place screen gets no other data from the
     * ShortPlace.
     */
    override fun switchToPlaceScreen(place: ShortPlace, clickSource: Events.PlaceScreenSource) {
        startActivity(
            PlaceActivity.getIntent(
                requireContext(),
                afishaId = place.idAfisha,
                clickSource = clickSource.value,
                extra = null
            )
        )
    }

    override fun switchToReservationScreen(baseUrl: String, id: Long) {
        startActivity(
            WebReservationActivity.newIntent(
                requireContext(),
                baseUrl,
                id
            )
        )
    }

    override fun switchToPlaceCheckInScreen(place: ShortPlace) {
        startActivity(createShortPlaceCheckInIntent(requireContext(), place))
    }

    override fun switchToPreorderScreen(placeId: String) {
        startActivity(
            WebOrderActivity.getIntent(
                requireContext(),
                placeId
            )
        )
    }

    override fun switchToSystemNotificationSettingsScreen() {
        openNotificationSettings(requireActivity(), 0)
    }

    override fun switchToChooseUserLocationScreen() {
        startActivity(
            ChooseUserLocationActivity.getIntent(
                requireContext(),
                null,
                true
            )
        )
    }

    /**
     * Builds the delegates, wires the RecyclerView, offsets the shimmer and sets the stub and
     * refresh listeners; called once per created view from onViewCreated.
     */
    private fun initViews() {

        shortPlaceItemDelegate = ShortPlaceItemDelegate(
            presenter::onOtherPlaceClicked,
            presenter::isFavorite
        )

        // Each horizontal-row delegate gets its own RecycledViewPool, so inner item views are
        // shared among rows of the same kind only. presenter::isFavorite is passed in as well, so
        // favourite state is read from the presenter at bind time and not stored in the delegate.
        nearByPlaceHorizontalItemDelegate = NearbyPlacesHorizontalItemsDelegate(
            RecyclerView.RecycledViewPool(),
            presenter::onShowPlacesWithServicesClicked,
            presenter::onNearestPlaceClicked,
            presenter::onPlaceServiceClicked,
            presenter::onFavorite,
            presenter::isFavorite,
            presenter::onHorizontalFeedScroll
        )

        listAdapter = DelegationAdapter<DisplayableItem>().apply {
            // Every DisplayableItem type the presenter can emit needs a delegate here; the two
            // stored delegates are added as the same instances so that location updates reach the
            // rows that are shown.
            addDelegates(
                UserInfoDelegate(presenter::getGreetingState),
                ServiceFiltersHorizontalItemsDelegate(
                    recyclerViewPool = RecyclerView.RecycledViewPool(),
                    onClickListener = presenter::onServiceFilterClicked,
                    scrollAnalyticsListener = presenter::onHorizontalFeedScroll
                ),
                PlaceFiltersHorizontalItemsDelegate(
                    recyclerViewPool = RecyclerView.RecycledViewPool(),
                    onItemClickListener = presenter::onPlaceFilterClicked,
                    scrollAnalyticsListener = presenter::onHorizontalFeedScroll
                ),
                PlaceCheckInVariantsHorizontalItemsDelegate(
                    recyclerViewPool = RecyclerView.RecycledViewPool(),
                    onPlaceCheckInClickListener = presenter::onPlaceCheckInClicked,
                    onCodeCheckInClickListener = presenter::onCheckInByCodeClicked,
                    scrollAnalyticsListener = presenter::onHorizontalFeedScroll
                ),
                CheckInByCodeDelegate(onClickListener = { presenter.onCheckInByCodeClicked() }),
                EnableGeolocationDelegate(switchStateEnabledListener = { presenter.onEnableGeolocationClicked() }),
                EnablePushNotificationsDelegate(switchStateEnabledListener = { presenter.onEnablePushNotificationsClicked() }),
                ChangeCityDelegate(onClickListener = { presenter.onChangeCityClicked() }),
                CompilationsHorizontalItemsDelegate(
                    recyclerViewPool = RecyclerView.RecycledViewPool(),
                    onCompilationClickListener = presenter::onCompilationClicked,
                    scrollAnalyticsListener = presenter::onHorizontalFeedScroll
                ),
                CompilationsSectionTitleDelegate(clickListener = { presenter.onCompilationTitleSectionClicked() }),
                CompilationItemDelegate(onClickListener = presenter::onCompilationClicked),
                nearByPlaceHorizontalItemDelegate,
                PlacesSectionTitleDelegate(),
                shortPlaceItemDelegate,
                CampaignsHorizontalItemsDelegate(
                    RecyclerView.RecycledViewPool(),
                    presenter::onCampaignsSectionTitleClicked,
                    presenter::onNearCampaignClicked,
                    presenter::onHorizontalFeedScroll
                ),
                CampaignBigCardDelegate(
                    true,
                    clickListener = { presenter.onOtherCampaignClicked(it) })
            )
        }

        getPersonalFeedRecyclerView().run {
            addAppearAnimation()
            adapter = listAdapter
            addItemDecoration(FullFeedListDecorator())
            layoutManager = LinearLayoutManager(requireContext())
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    // Running sum of vertical scroll in pixels for this listener; it lives as long
                    // as the listener and so resets only when the view is created again.
                    private var scrolled = 0

                    // Hides the greeting once the list has been scrolled down by more than 100 dp
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // dy is negative when scrolling up, so the sum is a net offset. For
                        // example, if dpToPx(100) returns 200, scrolls of 150 then 60 give 210 and
                        // hide the greeting, and a later scroll of −30 brings it to 180, so
                        // further events stop calling hideGreeting. Every event past the threshold
                        // calls it again.
                        scrolled += dy
                        if (scrolled > dpToPx(100)) {
                            presenter.hideGreeting()
                        }
                    }
                }
            )
        }

        // Shift the loading shimmer below the status bar
        getShimmerViewContainer().run {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin += this@PersonalFeedFragment.resources.getStatusBarHeight()
        }

        // The empty stub's button and the error stub's button lead to different presenter actions:
        // one runs the empty-state action, the other retries loading.
        getEmptyStubActionButton().setOnClickListener { presenter.onEmptyStubActionClicked() }
        getErrorStubActionButton().setOnClickListener { presenter.onRetryClicked() }

        // Pull-to-refresh asks the presenter to reload; the spinner is cleared later by
        // showContent, showEmpty or showErrorStub.
        getRefreshLayout().setOnRefreshListener {
            presenter.refresh(false)
        }
    }

    /**
     * Any return from the settings screens opened with REQUEST_CODE_SETTINGS is handled the same
     * way: resultCode and data are ignored, because the presenter re-checks the location state
     * itself. Other request codes fall through to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_SETTINGS) {
            presenter.onReturnedFromSettings()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showLocationDialog(locationState: LocationState) {
        // Missing permission and a disabled device location use different dialogs; any other
        // LocationState shows nothing.
        if (locationState is LocationState.PermissionsNotGranted) {
            // Once the user has chosen never to ask again, the system prompt can't reappear, so
            // the dialog offers the app settings screen instead of continuing the permission
            // request.
            val mode = if (locationState.isNeverAskAgain)
                DialogMode.APP_SETTINGS
            else
                DialogMode.CONTINUE_PERMISSION
            // The string tag names the dialog within the fragment manager.
            showDialog(LocationPermissionsDialog.newInstance(mode), "LocationPermissionsDialog")
        } else if (locationState is LocationState.DeviceLocationDisabled) {
            showDialog(LocationSettingsDialog.newInstance(), "LocationSettingsDialog")
        }
    }

    /**
     * Hands the dialog mode back unchanged, so the presenter knows whether "allow" means
     * requesting the permission or opening app settings.
     */
    override fun onLocationPermissionAccessAllowed(dialogMode: DialogMode) {
        presenter.onLocationDialogConfirmClicked(dialogMode)
    }

    override fun onLocationPermissionAccessDenied(dialogMode: DialogMode) {
        presenter.onLocationDialogCancelClicked(dialogMode)
    }

    override fun onLocationSettingsAccessAllowed() {
        presenter.onLocationSettingsDialogConfirmClicked()
    }

    override fun onLocationSettingsAccessDenied() {
        presenter.onLocationSettingsDialogCancelClicked()
    }

    /**
     * Both branches use the same request code, so onActivityResult reports the return the same way
     * for app settings and device settings.
     */
    override fun showSettingsScreen(mode: MapSettingsMode) {
        when (mode) {
            MapSettingsMode.App -> openAppSettings(this, REQUEST_CODE_SETTINGS)
            MapSettingsMode.Device -> openDeviceSettings(this, REQUEST_CODE_SETTINGS)
        }
    }

    override fun requestLocationPermission() {
        // Delegates the actual permission request to the inherited
        // onLocationPermissionGrantedWithCheck; its outcome reaches the presenter through the
        // three public permission callbacks at the end of this class.
        onLocationPermissionGrantedWithCheck()
    }

    /**
     * These lookups dereference view with !!, so they may only be called between onCreateView and
     * onDestroyView; they search the hierarchy each time instead of caching the views.
     */
    private fun getPersonalFeedContainer() = view!!.findViewById<StateViewGroup>(R.id.personal_feed_container)

    private fun getRefreshLayout() =
        view!!.findViewById<SwipeRefreshLayout>(R.id.personal_feed_swipe_refresh)

    private fun getPersonalFeedRecyclerView() =
        view!!.findViewById<RecyclerView>(R.id.personal_feed_recycler_view)

    private fun getShimmerViewContainer() =
        view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)

    private fun getEmptyStubActionButton() =
        view!!.findViewById<TextView>(R.id.general_empty_stub_action_button)

    private fun getErrorStubActionButton() =
        view!!.findViewById<MaterialButton>(R.id.general_error_stub_action_button)

    /**
     * Lets the base class see the result first, then passes only the request code and grant
     * results to the two-argument overload, dropping the permission names.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }

    override fun onLocationUpdateError(throwable: Throwable) {
    }

    override fun openDeliveryClubApp() {
        // Launches an external app through its own URI scheme; the launch happens from the context
        // returned by contextOf.
        val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse("dclub://"))
        ContextCompat.startActivity(contextOf(), launchIntent, null)
    }

    override fun openDeliveryClubPlayStorePage() {
        // If no activity can open the store link, the exception is caught and passed to the
        // presenter instead of crashing the feed.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.deliveryclub"))
            ContextCompat.startActivity(contextOf(), intent, null)
        } catch (e: Exception) {
            presenter.onInstallDeliveryClubError(e)
        }
    }

    /**
     * The URL is parsed as given, so the presenter decides which links are opened in an outside
     * browser or app.
     */
    override fun openExternalUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        ContextCompat.startActivity(contextOf(), intent, null)
    }

    override fun openServiceInfoScreen(serviceFilterInfoItem: ServiceFilterInfoItem) {
        startActivity(ServiceFilterInfoScreenActivity.newIntent(contextOf(), serviceFilterInfoItem))
    }

    /**
     * Permission granted: the presenter can go on to fetch the location.
     */
    @SuppressLint("MissingPermission")
    fun onLocationPermissionGranted() {
        presenter.onAppLocationPermissionGranted()
    }

    /**
     * neverAsk = true marks a permanent denial, which later leads showLocationDialog to offer app
     * settings through DialogMode.APP_SETTINGS.
     */
    @SuppressLint("MissingPermission")
    fun onLocationPermissionNotAllowed() {
        presenter.onAppLocationPermissionDenied(neverAsk = true)
    }

    /**
     * neverAsk = false marks a one-time refusal, so the system prompt may still be shown again.
     */
    @SuppressLint("MissingPermission")
    fun onLocationPermissionRejected() {
        presenter.onAppLocationPermissionDenied(neverAsk = false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
