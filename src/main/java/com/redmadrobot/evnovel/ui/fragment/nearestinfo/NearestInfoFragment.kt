/*
 * Shows the nearest organization's header, a horizontal row of stamp and gift items and a campaign
 * carousel, and embeds two child payment fragments. A NearestOrganizationInfoPresenter drives the
 * screen: the fragment forwards lifecycle events, clicks and pull-to-refresh to it, and the
 * presenter calls back the MarketingCampaignsView methods. Those callbacks switch one
 * LoadingViewGroup between its loading, content and error states, bind the loaded data or start
 * detail activities. The presenter must be assigned before onViewCreated runs. Location permission
 * requests go through LocationRetryPermissionHelper, and both settings screens are opened with one
 * request code.
 */
package com.redmadrobot.evnovel.ui.fragment.nearestinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.campaigns.CampaignListParams
import com.redmadrobot.evnovel.extensions.DistanceFormatter
import com.redmadrobot.evnovel.extensions.FragmentUtils
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.extensions.PdfUtils
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.nearest.NearestOrganizationInfoData
import com.redmadrobot.plazius.nearest.NearestOrganizationInfoPresenter
import com.redmadrobot.evnovel.presentation.views.campaigns.MarketingCampaignsView
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignsListActivity
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity
import ru.evnovel.guestapp.model.mapper.toCoreGiftGroup
import com.redmadrobot.evnovel.ui.activity.stamps.GiftInfoActivity
import com.redmadrobot.evnovel.ui.activity.stamps.StampsCampaignInfoCardActivity
import com.redmadrobot.plazius.ui.feed.CampaignsPagerAdapter
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.plazius.ui.fragment.cheque.InputChequeCodeFragment2
import com.redmadrobot.evnovel.ui.fragment.cheque.RpkPayFragment2
import com.redmadrobot.evnovel.ui.fragment.pay.Refreshable as OnMainPayFragmentInteractionCallback
import com.redmadrobot.plazius.ui.organizationinfo.adapters.GiftDelegate as GiftDelegate2
import com.redmadrobot.plazius.ui.organizationinfo.adapters.GiftGroupDelegate
import com.redmadrobot.plazius.ui.organizationinfo.adapters.ProgressGiftDelegate
import com.redmadrobot.evnovel.ui.spacing.edge.EdgeSpacingDecoration
import com.redmadrobot.plazius.ui.view.SwipeRefreshLayout
import com.redmadrobot.view.loading.LoadingViewGroup
import com.redmadrobot.view.loading.UploadingViewGroup
import permissions.dispatcher.PermissionUtils
import com.redmadrobot.plazius.ui.fragment.nearestinfo.LocationRetryPermissionHelper
import ru.evnovel.meyramgroup.R

/**
 * Acts as the view for the presenter; every view-side effect happens in the overridden callbacks
 * below.
 */
class NearestInfoFragment : BaseFragment(), MarketingCampaignsView {

    companion object Factory{
        /**
         * Passed with both settings intents in showOnboarding and hideOnboarding.
         */
        private const val REQUEST_PERMISSIONS_CODE = 102

        fun create(): NearestInfoFragment = NearestInfoFragment()
    }

    /**
     * Must be set before onViewCreated, which calls it and binds its method references; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: NearestOrganizationInfoPresenter

    /**
     * Only the retry snackbar from showDialog is kept here, so that progress, a hidden change or a
     * newer dialog can dismiss it.
     */
    private var snackbar: Snackbar? = null
    /**
     * One adapter instance serves the stamps recycler for the fragment's lifetime; bindStamps
     * clears and refills it on each load.
     */
    private val adapter = DelegationAdapter<DisplayableItem>()

    /**
     * Starts true and is overwritten only in hideRetry; updatePermissionState reads it inverted.
     */
    private var permissionGranted: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        return inflater.inflate(R.layout.fragment_nearest_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        // Notifies the presenter before any child fragment or recycler is set up.
        presenter.onLoadStarted()
        // Children are added only on first creation, because after recreation the child fragment
        // manager restores them and adding them again would duplicate them; the tags are used for
        // lookup in bindRefreshLayout.
        if (savedInstanceState == null) {
            childFragmentManager
                    .beginTransaction()
                    .add(R.id.pay_rpk_fragment, RpkPayFragment2.newInstance(false), "RpkPayFragment")
                    .commit()
            childFragmentManager
                    .beginTransaction()
                    .add(R.id.pay_cheque_code_fragment, InputChequeCodeFragment2.newInstance(Events.ChequeCodeScreenType.ChequeCodeTab), "InputChequeCodeFragment")
                    .commit()
        }
        bindRefreshLayout()
        // Each delegate renders one item kind and routes its click to a presenter method, so the
        // adapter holds no click logic.
        adapter
                .delegatesManager
                .addDelegate(ProgressGiftDelegate(presenter::openCampaign))
                .addDelegate(GiftDelegate2(presenter::openGift))
                .addDelegate(GiftGroupDelegate(presenter::openGiftGroup))
        val stampsRecycler = requireView().findViewById<RecyclerView>(R.id.activity_organization_info_stamps_recycler)
        stampsRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        stampsRecycler.adapter = adapter
        // With no animator, replacing the whole list in bindStamps redraws without change
        // animations.
        stampsRecycler.itemAnimator = null
        stampsRecycler.addItemDecoration(EdgeSpacingDecoration(context!!))
        requireView().findViewById<ConstraintLayout>(R.id.organization_header).setOnClickListener{presenter.openOrganization()}
    }

    private fun bindRefreshLayout(){
        val layout = requireView().findViewById<SwipeRefreshLayout>(R.id.pay_swipe_refresh)
        layout.setOnRefreshListener {
            (childFragmentManager.findFragmentByTag("RpkPayFragment") as OnMainPayFragmentInteractionCallback).refresh()
            presenter.refresh()
            // The swipe spinner is cleared at once, and load feedback comes from the presenter's
            // later calls to refresh, close or hideProgress.
            layout.isRefreshing = false
        }
    }

    override fun onHiddenChanged(hidden: Boolean){
        super.onHiddenChanged(hidden)
        // Rechecks permissions whenever the fragment is shown again, as onResume does, while the
        // snackbar is dismissed on both hide and show.
        if (!hidden) presenter.onPermissionsResumed()
        snackbar?.dismiss()
    }

    override fun showMarketingCampaign(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo){
        // Stamp campaigns open the stamp card screen, and all other campaign types open the
        // generic campaign screen.
        if (marketingCampaign is MarketingCampaignStamp){
            val context = requireContext()
            startActivity(StampsCampaignInfoCardActivity.IntentFactory.createIntent(context, marketingCampaign, organizationInfo))
        } else {
            val context = requireContext()
            startActivity(CampaignInfoActivity.createIntent(context, marketingCampaign, organizationInfo))
        }
    }

    override fun showGift(gift: Gift, organizationInfo: OrganizationInfo){
        val context = requireContext()
        startActivity(GiftInfoActivity.createIntent(context, gift, organizationInfo))
    }

    override fun showGiftGroup(giftGroup: GiftGroup, organizationInfo: OrganizationInfo){
        val context = requireContext()
        // The gift group is mapped with toCoreGiftGroup before it goes into the intent.
        startActivity(GiftGroupActivity.getIntent(context, giftGroup.toCoreGiftGroup(), organizationInfo))
    }

    override fun showProgress(){
        snackbar?.dismiss()
    }

    /**
     * Hides the keyboard and replaces any earlier snackbar, and the snackbar's retry action runs
     * the presenter's callback.
     */
    override fun showDialog(message: String, callback: () -> Unit){
        KeyboardUtils.hideKeyboard(FragmentUtils.getActivity(this))
        snackbar?.dismiss()
        snackbar = showErrorSnackbar(message = message,
                action = {callback()},
                actionText = R.string.error_action_retry)
    }

    override fun refresh(){
        // refresh shows the uploading overlay and close hides the same container.
        requireView().findViewById<UploadingViewGroup>(R.id.pay_uploading_container).showUploading()
    }

    override fun close(){
        requireView().findViewById<UploadingViewGroup>(R.id.pay_uploading_container).hideUploading()
    }

    override fun showTitle(message: String){
        // This error snackbar has no action and is not stored, so it is not dismissed by the code
        // that clears snackbar.
        showErrorSnackbar(message)
        KeyboardUtils.hideKeyboard(FragmentUtils.getActivity(this))
    }

    override fun hideProgress(){
        // Puts the loading group into its loading state, and showCampaignItem later switches it to
        // content.
        requireView().findViewById<LoadingViewGroup>(R.id.nearest_organization_info_loading_group).showLoading()
    }

    override fun showCampaignItem(data: NearestOrganizationInfoData){
        // Content is shown first, then the header, the stamps and the campaigns are bound from one
        // data object.
        requireView().findViewById<LoadingViewGroup>(R.id.nearest_organization_info_loading_group).showContent()
        bindOrganizationInfo(data.organizationInfo)
        bindStamps(data.giftItems)
        bindCampaigns(data.campaignItems, data.allCampaigns, data.showCampaignLogo)
    }

    private fun bindOrganizationInfo(info: OrganizationInfo){
        requireView().findViewById<TextView>(R.id.organization_name).text = info.name
        requireView().findViewById<TextView>(R.id.organization_address).text = info.address.toString()
        // A null distance leaves the text null, so the label shows nothing.
        requireView().findViewById<TextView>(R.id.organization_distance).text = info.distance?.let { DistanceFormatter.format(it, requireContext()) }
        val logoUrl = info.logoImageUrl?.value ?: ""
        // Loading through the application context ties the request to the application's lifecycle,
        // not to this fragment's.
        Glide
                .with(App.appContext)
                .load(logoUrl)
                .asBitmap()
                .error(R.drawable.placeholder_place_large)
                .placeholder(R.drawable.placeholder_place_large)
                .into(OrganizationLogoTarget(requireView().findViewById<ImageView>(R.id.organization_logo), R.dimen.organization_logo_big))
    }

    private fun bindCampaigns(campaignItems: List<FeedCampaignAdapterItem>, allCampaigns: List<MarketingCampaignWithOrganizationSafe>, showCampLogo: Boolean){
        // Visibility, the count and the list screen all use allCampaigns, while the carousel shows
        // only campaignItems.
        toggleGone(requireView().findViewById<View>(R.id.nearest_organization_info_campaigns_layout), !allCampaigns.isEmpty())

        val campaignsRecycler = requireView().findViewById<RecyclerView>(R.id.nearest_organization_campaigns_recycler)
        // A new adapter is built on every bind: the first lambda opens one campaign and the second
        // opens the full campaign list.
        val campaignsAdapter = CampaignsPagerAdapter(campaignItems, showCampLogo, {
            startActivity(CampaignInfoActivity.createIntent(campaignsRecycler.context, it.marketingCampaign, it.organization))
        }, {
            startActivity(CampaignsListActivity.createIntent(campaignsRecycler.context, CampaignListParams(allCampaigns)))
        })

        campaignsAdapter.notifyDataSetChanged()
        campaignsRecycler.adapter = campaignsAdapter
        requireView().findViewById<TextView>(R.id.nearest_organization_campaigns_title).setOnClickListener{
            startActivity(CampaignsListActivity.createIntent(FragmentUtils.getContext(this), CampaignListParams(allCampaigns)))
        }
        // For example, three campaigns give "3".
        requireView().findViewById<TextView>(R.id.nearest_organization_campaigns_count).text = allCampaigns.size.toString()
    }

    private fun bindStamps(giftItems: List<DisplayableItem>){
        val stampsLayout = requireView().findViewById<View>(R.id.organization_info_stamps_container)
        // The container's visibility follows whether giftItems is non-empty, and the shared
        // adapter then gets exactly these items.
        toggleGone(stampsLayout, !giftItems.isEmpty())
        adapter.clear()
        adapter.addAll(giftItems)
    }

    override fun openUrl(organizationId: String){
        // Despite its name, openUrl takes an organization id and opens the organization info
        // screen.
        startActivity(OrganizationInfoActivity.newIntent(requireContext(), organizationId))
    }

    /**
     * The three error states differ only in text and button action: a load failure retries with
     * presenter.refresh, the permission text opens location settings and the service text opens
     * app settings.
     */
    override fun showEmptyState(){
        showErrorState(
                R.string.nearest_organization_info_load_place_error,
                R.string.nearest_organization_info_load_place_error_retry
        ) { presenter.refresh() }
    }

    override fun hideEmptyState(){
        showErrorState(
                R.string.feed_black_popup_location_permission_text,
                R.string.nearest_organization_info_load_place_error_next
        ) { presenter.openLocationSettings() }
    }

    override fun showRetry(){
        showErrorState(
                R.string.feed_black_popup_location_service_text,
                R.string.nearest_organization_info_load_place_error_next
        ) { presenter.openAppSettings() }
    }

    /**
     * setOnClickListener replaces the previous listener, so the button runs only the action of the
     * latest error state.
     */
    private fun showErrorState(titleRes: Int, buttonRes: Int, callback: () -> Unit){
        requireView().findViewById<LoadingViewGroup>(R.id.nearest_organization_info_loading_group).showError()
        requireView().findViewById<TextView>(R.id.nearest_organization_info_error_label).text = getString(titleRes)
        val button = requireView().findViewById<Button>(R.id.nearest_organization_info_error_button)
        button.text = getString(buttonRes)
        button.setOnClickListener { callback() }
    }

    override fun hideRetry(){
        // Stores whether a rationale should be shown for the location permissions before the
        // helper asks for them.
        permissionGranted = PermissionUtils.shouldShowRequestPermissionRationale(
                activity,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
        )
        LocationRetryPermissionHelper.requestLocationPermission(this)
    }

    /**
     * reloadData and refreshLocation are public entry points that forward to presenter.onRetry and
     * presenter.onLoadFinished.
     */
    fun reloadData(){
        presenter.onRetry()
    }

    fun refreshLocation(){
        presenter.onLoadFinished()
    }

    fun updatePermissionState(){
        // If hideRetry stored false, the presenter receives true, and the reverse.
        presenter.setProgressVisible(!permissionGranted)
    }

    override fun showOnboarding(){
        // Both settings screens open for a result with REQUEST_PERMISSIONS_CODE, 102: location
        // settings here and app settings in hideOnboarding.
        PdfUtils.openLocationSettingsForResult(FragmentUtils.getActivity(this), REQUEST_PERMISSIONS_CODE)
    }

    override fun hideOnboarding(){
        PdfUtils.openAppSettingsForResult(FragmentUtils.getActivity(this), REQUEST_PERMISSIONS_CODE)
    }

    override fun onResume(){
        super.onResume()
        // Rechecks permissions on every resume, for example after the user returns from a settings
        // screen.
        presenter.onPermissionsResumed()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper receives this fragment with the request code and results, so that it can
        // decide what to call on the fragment next.
        LocationRetryPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onDestroyView(){
        super.onDestroyView()
    }

}
