/*
 * Shows one organization's detail screen: the organization id travels in the launching intent, the
 * presenter is built from it, and the presenter then pushes data back through the view methods
 * here. Those methods fill the header, feature buttons, address, hours, photos, wallet and rank
 * block, the stamps/gifts list and the campaign pagers. Many other view methods draw nothing and
 * instead open another screen with the data the presenter hands over. Taps on buttons, pagers and
 * list items go back into presenter calls, so control moves from presenter to activity and back.
 * Results from the check-in popup (27), campaign list (124) and promocode entry (123) are read in
 * onActivityResult.
 */
package com.redmadrobot.plazius.ui.activity.places.info

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.WalletListItem
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoData
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoShortData
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.plazius.model.app.toCheckInPlaceInfo
import com.redmadrobot.plazius.model.app.toMapPlaceInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.network.deserializer.TimeDeserializer
import com.redmadrobot.evnovel.orderdetails.PlaceAction
import com.redmadrobot.evnovel.organization.info.OrganizationInfoPresenter
import com.redmadrobot.plazius.presentation.organization.viewstate.OrganizationInfoView
import com.redmadrobot.evnovel.campaigns.CampaignListParams
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.HoursLeftFormatter
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.handleVisibility
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.plazius.navigation2.RouteChooser
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignsListActivity
import com.redmadrobot.evnovel.ui.activity.checkin.createCheckInIntent
import com.redmadrobot.plazius.ui.activity.checkin_popup_orginfo.OrganizationInfoPopupCheckInActivity
import com.redmadrobot.plazius.ui.activity.image_viewer.ImageViewerActivity
import com.redmadrobot.plazius.ui.activity.places.about.OrganizationAboutActivity
import com.redmadrobot.evnovel.ui.activity.places.network.NetworkPlacesActivity
import com.redmadrobot.evnovel.ui.activity.places.network_map.NetworkPlacesMapActivity
import com.redmadrobot.evnovel.ui.activity.places.ranks.PlaceRankActivity
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity
import com.redmadrobot.plazius.ui.feed.CampaignsPagerAdapter
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.plazius.ui.organizationinfo.adapters.GiftDelegate as GiftDelegate2
import com.redmadrobot.plazius.ui.organizationinfo.adapters.GiftGroupDelegate
import com.redmadrobot.plazius.ui.organizationinfo.adapters.ProgressGiftDelegate
import com.redmadrobot.evnovel.ui.spacing.edge.EdgeSpacingDecoration
import com.redmadrobot.plazius.ui.view.organization_info.SupportedFeaturesLayout

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.activity_organization_info.*
import kotlinx.android.synthetic.main.view_toolbar.view.*

import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.model.mapper.toCoreGiftGroup
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R

/**
 * Acts as the presenter's view. initContent binds presenter method references, so the presenter
 * must already be injected when onCreate reaches initContent, or the lateinit access throws.
 */
class OrganizationInfoActivity : BaseActivity(), OrganizationInfoView {

    /**
     * All three factories return the same intent because each delegates to newIntent, which keeps
     * the extra key in one place.
     */
    companion object {

        /**
         * Create an intent to start Activity.
         *
         * @param context that can start this activity.
         * @param organizationId of organization that will be shown.
         * @return intent to start Activity.
         */
        fun createIntent(context: Context, organizationId: String) = newIntent(context = context, organizationId = organizationId)

        /**
         * Gives the same result as createIntent and newIntent.
         */
        fun create(context: Context, organizationId: String) = newIntent(context = context, organizationId = organizationId)

        fun newIntent(context: Context, organizationId: String) =
            Intent(context, OrganizationInfoActivity::class.java).apply {
                // The id is stored as a String extra. createPresenter casts it back with as
                // String, and the web-order methods read it with getSerializableExtra, which works
                // because String is Serializable.
                putExtra(BUNDLE_ORGANIZATION_ID, organizationId)
            }

        /**
         * The key is private, so only intents built by newIntent carry the id. An intent started
         * any other way makes createPresenter fail on extras!! or on the cast.
         */
        private const val BUNDLE_ORGANIZATION_ID = "OrganizationInfoActivity.bundle_organization_id"

    }

    /**
     * Injected by the MVP library's annotation processing; it is lateinit, so reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: OrganizationInfoPresenter

    /**
     * One adapter instance backs the stamps recycler. Delegates are registered on it once in
     * initContent, and showItems replaces its contents on each call.
     */
    private val adapter = DelegationAdapter<DisplayableItem>()

    /**
     * The MVP library calls this to build the presenter. extras!! throws when the activity has no
     * extras, and the cast throws when the id is missing, because null as String fails.
     */
    @ProvidePresenter
    fun createPresenter() = OrganizationInfoPresenter(
        intent.extras!![BUNDLE_ORGANIZATION_ID] as String,
        RouteChooser(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be set before initToolbar and initContent, because both reach views
        // through synthetic properties that look them up in the content view.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_organization_info)
        initToolbar()
        initContent()
    }

    /**
     * Binds only the nested organization taken from the full data. It then switches the state
     * container from loading to content, and only at that point reveals the title wrapper.
     */
    override fun showOrganizationData(
        organizationInfoData: OrganizationInfoData,
        isFullDescriptionEnabled: Boolean,
        animate: Boolean,
        featuresOrder: ArrayList<String>
    ) {
        bindOrganization(
            organizationInfoData.fullOrganization.organization,
            isFullDescriptionEnabled,
            animate,
            featuresOrder
        )
        loading_container.showContent()
        activity_organization_title_wrapper.setVisible()
    }

    /**
     * Loads the URL into the organization logo view through a Glide bitmap request. A null url is
     * passed on as an empty string, and the same large place placeholder serves as both the
     * loading and the error image.
     */
    override fun openLink(url: Url?) {
        Glide.with(this)
            .load(url?.value ?: "")
            .asBitmap()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .into(
                OrganizationLogoTarget(
                    activity_organization_info_image,
                    R.dimen.organization_logo_big
                )
            )
    }

    /**
     * Opens the check-in screen for the organization, converted to check-in place info, without
     * passing a check-in type.
     */
    override fun showInfoHeader(organization: OrganizationInfo) {
        startActivity(
            createCheckInIntent(this, organization.toCheckInPlaceInfo())
        )
    }

    /**
     * Opens the same check-in screen, forced to CheckInType.RPK.
     */
    override fun showRating(organization: OrganizationInfo) {
        startActivity(
            createCheckInIntent(
                context = this,
                organization = organization.toCheckInPlaceInfo(),
                checkInType = CheckInType.RPK
            )
        )
    }

    /**
     * Opens the same check-in screen, forced to CheckInType.TABLE.
     */
    override fun showOpeningHours(organization: OrganizationInfo) {
        startActivity(
            createCheckInIntent(
                context = this,
                organization = organization.toCheckInPlaceInfo(),
                checkInType = CheckInType.TABLE
            )
        )
    }

    /**
     * Starts the check-in popup under request code 27. onActivityResult reads the PlaceAction the
     * popup returns.
     */
    override fun showInfoFooter(organization: OrganizationInfo) {
        startActivityForResult(
            OrganizationInfoPopupCheckInActivity.newIntent(
                this,
                organization
            ),
            27
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This check does not look at resultCode, so even a cancelled campaign list (124) or
        // promocode entry (123) reloads the organization data.
        if (requestCode == 124 ||
            requestCode == 123
        ) {
            presenter.reload()
        }

        when {
            // Only a successful popup result that carries data is handled. A cancel or a null
            // intent is ignored.
            requestCode == 27 && resultCode == Activity.RESULT_OK && data != null -> {

                // The action comes back as a Serializable under "key_action". Any value that is
                // not a PlaceAction, including null, matches no branch and nothing happens.
                when (val action = data.getSerializableExtra("key_action")) {
                    is PlaceAction -> when (action) {
                        // The mapping from popup actions to presenter calls is fixed here. For
                        // example, CHECKIN_TABLE calls presenter.showOrganizationImages() and
                        // DELIVERY calls presenter.showError().
                        PlaceAction.CHECKIN_RPK -> {
                            presenter.showOrganizationDetails()
                        }
                        PlaceAction.CHECKIN_TABLE -> {
                            presenter.showOrganizationImages()
                        }
                        PlaceAction.PREORDER -> {
                            presenter.onPreorderTap()
                        }
                        PlaceAction.DELIVERY -> {
                            presenter.showError()
                        }
                        PlaceAction.SWITCH_PLACE -> {
                            // The target organization id travels under "key_param", and
                            // switchToPlace replaces this screen with one for that id.
                            switchToPlace(data.getStringExtra("key_param"))
                        }
                    }
                }

            }
        }
    }

    override fun showTitle(message: String) {
        // Shows the message as an error snackbar attached to the FAB container view.
        showErrorSnackbar(
            message,
            R.id.organization_info_layout_content_fab_container
        )
    }

    override fun clearContent() {
        // Puts the state container into loading. showOrganizationData switches it back to content
        // and showEmptyState switches it to the stub.
        loading_container.showLoading()
    }

    override fun onResume() {
        super.onResume()
        // Resets the feature block's animations every time the screen resumes, for example after
        // returning from a screen that a feature button opened.
        organization_info_supported_features_container.resetAnimations()
    }

    override fun showEmptyState() {
        // Shows the stub state. The retry view wired in initContent calls presenter.reload.
        loading_container.showStub()
    }

    override fun showShortInfo(
        organizationInfoData: OrganizationInfoShortData
    ) {
        // Opens the rank screen with the short organization data. apply hands the intent to
        // startActivity as this.
        PlaceRankActivity.newIntent(this, organizationInfoData).apply {
            startActivity(this)
        }
    }

    override fun showCampaigns(
        marketingCampaigns: List<MarketingCampaign>,
        organizationInfo: OrganizationInfo
    ) {
        // Wraps every campaign together with the same organization info and opens the campaign
        // list without waiting for a result.
        CampaignListParams(
            marketingCampaigns.map { MarketingCampaignWithOrganizationSafe(it, organizationInfo) },
            organizationInfo = organizationInfo
        ).run { startActivity(CampaignsListActivity.newIntent(this@OrganizationInfoActivity, this)) }
    }

    override fun showCampaignList(
        marketingCampaigns: List<MarketingCampaign>,
        organizationInfo: OrganizationInfo
    ) {
        // Same wrapping as showCampaigns, but with promocodeCampaigns = true and started for
        // result 124, so returning from that list reloads the organization in onActivityResult.
        CampaignListParams(
            marketingCampaigns.map { MarketingCampaignWithOrganizationSafe(it, organizationInfo) },
            organizationInfo = organizationInfo,
            promocodeCampaigns = true
        )
            .run {
                startActivityForResult(
                    CampaignsListActivity.newIntent(
                        this@OrganizationInfoActivity,
                        this
                    ), 124
                )
            }
    }

    override fun showTags(images: List<String>, index: Int) {
        // Opens the image viewer on the given images, starting at position index.
        startActivity(ImageViewerActivity.newIntent(this, images, index))
    }

    override fun showOrganizationInfo(organizationInfo: OrganizationInfo) {
        startActivity(OrganizationAboutActivity.newIntent(this, organizationInfo))
    }

    override fun showGift(gift: Gift, organizationInfo: OrganizationInfo) {
        // Gets the gift screen intent from Router, passing both the gift and its organization.
        startActivity(
            Router.getGiftInfoScreenIntent(
                this,
                gift, organizationInfo
            )
        )
    }

    override fun showGiftGroup(giftGroup: GiftGroup, organizationInfo: OrganizationInfo) {
        // Converts the gift group to the core model with toCoreGiftGroup before launching
        // GiftGroupActivity.
        startActivity(GiftGroupActivity.getIntent(this, giftGroup.toCoreGiftGroup(), organizationInfo))
    }

    override fun showCampaign(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo) {
        // Tags the campaign screen with the PLACE source value for analytics events.
        startActivity(Router.getMarketingCampaignScreenIntent(this, marketingCampaign, organizationInfo, Events.CampaignScreenSource.PLACE.value))
    }

    /**
     * This method and the three after it each read the organization id and open the web order
     * screen. They differ only in the WebOrderType: none here, then VITRINA, ABONEMENT and
     * DELIVERY.
     */
    override fun loadContent() {
        // The cast to String throws if the extra is missing. Otherwise the value is the id that
        // newIntent stored.
        val organizationId = intent.getSerializableExtra(BUNDLE_ORGANIZATION_ID) as String
        startActivity(WebOrderActivity.getIntent(this, organizationId))
    }

    override fun hideProgress() {
        val organizationId = intent.getSerializableExtra(BUNDLE_ORGANIZATION_ID) as String
        // Web order in VITRINA mode.
        startActivity(WebOrderActivity.getIntent(this, organizationId, WebOrderType.VITRINA))
    }

    override fun hideContent() {
        val organizationId = intent.getSerializableExtra(BUNDLE_ORGANIZATION_ID) as String
        // Web order in ABONEMENT mode.
        startActivity(WebOrderActivity.getIntent(this, organizationId, WebOrderType.ABONEMENT))
    }

    override fun resetView() {
        val organizationId = intent.getSerializableExtra(BUNDLE_ORGANIZATION_ID) as String
        // Web order in DELIVERY mode.
        startActivity(WebOrderActivity.getIntent(this, organizationId, WebOrderType.DELIVERY))
    }

    override fun showContact(networkId: String, organizationName: String) {
        // Opens the list of places in the network, passing the network id and the organization
        // name.
        startActivity(
            NetworkPlacesActivity.newIntent(
                this,
                networkId,
                organizationName
            )
        )
    }

    override fun showPromocode(placeInfo: PromocodeCampaignPlaceInfo) {
        // Started for request 123, so any return from promocode entry reloads the organization in
        // onActivityResult.
        startActivityForResult(
            EnterPromocodeActivity.getIntent(this, placeInfo),
            123
        )
    }

    override fun showMapInfo(organizationMapInfo: OrganizationMapInfo) {
        // Shows this single organization on the network places map, with the carousel turned off.
        startActivity(
            NetworkPlacesMapActivity.newIntent(
                this,
                listOf(organizationMapInfo),
                showCarousel = false
            )
        )
    }

    override fun showOrganizationOnMap(
        organization: OrganizationInfo,
        endLocation: Coordinates?,
        hasRouteInApp: Boolean
    ) {
        // The route row appears only when in-app routing exists and an end location is known. For
        // example, hasRouteInApp true with a null endLocation hides both the row and its divider.
        when (hasRouteInApp && endLocation != null) {
            true -> {
                organization_info_description_divider_0.setVisible()
                organization_info_description_build_a_route_container.setVisible()
                // The listener is set on every visible call. setOnClickListener replaces any
                // earlier listener, so repeated calls do not stack handlers.
                organization_info_description_build_a_route_container.setOnClickListener {
                    presenter.onShowTheWayTap()
                }
            }
            false -> {
                organization_info_description_divider_0.setGone()
                organization_info_description_build_a_route_container.setGone()
            }
        }
    }

    override fun showWallet(walletListItem: WalletListItem?, ranksList: List<RankData>, enableRankUpperButton: Boolean) {
        // The rank container is made visible on every call, even when there is no wallet at all.
        organization_info_header_rank_container.setVisible()
        walletListItem?.let { item ->
            if (item.wallet.balance == 0) {
                organization_info_header_bonus_tip.setVisible()
            }
            organization_info_header_bonus_label.text = item.bonusesTitle
            organization_info_header_bonus_text.text = item.bonuses
        } ?: run {
            // With no wallet, the bonus count reads "0" and the tip is shown. The bonus label
            // keeps whatever text it already had.
            organization_info_header_bonus_text.text = "0"
            organization_info_header_bonus_tip.setVisible()
        }
        // Without the flag, no listener is attached here.
        if (enableRankUpperButton) {
            organization_info_header_rank_container.setOnClickListener { presenter.showShortInfo() }
        }

        walletListItem?.also { item ->
            if (item.wallet.currentRank != null) {
                // currentRank.index is used directly as a position in ranksList, so the list must
                // hold an entry at that position. For example, index 2 reads ranksList[2].
                val rankData = ranksList[item.wallet.currentRank.index]

                // Formats the percentage with at most two decimals and no trailing zeros. For
                // example, 5.0 gives "5", 7.25 gives "7.25" and 3.456 gives "3.46".
                val formatCashBack = DecimalFormat("#.##").format(rankData.rank.bonusPercentage)

                // A rank without a name falls back to a numbered title built from index + 1, so
                // index 0 is shown as number 1.
                organization_info_header_rank_text.text =
                        rankData.rank.rankName ?: getString(R.string.ranks_title, rankData.rank.index + 1)
                organization_info_header_cashback_text.text =
                    getString(R.string.item_rank_percent_regex, formatCashBack)

                // The warning text is set and shown only when the current rank has a confirmation,
                // with its hours left formatted. No path in this method hides it.
                item.wallet.currentRank.confirmation?.run {
                    organization_info_header_rank_warning_text.text =
                        HoursLeftFormatter.format(this@OrganizationInfoActivity, this.hoursLeft.value)
                    organization_info_header_rank_warning_text.setVisible()
                }
            } else {

                // The wallet has no current rank, so the no-rank text and a 0 cashback percentage
                // are shown.
                organization_info_header_rank_text.text =
                    getString(R.string.ranks_no_rank_text)
                organization_info_header_cashback_text.text =
                    getString(R.string.item_rank_percent_regex, "0")
            }
        } ?: run {
            // No wallet at all gives the same no-rank text and 0 cashback as a wallet without a
            // rank.
            organization_info_header_rank_text.text =
                getString(R.string.ranks_no_rank_text)
            organization_info_header_cashback_text.text =
                getString(R.string.item_rank_percent_regex, "0")
        }
    }

    override fun showItems(items: List<DisplayableItem>) {
        // The stamps block's visibility follows whether items is non-empty. The adapter contents
        // are then replaced, not merged.
        organization_info_stamps_container.toggleGone(items.isNotEmpty())
        adapter.clear()
        adapter.addAll(items)
    }

    override fun showFeed(
        carouselItems: List<FeedCampaignAdapterItem>,
        marketingCampaigns: List<MarketingCampaign>
    ) {
        // A new pager adapter is built on every call. Item taps go to handleCampaignTap, and the
        // adapter's second callback opens the full campaign list, just as the label does.
        organization_info_campaigns_container.setVisible()
        organization_info_campaigns_pager.run {
            setAdapter(
                CampaignsPagerAdapter(
                    carouselItems,
                    false,
                    {
                        presenter.handleCampaignTap(it.marketingCampaign)
                    },
                    {
                        presenter.showCampaigns(marketingCampaigns)
                    }
                )
                .apply { notifyDataSetChanged() }
            )

        }
        // The count shows every campaign, which can differ from the number of carousel items.
        organization_info_campaigns_count_text.text = marketingCampaigns.size.toString()
        organization_info_campaigns_label.setOnClickListener {
            presenter.showCampaigns(marketingCampaigns)
        }
    }

    override fun showFeedList(
        carouselItems: List<FeedCampaignAdapterItem>,
        marketingCampaigns: List<MarketingCampaign>
    ) {
        // The list group and the add-promocode button get opposite flags, so exactly one of them
        // is toggled on. For example, an empty list toggles on only the add button.
        organization_info_promocodes_list_group.toggleGone(marketingCampaigns.isNotEmpty())
        organization_info_promocodes_add_promocode.toggleGone(marketingCampaigns.isEmpty())
        organization_info_promocodes_add_promocode.setOnClickListener {
            presenter.showPromocodeInfo()
        }
        // The count, label and pager are updated only when there are campaigns. With an empty
        // list, the group keeps whatever it was bound to before.
        if (marketingCampaigns.isNotEmpty()) {
            organization_info_promocodes_count_text.text = marketingCampaigns.size.toString()
            organization_info_promocodes_label.setOnClickListener {
                presenter.showPromoCampaigns(marketingCampaigns)
            }
            organization_info_promocodes_pager.run {
                // Unlike showFeed, this adapter gets a third callback, which also opens the
                // promocode info.
                setAdapter(
                    CampaignsPagerAdapter(
                        carouselItems,
                        false,
                        {
                            presenter.handleCampaignTap(it.marketingCampaign)
                        },
                        {
                            presenter.showPromoCampaigns(marketingCampaigns)
                        },
                        {
                            presenter.showPromocodeInfo()
                        }
                    )
                        .apply { notifyDataSetChanged() }
                )
            }
        }
    }

    private fun initToolbar() {
        // apply returns the toolbar itself, so the chained call reaches the same left icon: it is
        // first made visible and then given the back action.
        activity_organization_toolbar
            .apply { view_toolbar_left_icon.setVisible() }
            .view_toolbar_left_icon.setOnClickListener { onBackPressed() }
    }

    private fun switchToPlace(organizationId: String) {
        // Starts a fresh instance for the other organization, then finishes this one, so back does
        // not return to the previous place.
        startActivity(newIntent(this, organizationId))
        finish()
    }

    private fun initContent() {
        view_zero_text_view_action.setOnClickListener {
            presenter.reload()
        }

        // Registers three delegates on the shared adapter. Each one sends taps to a presenter
        // method reference bound to the presenter instance at this moment.
        adapter.delegatesManager
            .addDelegate(ProgressGiftDelegate(presenter::handleStampikTap))
            .addDelegate(GiftDelegate2(presenter::handleGiftTap))
            .addDelegate(GiftGroupDelegate(presenter::showGiftGroup))

        activity_organization_info_stamps_recycler.apply {
            // Horizontal, non-reversed layout.
            layoutManager = LinearLayoutManager(this@OrganizationInfoActivity, RecyclerView.HORIZONTAL, false)
            // The qualified this is needed: inside apply, a plain adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@OrganizationInfoActivity.adapter
            addItemDecoration(EdgeSpacingDecoration(this@OrganizationInfoActivity))
        }

        with(activity_organization_info_my_order_button) {
            setOnClickListener {
                // The order tap runs inside the debounceClick helper.
                debounceClick {
                    presenter.onOrderTap()
                }
            }
        }
    }

    private fun bindOrganization(
        organization: OrganizationInfo,
        isFullDescriptionEnabled: Boolean,
        animate: Boolean,
        featuresOrder: ArrayList<String>
    ) {
        with(organization) {
            activity_organization_title.text = name

            // The order button's visibility follows isAnyCheckInSupported().
            activity_organization_info_my_order_button.toggleGone(
                isAnyCheckInSupported()
            )

            // Buttons follow the order of featuresOrder. Unknown keys and unsupported features map
            // to null and are dropped. For example, ["delivery", "foo", "preorder"] with only
            // preorder supported yields one button. A duplicated key yields a duplicated button.
            val features = featuresOrder.mapNotNull {
                // Only the preorder entry can carry an animation, and only when animate is true.
                // The other entries always pass null.
                when {
                    "preorder" == it && organization.supportsPreorder() -> SupportedFeaturesLayout.SupportedFeature(
                        titleResId = R.string.organization_sup_features_preorder_title,
                        animationName = if (animate) {
                            "organization_info_preorder_click_animation.json"
                        } else {
                            null
                        },
                        iconResId = R.drawable.ic_organization_info_preorder,
                        onAnimationEndAction = {
                            presenter.onPreorderTap()
                        }
                    )
                    "delivery" == it && organization.supportsDelivery() -> SupportedFeaturesLayout.SupportedFeature(
                        titleResId = R.string.organization_sup_features_delivery_title,
                        animationName = null,
                        iconResId = R.drawable.ic_organization_info_delivery,
                        onAnimationEndAction = {
                            presenter.showError()
                        }
                    )
                    "abonement" == it && organization.supportsAbonement() -> SupportedFeaturesLayout.SupportedFeature(
                        titleResId = R.string.organization_sup_features_abonement_title,
                        animationName = null,
                        iconResId = R.drawable.ic_organization_info_abonement,
                        onAnimationEndAction = {
                            presenter.showProgress()
                        }
                    )
                    "vitrina" == it && organization.supportsVitrina() -> SupportedFeaturesLayout.SupportedFeature(
                        titleResId = R.string.organization_sup_features_vitrina_title,
                        animationName = null,
                        iconResId = R.drawable.ic_organization_info_vitrina,
                        onAnimationEndAction = {
                            presenter.hideProgress()
                        }
                    )
                    "checkin" == it && isCheckInTableSupported() -> SupportedFeaturesLayout.SupportedFeature(
                        titleResId = R.string.organization_sup_features_checkin_title,
                        animationName = null,
                        iconResId = R.drawable.ic_organization_info_checkin,
                        onAnimationEndAction = {
                            presenter.onOrderTap()
                        }
                    )
                    else -> null
                }
            }

            // Hands the filtered feature list to the layout, whose animations onResume resets
            // later.
            organization_info_supported_features_container.setupSupportedFeaturesBlock(features)

            organization_info_description_address_text.handleVisibility(address) {
                organization_info_description_address_text.text = address
            }

            // A map tap sends the organization, converted to map place info, to the presenter.
            activity_organization_map.setOnClickListener {
                presenter.showMapInfo(organization.toMapPlaceInfo())
            }

            // The presenter formats the average cheque with the organization's currency. An empty
            // block is passed as the second handler.
            organization_info_description_average_cheque_info_text.handleVisibility(
                averageCheque,
                { organization_info_description_average_cheque_info_text.text = presenter.formatCurrency(it, currency) },
                { }
            )

            // When there are no images, the images container is left as the layout or an earlier
            // bind set it.
            if (images.isNotEmpty()) {
                organization_info_images_container.setVisible()
                organizations_info_content_images_count.text = images.size.toString()
                activity_organization_info_images_collage.setImages(images.toTypedArray())
                // Tapping one collage image passes that image's value to showPhotoItem. Tapping
                // the container calls it with no argument.
                activity_organization_info_images_collage.setImageClickListener {
                    presenter.showPhotoItem(it)
                }
                organization_info_images_container.setOnClickListener {
                    presenter.showPhotoItem()
                }
            }

            // Hours and action rows are bound last, both from the same organization.
            bindWorkingHours(organization)
            bindActions(organization, isFullDescriptionEnabled)
        }
    }

    private fun bindActions(
        organization: OrganizationInfo,
        isFullDescriptionEnabled: Boolean
    ) {
        // The click listener is always set, but the flag controls isEnabled, and a disabled view
        // does not deliver clicks.
        organization_info_description_full_button.apply {
            isEnabled = isFullDescriptionEnabled
            setOnClickListener { presenter.onDetailsTap() }
        }

        organization_info_description_call_button.handleVisibility(organization.phone) { phone ->
            organization_info_description_call_button.setOnClickListener {
                // Only the text before the first comma is dialled. For example, "+7 111, +7 222"
                // dials "+7 111", and a number without commas is used as it is.
                presenter.callPhone(
                    context = this@OrganizationInfoActivity,
                    phoneNumber = phone.substringBefore(","),
                    name = organization.name,
                    id = organization.id
                )
            }
        }

        // The divider goes through handleVisibility with the same phone value and an empty block,
        // so it is handled the same way as the call button.
        organization_info_description_divider_3.handleVisibility(organization.phone) { }

        // The all-branches button is driven by networkId and passes the whole organization to the
        // presenter.
        organization_info_description_all_filials_button.handleVisibility(organization.networkId) {
            organization_info_description_all_filials_button.setOnClickListener {
                presenter.handleOrganization(
                    organization
                )
            }
        }

        // The divider goes through handleVisibility with the same networkId value, matching the
        // all-branches button.
        organization_info_description_divider_4.handleVisibility(organization.networkId) { }
    }

    private fun bindWorkingHours(organization: OrganizationInfo) {
        // Today's entry is looked up by the index from DimenUtils.getTodayIndex().
        val todayIndex = DimenUtils.getTodayIndex()
        // A list that is too short hides the row instead of throwing. For example, 5 entries with
        // a today index of 5 hide it.
        if (organization.workingHours.isEmpty() || organization.workingHours.size <= todayIndex) {
            organization_info_description_hours_info_text.setGone()
        } else {
            organization.workingHours[todayIndex].let { workingHours ->
                when {
                    // allDay is checked before closed, so an entry with both flags set reads as
                    // open all day.
                    workingHours.allDay -> {
                        organization_info_description_hours_info_text.text =
                            getString(R.string.organization_today_opened_hours_all_day)
                    }
                    workingHours.closed -> {
                        organization_info_description_hours_info_text.text =
                            getString(R.string.organization_today_opened_hours_closed)
                    }
                    // Both bounds must be present. Each is printed from its millis with
                    // TimeDeserializer's formatter into the template.
                    workingHours.from != null && workingHours.to != null -> {
                        organization_info_description_hours_info_text.text =
                            getString(
                                R.string.organization_today_opened_hours_template,
                                TimeDeserializer.formatter.print(workingHours.from.value.millis),
                                TimeDeserializer.formatter.print(workingHours.to.value.millis)
                            )
                    }
                    else -> {
                        // An entry that is neither all-day, closed nor fully bounded hides the
                        // row.
                        organization_info_description_hours_info_text.setGone()
                    }
                }
            }
        }
    }
}
