/*
 * Profile screen that acts as the passive view of ProfileMainPresenter. Once the view exists,
 * initViews builds the wallets carousel and the saved-campaigns list and routes every tap to a
 * presenter method. The presenter answers through the ProfileMainView methods, which fill the user
 * block, wallets and campaigns, toggle rows, or start screens and dialogs. Choices made in the
 * logout, card-change, payment-variants and support dialogs come back through their listener
 * interfaces and are passed to the presenter unchanged. Views are looked up with requireView on
 * every call, so these methods may only run while the fragment's view exists.
 */
package ru.evnovel.guestapp.ui.fragment.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.redmadrobot.plazius.R as ViewIds
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.model.ui_data.profile.SupportListData
import com.redmadrobot.evnovel.model.ui_data.profile.SupportTypeData
import com.redmadrobot.evnovel.model.ui_data.promocode.PromocodeCampaignShimmerItem
import com.redmadrobot.evnovel.ui.activity.payment_method.BindCardActivity
import com.redmadrobot.plazius.ui.activity.profile.AboutActivity
import com.redmadrobot.evnovel.ui.cardchange.CardChangeDialog
import com.redmadrobot.evnovel.ui.dialog.exit.LogoutDialog
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.evnovel.ui.spacing.centered.CenteredSpacingDecoration
import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.getStatusBarHeight
import com.redmadrobot.evnovel.extensions.safeActivity
import com.redmadrobot.evnovel.extensions.safeContext
import com.redmadrobot.evnovel.extensions.setBottomPadding
import com.redmadrobot.evnovel.extensions.setTopPadding
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.extensions.showDialog
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.view.circle.CircleImageView

import ru.evnovel.meyramgroup.R
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter
import ru.evnovel.guestapp.presentation.presenter.profile.SavedCampaignsAction
import ru.evnovel.guestapp.presentation.view.profile.ProfileMainView
import ru.evnovel.guestapp.ui.activity.feedback.FeedBackActivity
import ru.evnovel.guestapp.ui.activity.history.ReservationHistoryListActivity
import ru.evnovel.guestapp.ui.activity.pay.CheckInByCodeActivity
import ru.evnovel.guestapp.ui.adapters.profile.wallets.PromocodeCampaignDelegate
import ru.evnovel.guestapp.ui.adapters.profile.wallets.PromocodeCampaignShimmerDelegate
import ru.evnovel.guestapp.ui.adapters.profile.wallets.WalletsListDelegate
import ru.evnovel.guestapp.ui.dialog.profile.paymetns.PaymentVariantsCallback
import ru.evnovel.guestapp.ui.dialog.profile.paymetns.PaymentVariantsDialog
import ru.evnovel.guestapp.ui.dialog.profile.support.SupportChooserCallback
import ru.evnovel.guestapp.ui.dialog.profile.support.SupportChooserDialog
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.guestapp.ui.view.profile.PaymentCardView
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter

class ProfileFragment : BaseFragment(),
        CardChangeDialog.CardChangeConfirmedListener,
        LogoutDialog.LogoutDialogListener,
        ProfileMainView,
        PaymentVariantsCallback,
        SupportChooserCallback {

    /**
     * Set by the presenter binder. Reading it earlier throws UninitializedPropertyAccessException,
     * and initViews already reads it when it builds the wallet delegates from bound method
     * references.
     */
    internal lateinit var profilePresenter: ProfileMainPresenter

    companion object {
        private const val TAG = "ProfileActivity"
        /**
         * The only request code onActivityResult checks: the edit screen must return RESULT_OK for
         * the user info to be reloaded.
         */
        const val REQUEST_CODE_EDIT_PROFILE = 106
        /**
         * Shared by the wallets and place screens. onActivityResult has no branch for it, so
         * returning from either screen always reloads the user info.
         */
        const val REQUEST_CODE_FAKE = 1062
        fun newInstance() = ProfileFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that requireView inside initViews already returns this view.
        initViews()
    }

    fun initViews() {
        initWalletsRecycler()
        initSavedCampaignsRecycler()
        // Tapping the user block and tapping the personal data row both trigger the same edit
        // action.
        requireView().findViewById<StateViewGroup>(ViewIds.id.fragment_profile_user_info).setOnClickListener {
            profilePresenter.onEditPersonalDataButtonClicked()
        }
        requireView().findViewById<FrameLayout>(ViewIds.id.fragment_profile_location_holder).setOnClickListener {
            profilePresenter.onSelectCityItemClicked()
        }
        requireView().findViewById<TextView>(ViewIds.id.profile_wallet_title).setOnClickListener {
            profilePresenter.onWalletsContainerClicked()
        }
        requireView().findViewById<View>(ViewIds.id.fragment_profile_pay_button).setOnClickListener {
            profilePresenter.onPayButtonClicked()
        }
        requireView().findViewById<TextView>(ViewIds.id.fragment_profile_content_orders_list_button).setOnClickListener {
            profilePresenter.onHistoryItemClicked()
        }
        requireView().findViewById<TextView>(ViewIds.id.fragment_profile_content_reservations_list_button).setOnClickListener {
            profilePresenter.onReservationItemClicked()
        }
        requireView().findViewById<TextView>(ViewIds.id.fragment_profile_content_personal_data_button).setOnClickListener {
            profilePresenter.onEditPersonalDataButtonClicked()
        }
        requireView().findViewById<PaymentCardView>(ViewIds.id.fragment_profile_content_bank_card_button).setOnClickListener {
            profilePresenter.onPaymentVariantsItemClicked()
        }
        requireView().findViewById<TextView>(ViewIds.id.fragment_profile_content_support_button).setOnClickListener {
            profilePresenter.onSupportItemClicked(safeContext())
        }
        requireView().findViewById<AppCompatTextView>(ViewIds.id.fragment_profile_content_questions_button).setOnClickListener {
            profilePresenter.onQuestionsItemClicked()
        }
        requireView().findViewById<TextView>(ViewIds.id.fragment_profile_content_about_button).setOnClickListener {
            profilePresenter.onAboutItemClicked()
        }
        requireView().findViewById<TextView>(ViewIds.id.fragment_profile_content_log_out_button).setOnClickListener {
            profilePresenter.onLogoutItemClicked()
        }
        // Padding the container by the status bar height makes it start below the bar; the bottom
        // gets a fixed 60 dp converted to pixels.
        requireView().findViewById<LinearLayout>(ViewIds.id.profile_container).setTopPadding(
            resources.getStatusBarHeight()
        )
        requireView().findViewById<LinearLayout>(ViewIds.id.profile_container).setBottomPadding(
            dpToPx(60)
        )
    }

    override fun showContent(userInfo: UserInfo, card: PaymentCard?) {
        // Switches the user block out of its loading or error state before it is filled.
        requireView().findViewById<StateViewGroup>(ViewIds.id.fragment_profile_user_info).showContent()
        requireView().findViewById<TextView>(ViewIds.id.fragment_profile_user_name).text = getUsername(userInfo)
        requireView().findViewById<PaymentCardView>(ViewIds.id.fragment_profile_content_bank_card_button).showCardNumber(card)
        // The avatar is only requested when a URL is present; with a null URL the image view keeps
        // whatever it showed before. Glide shows the no-photo drawable both while loading and on
        // failure, and dontAnimate skips the fade-in.
        userInfo.imageUrl?.let {
            with(requireView().findViewById<CircleImageView>(ViewIds.id.fragment_profile_content_avatar)) {
                Glide.with(context)
                    .load(it.value)
                    .asBitmap()
                    .dontAnimate()
                    .placeholder(R.drawable.ic_no_photo_with_background)
                    .error(R.drawable.ic_no_photo_with_background)
                    .into(this)
            }
        }
    }

    /**
     * Joins first name, last name and masked phone with single spaces. Null or blank names become
     * null and are dropped by filterNotNull, while the phone part is always kept. For example, a
     * name of "Ann" and a last name of "  " give "Ann" followed by the phone text formatted with
     * profile_edit_phone_mask.
     */
    private fun getUsername(info: UserInfo): String {
        return listOf(
            info.name.takeUnless { it.isNullOrBlank() },
            info.lastName.takeUnless { it.isNullOrBlank() },
            // Phone number formatted with the profile phone mask
            com.redmadrobot.inputmask.helper.Mask
                .getOrCreate(getString(R.string.profile_edit_phone_mask))
                .apply(com.redmadrobot.inputmask.model.CaretString(info.phone, 0), false)
                .formattedText
                .string
        )
            .filterNotNull()
            .joinToString(" ")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The when only filters the edit screen: if that screen comes back without RESULT_OK, the
        // method returns early. Every other request code, including REQUEST_CODE_FAKE and the
        // bind-card code 2, falls through to the reload.
        when (requestCode) {
            ProfileFragment.REQUEST_CODE_EDIT_PROFILE -> if (resultCode != Activity.RESULT_OK) return
        }

        profilePresenter.reloadUserInfo()
    }

    /**
     * Each row is hidden together with its divider, so no divider is left standing without its
     * row.
     */
    override fun applyConfig(bankCardVisible: Boolean, reservationsVisible: Boolean) {
        requireView().findViewById<View>(ViewIds.id.fragment_profile_content_bank_card_divider)
            .toggleGone(visible = bankCardVisible)
        requireView().findViewById<PaymentCardView>(ViewIds.id.fragment_profile_content_bank_card_button)
            .toggleGone(visible = bankCardVisible)
        requireView().findViewById<TextView>(ViewIds.id.fragment_profile_content_reservations_list_button)
            .toggleGone(visible = reservationsVisible)
        requireView().findViewById<View>(ViewIds.id.fragment_profile_content_reservations_list_divider)
            .toggleGone(visible = reservationsVisible)
    }

    /**
     * Shows an error snack with a fixed message. Its action asks the presenter to load the user
     * info again and then closes the snack.
     */
    override fun showStub(error: String) {
        showErrorSnack(
            safeActivity(),
            R.string.profile_error_load_user_info,
            0L
        ) { dialog ->
            profilePresenter.reloadUserInfo()
            dialog.dismiss()
        }
    }

    override fun showFeedbackScreen() {
        startActivity(FeedBackActivity.getIntent(safeContext()))
    }

    override fun showSupportChooserScreen(supportListData: SupportListData) {
        // The tag names the dialog in the child fragment manager; the chosen type comes back
        // through onSupportTypeSelected.
        SupportChooserDialog.newInstance(supportListData)
            .show(childFragmentManager, "ProfileActivity.support.chooser")
    }

    override fun onSupportTypeSelected(type: SupportTypeData) {
        profilePresenter.onSupportTypeSelected(type)
    }

    override fun openSupportChat(intent: Intent) {
        startActivity(intent)
    }

    override fun onCardChangeConfirmed() {
        profilePresenter.onCardChangeConfirmed()
    }

    /**
     * Nothing is opened here: the presenter loads the payment variants first, and the dialog
     * itself is shown from openPaymentMethodsScreen.
     */
    override fun showPaymentVariantsScreen() {
        profilePresenter.loadPaymentVariants()
    }

    override fun showHistoryScreen() {
        startActivity(Router.getHistoryListScreenIntent(safeContext()))
    }

    override fun showReservationsScreen() {
        startActivity(ReservationHistoryListActivity.getIntent(safeContext()))
    }

    override fun showSelectCityScreen() {
        startActivity(ChooseUserLocationActivity.getIntent(safeContext(), null, true))
    }

    override fun showQuestionsScreen() {
        startActivity(Router.getInformationScreenIntent(safeContext(), InformationItem.InformationType.FAQ))
    }

    override fun showAboutScreen() {
        startActivity(AboutActivity.getIntent(safeContext()))
    }

    override fun showQuitAskDialog() {
        // The dialog answers through onCancelLogoutClicked and onConfirmLogoutClicked below.
        showDialog(
            LogoutDialog.newInstance(),
            LogoutDialog.tag
        )
    }

    override fun onCancelLogoutClicked() {
        profilePresenter.onLogoutCancelled()
    }

    override fun onConfirmLogoutClicked() {
        profilePresenter.onLogoutConfirmed()
    }

    override fun showEditProfileScreen() {
        // Started for a result so that onActivityResult can reload the user only when editing ends
        // with RESULT_OK.
        startActivityForResult(
            Router.getProfileEditIntent(safeContext()), REQUEST_CODE_EDIT_PROFILE
        )
    }

    override fun showWalletsPagerZero() {
        requireView().findViewById<StateViewGroup>(ViewIds.id.profile_wallet_loader).showEmpty()
    }

    override fun showWalletsLoading() {
        requireView().findViewById<StateViewGroup>(ViewIds.id.profile_wallet_loader).showLoading()
    }

    override fun showWallets(items: List<DisplayableItem>) {
        // The safe cast turns the update into a no-op when the adapter is missing or of another
        // type. The shimmer is stopped and the content state shown in either case.
        with(requireView().findViewById<RecyclerView>(ViewIds.id.profile_wallet_layout_viewpager)) {
            (adapter as? AsyncListDifferDelegationAdapter<DisplayableItem>)?.setItems(items)
        }
        requireView().findViewById<ShimmerFrameLayout>(ViewIds.id.profile_wallet_shimmer).stopShimmer()
        requireView().findViewById<StateViewGroup>(ViewIds.id.profile_wallet_loader).showContent()
    }

    override fun updateCampaignsViews(action: SavedCampaignsAction) {
        // Loading shows a single shimmer placeholder item in the list. Empty and error both hide
        // the title and clear the list, so a failed load leaves no campaigns section visible.
        when (action) {
            is SavedCampaignsAction.ShowLoading ->
                showCampaignsViewContent(
                    listOf(PromocodeCampaignShimmerItem())
                )
            is SavedCampaignsAction.ShowContent ->
                showCampaignsViewContent(action.savedCampaigns)
            is SavedCampaignsAction.ShowEmpty ->
                hideCampaignsView()
            is SavedCampaignsAction.ShowError ->
                hideCampaignsView()
        }
    }
    override fun openWalletsScreen() {
        // Uses REQUEST_CODE_FAKE, so coming back from the wallets screen reloads the user info.
        startActivityForResult(Router.getProfileWalletsIntent(safeContext()),
            REQUEST_CODE_FAKE)
    }

    override fun openPlaceScreen(guid: String) {
        // Opens the place with the OTHER source value and PRIVILEGES as the default card.
        // Returning triggers the same user reload as any non-edit request code.
        startActivityForResult(
            PlaceActivity.getIntent(
                safeContext(),
                guid,
                Events.PlaceScreenSource.OTHER.value,
                null,
                PlaceActivity.DefaultOpenCard.PRIVILEGES
            ),
            REQUEST_CODE_FAKE
        )
    }

    override fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo) {
        startActivity(
            Router.getMarketingCampaignScreenIntent(
                safeContext(),
                marketingCampaign,
                organizationInfo,
                Events.CampaignScreenSource.OTHER.value
            )
        )
    }

    override fun openPaymentMethodsScreen(paymentMethodsData: PaymentMethodsData) {
        // The selected method comes back through onPaymentMethodSelected.
        PaymentVariantsDialog.newInstance(paymentMethodsData)
            .show(childFragmentManager, "ProfileActivity.paymentRespone.variants")
    }

    override fun onPaymentMethodSelected(type: PaymentTypeData) {
        profilePresenter.onPaymentTypeDataSelected(type)
    }

    override fun showChangeCardConfirmationDialog(
        oldPaymentTypeData: PaymentTypeData,
        newPaymentTypeData: PaymentTypeData
    ) {
        // Returns early if a dialog with this tag is already in the child fragment manager, so
        // repeated requests do not stack a second confirmation. The user's confirmation comes back
        // through onCardChangeConfirmed.
        if (childFragmentManager.findFragmentByTag("CardChangeDialog") != null) {
            return
        }
        CardChangeDialog
            .newInstance(oldPaymentTypeData, newPaymentTypeData)
            .show(childFragmentManager, "CardChangeDialog")
    }

    override fun switchToBindCardScreen() {
        // Request code 2 has no branch in onActivityResult, so returning from card binding reloads
        // the user info.
        startActivityForResult(
            BindCardActivity.createIntent(safeContext(), "profile"),
            2
        )
    }

    override fun logout() {
        // Finishes the host activity and every activity below it in the task that shares its
        // affinity.
        ActivityCompat.finishAffinity(safeActivity())
    }

    override fun showError(message: String) {
        showErrorSnackMessage(safeActivity(), message)
    }

    override fun openCheckInByCodeScreen() {
        startActivity(CheckInByCodeActivity.newIntent(safeContext()))
    }

    override fun showVersionName(versionName: String?) {
        requireView().findViewById<TextView>(ViewIds.id.fragment_profile_app_version_name).text =
            getString(R.string.profile_version_name_placeholder, versionName)
    }

    override fun showCurrentCity(cityName: String?) {
        // The city text is made visible before it is filled. A null name shows empty text, because
        // TextView treats null text as empty.
        requireView().findViewById<TextView>(ViewIds.id.fragment_profile_current_city_text)
            .setVisible()
        requireView().findViewById<TextView>(ViewIds.id.fragment_profile_current_city_text).text =
            cityName
    }

    /// Wallets
    private fun initWalletsRecycler() {
        val rv = requireView().findViewById<RecyclerView>(ViewIds.id.profile_wallet_layout_viewpager)
        // Two delegates: wallet cards report clicks to onWalletItemClicked, and the all-wallets
        // item reports to onWalletsContainerClicked. The bound references read profilePresenter at
        // this point, so it must already be set when initViews runs.
        val adapter = arrayOf(
            WalletsListDelegate.walletDelegate(
                profilePresenter::onWalletItemClicked,
                true
            ),
            WalletsListDelegate.allWalletDelegate(
                profilePresenter::onWalletsContainerClicked
            )
        )
        rv.adapter = AsyncListDifferDelegationAdapter<DisplayableItem>(*adapter)
        rv.layoutManager = LinearLayoutManager(safeContext(), LinearLayoutManager.HORIZONTAL, false)
        // Edge spacing comes from dimen_20dp and the spacing between items from dimen_16dp, both
        // in pixels for the current density.
        val promocodeItemSpace = rv.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
        val horizontalSpacing = rv.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        rv.addItemDecoration(
            CenteredSpacingDecoration(
                edgeSpacing = promocodeItemSpace,
                innerSpacing = horizontalSpacing
            )
        )
        // With no item animator, replacing the list does not animate the changes.
        rv.itemAnimator = null
        // Snaps to one item per fling, like a pager. attachToRecyclerView throws
        // IllegalStateException if the recycler already has a fling listener, so this setup must
        // not run twice on the same view.
        PagerSnapHelper().attachToRecyclerView(rv)
    }

    //////// PROMOCODE CAMPAIGNS
    private fun initSavedCampaignsRecycler() {
        val rv = requireView().findViewById<RecyclerView>(ViewIds.id.profile_campaigns_list)
        // A plain delegation adapter whose contents are replaced by updatePromocodeCampaignsList.
        val adapter = DelegationAdapter<DisplayableItem>()
        adapter.delegatesManager
            .addDelegate(
                PromocodeCampaignDelegate {
                    // Only the campaign id goes to the presenter. Unlike the wallet references,
                    // this lambda reads profilePresenter at click time.
                    profilePresenter.onPromocodeCampaignClicked(it.marketingCampaign.id)
                }
            )
        adapter.delegatesManager
            .addDelegate(PromocodeCampaignShimmerDelegate())
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(safeContext(), LinearLayoutManager.HORIZONTAL, false)
        val promocodeItemSpace = rv.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
        val horizontalSpacing = rv.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        rv.addItemDecoration(
            CenteredSpacingDecoration(
                edgeSpacing = promocodeItemSpace,
                innerSpacing = horizontalSpacing
            )
        )
        rv.itemAnimator = null
    }

    private fun showCampaignsViewContent(
        viewItems: List<DisplayableItem>
    ) {
        // The title is shown with any list, including the loading placeholder.
        requireView().findViewById<TextView>(ViewIds.id.profile_campaigns_title)
            .toggleGone(visible = true)
        updatePromocodeCampaignsList(viewItems)
    }

    /**
     * Hides the section title and empties the list by replacing its contents with an empty list.
     */
    private fun hideCampaignsView() {
        requireView().findViewById<TextView>(ViewIds.id.profile_campaigns_title)
            .toggleGone(visible = false)
        clearPromocodeCampaignsList()
    }

    private fun clearPromocodeCampaignsList() {
        updatePromocodeCampaignsList(listOf())
    }

    private fun updatePromocodeCampaignsList(viewItems: List<DisplayableItem>) {
        val rv = requireView().findViewById<RecyclerView>(ViewIds.id.profile_campaigns_list)
        // Clearing and then adding replaces the whole content. The safe cast skips both steps when
        // the adapter is not a DelegationAdapter.
        with(rv.adapter as? DelegationAdapter<DisplayableItem>) {
            this?.clear()
            this?.addAll(viewItems)
        }
    }
}
