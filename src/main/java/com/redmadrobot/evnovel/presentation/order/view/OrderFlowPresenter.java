/*
 * Implements CheckInActionsView as a view state for four calls: showing an order item, showing an
 * order action, and two check-in screens. Each call is wrapped in a command that holds its
 * argument. The command tags do not follow the interface method names: for example, showOrderItem
 * is queued as initViews and showCheckIn as showRpkCheckInScreen. showOrderItem's command uses
 * AddToEndSingleStrategy and the other three use ViewListUpdater. On replay, each command's apply
 * casts to CheckInActionsView and calls the interface method with the stored argument.
 */
package com.redmadrobot.evnovel.presentation.order.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams;
import com.redmadrobot.evnovel.checkin2.CheckInTableData2;
import com.redmadrobot.plazius.presentation.order.view.CheckInActionsView;

/**
 * Each CheckInActionsView call is recorded with mViewCommands.beforeApply, applied to all attached views,
 * then passed to mViewCommands.afterApply.
 */
public class OrderFlowPresenter extends MvpViewState<CheckInActionsView> implements CheckInActionsView {
	@Override
	public void showOrderItem(CheckInTableData2 data) {
		// The command class is InitViewsCommand even though the call is showOrderItem. It is this
		// presenter's own nested class, distinct from MainScreenPresenter.InitViewsCommand.
		InitViewsCommand initViewsCommand = new InitViewsCommand(data);
		mViewCommands.beforeApply(initViewsCommand);
		// With no attached view, the method returns after mViewCommands.beforeApply, so b is skipped.
		if (mViews == null || mViews.isEmpty()) return;
		for (CheckInActionsView view : mViews) view.showOrderItem(data);
		mViewCommands.afterApply(initViewsCommand);
	}

	@Override
	public void showOrderAction(OrderWaitingParams waitingInfo) {
		ShowOrderWaitingScreenCommand
			showOrderWaitingScreenCommand =
			new ShowOrderWaitingScreenCommand(
				waitingInfo);
		mViewCommands.beforeApply(showOrderWaitingScreenCommand);
		// No view is called here, but the command queued above still holds waitingInfo.
		if (mViews == null || mViews.isEmpty())
			return;
		for (CheckInActionsView view : mViews) view.showOrderAction(waitingInfo);
		mViewCommands.afterApply(showOrderWaitingScreenCommand);
	}

	@Override
	public void showCheckIn(OrganizationCheckInInfo organizationInfo) {
		ShowRpkCheckInScreenCommand
			showRpkCheckInScreenCommand =
			new ShowRpkCheckInScreenCommand(
				organizationInfo);
		mViewCommands.beforeApply(showRpkCheckInScreenCommand);
		if (mViews == null || mViews.isEmpty()) return;
		for (CheckInActionsView view : mViews) view.showCheckIn(organizationInfo);
		mViewCommands.afterApply(showRpkCheckInScreenCommand);
	}

	@Override
	public void showCheckInDetails(OrganizationCheckInInfo organizationInfo) {
		ShowChequeCodeCheckInScreenCommand
			showChequeCodeCheckInScreenCommand =
			new ShowChequeCodeCheckInScreenCommand(
				organizationInfo);
		mViewCommands.beforeApply(showChequeCodeCheckInScreenCommand);
		if (mViews == null || mViews.isEmpty()) return;
		for (CheckInActionsView view : mViews) view.showCheckInDetails(organizationInfo);
		mViewCommands.afterApply(showChequeCodeCheckInScreenCommand);
	}

	/**
	 * AddToEndSingleStrategy removes an earlier command of this class before appending, so calling
	 * showOrderItem twice leaves only the second data queued.
	 */
	public class InitViewsCommand extends ViewCommand {
		public final CheckInTableData2 data;

		InitViewsCommand(CheckInTableData2 data) {
			// This initViews passes AddToEndSingleStrategy, while MainScreenPresenter's initViews passes SingleStateStrategy.
			super("initViews", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.data = data;
		}

		/**
		 * apply casts to CheckInActionsView, so a view of another type makes it throw
		 * ClassCastException.
		 */
		@Override
		public void apply(MvpView view) {
			perform((CheckInActionsView) view);
		}

		public void perform(CheckInActionsView view) {
			view.showOrderItem(data);
		}
	}

	public class ShowOrderWaitingScreenCommand extends ViewCommand {
		public final OrderWaitingParams waitingInfo;

		ShowOrderWaitingScreenCommand(OrderWaitingParams waitingInfo) {
			// The tag showOrderWaitingScreen differs from showOrderAction, the method that perform
			// calls.
			super("showOrderWaitingScreen", ViewListUpdater.class);
			this.waitingInfo = waitingInfo;
		}

		@Override
		public void apply(MvpView view) {
			perform((CheckInActionsView) view);
		}

		public void perform(CheckInActionsView view) {
			view.showOrderAction(waitingInfo);
		}
	}

	/**
	 * Both check-in commands carry an OrganizationCheckInInfo but are separate classes, so each
	 * call is queued as its own command type.
	 */
	public class ShowRpkCheckInScreenCommand extends ViewCommand {
		public final OrganizationCheckInInfo info;

		ShowRpkCheckInScreenCommand(OrganizationCheckInInfo info) {
			super("showRpkCheckInScreen", ViewListUpdater.class);
			this.info = info;
		}

		@Override
		public void apply(MvpView view) {
			perform((CheckInActionsView) view);
		}

		public void perform(CheckInActionsView view) {
			view.showCheckIn(info);
		}
	}

	public class ShowChequeCodeCheckInScreenCommand extends ViewCommand {
		public final OrganizationCheckInInfo info;

		ShowChequeCodeCheckInScreenCommand(OrganizationCheckInInfo info) {
			super("showChequeCodeCheckInScreen", ViewListUpdater.class);
			this.info = info;
		}

		@Override
		public void apply(MvpView view) {
			perform((CheckInActionsView) view);
		}

		public void perform(CheckInActionsView view) {
			// Calls showCheckInDetails, not showCheckIn, with the stored info.
			view.showCheckInDetails(info);
		}
	}
}
