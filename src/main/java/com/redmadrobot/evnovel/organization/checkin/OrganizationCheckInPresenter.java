package com.redmadrobot.evnovel.organization.checkin;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;
import com.redmadrobot.plazius.organization.checkin.CheckInActionsView;

import java.util.Iterator;

/**
 * Records each check-in view command and forwards it to every attached view.
 */
public class OrganizationCheckInPresenter extends MvpViewState<CheckInActionsView> implements CheckInActionsView {
    /**
     * The command goes to mViewCommands.beforeApply before the view check, so it is handed over even while
     * no view is attached. Moving this line below the early return would drop calls made while
     * detached.
     */
    @Override
    public void showDetails(OrganizationCheckInInfo model) {
        OrganizationCheckInPresenter.ShowPlaceInfoCommand command = new OrganizationCheckInPresenter.ShowPlaceInfoCommand(model);
        this.mViewCommands.beforeApply(command);
        // With no view attached the method returns here, so mViewCommands.afterApply is never called for
        // this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        // Each attached view gets the same model reference; nothing is copied per view.
        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            CheckInActionsView view = (CheckInActionsView)iterator.next();
            view.showDetails(model);
        }
        // This runs only after every attached view has received showDetails. If a view throws, the
        // loop stops and this line is skipped.
        this.mViewCommands.afterApply(command);
    }

    /**
     * Same sequence as showDetails: record, return early if there is no view, deliver to all
     * views, then pass the command to mViewCommands.afterApply.
     */
    @Override
    public void confirmCheckIn(OrganizationCheckInInfo model) {
        // The command class names differ from the view method it replays.
        // SwitchToRpkCheckInCommand.invoke calls confirmCheckIn, so keep the two in step when
        // renaming.
        OrganizationCheckInPresenter.SwitchToRpkCheckInCommand command = new OrganizationCheckInPresenter.SwitchToRpkCheckInCommand(model);
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            CheckInActionsView view = (CheckInActionsView)iterator.next();
            view.confirmCheckIn(model);
        }
        // Reached only when at least one view exists and every view returned normally.
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void declineCheckIn(OrganizationCheckInInfo model) {
        // SwitchToTableCheckInCommand replays declineCheckIn with the same model passed here.
        OrganizationCheckInPresenter.SwitchToTableCheckInCommand command = new OrganizationCheckInPresenter.SwitchToTableCheckInCommand(model);
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            CheckInActionsView view = (CheckInActionsView)iterator.next();
            view.declineCheckIn(model);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void repeatCheckIn(OrganizationCheckInInfo model) {
        // SwitchToPreorderCommand replays repeatCheckIn with the same model passed here.
        OrganizationCheckInPresenter.SwitchToPreorderCommand command = new OrganizationCheckInPresenter.SwitchToPreorderCommand(model);
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            CheckInActionsView view = (CheckInActionsView) iterator.next();
            view.repeatCheckIn(model);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void deleteCheckIn(OrganizationCheckInInfo model) {
        // SwitchToDeliveryCommand replays deleteCheckIn with the same model passed here.
        OrganizationCheckInPresenter.SwitchToDeliveryCommand command = new OrganizationCheckInPresenter.SwitchToDeliveryCommand(model);
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            CheckInActionsView view = (CheckInActionsView) iterator.next();
            view.deleteCheckIn(model);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Holds the model so the showDetails call can be replayed on a view later through apply.
     */
    public class ShowPlaceInfoCommand extends ViewCommand {
        public final OrganizationCheckInInfo info;

        /**
         * The cast assumes the view passed in implements CheckInActionsView. Any other MvpView causes
         * a ClassCastException.
         */
        @Override
        public void apply(MvpView mvpView) {
            invoke((CheckInActionsView) mvpView);
        }

        ShowPlaceInfoCommand(OrganizationCheckInInfo model) {
            // The tag string and the class passed here go to ViewCommand. This command uses
            // com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy, while the other commands in this presenter use ViewListUpdater.
            super("showPlaceInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.info = model;
        }

        /**
         * Replays showDetails with the model captured at construction, not with any newer one.
         */
        public void invoke(CheckInActionsView view) {
            view.showDetails(this.info);
        }
    }

    public class SwitchToRpkCheckInCommand extends ViewCommand {
        public final OrganizationCheckInInfo info;

        @Override
        public void apply(MvpView mvpView) {
            invoke((CheckInActionsView) mvpView);
        }

        SwitchToRpkCheckInCommand(OrganizationCheckInInfo info) {
            // The tag "switchToRpkCheckIn" is given together with ViewListUpdater; changing either
            // changes what ViewCommand receives.
            super("switchToRpkCheckIn", ViewListUpdater.class);
            this.info = info;
        }

        public void invoke(CheckInActionsView view) {
            // Replays confirmCheckIn with the captured model.
            view.confirmCheckIn(this.info);
        }
    }

    public class SwitchToTableCheckInCommand extends ViewCommand {
        public final OrganizationCheckInInfo info;

        @Override
        public void apply(MvpView mvpView) {
            invoke((CheckInActionsView) mvpView);
        }

        SwitchToTableCheckInCommand(OrganizationCheckInInfo info) {
            super("switchToTableCheckIn", ViewListUpdater.class);
            this.info = info;
        }

        public void invoke(CheckInActionsView view) {
            // Replays declineCheckIn with the captured model.
            view.declineCheckIn(this.info);
        }
    }

    public class SwitchToPreorderCommand extends ViewCommand {
        public final OrganizationCheckInInfo info;

        @Override
        public void apply(MvpView mvpView) {
            invoke((CheckInActionsView) mvpView);
        }

        SwitchToPreorderCommand(OrganizationCheckInInfo info) {
            super("switchToPreorder", ViewListUpdater.class);
            this.info = info;
        }

        public void invoke(CheckInActionsView view) {
            // Replays repeatCheckIn with the captured model.
            view.repeatCheckIn(this.info);
        }
    }

    public class SwitchToDeliveryCommand extends ViewCommand {
        public final OrganizationCheckInInfo info;

        @Override
        public void apply(MvpView mvpView) {
            invoke((CheckInActionsView) mvpView);
        }

        SwitchToDeliveryCommand(OrganizationCheckInInfo info) {
            super("switchToDelivery", ViewListUpdater.class);
            this.info = info;
        }

        public void invoke(CheckInActionsView view) {
            // Replays deleteCheckIn with the captured model.
            view.deleteCheckIn(this.info);
        }
    }
}
