package com.redmadrobot.evnovel.presentation.giftcampaign;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.registry.i_2;
import com.redmadrobot.plazius.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftSettings;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import java.util.List;

/**
 * Every method follows the same steps: build a command, pass it to mViewCommands.a, return early
 * if hasNotView(), call each view in mViews, then pass the command to mViewCommands.b.
 */
public class CampaignViewImpl extends a_2<GiftView> implements GiftView {
    @Override
    public void bindCampaignPlaceName(String placeName) {
        BindCampaignPlaceNameCommand command = new BindCampaignPlaceNameCommand(placeName);
        // Called before the view check, so the command is handed over even when no view is
        // attached.
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (GiftView view : mViews) {
            view.bindCampaignPlaceName(placeName);
        }

        // Reached only after every attached view has been called; skipped by the early return.
        mViewCommands.b(command);
    }

    @Override
    public void bindCampaignDatesInfo(String dateInfo) {
        BindCampaignDatesInfoCommand command = new BindCampaignDatesInfoCommand(dateInfo);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (GiftView view : mViews) {
            view.bindCampaignDatesInfo(dateInfo);
        }

        mViewCommands.b(command);

    }

    @Override
    public void bindGiftReceivingCondition(String condition) {
        BindGiftReceivingConditionCommand command = new BindGiftReceivingConditionCommand(condition);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (GiftView view : mViews) {
            view.bindGiftReceivingCondition(condition);
        }

        mViewCommands.b(command);

    }

    @Override
    public void bindGiftDescription(String description) {
        BindGiftDescriptionCommand command = new BindGiftDescriptionCommand(description);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (GiftView view : mViews) {
            view.bindGiftDescription(description);
        }

        mViewCommands.b(command);

    }

    @Override
    public void bindGiftGrid(List<GiftSettings> giftSettings, int points, String title) {
        // The points argument lands in the command field named position.
        BindGiftGridCommand command = new BindGiftGridCommand(giftSettings,points,title);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (GiftView view : mViews) {
            view.bindGiftGrid(giftSettings,points,title);
        }

        mViewCommands.b(command);

    }

    @Override
    public void renderAllFilialsButton() {
        // Carries no arguments, so every instance of this command is the same.
        RenderAllFilialsButtonCommand command = new RenderAllFilialsButtonCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (GiftView view : mViews) {
            view.renderAllFilialsButton();
        }

        mViewCommands.b(command);

    }

    @Override
    public void switchToAllFilialsScreen(String campaignId, OrganizationInfo organizationInfo) {
        // This and the progress-screen command pass ViewListUpdater.class to the superclass
        // instead of the class the bind commands use.
        SwitchToAllFilialsScreenCommand command = new SwitchToAllFilialsScreenCommand(campaignId,organizationInfo);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (GiftView view : mViews) {
            view.switchToAllFilialsScreen(campaignId,organizationInfo);
        }

        mViewCommands.b(command);

    }

    @Override
    public void switchToProgressGiftScreen(int currentPoints, GiftSettings selectedPositionGift, OrganizationInfo organizationInfo) {
        SwitchToProgressGiftScreenCommand command = new SwitchToProgressGiftScreenCommand(currentPoints,selectedPositionGift,organizationInfo);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (GiftView view : mViews) {
            view.switchToProgressGiftScreen(currentPoints,selectedPositionGift,organizationInfo);
        }

        mViewCommands.b(command);

    }



    /**
     * Each command stores its call's arguments in final fields and passes a tag equal to the
     * GiftView method name to the superclass.
     */
    public class BindCampaignPlaceNameCommand extends b_2 {

        public final String placeName;

        @Override
        public void apply(i_2 mvpView) {
            ((GiftView)mvpView).bindCampaignPlaceName(placeName);
        }

        BindCampaignPlaceNameCommand(String placeName) {
            super("bindCampaignPlaceName", com.b.a.b.a.a_2.class);
            this.placeName = placeName;
        }

        public void applyTo(GiftView view) {
            view.bindCampaignPlaceName(placeName);
        }
    }

    public class BindCampaignDatesInfoCommand  extends b_2 {

        public final String datesInfo;

        @Override
        public void apply(i_2 mvpView) {
            ((GiftView)mvpView).bindCampaignDatesInfo(datesInfo);
        }

        BindCampaignDatesInfoCommand(String datesInfo) {
            super("bindCampaignDatesInfo", com.b.a.b.a.a_2.class);
            this.datesInfo = datesInfo;
        }

        public void applyTo(GiftView view) {
            view.bindCampaignDatesInfo(datesInfo);
        }
    }

    public class BindGiftReceivingConditionCommand  extends b_2 {

        public final String receivingCondition;

        @Override
        public void apply(i_2 mvpView) {
            ((GiftView)mvpView).bindGiftReceivingCondition(receivingCondition);
        }

        BindGiftReceivingConditionCommand(String receivingCondition) {
            super("bindGiftReceivingCondition", com.b.a.b.a.a_2.class);
            this.receivingCondition = receivingCondition;
        }

        public void applyTo(GiftView view) {
            view.bindGiftReceivingCondition(receivingCondition);
        }
    }

    public class BindGiftDescriptionCommand  extends b_2 {

        public final String description;

        @Override
        public void apply(i_2 mvpView) {
            ((GiftView)mvpView).bindGiftDescription(description);
        }

        BindGiftDescriptionCommand(String description) {
            super("bindGiftDescription", com.b.a.b.a.a_2.class);
            this.description = description;
        }

        public void applyTo(GiftView view) {
            view.bindGiftDescription(description);
        }
    }

    public class BindGiftGridCommand  extends b_2 {

        public final List<GiftSettings> gifts;
        /**
         * Holds the points value from bindGiftGrid, not a list index: bindGiftGrid(gifts, 120, t)
         * stores 120 here.
         */
        public final int position;
        public final String title;

        @Override
        public void apply(i_2 mvpView) {
            ((GiftView)mvpView).bindGiftGrid(gifts,position,title);
        }

        BindGiftGridCommand(List<GiftSettings> gifts, int position, String title) {
            // The tag string matches the method name that apply calls.
            super("bindGiftGrid", com.b.a.b.a.a_2.class);
            this.gifts = gifts;
            this.position = position;
            this.title = title;
        }

        public void applyTo(GiftView view) {
            view.bindGiftGrid(gifts,position,title);
        }
    }

    public class RenderAllFilialsButtonCommand  extends b_2 {



        @Override
        public void apply(i_2 mvpView) {
            ((GiftView)mvpView).renderAllFilialsButton();
        }

        RenderAllFilialsButtonCommand() {
            super("renderAllFilialsButton", com.b.a.b.a.a_2.class);
        }

        public void applyTo(GiftView view) {
            view.renderAllFilialsButton();
        }
    }

    public class SwitchToAllFilialsScreenCommand  extends b_2 {

        public final String campaignId;
        public final OrganizationInfo info;

        @Override
        public void apply(i_2 mvpView) {
            ((GiftView)mvpView).switchToAllFilialsScreen(campaignId,info);
        }

        SwitchToAllFilialsScreenCommand(String campaignId, OrganizationInfo info) {
            // ViewListUpdater.class here differs from the class used by the bind commands above.
            super("switchToAllFilialsScreen", ViewListUpdater.class);
            this.campaignId = campaignId;
            this.info = info;
        }

        public void applyTo(GiftView view) {
            view.switchToAllFilialsScreen(campaignId,info);
        }
    }

    public class SwitchToProgressGiftScreenCommand  extends b_2 {

        /**
         * Holds currentPoints from switchToProgressGiftScreen, despite the field name.
         */
        public final int position;
        public final GiftSettings settings;
        public final OrganizationInfo info;

        @Override
        public void apply(i_2 mvpView) {
            ((GiftView)mvpView).switchToProgressGiftScreen(position,settings,info);
        }

        SwitchToProgressGiftScreenCommand(int position, GiftSettings settings, OrganizationInfo info) {
            // Passes ViewListUpdater.class, the same as the all-filials navigation command.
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
