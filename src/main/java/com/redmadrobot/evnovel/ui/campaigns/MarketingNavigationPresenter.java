/*
 * Keeps CampaignListView screens in step with list data and navigation calls, storing each call as
 * a command for replay. Every method follows the same order: build a command from its arguments,
 * give it to mViewCommands.beforeApply, forward the call to each view in mViews, then call
 * afterApply. afterApply runs only when at least one view is attached. Navigation to a campaign or
 * a stamp is queued under SkipStrategy, while list data and the promocode screen use
 * ViewListUpdater. Each command's apply calls back the view method that created it with the stored
 * arguments, so a replay matches the original call.
 */
package com.redmadrobot.evnovel.ui.campaigns;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.redmadrobot.plazius.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp;
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo;
import com.redmadrobot.evnovel.model.recycler.DisplayableItem;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import java.util.List;

import com.redmadrobot.plazius.ui.campaigns.CampaignListView;
/**
 * View state that records each call as a command and replays it to the attached campaign list views.
 */
public class MarketingNavigationPresenter extends MvpViewState<CampaignListView> implements CampaignListView {

    /**
     * Records the call before checking for views, so switching screens while detached is held
     * until a view attaches; SkipStrategy decides how it is kept.
     */
    @Override
    public void showStampDetails(MarketingCampaignStamp stampInfo, OrganizationInfo organizationInfo) {
        // Both the stamp and its organization go into the command, so a replay opens the same
        // stamp for the same organization.
        SwitchToCampaignStampScreenCommand command = new SwitchToCampaignStampScreenCommand(stampInfo,
                                                                                            organizationInfo);
        mViewCommands.beforeApply(command);
        // An empty or null mViews ends the call here, leaving the command as beforeApply handled
        // it and skipping afterApply.
        if (mViews == null || mViews.isEmpty()) return;
        for (CampaignListView view : mViews) {
            view.showStampDetails(stampInfo, organizationInfo);
        }
        // Runs after every attached view has switched screens, so the strategy handles a command
        // that was actually delivered.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showCampaignDetails(MarketingCampaign marketingCampaign, OrganizationInfo organizationInfo) {
        // The campaign and organization references are held by the command, and apply later calls
        // showCampaignDetails with exactly these.
        SwitchToCampaignScreenCommand command = new SwitchToCampaignScreenCommand(marketingCampaign, organizationInfo);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CampaignListView view : mViews) {
            view.showCampaignDetails(marketingCampaign, organizationInfo);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showPromocodePlace(PromocodeCampaignPlaceInfo promocodeInfo) {
        // The place info is the only argument, and a replay hands the same
        // PromocodeCampaignPlaceInfo to showPromocodePlace.
        SwitchToPromocodeScreenCommand command = new SwitchToPromocodeScreenCommand(promocodeInfo);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CampaignListView view : mViews) {
            view.showPromocodePlace(promocodeInfo);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showCampaignList(List<? extends DisplayableItem> data, boolean refresh) {
        // The refresh flag travels with the data, so the replay keeps the original flag. For
        // example, showCampaignList(items, true) is replayed as showCampaignList(items, true), not
        // as a first load.
        SetupDataCommand command = new SetupDataCommand(data, refresh);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CampaignListView view : mViews) {
            view.showCampaignList(data, refresh);
        }
        mViewCommands.afterApply(command);
    }

    public class SetupDataCommand extends ViewCommand<CampaignListView> {

        /**
         * The list reference is kept, not copied, so changes made to that list after the call are
         * visible when the command is replayed. The wildcard lets one command hold a list of any
         * DisplayableItem subtype.
         */
        public final List<? extends DisplayableItem> data;
        public final boolean refresh;

        SetupDataCommand(List<? extends DisplayableItem> data, boolean refresh) {
            // Data updates use ViewListUpdater, the same strategy as the promocode navigation,
            // while the two campaign-screen switches use SkipStrategy.
            super("setupData", ViewListUpdater.class);
            this.data = data;
            this.refresh = refresh;
        }

        @Override
        public void apply(CampaignListView view) {
            view.showCampaignList(data, refresh);
        }
    }

    public class SwitchToPromocodeScreenCommand extends ViewCommand<CampaignListView> {

        public final PromocodeCampaignPlaceInfo promocodeInfo;

        SwitchToPromocodeScreenCommand(PromocodeCampaignPlaceInfo promocodeInfo) {
            // The tag string passed to ViewCommand names the command, but replay behaviour comes
            // from apply, which calls showPromocodePlace.
            super("switchToEnterPromocodeScreen", ViewListUpdater.class);
            this.promocodeInfo = promocodeInfo;
        }

        @Override
        public void apply(CampaignListView view) {
            view.showPromocodePlace(promocodeInfo);
        }
    }

    /**
     * Shares SkipStrategy with SwitchToCampaignStampScreenCommand, so the two kinds of screen switch are
     * handled by one queue rule.
     */
    public class SwitchToCampaignScreenCommand extends ViewCommand<CampaignListView> {

        public final MarketingCampaign marketingCampaign;
        /**
         * Carried alongside the campaign so the details screen can be rebuilt for the right
         * organization on replay.
         */
        public final OrganizationInfo organizationInfo;

        SwitchToCampaignScreenCommand(MarketingCampaign marketingCampaign, OrganizationInfo organizationInfo) {
            super("switchToMarketingCampaignScreen", SkipStrategy.class);
            this.marketingCampaign = marketingCampaign;
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(CampaignListView view) {
            view.showCampaignDetails(marketingCampaign, organizationInfo);
        }
    }

    public class SwitchToCampaignStampScreenCommand extends ViewCommand<CampaignListView> {

        public final MarketingCampaignStamp stampInfo;
        /**
         * Kept next to stampInfo; apply passes both back in the same order as showStampDetails
         * received them.
         */
        public final OrganizationInfo organizationInfo;

                SwitchToCampaignStampScreenCommand(MarketingCampaignStamp stampInfo,
                                           OrganizationInfo organizationInfo) {
            // Same strategy class as SwitchToCampaignScreenCommand, so a change to how one screen
            // switch is queued applies to both.
            super("switchToMarketingCampaignStampScreen", SkipStrategy.class);
            this.stampInfo = stampInfo;
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(CampaignListView view) {
            view.showStampDetails(stampInfo, organizationInfo);
        }
    }
}
