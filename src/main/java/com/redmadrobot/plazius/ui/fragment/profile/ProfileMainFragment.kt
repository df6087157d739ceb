/*
 * Renders the user's profile screen and acts as the screen-side half of an MVP pair:
 * ProfileMainPresenter2 drives it through the WalletView methods, and every click goes back to the
 * presenter. The presenter pushes profile data into showWalletData, switches the loading and
 * uploading containers, and asks for navigation, which this class turns into activity launches,
 * dialogs and bottom sheets. Nearly every method reads views through requireView(), so they may
 * only run between onCreateView and view destruction. Activity results and re-showing a hidden
 * fragment both send the presenter back to reload, so the screen refreshes after any child screen
 * returns.
 */
package com.redmadrobot.plazius.ui.fragment.profile

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.campaigns.CampaignListParams
import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.plazius.extensions.PdfUtils
import com.redmadrobot.plazius.extensions.activityOf
import com.redmadrobot.plazius.extensions.contextOf
import com.redmadrobot.plazius.extensions.getString
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.model.ui_data.profile.SupportListData
import com.redmadrobot.evnovel.model.ui_data.profile.SupportTypeData
import com.redmadrobot.plazius.mvp.view.WalletView
import com.redmadrobot.plazius.presenter.profile.ProfileMainPresenter2
import com.redmadrobot.plazius.ui.activity.BaseScreen
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignsListActivity
import ru.evnovel.guestapp.ui.activity.feedback.FeedBackActivity
import com.redmadrobot.evnovel.ui.activity.payment_method.BindCardActivity
import com.redmadrobot.plazius.ui.activity.profile.AboutActivity
import com.redmadrobot.plazius.ui.feed.CampaignsPagerAdapter
import com.redmadrobot.evnovel.ui.cardchange.CardChangeDialog
import com.redmadrobot.evnovel.ui.cardchange.CardChangeDialog.CardChangeConfirmedListener as CardChangeCallback
import com.redmadrobot.evnovel.ui.dialog.exit.LogoutDialog as QuitAskDialog
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.plazius.ui.view.RippleImageView
import com.redmadrobot.plazius.ui.view.paymentmethod.PaymentMethodListView
import com.redmadrobot.plazius.ui.view.profile.PaymentCardView
import com.redmadrobot.plazius.ui.view.profile.avatar.AvatarView
import com.redmadrobot.evnovel.ui.view.profile.wallet.ProfileWalletPager
import com.redmadrobot.view.loading.UploadingViewGroup

import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.places.wallet.BonusesAboutActivity
import ru.evnovel.guestapp.ui.activity.places.wallet.BonusesInfoActivity
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import ru.evnovel.guestapp.ui.dialog.profile.support.SupportChooserCallback
import ru.evnovel.guestapp.ui.dialog.profile.support.SupportChooserDialog
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R

/**
 * Request codes for startActivityForResult; onActivityResult checks only UPDATE_REQ_CODE, so the
 * others differ only in which screen they launch.
 */
private const val UPDATE_REQ_CODE = 106
private const val UPDATE_PAYMENT_REQ_CODE = 1062
private const val REQUEST_CODE_CARD_CHANGED = 2
private const val REQ_CODE_OFFERS = 124
private const val REQ_CODE_ADD_PROMOCODE = 123

/**
 * Implements WalletView for the presenter, CardChangeCallback for the card-change confirmation
 * dialog and SupportChooserCallback for the support chooser dialog, so results from those dialogs
 * arrive as method calls here.
 */
class ProfileMainFragment : BaseFragment(),
                            WalletView,
                            CardChangeCallback,
                            SupportChooserCallback
{
    // Created and attached by Moxy's MVP delegate; it is lateinit, so touching it before the
    // delegate has run throws.
    @InjectPresenter
    internal lateinit var profilePresenter: ProfileMainPresenter2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile_main, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean)
    {
        super.onHiddenChanged(hidden)
        // Only the transition to visible reloads; hiding the fragment in a show/hide transaction
        // leaves the presenter alone.
        if (!hidden) profilePresenter.reloadAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound here and not in onCreateView because bindClickListeners reads views
        // via requireView(), which throws until the view is set.
        bindClickListeners()
    }

    override fun showWalletData(
            userInfo: UserInfo,
            card: PaymentCard?,
            campaigns: Pair<List<MarketingCampaignWithOrganizationSafe>, List<FeedCampaignAdapterItem>>,
            showCard:
            Boolean,
            showBonuses: Boolean,
            showOffers: Boolean,
            showSupport: Boolean)
    {
        // Switches the state container to its content state, replacing any stub or loading state
        // shown earlier.
        requireView().findViewById<StateViewGroup>(ViewIds.loading_container).showContent()

        requireView().findViewById<AvatarView>(ViewIds.fragment_profile_content_account_avatar_view).setNames(userInfo.name, userInfo.lastName)
        // Tapping the avatar calls onProfileRetry, the same action as the edit button bound in
        // bindClickListeners.
        requireView().findViewById<AvatarView>(ViewIds.fragment_profile_content_account_avatar_view).setOnClickListener { v -> profilePresenter.onProfileRetry() }

        // The promocode block depends only on campaigns, so it is refreshed before the flag-driven
        // sections.
        updatePromocodes(campaigns)

        // Divider and button switch together so no orphan divider stays when the bonuses row is
        // hidden.
        toggleGone(
            requireView().findViewById<View>(ViewIds.fragment_profile_content_find_my_bonuses_divider),
            showBonuses)
        toggleGone(
            requireView().findViewById<TextView>(ViewIds.fragment_profile_content_find_my_bonuses_button),
            showBonuses)

        toggleGone(
            requireView().findViewById<View>(ViewIds.fragment_profile_content_public_offers_divider),
            showOffers)
        toggleGone(
            requireView().findViewById<TextView>(ViewIds.fragment_profile_content_public_offers_button),
            showOffers)

        // Only the label changes with showSupport; the click handler bound in bindClickListeners
        // stays openSupport either way.
        requireView().findViewById<TextView>(ViewIds.fragment_profile_content_feedback_button).setText(
            if (showSupport) R.string.profile_label_support else R.string.profile_label_feedback)

        // The card may be null even when showCard is true; bindCard receives it unchanged and the
        // row is still made visible.
        if (showCard)
        {
            val cardView = requireView().findViewById<PaymentCardView>(ViewIds.fragment_profile_content_bank_card_button)
            cardView.bindCard(card)
            toggleGone(cardView, true)
            toggleGone(
                requireView().findViewById<View>(ViewIds.fragment_profile_content_bank_card_button_divider),
                true)
        }
        else
        {
            setGone(
                requireView().findViewById<View>(ViewIds.fragment_profile_content_bank_card_button_divider))
            setGone(
                requireView().findViewById<PaymentCardView>(ViewIds.fragment_profile_content_bank_card_button))
        }

        // Names are reset on every call, but the avatar image only when a URL is present, so a
        // null URL leaves whatever image was set before.
        val avatarUrl: Url? = userInfo.imageUrl
        if (avatarUrl != null)
        {
            val avatarView = requireView().findViewById<AvatarView>(ViewIds.fragment_profile_content_account_avatar_view)
            avatarView.setAvatarUrl(avatarUrl.value)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an unsuccessful return from the profile-edit screen skips the refresh: code 106
        // with RESULT_CANCELED returns here, 106 with RESULT_OK refreshes, and any other code,
        // e.g. 124 from the campaigns list, refreshes whatever its result.
        if (requestCode == UPDATE_REQ_CODE && resultCode != RESULT_OK) return
        profilePresenter.refreshProfile()
    }

    override fun resetWallet()
    {
        // Puts the state container into its stub state.
        requireView().findViewById<StateViewGroup>(ViewIds.loading_container).showStub()
    }

    override fun hideWalletLoading()
    {
        // Puts the state container into its loading state.
        requireView().findViewById<StateViewGroup>(ViewIds.loading_container).showLoading()
    }

    override fun clearWallet()
    {
        // Shows the uploading overlay; startPayment hides it again.
        requireView().findViewById<UploadingViewGroup>(ViewIds.uploading_container).showUploading()
    }
    override fun startPayment()
    {
        requireView().findViewById<UploadingViewGroup>(ViewIds.uploading_container).hideUploading()
    }
    override fun stopPayment()
    {
        // Opens the feedback screen; nothing comes back from it.
        startActivity(FeedBackActivity.getIntent(requireContext()))
    }

    override fun showSupportList(supportListData: SupportListData)
    {
        // Shown on the child fragment manager under a fixed tag; the chosen type reaches the
        // presenter through onSupportTypeSelected below.
        SupportChooserDialog.newInstance(supportListData)
            .show(childFragmentManager, "ProfileMainFragment.support.chooser")
    }

    override fun onSupportTypeSelected(type: SupportTypeData)
    {
        profilePresenter.onSupportTypeSelected(type)
    }

    override fun handleWalletIntent(intent: Intent)
    {
        startActivity(intent)
    }

    override fun onCardChangeConfirmed()
    {
        // Confirmation from CardChangeDialog, opened by showPaymentTypes, goes on to the
        // presenter's onPaymentMethodsShown.
        profilePresenter.onPaymentMethodsShown()
    }

    override fun openPayments()
    {
        // Asks the presenter to load payment methods; the loaded data returns through
        // showPaymentMethods.
        profilePresenter.loadPaymentMethods()
    }

    override fun openCards()
    {
        // Opens the history list screen from Router.
        startActivity(Router.getHistoryListScreenIntent(requireContext()))
    }

    override fun openBonus()
    {
        // Opens the information screen with the FAQ type.
        startActivity(
            Router.getInformationScreenIntent(
                contextOf(this), InformationItem.InformationType.FAQ
            ))
    }

    override fun openHistory()
    {
        // Starts the about screen through the context instead of the fragment, so no result is
        // delivered.
        contextOf(this).startActivity(AboutActivity.createIntent(contextOf(this)))
    }

    override fun openProfile()
    {
        // The logout dialog goes on the activity's fragment manager, not the child one, so it is
        // not bound to this fragment's lifecycle.
        QuitAskDialog.newInstance().show(activityOf(this).supportFragmentManager, "QuitAskDialog")
    }

    override fun openSupport()
    {
        // Opens profile editing for a result; only RESULT_OK from it refreshes the profile in
        // onActivityResult.
        startActivityForResult(Router.getProfileEditIntent(requireContext()), UPDATE_REQ_CODE)
    }

    override fun openSettings()
    {
        // Puts the wallet pager into its empty state.
        requireView().findViewById<ProfileWalletPager>(ViewIds.account_profile_wallet_pager).showEmptyState()
    }

    override fun openRanks()
    {
        val walletPager = requireView().findViewById<ProfileWalletPager>(ViewIds.account_profile_wallet_pager)
        // Hides the wallet pager.
        toggleGone(walletPager, false)
    }

    override fun openOffers()
    {
        // Any result from the wallets screen refreshes the profile, since UPDATE_PAYMENT_REQ_CODE
        // is not filtered by result code.
        startActivityForResult(Router.getProfileWalletsIntent(requireContext()), UPDATE_PAYMENT_REQ_CODE)
    }

    override fun showWalletTitle(guid: String)
    {
        // Opens bonus info for the given guid, also under UPDATE_PAYMENT_REQ_CODE, so returning
        // refreshes the profile.
        startActivityForResult(
            BonusesInfoActivity.getIntent(contextOf(this), guid),
            UPDATE_PAYMENT_REQ_CODE)
    }

    override fun showWalletItems(items: List<DisplayableItem>)
    {
        val walletPager = requireView().findViewById<ProfileWalletPager>(ViewIds.account_profile_wallet_pager)
        // The pager gets three presenter method references as its container, item and info click
        // handlers.
        walletPager.showItems(
            items,
            profilePresenter::onWalletsContainerClicked,
            profilePresenter::onWalletItemClicked,
            profilePresenter::onWalletInfoClicked)
    }

    override fun showWalletItem(informationUrlTypeKey: InformationItem.InformationType)
    {
        // Builds the information screen intent from the host activity for the given type.
        startActivity(requireActivity().let { Router.getInformationScreenIntent(it, informationUrlTypeKey) })
    }

    override fun showPaymentMethods(paymentMethodsData: PaymentMethodsData)
    {
        // The host activity must be both a BaseScreen and an AppCompatActivity; either cast throws
        // ClassCastException otherwise.
        val baseScreen: BaseScreen = activity as BaseScreen
        val appCompatActivity = activity as AppCompatActivity
        val paymentView = PaymentMethodListView(appCompatActivity, paymentMethodsData) { paymentTypeData: PaymentTypeData ->
            profilePresenter.onPaymentTypeSelected(paymentTypeData)
        }
        // The list view binds its own MVP state to this fragment's delegate under a fixed tag, so
        // it lives with the fragment's presenters.
        paymentView.bindDelegate(mvpDelegate, "ProfileMainFragment")
        // The host shows the list in its bottom sheet; openPromo dismisses it again.
        baseScreen.showBottomSheet(paymentView)
    }

    override fun showWalletActions(informationUrlTypes: List<InformationItem>)
    {
        // Builds a bottom sheet with one row per information item, each row opening its URL
        // through the presenter.
        val sheetDialog = BottomSheetDialog(requireContext())
        val container = LinearLayout(sheetDialog.context).apply {
            layoutParams = LinearLayout
                .LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            // 6dp vertical padding frames the rows; an empty list yields an empty padded sheet.
            setPadding(0, DimenUtils.dpToPx(6), 0, DimenUtils.dpToPx(6))
        }

        // Rows are inflated with the container as parent only for layout params; each is added
        // explicitly below.
        informationUrlTypes
            .map { it to sheetDialog.layoutInflater.inflate(R.layout.layout_authorization_rule, container, false) as FrameLayout }
            .forEachIndexed { index, (urlType, view) ->
                view.findViewById<TextView>(ViewIds.authorization_rule_url_name).setOnClickListener { profilePresenter.openInformationUrl(urlType) }
                view.findViewById<TextView>(ViewIds.authorization_rule_url_name).text = container.getString(urlType.titleRes)
                // Every row except the last shows its divider: with three items, indices 0 and 1
                // show it and index 2 (lastIndex) hides it.
                toggleGone(view.findViewById<View>(ViewIds.authorization_rule_url_divider), index != informationUrlTypes.lastIndex)
                container.addView(view)
            }

        sheetDialog.setContentView(container)
        sheetDialog.show()
    }

    override fun showPaymentTypes(oldPaymentTypeData: PaymentTypeData, newPaymentTypeData: PaymentTypeData)
    {
        val fm = childFragmentManager
        // The tag check prevents a second card-change dialog from stacking if the presenter asks
        // again while one is showing.
        if (fm.findFragmentByTag("CardChangeDialog") == null)
            CardChangeDialog.newInstance(oldPaymentTypeData, newPaymentTypeData).show(fm, "CardChangeDialog")
    }

    override fun openGifts()
    {
        // Binding a new card returns with REQUEST_CODE_CARD_CHANGED, which onActivityResult
        // answers with a profile refresh.
        startActivityForResult(BindCardActivity.createIntent(contextOf(this), "profile"), REQUEST_CODE_CARD_CHANGED)
    }

    override fun showWalletMessage(message: String)
    {
        // Messages are shown as an error snackbar.
        showErrorSnackbar(message)
    }

    override fun openFeed()
    {
        // Opens the bonuses about screen; no result is expected.
        startActivity(BonusesAboutActivity.getIntent(requireActivity()))
    }

    override fun openUri(uri: Uri, errorMessage: Int)
    {
        // The lambda given to PdfUtils.openUri shows errorMessage as a snackbar, resolved through
        // the fragment's own getString.
        PdfUtils.openUri(requireActivity(), uri) {
            this@ProfileMainFragment.showErrorSnackbar(this@ProfileMainFragment.getString(errorMessage))
        }
    }

    override fun showWalletCampaigns(marketingCampaigns: List<MarketingCampaignWithOrganizationSafe>)
    {
        // Opens the campaigns list in promocode mode; returning refreshes the profile through
        // REQ_CODE_OFFERS.
        startActivityForResult(
            CampaignsListActivity.createIntent(
                requireContext(),
                CampaignListParams(
                    campaigns = marketingCampaigns,
                    promocodeCampaigns = true)
            ),
            REQ_CODE_OFFERS
        )
    }

    override fun openMap()
    {
        // Opens promocode entry; returning with REQ_CODE_ADD_PROMOCODE refreshes the profile, so a
        // new code shows up.
        startActivityForResult(EnterPromocodeActivity.getIntent(requireContext()), REQ_CODE_ADD_PROMOCODE)
    }

    override fun showWalletCampaign(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo)
    {
        // Opens one campaign, marking PLACE as the source for analytics.
        startActivity(
            Router.getMarketingCampaignScreenIntent(
                requireContext(),
                marketingCampaign,
                organizationInfo,
                Events.CampaignScreenSource.PLACE.value
            ))
    }

    override fun openPromo()
    {
        (activity as BaseScreen).dismissSheet()
    }

    private fun bindClickListeners()
    {
        // Binds each profile row once; every handler only forwards to the presenter, which decides
        // what to show next.
        requireView().findViewById<RippleImageView>(ViewIds.fragment_profile_content_edit_button).setOnClickListener { v -> profilePresenter.onProfileRetry() }
        // This button sits in the stub state and retries by refreshing the profile.
        requireView().findViewById<Button>(ViewIds.view_zero_text_view_action).setOnClickListener { v -> profilePresenter.refreshProfile() }

        requireView().findViewById<TextView>(ViewIds.fragment_profile_content_feedback_button).setOnClickListener { v -> profilePresenter.openSupport(requireActivity()) }
        // The bonuses row and the feedback row both call openSupport with the host activity.
        requireView().findViewById<TextView>(ViewIds.fragment_profile_content_find_my_bonuses_button).setOnClickListener { v -> profilePresenter.openSupport(requireActivity()) }
        requireView().findViewById<PaymentCardView>(ViewIds.fragment_profile_content_bank_card_button).setOnClickListener { v -> profilePresenter.onBankCardClicked() }
        requireView().findViewById<TextView>(ViewIds.fragment_profile_content_history_button).setOnClickListener { v -> profilePresenter.onHistoryClicked() }
        requireView().findViewById<TextView>(ViewIds.fragment_profile_content_questions_button).setOnClickListener { v -> profilePresenter.onQuestionsClicked() }
        requireView().findViewById<TextView>(ViewIds.fragment_profile_content_public_offers_button).setOnClickListener { v -> profilePresenter.showAgreements() }
        requireView().findViewById<TextView>(ViewIds.fragment_profile_content_about_button).setOnClickListener { v -> profilePresenter.onAboutClicked() }
        requireView().findViewById<TextView>(ViewIds.fragment_profile_content_log_out_button).setOnClickListener { v -> profilePresenter.onLogOutClicked() }
    }

    // Exactly one of the promocode list group and the add-promocode view is visible: with no
    // campaigns only the add view shows, otherwise the list with its count.
    private fun updatePromocodes(campaigns: Pair<List<MarketingCampaignWithOrganizationSafe>, List<FeedCampaignAdapterItem>>)
    {
        val marketing = campaigns.first
        val items = campaigns.second

        val groupView = requireView().findViewById<Group>(ViewIds.profile_promocodes_list_group)
        toggleGone(groupView, marketing.isNotEmpty())

        val addView = requireView().findViewById<View>(ViewIds.profile_promocodes_add_promocode)
        toggleGone(addView, marketing.isEmpty())

        // Rebound on every call; the add view is clickable only when it is visible, i.e. when the
        // list is empty.
        addView.setOnClickListener { profilePresenter.onAddWalletClicked() }

        if (marketing.isNotEmpty())
        {
            // The count is the size of the campaign list, not of the adapter items, e.g. three
            // campaigns show "3".
            requireView().findViewById<TextView>(ViewIds.profile_promocodes_count_text).text = marketing.size.toString()
            requireView().findViewById<TextView>(ViewIds.profile_promocodes_label).setOnClickListener { profilePresenter.showMarketingCampaigns(marketing) }

            val pager = requireView().findViewById<RecyclerView>(ViewIds.profile_promocodes_pager)
            // A new adapter is built on each update; its three handlers open a campaign, show all
            // campaigns and add a promocode.
            val adapter = CampaignsPagerAdapter(
                items,
                false,
                { profilePresenter.onCampaignClicked(it) },
                { profilePresenter.showMarketingCampaigns(marketing) },
                { profilePresenter.onAddWalletClicked() })
            adapter.notifyDataSetChanged()
            pager.setAdapter(adapter)
        }
    }

    companion object
    {
        // Creates the fragment with no arguments; all data comes from the presenter.
        fun newInstance(): ProfileMainFragment
        {
            return ProfileMainFragment()
        }

        // Same as newInstance.
        fun create(): ProfileMainFragment = newInstance()
    }
}
