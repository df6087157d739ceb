/*
 * Keeps a history of check-in screen commands and passes each call on to the attached
 * CheckInListView instances. Each interface method wraps its argument in an inner ViewCommand,
 * hands it to mViewCommands.beforeApply, and calls the same method on every view in mViews. It
 * then calls afterApply. Each inner command holds the argument along with a tag and a strategy
 * class. Its apply method makes the matching view call, which is how a stored command is replayed
 * to a view that attaches later. mViews and mViewCommands come from the MvpViewState superclass
 * and are shared by all five methods.
 */
package com.redmadrobot.evnovel.presentation.checkin;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import java.util.List;

import com.redmadrobot.plazius.presentation.checkin.CheckInListView;
/**
 * Records the commands sent to {@link CheckInListView} and passes them on to every attached view.
 */
public class CheckInPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<CheckInListView> implements CheckInListView {

    @Override
    public void showCheckInList(List<OrganizationCheckInInfo> organisationInfos) {
        // Every public method follows the same order: build the command, pass it to
        // mViewCommands.beforeApply, and only then check for views. The command is handed over even when no
        // view is attached.
        InitCarouselCommand viewCommand = new InitCarouselCommand(organisationInfos);
        mViewCommands.beforeApply(viewCommand);
        // With no view attached, the method returns before the loop, so mViewCommands.afterApply is never
        // called for this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        // The loop calls each view directly instead of going through viewCommand.apply. The direct
        // call and the replayed call must stay in step: both end in showCheckInList with the same
        // list.
        for (CheckInListView view : mViews) {
            view.showCheckInList(organisationInfos);
        }
        // This line runs only after every view has been called. An exception from one view skips
        // it, along with any views still left in the loop.
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showCheckIn(OrganizationCheckInInfo organisationInfo) {
        // showCheckIn is recorded as a ShowNearestPlaceCommand tagged showNearestPlace. The name
        // differs from the method, but its apply calls showCheckIn.
        ShowNearestPlaceCommand viewCommand = new ShowNearestPlaceCommand(organisationInfo);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (CheckInListView view : mViews) {
            view.showCheckIn(organisationInfo);
        }
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void confirmCheckIn(OrganizationCheckInInfo organisationInfo) {
        // confirmCheckIn is recorded as a SwitchToCheckInCommand, whose apply calls confirmCheckIn
        // again on replay.
        SwitchToCheckInCommand viewCommand = new SwitchToCheckInCommand(organisationInfo);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (CheckInListView view : mViews) {
            view.confirmCheckIn(organisationInfo);
        }
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void cancelCheckIn(OrganizationCheckInInfo organisationInfo) {
        // The class for this command is ViewListUpdater, not the AddToEndSingleStrategy class the other check-in
        // commands use. Keep that in mind when changing how the commands are handled.
        SwitchToPreorderCommand viewCommand = new SwitchToPreorderCommand(organisationInfo);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (CheckInListView view : mViews) {
            view.cancelCheckIn(organisationInfo);
        }
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void rejectCheckIn(OrganizationCheckInInfo organisationInfo) {
        // rejectCheckIn is recorded as a SwitchToServicesCommand, whose apply calls rejectCheckIn
        // on replay.
        SwitchToServicesCommand viewCommand = new SwitchToServicesCommand(organisationInfo);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (CheckInListView view : mViews) {
            view.rejectCheckIn(organisationInfo);
        }
        mViewCommands.afterApply(viewCommand);
    }

    /**
     * Stores the list passed to showCheckInList and replays it through apply. Under
     * AddToEndSingleStrategy, a newer command of this kind takes the place of the older one in the
     * history, so only the latest list is replayed.
     */
    public class InitCarouselCommand extends ViewCommand<CheckInListView> {

        /**
         * Holds the caller's list reference itself; nothing here copies it.
         */
        public final List<OrganizationCheckInInfo> infos;

        InitCarouselCommand(List<OrganizationCheckInInfo> infos) {
            super("initCarousel", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.infos = infos;
        }

        @Override
        public void apply(CheckInListView view) {
            view.showCheckInList(infos);
        }
    }

    /**
     * Pairs with showCheckIn. The stored organisation info is handed unchanged to the view on
     * replay, and AddToEndSingleStrategy keeps only the latest one of this kind.
     */
    public class ShowNearestPlaceCommand extends ViewCommand<CheckInListView> {

        public final OrganizationCheckInInfo info;

        ShowNearestPlaceCommand(OrganizationCheckInInfo info) {
            super("showNearestPlace", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(CheckInListView view) {
            view.showCheckIn(info);
        }
    }

    public class SwitchToCheckInCommand extends ViewCommand<CheckInListView> {

        public final OrganizationCheckInInfo info;

        SwitchToCheckInCommand(OrganizationCheckInInfo info) {
            super("switchToCheckIn", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(CheckInListView view) {
            view.confirmCheckIn(info);
        }
    }

    public class SwitchToPreorderCommand extends ViewCommand<CheckInListView> {

        public final OrganizationCheckInInfo info;

        SwitchToPreorderCommand(OrganizationCheckInInfo info) {
            super("switchToPreorder", ViewListUpdater.class);
            this.info = info;
        }

        /**
         * Replay calls cancelCheckIn, the same presenter method that creates this command.
         */
        @Override
        public void apply(CheckInListView view) {
            view.cancelCheckIn(info);
        }
    }

    public class SwitchToServicesCommand extends ViewCommand<CheckInListView> {

        public final OrganizationCheckInInfo info;

        SwitchToServicesCommand(OrganizationCheckInInfo info) {
            super("switchToServices", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.info = info;
        }

        /**
         * Replay calls rejectCheckIn with the info captured when the command was created.
         */
        @Override
        public void apply(CheckInListView view) {
            view.rejectCheckIn(info);
        }
    }

}
