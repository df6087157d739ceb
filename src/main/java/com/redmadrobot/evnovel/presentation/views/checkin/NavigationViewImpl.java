/*
 * Queues each CheckInView call as a Moxy view command and forwards it to every attached view. Each
 * public method builds its command, lets the strategy queue it through beforeApply, calls the same
 * method on each attached view, and calls afterApply only when at least one view is attached. So a
 * command issued while no view is attached stays queued and goes to the next view that attaches.
 * The nested command classes keep the arguments and call the matching view method on delivery.
 */
package com.redmadrobot.evnovel.presentation.views.checkin;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.redmadrobot.evnovel.model.app.ActiveVisit;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;
import com.redmadrobot.evnovel.model.app.checkin.TableNumber;
import com.redmadrobot.evnovel.checkout.CheckParams;
import com.redmadrobot.evnovel.i.split.SplitOrderParams;

import java.util.Iterator;

/**
 * View state for CheckInView. Every command here uses OneExecutionStateStrategy, so each is delivered
 * once and not replayed to a view that attaches later.
 */
public class NavigationViewImpl extends MvpViewState<CheckInView> implements CheckInView {
    @Override
    public void reset() {
        // reset is paired with the command tagged switchToLoginScreen, whose call runs reset.
        NavigationViewImpl.SwitchToLoginScreenCommand command = new NavigationViewImpl.SwitchToLoginScreenCommand();
        this.mViewCommands.beforeApply(command);
        // The check comes after beforeApply, so the one-shot command sits in the queue even with
        // no view. Only afterApply, reached here when views exist, removes it.
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckInView view = (CheckInView)iterator.next();
                view.reset();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showCheckInInfo(OrganizationCheckInInfo info, TableNumber tableNumber, ActiveVisit activeVisit) {
        // All three arguments go into one command, so a delayed delivery passes the same info,
        // tableNumber and activeVisit together.
        NavigationViewImpl.SwitchToCheckInScreenCommand command = new NavigationViewImpl.SwitchToCheckInScreenCommand(info, tableNumber, activeVisit);
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckInView view = (CheckInView)iterator.next();
                view.showCheckInInfo(info, tableNumber, activeVisit);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSplitOrder(SplitOrderParams splitOrder) {
        // Trace: showSplitOrder then showCheckScreen, both sent with no view attached, are both
        // queued. They are delivered in that order when a view attaches and then removed.
        NavigationViewImpl.SwitchToSplitOrderScreenCommand command = new NavigationViewImpl.SwitchToSplitOrderScreenCommand(splitOrder);
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckInView view = (CheckInView)iterator.next();
                view.showSplitOrder(splitOrder);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showCheckScreen(CheckParams checkInfo) {
        NavigationViewImpl.SwitchToCheckScreenCommand command = new NavigationViewImpl.SwitchToCheckScreenCommand(checkInfo);
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckInView view = (CheckInView)iterator.next();
                view.showCheckScreen(checkInfo);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(String message) {
        // ShowErrorCommand and ShowErrorWithRetryCommand are separate classes, so a pending error
        // and a pending message can both wait in the queue and both be delivered.
        NavigationViewImpl.ShowErrorCommand command = new NavigationViewImpl.ShowErrorCommand(message);
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckInView view = (CheckInView)iterator.next();
                view.showError(message);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMessage(String message) {
        // showMessage goes through the command tagged showErrorWithRetry, which carries only the
        // message and no retry action.
        NavigationViewImpl.ShowErrorWithRetryCommand command = new NavigationViewImpl.ShowErrorWithRetryCommand(message);
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckInView view = (CheckInView)iterator.next();
                view.showMessage(message);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    public class ShowErrorWithRetryCommand extends ViewCommand {
        public final String message;

        @Override
        public void apply(MvpView view) {
            // A view that is not a CheckInView fails this cast with ClassCastException.
            this.call((CheckInView)view);
        }

        ShowErrorWithRetryCommand(String message) {
            // OneExecutionStateStrategy: after delivery to the attached views the command is not kept
            // for replay.
            super("showErrorWithRetry", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void call(CheckInView view) {
            view.showMessage(this.message);
        }
    }

    public class ShowErrorCommand extends ViewCommand {
        public final String message;

        @Override
        public void apply(MvpView view) {
            this.call((CheckInView)view);
        }

        ShowErrorCommand(String message) {
            // The message is handed to showError unchanged; no null or empty check is made.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void call(CheckInView view) {
            view.showError(this.message);
        }
    }

    public class SwitchToCheckScreenCommand extends ViewCommand {
        public final CheckParams checkInfo;

        @Override
        public void apply(MvpView view) {
            this.call((CheckInView)view);
        }

        SwitchToCheckScreenCommand(CheckParams checkInfo) {
            // The check parameters are stored by reference, so changes made to that object before
            // a delayed delivery are what the view receives.
            super("switchToCheckScreen", OneExecutionStateStrategy.class);
            this.checkInfo = checkInfo;
        }

        public void call(CheckInView view) {
            view.showCheckScreen(this.checkInfo);
        }
    }

    public class SwitchToSplitOrderScreenCommand extends ViewCommand {
        public final SplitOrderParams splitOrder;

        @Override
        public void apply(MvpView view) {
            this.call((CheckInView)view);
        }

        SwitchToSplitOrderScreenCommand(SplitOrderParams splitOrder) {
            // The split-order parameters are kept by reference until the command is delivered.
            super("switchToSplitOrderScreen", OneExecutionStateStrategy.class);
            this.splitOrder = splitOrder;
        }

        public void call(CheckInView view) {
            view.showSplitOrder(this.splitOrder);
        }
    }

    public class SwitchToCheckInScreenCommand extends ViewCommand {
        public final OrganizationCheckInInfo info;
        /**
         * This field is named number here but is passed to showCheckInInfo as the tableNumber
         * argument.
         */
        public final TableNumber number;
        /**
         * visit is forwarded exactly as the caller passed it, with no null check.
         */
        public final ActiveVisit visit ;

        @Override
        public void apply(MvpView view) {
            this.call((CheckInView)view);
        }

        SwitchToCheckInScreenCommand(OrganizationCheckInInfo info, TableNumber number, ActiveVisit visit) {
            super("switchToCheckInScreen", OneExecutionStateStrategy.class);
            this.info = info;
            this.number = number;
            this.visit = visit;
        }

        public void call(CheckInView view) {
            view.showCheckInInfo(this.info, this.number, this.visit);
        }
    }

    public class SwitchToLoginScreenCommand extends ViewCommand {
        @Override
        public void apply(MvpView view) {
            this.call((CheckInView)view);
        }

        SwitchToLoginScreenCommand() {
            // This command is one-shot like every command here, and call runs reset on the view.
            super("switchToLoginScreen", OneExecutionStateStrategy.class);
        }

        public void call(CheckInView view) {
            view.reset();
        }
    }
}
