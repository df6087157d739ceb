/*
 * Runs the split-order screen. The presenter's state arrives through MainView2 callbacks and feeds
 * two DelegationAdapters (participants and order items), the current-user avatar and a
 * bottom-sheet panel. User actions on toolbar icons, list rows, the panel and the dialogs go back
 * to the presenter as calls or method references. onCreate wires the toolbar, the bottom sheet and
 * the lists, and each of them reads the lateinit presenter, so it must be assigned before those
 * steps run. The interactive flag is shared between setButtonEnabled and the bottom-sheet callback
 * and decides whether sliding changes the views.
 */
package com.redmadrobot.plazius.ui.activity.split_order

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.OrderInfo2
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.split.CloseSplitOrderDialogParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.i.split.SubOrderParams
import com.redmadrobot.plazius.extensions.addFragment
import com.redmadrobot.plazius.extensions.hasFragment
import com.redmadrobot.evnovel.extensions.setupStatusBarColor
import com.redmadrobot.evnovel.extensions.showFragment
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderAvatarInfo
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderProcessDialogType
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.main.di.SplitOrderPresenter
import com.redmadrobot.plazius.presentation.split.MainView2
import com.redmadrobot.evnovel.splitorder.state.SplitOrderData2
import com.redmadrobot.plazius.ui.activity.campaigns.referral.BaseReferrerActivity
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import com.redmadrobot.evnovel.ui.activity.notifications.SplitOrderInfoActivity
import com.redmadrobot.plazius.ui.adapter.FadeItemAnimator as SplitOrderItemAnimator
import com.redmadrobot.plazius.ui.selection.SplitOrderInviteDelegate
import com.redmadrobot.evnovel.ui.selection.SplitOrderItemDelegate
import com.redmadrobot.evnovel.ui.selection.SplitOrderParticipantDelegate
import com.redmadrobot.evnovel.ui.decoration.DividerDecoration
import com.redmadrobot.plazius.ui.dialog.quitorder.AddEmailDialog
import com.redmadrobot.evnovel.ui.c.splitorder.SplitOrderBlockDialog as BlockDialog
import com.redmadrobot.evnovel.ui.c.splitorder.SplitOrderClosedDialog as ClosedDialog
import com.redmadrobot.evnovel.ui.c.splitorder.CloseSplitOrderDialog as CloseOrderDialog
import com.redmadrobot.evnovel.ui.c.splitorder.SplitOrderErrorDialog
import kotlinx.android.synthetic.main.activity_split_order.*
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.meyramgroup.R

class SplitOrderActivity : BaseReferrerActivity(), MainView2, AddEmailDialog.AddEmailDialogPresenterListener,
    CloseOrderDialog.CloseSplitOrderDialogListener, BlockDialog.SplitOrderBlockDialogListener,
    ClosedDialog.SplitOrderClosedDialogListener {

    /**
     * Read lazily from the launching intent; the !! throws if the intent has no extras, and the
     * cast fails if the stored value is not a SplitOrderParams.
     */
    private val params: SplitOrderParams by lazy {
        intent.extras!!.get(EXTRA_PARAMS) as SplitOrderParams
    }

    lateinit var presenter: SplitOrderPresenter

    /**
     * Builds a presenter bound to the same lazily read params, so calling it also forces the
     * intent extras to be read.
     */
    fun createPresenter(): SplitOrderPresenter {
        return SplitOrderPresenter(params)
    }

    private val participantsAdapter = DelegationAdapter<DisplayableItem>()
    private val ordersAdapter = DelegationAdapter<DisplayableItem>()
    /**
     * Written only by setButtonEnabled as the inverse of its argument; while false, the sheet
     * callback skips alpha changes and forces a drag back to expanded.
     */
    private var interactive = true

    companion object {
        const val EXTRA_PARAMS = "SplitOrderActivity.params"

        /**
         * createIntent, getIntent and newIntent all return the same intent, which carries the
         * params under EXTRA_PARAMS for the lazy params property.
         */
        fun createIntent(context: Context, params: SplitOrderParams): Intent = newIntent(context = context, params = params)

        fun getIntent(context: Context, params: SplitOrderParams): Intent = newIntent(context = context, params = params)

        fun newIntent(context: Context, params: SplitOrderParams): Intent {
            val splitActivityIntent = Intent(context, SplitOrderActivity::class.java)
            splitActivityIntent.putExtra(EXTRA_PARAMS, params)
            return splitActivityIntent
        }
    }

    /**
     * When the user returns from sharing, the order subscription is dropped through the presenter.
     */
    override fun onUserReturnedFromSharing() {
        presenter.unsubscribeOrder()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_split_order)
        setupToolbar()
        setupBottomSheet()
        setupLists()
        setupStatusBarColor { Color.WHITE }
        // The stub's button asks the presenter to reload the order after hideProgress has shown
        // the stub.
        split_order_stub_button.setOnClickListener { presenter.refreshOrder() }
    }

    /**
     * Applies a new state: each adapter is updated only when its diff result is non-null, but the
     * participant list's visibility follows the data even when no diff is given.
     */
    override fun showSettingsItem(splitData: SplitOrderData2) {
        split_order_loading_container.showContent()
        splitData.participantListItemDiffResult.let {
            it.result?.let { diffResult -> participantsAdapter.set(it.data, diffResult) }
            split_order_participants_list.toggleGone(it.data.isNotEmpty())
        }
        splitData.ordersDiffResult.let {
            it.result?.let { diffResult -> ordersAdapter.set(it.data, diffResult) }
        }
        bindCurrentUser(splitData.currentUser, splitData.currentUserItemsCount)
        split_order_bottom_panel.bind(splitData)
    }

    /**
     * Shows the counter when the count changes to a positive value and hides it at zero. Example:
     * counter 2 with count 3 shows it; counter 3 with count 3 leaves showCounter unchanged; count
     * 0 hides it. The counter is stored in every case.
     */
    private fun bindCurrentUser(info: SplitOrderAvatarInfo, count: Int) {
        split_order_current_user.run {
            setAvatar(info.backgroundColorInt, info.avatarUrl)
            when {
                counter != count && count > 0 -> {
                    showCounter = true
                }
                count == 0 -> {
                    showCounter = false
                }
            }
            counter = count
        }
    }

    /**
     * Opens the info screen without finishing this activity, unlike the show*Screen methods below.
     */
    override fun close() {
        startActivity(SplitOrderInfoActivity.newIntent(this))
    }

    /**
     * Resets to the loading state: the sheet behavior and the panel's own view state are both
     * collapsed, then the loading view is shown.
     */
    override fun showDefaultState() {
        split_order_bottom_panel.let {
            val bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            it.collapse()
        }
        split_order_loading_container.showLoading()
    }

    override fun hideProgress() {
        split_order_bottom_panel.collapse()
        split_order_loading_container.showStub()
    }

    override fun showProcessDialog(type: SplitOrderProcessDialogType) {
        // Each dialog type maps to a fixed tag and a factory, and the factory runs only after the
        // tag check.
        val (tag, factory) = when (type) {
            is SplitOrderProcessDialogType.Close -> this.buildCloseOrderDialogComponents()
            is SplitOrderProcessDialogType.Canceled -> this.buildCanceledDialogComponents()
            is SplitOrderProcessDialogType.Block -> this.buildBlockDialogComponents(type.message)
        }

        // A fragment with the same tag is already present, so a repeated request shows no second
        // dialog.
        if (hasFragment(tag)) return

        showFragment(
            factory(),
            tag
        )
    }

    /**
     * Takes the organization id and name from the check-in info, pairs them with the order id, and
     * captures the result in the factory lambda.
     */
    private fun buildCloseOrderDialogComponents(): Pair<String, () -> Fragment> {
        val checkInInfo = params.organizationCheckInInfo
        val closeDialogInfo =
            CloseSplitOrderDialogParams(checkInInfo.id, checkInInfo.name, params.orderId)

        return "CloseOrderCheckDialog" to { CloseOrderDialog.create(closeDialogInfo) }
    }

    private fun buildBlockDialogComponents(message: String) =
        "SplitOrderBlockDialog" to { BlockDialog.create(message) }

    private fun buildCanceledDialogComponents(): Pair<String, () -> Fragment> {
        return "SplitOrderClosedDialog" to { ClosedDialog.create() }
    }

    /**
     * Errors are shown as a tagged dialog fragment, while warnings use a snackbar inside the
     * stub's container.
     */
    override fun showMessage(message: String) {
        addFragment(
            SplitOrderErrorDialog.newInstance(message),
            "SplitOrderErrorDialog"
        )
    }

    override fun showWarning(message: String) {
        showErrorSnackbar(
            message,
            R.id.split_order_stub_snack_container
        )
    }

    /**
     * onBackPressed is overridden to go through the presenter, so this is the path that performs
     * the real back navigation.
     */
    override fun clearSelection() {
        super.onBackPressed()
    }

    /**
     * Each navigation method starts the next screen and finishes this one, which drops the split
     * screen from the back stack.
     */
    override fun showSplitDialog(params: SubOrderParams) {
        startActivity(SubOrderWaitingActivity.newIntent(this, params))
        finish()
    }

    override fun showCheckScreen(params: CheckParams) {
        startActivity(CheckActivity.newIntent(this, params))
        finish()
    }

    override fun showOrderScreen(params: OrderUpdatingParams) {
        startActivity(Router.getOrderUpdatingScreenIntent(this, params))
        finish()
    }

    override fun showDialog(orderId: String, orgId: String, orgName: String) {
        showFragment(
            AddEmailDialog.newInstance(OrderInfo2.SplitOrder2(orderId, orgId, orgName)),
            "AddEmailDialog",
            true
        )
    }

    /**
     * Both validating and skipping the email lead to the same presenter step.
     */
    override fun onEmailValidationCompleted() {
        presenter.continueSplitOrder()
    }

    override fun onEmailValidationSkipped() {
        presenter.continueSplitOrder()
    }

    override fun onChoseAppToShare(applicationName: String) {
    }

    override fun onOpenChooserIntentSent(applicationsList: String) {
    }

    /**
     * Back is turned into a presenter request to show the close-order dialog instead of leaving
     * directly.
     */
    override fun onBackPressed() {
        presenter.closeSplitOrderDialog()
    }

    override fun onClose() {
        presenter.onDialogBackPressed()
    }

    fun onSplitConfirmClicked() {
        presenter.onDialogBackPressed()
    }

    override fun onExit() {
        presenter.stopAndLeaveSplitOrder()
    }

    override fun showTitle(errorMessage: String) {
        showErrorSnackMessage(this, errorMessage)
    }

    /**
     * enabled swaps the split button between content and loading. When enabled is true, the
     * toolbar icons and collapse icon are hidden and interactive becomes false; when it is false,
     * the icons are shown and interactive becomes true.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        if (enabled) {
            split_order_panel_expanded_split_button.showContent()
        } else {
            split_order_panel_expanded_split_button.showLoading()
        }
        view_toolbar_right_icon.toggleGone(!enabled)
        view_toolbar_left_icon.toggleGone(!enabled)
        split_order_panel_expanded_collapse_icon.toggleGone(!enabled)
        interactive = !enabled
    }

    private fun setupBottomSheet() {
        // Once measured, the panel takes the full height below the toolbar
        split_order_bottom_panel.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // A global layout can run before measurement, so the listener waits for a
                    // non-zero size and then removes itself so the height is set once.
                    if (split_order_bottom_panel.measuredWidth > 0 && split_order_bottom_panel.measuredHeight > 0) {
                        split_order_bottom_panel.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                        val params = split_order_bottom_panel.layoutParams
                        // This local params shadows the activity's params. Example: a container
                        // measured at 1920 px with a 168 px toolbar gives a panel height of 1752
                        // px.
                        params.height = main_container.measuredHeight - toolbar.height
                    }
                }
            })

        val bottomSheetBehavior = BottomSheetBehavior.from(split_order_bottom_panel)
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Alphas are left untouched while not interactive.
                if (!interactive) return

                var offset = slideOffset
                // A NaN offset is treated as fully expanded.
                if (offset.isNaN()) offset = 1F

                // Each part fades over its own offset window. Expanded content: 0 at 0.095 and 1
                // at 0.19. Folded content: 1 at 0 and 0 at 0.1. Collapse icon: 0 at 0.9 and 1 at
                // 1.0. The substrate tracks the offset, and the toolbar icons fade as 1 minus the
                // offset.
                split_order_panel_expanded.setAlpha((offset - 0.095F) / 0.095F)
                split_order_panel_folded.setAlpha((0.1F - offset) / 0.1F)
                split_order_bottom_sheet_substrate.setAlpha(offset)
                split_order_panel_expanded_collapse_icon.setAlpha((offset - 0.9F) / 0.1F)
                view_toolbar_left_icon.setAlpha(1F - offset)
                view_toolbar_right_icon.setAlpha(1F - offset)
                view_toolbar_center_icon.setAlpha(1F - offset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A drag that starts while not interactive is snapped back to expanded.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && !interactive) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                // The collapse icon is visible only when the sheet is not collapsed and the screen
                // is interactive.
                val show = newState != BottomSheetBehavior.STATE_COLLAPSED &&
                    interactive
                split_order_panel_expanded_collapse_icon.toggleGone(show)
            }
        })

        split_order_panel_expanded_collapse_icon.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        split_order_bottom_panel.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Method references are bound to the presenter instance at this point, so a later
        // reassignment of presenter would not reach the panel.
        split_order_bottom_panel.splitOffCallback = presenter::checkUserEmail
        split_order_bottom_panel.foldedPanelClickListener = presenter::confirmOrderSplit
        split_order_bottom_panel.bottomPanelExpandedListener = presenter::cancelOrderSplit
    }

    private fun setupToolbar() {
        // The left icon goes through the overridden onBackPressed, so it opens the close-order
        // flow rather than finishing the activity.
        view_toolbar_left_icon.setOnClickListener {
            onBackPressed()
        }
        view_toolbar_right_icon.setOnClickListener { presenter.hideDialog() }
    }

    private fun setupLists() {
        split_order_participants_list.apply {
            // The participants row scrolls horizontally. Its invite delegate gets the share-link
            // handler and the presenter's state stream, so the presenter is used already during
            // setup.
            itemAnimator = SplitOrderItemAnimator()

            layoutManager = LinearLayoutManager(this@SplitOrderActivity, LinearLayoutManager.HORIZONTAL, false)
            participantsAdapter.delegatesManager
                .addDelegate(SplitOrderParticipantDelegate())
            participantsAdapter.delegatesManager
                .addDelegate(SplitOrderInviteDelegate(presenter::onShareLinkReady, presenter.observeState()))
            adapter = participantsAdapter
        }
        split_order_orders_list.apply {
            layoutManager = LinearLayoutManager(this@SplitOrderActivity)
            addItemDecoration(DividerDecoration(this@SplitOrderActivity))
            // Order rows call back to the presenter to select an item and to format amounts.
            ordersAdapter.delegatesManager
                .addDelegate(
                    SplitOrderItemDelegate(
                        presenter::selectSplitOrderItem,
                        presenter::formatCurrencyAmount
                    )
                )
            adapter = ordersAdapter
        }
    }
}
