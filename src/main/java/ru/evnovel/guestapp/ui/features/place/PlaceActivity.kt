/*
 * Hosts the screen for one place. The getIntent builders pack a PlaceScreenData under a single
 * extra key, and the injector reads it back to get the place component that injects the presenter.
 * The presenter then drives the screen through the PlaceView methods. Most of these forward
 * straight to place_container, while the navigation methods start other activities or external
 * apps. initViews builds the wallet, campaigns and info tabs, whose list delegates send clicks
 * back to the presenter or the container. Because those delegates take bound references to
 * presenter, injection must finish before initViews runs.
 */
package ru.evnovel.guestapp.ui.features.place

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import com.facebook.shimmer.ShimmerFrameLayout
import com.redmadrobot.plazius.di.ComponentHolder
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.activity.checkin.createPlaceCheckInIntent
import com.redmadrobot.evnovel.extensions.PdfUtils
import com.redmadrobot.plazius.navigation2.RouteChooser
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_place.*
import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.marketing_campaign.PlaceMarketingCampaignsListActivity
import ru.evnovel.guestapp.ui.activity.profile.webreservation.WebReservationActivity
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import ru.evnovel.guestapp.ui.adapters.campaigns.CampaignBigCardDelegate
import ru.evnovel.guestapp.ui.adapters.common.LoadingDelegate
import ru.evnovel.guestapp.ui.adapters.common.StubDelegate
import ru.evnovel.guestapp.ui.adapters.diff.PlaceTabDiffer
import ru.evnovel.guestapp.ui.adapters.organization.TitleBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.info.ActiveBubblesBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.info.AddressBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.info.InactiveBubblesBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.info.NetworkBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.info.OpenHoursBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.info.ServicesBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.info.TextBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.AbonementDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.BonusesDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.CouponDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.GiftDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.HorizontalDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.PrivilegesTitleDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.RankDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.SubtitleDelegate
import ru.evnovel.guestapp.ui.adapters.profile.promocode.PromocodeCampaignBigCardDelegate
import ru.evnovel.guestapp.ui.adapters.profile.wallets.WalletsListDelegate
import ru.evnovel.guestapp.ui.decorator.place.PlaceHorizontalLoyaltyItemDecorator
import ru.evnovel.guestapp.ui.decorator.place.PlacePrivilegesBottomItemDecorator
import ru.evnovel.guestapp.ui.decorator.place.PlaceVerticalItemDecorator
import ru.evnovel.guestapp.ui.model.organization.CampaignsTab
import ru.evnovel.guestapp.ui.model.organization.InfoTab
import ru.evnovel.guestapp.ui.model.organization.PlaceHeaderData
import ru.evnovel.guestapp.ui.model.organization.PlaceTabData
import ru.evnovel.guestapp.ui.model.organization.PrivilegesTab
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter
import ru.evnovel.meyramgroup.R

@Suppress("PrivatePropertyName")
class PlaceActivity : BaseActivity(), PlaceView {

    companion object {

        /**
         * Single extra key shared by both getIntent overloads and the injector. The value stored
         * under it is a PlaceScreenData, read back with getSerializableExtra.
         */
        private const val KEY_PLACE_DATA = "PlaceActivity.place_data"

        private const val TAG = "PlaceActivity"

        /**
         * Builds the launch intent for a place known by its numeric Afisha id. The extra argument
         * is stored as compilationId, and delautOpenCard defaults to NONE when the caller leaves
         * it out.
         */
        fun getIntent(
            context: Context,
            afishaId: Long,
            clickSource: String,
            extra: String?,
            delautOpenCard: DefaultOpenCard = DefaultOpenCard.NONE
        ): Intent = Intent(context, PlaceActivity::class.java).apply {
            // delautOpenCard is passed by position after named arguments, which compiles only
            // while it stays the fourth constructor parameter of PlaceScreenData.
            val placeScreenData = PlaceScreenData(
                placeId = PlaceId.Afisha(afishaId),
                clickSource = clickSource,
                compilationId = extra,
                delautOpenCard
            )
            putExtra(KEY_PLACE_DATA, placeScreenData)
        }

        /**
         * Same as the Afisha overload, but the place is identified by its Evnovel string id. Both
         * overloads must write the same key, because the injector reads only KEY_PLACE_DATA.
         */
        fun getIntent(
            context: Context,
            evnovelId: String,
            clickSource: String,
            extra: String?,
            delautOpenCard: DefaultOpenCard = DefaultOpenCard.NONE
        ): Intent = Intent(context, PlaceActivity::class.java).apply {
            val placeScreenData = PlaceScreenData(
                placeId = PlaceId.Evnovel(evnovelId),
                clickSource = clickSource,
                compilationId = extra,
                delautOpenCard
            )
            putExtra(KEY_PLACE_DATA, placeScreenData)
        }

    }

    /**
     * Selects a card to open by default. It travels inside PlaceScreenData, and both getIntent
     * overloads default it to NONE.
     */
    enum class DefaultOpenCard {
        NONE,
        PRIVILEGES,
        CAMPAIGNS,
        INFO
    }

    /**
     * Set by the injector and can also be assigned by the presenter binder's bind. It is lateinit,
     * so reading it before either happens throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var presenter: PlacePresenter

    /**
     * Created during construction with this activity. showRoute asks it whether a navigation app
     * exists before navigating.
     */
    private val routeManager: RouteChooser = RouteChooser(this)

    /**
     * Reads the screen data with a non-null cast, so an intent without KEY_PLACE_DATA throws here;
     * start this activity only through getIntent. The controller must also be a ComponentHolder,
     * whose place component is built from that data and injects presenter.
     */
    override val injector: (ComponentController) -> Unit = { di ->
        val placeScreenData = intent.getSerializableExtra(KEY_PLACE_DATA) as PlaceScreenData
        (di as ComponentHolder).getPlaceComponent(placeScreenData).inject(this@PlaceActivity)
    }

    override val contentViewId = R.layout.activity_place

    /**
     * initTabs creates delegates that hold bound references such as presenter::onCouponClick,
     * which read presenter at once, so this must run after the injector.
     */
    override val initViews: (Bundle?) -> Unit = {
        // Lay the content out behind the status bar
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        initTabs()
    }

    /**
     * Returned by the presenter binder's providePresenter, so the MVP library receives this
     * injected instance.
     */
    fun providePlacePresenter(): PlacePresenter = presenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 123 must match the one passed in switchToEnterPromocodeScreen. Only
        // RESULT_OK reloads the loyalty data through onRetryLoyaltyTabClicked; cancelled results
        // and any other request code are ignored.
        when (requestCode) {
            // Result of the promocode entry screen
            123 -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onRetryLoyaltyTabClicked()
                }
            }
        }
    }

    override fun showHeaderData(data: PlaceHeaderData) {
        // The container reports which gallery item was clicked, and that value is forwarded
        // unchanged to onGalleryClicked.
        place_container.showHeaderData(data) { presenter.onGalleryClicked(it) }
    }

    override fun showWalletTabData(data: List<DisplayableItem>) {
        place_container.showWalletTabData(data)
    }

    override fun showCampaignsTabData(data: List<DisplayableItem>) {
        place_container.showCampaignsTabData(data)
    }

    override fun showInfoTabData(data: List<PlaceTabData>) {
        place_container.showInfoTabData(data)
    }

    override fun updateFavorite(place: ShortPlace, onFavoriteClick: (ShortPlace) -> Unit) {
        place_container.updateFavorite(place, onFavoriteClick)
    }

    override fun showError(errorText: String) {
        // Runs on every error, whichever call failed, so a visible favourite progress indicator is
        // cleared before the snack appears.
        place_container.hideFavoriteProgress()
        showErrorSnackMessage(this, errorText)
    }

    override fun showStub(
        title: String,
        buttonText: String,
        iconRes: Int,
        subtitle: String?,
        closeOnClick: Boolean
    ) {
        // Chooses the stub button action. For example, closeOnClick = true makes the button call
        // onCloseClick, while false makes it retry through onCommonRetryClicked.
        val onClick = if (closeOnClick) {
            presenter::onCloseClick
        } else {
            presenter::onCommonRetryClicked
        }
        place_container.showStub(title, buttonText, iconRes, onClick, subtitle)
    }

    override fun showRoute(coordinates: Coordinates) {
        // navigateTo is called only when hasNavigationApp returns true; otherwise the user sees an
        // error snack.
        if (routeManager.hasNavigationApp()) {
            routeManager.navigateTo(coordinates)
        } else {
            val message = getString(R.string.place_tab_error_route)
            showErrorSnackMessage(this, message)
        }
    }

    override fun showLoading() {
        place_container.showLoading()
    }

    override fun deleteWalletTab() {
        place_container.deleteWalletTab()
    }

    override fun deleteCampaignsTab() {
        place_container.deleteCampaignsTab()
    }

    /**
     * Removes the wallet tab and then the campaigns tab; the info tab is left in place.
     */
    override fun deleteLoyaltyTabs() {
        deleteWalletTab()
        deleteCampaignsTab()
    }

    /**
     * Uses the same container toggle as the privileges and title items of the wallet tab.
     */
    override fun openPrivilegesCard() {
        place_container.togglePrivilegesTab()
    }

    override fun switchToEnterPromocodeScreen(
        placeInfo: PromocodeCampaignPlaceInfo,
        placeId: String,
        chainName: String?
    ) {
        // Started for a result with request code 123, which onActivityResult checks so it can
        // refresh the loyalty tab after a successful promocode entry.
        startActivityForResult(
            EnterPromocodeActivity.getIntent(this, placeInfo, placeId, chainName),
            123
        )
    }

    override fun switchToCheckIn(place: Place) {
        startActivity(createPlaceCheckInIntent(this, place))
    }

    override fun switchToReservation(baseUrl: String, reservationId: Long) {
        startActivity(
            WebReservationActivity.newIntent(this, baseUrl, reservationId)
        )
    }

    override fun switchToWebsite(url: String) {
        // If no activity resolves the VIEW intent for the parsed URL, an error snack is shown
        // instead of starting it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (PdfUtils.isResolvable(intent)) {
            startActivity(intent)
        } else {
            val message = getString(R.string.place_tab_error_unable_to_open_link)
            showErrorSnackMessage(this, message)
        }
    }

    override fun switchToInstagram(username: String) {
        // Instagram links are not opened from this screen
    }

    override fun performPhoneCall(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; an error snack is shown if nothing resolves it.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        if (PdfUtils.isResolvable(intent)) {
            startActivity(intent)
        } else {
            val message = getString(R.string.error_cannot_make_a_call)
            showErrorSnackMessage(this, message)
        }
    }

    override fun closeScreen() {
        finish()
    }

    override fun switchToMarketingCampaignsListScreen(
        marketingCampaigns: List<MarketingCampaign>,
        organizationInfo: OrganizationInfo
    ) {
        startActivity(
            PlaceMarketingCampaignsListActivity.getIntent(
                this,
                marketingCampaigns,
                organizationInfo
            )
        )
    }

    override fun switchToMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo
    ) {
        startActivity(
            Router.getMarketingCampaignScreenIntent(
                this,
                marketingCampaign,
                organizationInfo,
                Events.CampaignScreenSource.PLACE.value
            )
        )
    }

    override fun onBackPressed() {
        // The container gets the back press first. Only when interceptBackPress returns false does
        // the activity handle it, which normally finishes the screen.
        if (place_container.interceptBackPress().not()) {
            super.onBackPressed()
        }
    }

    private fun initTabs() {
        // One PlaceTabDiffer instance is shared by all three adapters, and the tabs are passed in
        // wallet, campaigns, info order. Close clicks go to the presenter.
        val diffUtilCallback: DiffUtil.ItemCallback<DisplayableItem> = PlaceTabDiffer()
        place_container.init(
            onCloseClickListener = { presenter.onCloseClick() },
            tabs = arrayOf(
                getWalletTab(diffUtilCallback),
                getCampaignsTab(diffUtilCallback),
                getInfoTab(diffUtilCallback),
            )
        )
    }

    /**
     * Builds the privileges tab. Each delegate renders one item type and sends clicks to the
     * presenter, or to the container's toggle for title items. Coupons, abonements and gifts sit
     * in a nested horizontal list with its own decorator, and the stub's retry reloads the loyalty
     * data.
     */
    private fun getWalletTab(
        diffUtilCallback: DiffUtil.ItemCallback<DisplayableItem>
    ): PrivilegesTab = PrivilegesTab(
        container = FrameLayout(this),
        adapter = AsyncListDifferDelegationAdapter(
            arrayOf(
                LoadingDelegate(R.layout.layout_privileges_tab_loading),
                PrivilegesTitleDelegate.privilegesTitleDelegate(place_container::togglePrivilegesTab),
                TitleBlockDelegate.titleBlockDelegate(place_container::togglePrivilegesTab),
                BonusesDelegate.bonusesDelegate(),
                WalletsListDelegate.walletDelegate(),
                SubtitleDelegate.subtitleDelegate(presenter::showAboutScreen),
                HorizontalDelegate.horizontalDelegate(
                    decorator = PlaceHorizontalLoyaltyItemDecorator(),
                    delegates = arrayOf(
                        CouponDelegate.couponDelegate(presenter::onCouponClick),
                        AbonementDelegate.abonementDelegate(presenter::onAbonementClick),
                        GiftDelegate.giftDelegate(presenter::onGiftClicked),
                        GiftDelegate.giftGroupDelegate(presenter::onGiftClicked),
                        GiftDelegate.giftWithCampaignDelegate(presenter::onGiftProgressClicked)
                    )
                ),
                RankDelegate.rankDelegate(),
                RankDelegate.rankNotificationDelegate(),
                StubDelegate(presenter::onRetryLoyaltyTabClicked)
            ),
            diffUtilCallback
        ),
        loading = LayoutInflater.from(this)
            .inflate(
                R.layout.item_place_tab_loyalty_loading,
                null,
                false
            ) as ShimmerFrameLayout,
        itemDecorator = PlacePrivilegesBottomItemDecorator()
    )

    /**
     * Builds the campaigns tab. Its stub retries through the same onRetryLoyaltyTabClicked as the
     * wallet tab, and its shimmer uses the same loyalty loading layout. Inflating with a null
     * parent and attachToRoot false returns a view with no parent, so root layout params in the
     * XML are not applied.
     */
    private fun getCampaignsTab(
        diffUtilCallback: DiffUtil.ItemCallback<DisplayableItem>
    ): CampaignsTab = CampaignsTab(
        container = FrameLayout(this),
        adapter = AsyncListDifferDelegationAdapter(
            arrayOf(
                LoadingDelegate(R.layout.layout_campaigns_tab_loading),
                StubDelegate(presenter::onRetryLoyaltyTabClicked),
                TitleBlockDelegate.titleBlockDelegate(place_container::onCampaignsTitleClicked),
                CampaignBigCardDelegate(fullWidth = true, presenter::onCampaignClicked),
                PromocodeCampaignBigCardDelegate(
                    presenter::onPromocodeCampaignClicked,
                    presenter::onActivatePromocodeCampaignClicked
                )
            ),
            diffUtilCallback
        ),
        loading = LayoutInflater.from(this)
            .inflate(
                R.layout.item_place_tab_loyalty_loading,
                null,
                false
            ) as ShimmerFrameLayout,
        itemDecorator = PlaceVerticalItemDecorator(),
    )

    /**
     * Builds the info tab, which unlike the other two has no loading or stub delegate and passes
     * no item decorator. Map, service, bubble and network clicks go to the presenter, and title
     * clicks go to the container.
     */
    private fun getInfoTab(
        diffUtilCallback: DiffUtil.ItemCallback<DisplayableItem>
    ): InfoTab = InfoTab(
        container = FrameLayout(this),
        adapter = AsyncListDifferDelegationAdapter(
            arrayOf(
                AddressBlockDelegate(presenter::onMapClicked),
                TextBlockDelegate(),
                TitleBlockDelegate.titleBlockDelegate(place_container::onInfoTitleClicked),
                OpenHoursBlockDelegate(),
                InactiveBubblesBlockDelegate(),
                ServicesBlockDelegate(presenter::onServiceClicked),
                ActiveBubblesBlockDelegate(presenter::onActiveBubbleClicked),
                NetworkBlockDelegate(presenter::onAllNetworkPlacesClicked)
            ),
            diffUtilCallback
        ),
        loading = LayoutInflater.from(this)
            .inflate(
                R.layout.item_place_tab_info_loading,
                null,
                false
            ) as ShimmerFrameLayout
    )

}
