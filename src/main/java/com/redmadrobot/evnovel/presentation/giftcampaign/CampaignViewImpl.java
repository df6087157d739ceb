/*
 * Feeds gift-campaign screen data from a presenter to every attached GiftView and keeps it for
 * views that attach later. Each bind or render call becomes a command under
 * AddToEndSingleStrategy, so the queue holds only the newest command of each kind. A recreated
 * view is then rebuilt from the latest values. The two screen-switch calls use the ViewListUpdater
 * strategy instead, and that class decides how they are replayed. Each command's apply casts the
 * MvpView to GiftView and repeats the original call with the stored arguments.
 */
package com.redmadrobot.evnovel.presentation.giftcampaign;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.plazius.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftSettings;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import java.util.List;

import com.redmadrobot.plazius.presentation.giftcampaign.GiftView;
/**
 * Every method follows the same steps: build a command, pass it to mViewCommands.beforeApply, return early
 * if (mViews == null || mViews.isEmpty()), call each view in mViews, then pass the command to mViewCommands.afterApply.
 */
public class CampaignViewImpl extends MvpViewState<GiftView> implements GiftView {
    @Override
    public void bindCampaignPlaceName(String placeName) {
        // With AddToEndSingleStrategy, beforeApply drops any earlier BindCampaignPlaceNameCommand
        // from the queue before adding this one, so after binding "A" then "B" only "B" is
        // replayed.
        BindCampaignPlaceNameCommand command = new BindCampaignPlaceNameCommand(placeName);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GiftView view : mViews) {
            view.bindCampaignPlaceName(placeName);
        }

        // afterApply does nothing under AddToEndSingleStrategy, so the command stays queued for
        // replay even after every view has handled it.
        mViewCommands.afterApply(command);
    }

    @Override
    public void bindCampaignDatesInfo(String dateInfo) {
        // The parameter is named dateInfo here but is stored in the command's datesInfo field;
        // both hold the same string.
        BindCampaignDatesInfoCommand command = new BindCampaignDatesInfoCommand(dateInfo);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GiftView view : mViews) {
            view.bindCampaignDatesInfo(dateInfo);
        }

        mViewCommands.afterApply(command);

    }

    @Override
    public void bindGiftReceivingCondition(String condition) {
        BindGiftReceivingConditionCommand command = new BindGiftReceivingConditionCommand(condition);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GiftView view : mViews) {
            view.bindGiftReceivingCondition(condition);
        }

        mViewCommands.afterApply(command);

    }

    @Override
    public void bindGiftDescription(String description) {
        // As with the other bind calls, repeated calls leave only the latest description queued.
        BindGiftDescriptionCommand command = new BindGiftDescriptionCommand(description);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GiftView view : mViews) {
            view.bindGiftDescription(description);
        }

        mViewCommands.afterApply(command);

    }

    @Override
    public void bindGiftGrid(List<GiftSettings> giftSettings, int points, String title) {
        // The points argument is stored in the command's position field, so a replay passes the
        // same int back as points.
        BindGiftGridCommand command = new BindGiftGridCommand(giftSettings,points,title);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GiftView view : mViews) {
            view.bindGiftGrid(giftSettings,points,title);
        }

        mViewCommands.afterApply(command);

    }

    @Override
    public void renderAllFilialsButton() {
        // Has no arguments; the queue keeps one copy, so a view attaching later still gets the
        // button rendered.
        RenderAllFilialsButtonCommand command = new RenderAllFilialsButtonCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GiftView view : mViews) {
            view.renderAllFilialsButton();
        }

        mViewCommands.afterApply(command);

    }

    @Override
    public void switchToAllFilialsScreen(String campaignId, OrganizationInfo organizationInfo) {
        // Uses ViewListUpdater rather than AddToEndSingleStrategy, so whether this switch is kept,
        // replayed or dropped after the views handle it depends on that strategy, not on this
        // class.
        SwitchToAllFilialsScreenCommand command = new SwitchToAllFilialsScreenCommand(campaignId,organizationInfo);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GiftView view : mViews) {
            view.switchToAllFilialsScreen(campaignId,organizationInfo);
        }

        mViewCommands.afterApply(command);

    }

    @Override
    public void switchToProgressGiftScreen(int currentPoints, GiftSettings selectedPositionGift, OrganizationInfo organizationInfo) {
        // currentPoints is stored in the command's position field and passed back unchanged on
        // replay, together with the selected gift and the organization.
        SwitchToProgressGiftScreenCommand command = new SwitchToProgressGiftScreenCommand(currentPoints,selectedPositionGift,organizationInfo);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GiftView view : mViews) {
            view.switchToProgressGiftScreen(currentPoints,selectedPositionGift,organizationInfo);
        }

        mViewCommands.afterApply(command);

    }



    /**
     * Pattern shared by every command below. Public final fields hold the call's arguments, and
     * the constructor names the command after the interface method and picks its strategy. apply
     * replays the call on a cast MvpView, and applyTo does the same on a GiftView that is already
     * typed.
     */
    public class BindCampaignPlaceNameCommand extends ViewCommand {

        public final String placeName;

        @Override
        public void apply(MvpView mvpView) {
            ((GiftView)mvpView).bindCampaignPlaceName(placeName);
        }

        BindCampaignPlaceNameCommand(String placeName) {
            super("bindCampaignPlaceName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.placeName = placeName;
        }

        public void applyTo(GiftView view) {
            view.bindCampaignPlaceName(placeName);
        }
    }

    public class BindCampaignDatesInfoCommand  extends ViewCommand {

        public final String datesInfo;

        @Override
        public void apply(MvpView mvpView) {
            ((GiftView)mvpView).bindCampaignDatesInfo(datesInfo);
        }

        BindCampaignDatesInfoCommand(String datesInfo) {
            super("bindCampaignDatesInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.datesInfo = datesInfo;
        }

        public void applyTo(GiftView view) {
            view.bindCampaignDatesInfo(datesInfo);
        }
    }

    public class BindGiftReceivingConditionCommand  extends ViewCommand {

        public final String receivingCondition;

        @Override
        public void apply(MvpView mvpView) {
            ((GiftView)mvpView).bindGiftReceivingCondition(receivingCondition);
        }

        BindGiftReceivingConditionCommand(String receivingCondition) {
            super("bindGiftReceivingCondition", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.receivingCondition = receivingCondition;
        }

        public void applyTo(GiftView view) {
            view.bindGiftReceivingCondition(receivingCondition);
        }
    }

    public class BindGiftDescriptionCommand  extends ViewCommand {

        public final String description;

        @Override
        public void apply(MvpView mvpView) {
            ((GiftView)mvpView).bindGiftDescription(description);
        }

        BindGiftDescriptionCommand(String description) {
            super("bindGiftDescription", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.description = description;
        }

        public void applyTo(GiftView view) {
            view.bindGiftDescription(description);
        }
    }

    public class BindGiftGridCommand  extends ViewCommand {

        /**
         * Holds the list reference as passed, not a copy, so changes made to that list after the
         * call show up when the command is replayed.
         */
        public final List<GiftSettings> gifts;
        /**
         * Holds the points value passed to bindGiftGrid.
         */
        public final int position;
        public final String title;

        @Override
        public void apply(MvpView mvpView) {
            ((GiftView)mvpView).bindGiftGrid(gifts,position,title);
        }

        BindGiftGridCommand(List<GiftSettings> gifts, int position, String title) {
            super("bindGiftGrid", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.gifts = gifts;
            this.position = position;
            this.title = title;
        }

        public void applyTo(GiftView view) {
            view.bindGiftGrid(gifts,position,title);
        }
    }

    public class RenderAllFilialsButtonCommand  extends ViewCommand {



        @Override
        public void apply(MvpView mvpView) {
            ((GiftView)mvpView).renderAllFilialsButton();
        }

        RenderAllFilialsButtonCommand() {
            // A second renderAllFilialsButton call replaces the first in the queue, so the button
            // is rendered once per replay, not once per earlier call.
            super("renderAllFilialsButton", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void applyTo(GiftView view) {
            view.renderAllFilialsButton();
        }
    }

    public class SwitchToAllFilialsScreenCommand  extends ViewCommand {

        public final String campaignId;
        /**
         * Organization passed to the all-filials screen along with the campaign id.
         */
        public final OrganizationInfo info;

        @Override
        public void apply(MvpView mvpView) {
            ((GiftView)mvpView).switchToAllFilialsScreen(campaignId,info);
        }

        SwitchToAllFilialsScreenCommand(String campaignId, OrganizationInfo info) {
            super("switchToAllFilialsScreen", ViewListUpdater.class);
            this.campaignId = campaignId;
            this.info = info;
        }

        public void applyTo(GiftView view) {
            view.switchToAllFilialsScreen(campaignId,info);
        }
    }

    public class SwitchToProgressGiftScreenCommand  extends ViewCommand {

        /**
         * Holds currentPoints from switchToProgressGiftScreen.
         */
        public final int position;
        /**
         * Holds the selectedPositionGift argument unchanged.
         */
        public final GiftSettings settings;
        public final OrganizationInfo info;

        @Override
        public void apply(MvpView mvpView) {
            ((GiftView)mvpView).switchToProgressGiftScreen(position,settings,info);
        }

        SwitchToProgressGiftScreenCommand(int position, GiftSettings settings, OrganizationInfo info) {
            super("switchToProgressGiftScreen", ViewListUpdater.class);
            this.position = position;
            this.settings = settings;
            this.info = info;
        }

        public void applyTo(GiftView view) {
            view.switchToProgressGiftScreen(position,settings,info);
        }
    }


}
