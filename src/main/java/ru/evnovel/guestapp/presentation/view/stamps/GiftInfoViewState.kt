/*
 * Records each GiftInfoView call as a command object and forwards it to whatever views are
 * attached, so the MvpViewState base can replay the queue to a view that attaches later. Each
 * public method builds its command, passes it to mViewCommands.beforeApply, calls the same method
 * on every view in mViews, then calls afterApply. Which commands stay queued, and in what order,
 * depends on the strategy class each command names.
 */
package ru.evnovel.guestapp.presentation.view.stamps

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.strategy.ViewListUpdater

class `GiftInfoView$$State` : MvpViewState<GiftInfoView>(), GiftInfoView {

    /**
     * Tagged with strategy AddToEndSingleStrategy, as are all commands here except the two screen switches.
     */
    inner class SetGiftInfoCommand(
        val organizationName: String,
        val giftTitle: String,
        val giftDescription: String
    ) : ViewCommand<GiftInfoView>(
        "setGiftInfo",
        AddToEndSingleStrategy::class.java
    ) {
        /**
         * Repeats the stored arguments on one view; the base class calls this when restoring
         * queued commands to a newly attached view.
         */
        override fun apply(view: GiftInfoView) {
            view.setGiftInfo(organizationName, giftTitle, giftDescription)
        }

    }

    /**
     * All eight overrides follow this shape: build the command, queue it, stop if no view is
     * attached, call each view directly, then call afterApply.
     */
    override fun setGiftInfo(organizationName: String, giftTitle: String, giftDescription: String) {
        val command =
            SetGiftInfoCommand(
                organizationName,
                giftTitle,
                giftDescription
            )
        // Queueing comes first so the call is kept even when no view is attached and can still be
        // replayed later.
        mViewCommands.beforeApply(command)

        // With no view attached the call ends here: the command stays queued for replay and
        // afterApply is never reached.
        if (mViews.isNullOrEmpty()) {
            return
        }

        // Views are called directly rather than through command.apply; the command object matters
        // only for the queue.
        mViews.forEach {
            it.setGiftInfo(organizationName, giftTitle, giftDescription)
        }
        // Runs only after delivery, so the strategy can adjust the queue once the call has reached
        // the views.
        mViewCommands.afterApply(command)
    }

    /**
     * A newer image command evicts any queued one of this class, so a view attaching later loads
     * only the last URL.
     */
    inner class ShowGiftImageCommand(
        val imageUrl: String
    ) : ViewCommand<GiftInfoView>(
        "showGiftImage",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: GiftInfoView) {
            view.showGiftImage(imageUrl)
        }

    }

    override fun showGiftImage(imageUrl: String) {
        val command =
            ShowGiftImageCommand(
                imageUrl
            )
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        mViews.forEach {
            it.showGiftImage(imageUrl)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetGiftDateInfoCommand(
        val textInfo: String,
        val expiresSoon: Boolean
    ) : ViewCommand<GiftInfoView>(
        "setGiftDateInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: GiftInfoView) {
            view.setGiftDateInfo(textInfo, expiresSoon)
        }

    }

    override fun setGiftDateInfo(textInfo: String, expiresSoon: Boolean) {
        val command =
            SetGiftDateInfoCommand(
                textInfo,
                expiresSoon
            )
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        mViews.forEach {
            it.setGiftDateInfo(textInfo, expiresSoon)
        }
        mViewCommands.afterApply(command)
    }

    inner class HideDateCommand :
        ViewCommand<GiftInfoView>(
            "hideDate",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: GiftInfoView) {
            view.hideDate()
        }

    }

    /**
     * hideDate has its own command class, so it does not evict a queued date command. Example with
     * no view attached: setGiftDateInfo then hideDate queues [date, hide], and replay shows the
     * date and then hides it; a further setGiftDateInfo removes the old date command and appends
     * the new one, giving [hide, date], so the date ends up shown.
     */
    override fun hideDate() {
        val command =
            HideDateCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        mViews.forEach {
            it.hideDate()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * textInfo may be null and is stored as given, so a replay passes null just as the first call
     * did.
     */
    inner class SetGiftReceivingInfoCommand(
        val visible: Boolean,
        val textInfo: String?
    ) : ViewCommand<GiftInfoView>(
        "setGiftReceivingInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: GiftInfoView) {
            view.setGiftReceivingInfo(visible, textInfo)
        }

    }

    /**
     * No defaults are declared here; the GiftInfoView defaults apply, so calling
     * setGiftReceivingInfo() records visible = true and textInfo = null.
     */
    override fun setGiftReceivingInfo(visible: Boolean, textInfo: String?) {
        val command =
            SetGiftReceivingInfoCommand(
                visible,
                textInfo
            )
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        mViews.forEach {
            it.setGiftReceivingInfo(visible, textInfo)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command carries the target visibility rather than a flip, so replaying the last queued
     * value restores that exact state.
     */
    inner class ToggleShowPlacesViewVisibilityCommand(
        val visible: Boolean
    ) : ViewCommand<GiftInfoView>(
        "toggleShowPlacesViewVisibility",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: GiftInfoView) {
            view.toggleShowPlacesViewVisibility(visible)
        }

    }

    override fun toggleShowPlacesViewVisibility(visible: Boolean) {
        val command =
            ToggleShowPlacesViewVisibilityCommand(
                visible
            )
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        mViews.forEach {
            it.toggleShowPlacesViewVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Navigation uses ViewListUpdater rather than AddToEndSingleStrategy, so its replay rules differ from the display
     * commands.
     */
    inner class SwitchToCampaignPlacesScreenCommand(
        val campaignId: String,
        val organizationInfo: OrganizationInfo
    ) : ViewCommand<GiftInfoView>(
        "switchToCampaignPlacesScreen",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: GiftInfoView) {
            view.switchToCampaignPlacesScreen(campaignId, organizationInfo)
        }

    }

    override fun switchToCampaignPlacesScreen(
        campaignId: String,
        organizationInfo: OrganizationInfo
    ) {
        val command =
            SwitchToCampaignPlacesScreenCommand(
                campaignId,
                organizationInfo
            )
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        mViews.forEach {
            it.switchToCampaignPlacesScreen(campaignId, organizationInfo)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This second overload gets its own class carrying a Long gift id. It shares the
     * "switchToCampaignPlacesScreen" tag with the campaign-id version, and apply picks the
     * matching overload by argument type.
     */
    inner class SwitchToCampaignPlacesScreen1Command(
        val giftId: Long,
        val organizationInfo: OrganizationInfo
    ) : ViewCommand<GiftInfoView>(
        "switchToCampaignPlacesScreen",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: GiftInfoView) {
            view.switchToCampaignPlacesScreen(giftId, organizationInfo)
        }

    }

    override fun switchToCampaignPlacesScreen(giftId: Long, organizationInfo: OrganizationInfo) {
        val command =
            SwitchToCampaignPlacesScreen1Command(
                giftId,
                organizationInfo
            )
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        mViews.forEach {
            it.switchToCampaignPlacesScreen(giftId, organizationInfo)
        }
        mViewCommands.afterApply(command)
    }

}
