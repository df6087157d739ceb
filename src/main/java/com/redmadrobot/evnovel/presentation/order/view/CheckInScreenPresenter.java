/*
 * Records and forwards the three CheckInListView calls. Each method wraps its arguments in a
 * command, queues it with mViewCommands.beforeApply, calls the same method on every view in
 * mViews, then calls mViewCommands.afterApply. Each command keeps its argument in a final field,
 * so apply can later replay the call on a view cast to CheckInListView. The strategy class passed
 * to each command's constructor decides how that command sits in the queue.
 */
package com.redmadrobot.evnovel.presentation.order.view;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;
import com.redmadrobot.evnovel.checkin2.CheckInRpkData;

import com.redmadrobot.plazius.presentation.order.view.CheckInListView;
public class CheckInScreenPresenter extends MvpViewState<CheckInListView> implements CheckInListView {

	@Override
	public void showData(CheckInRpkData dataRpk) {
		ShowDataCommand
			showDataCommand =
			new ShowDataCommand(
				dataRpk);
		mViewCommands.beforeApply(showDataCommand);
		// With nothing attached, beforeApply has already queued the command, but no view is called
		// and afterApply is skipped, so only the queued command remains.
		if (mViews == null || mViews.isEmpty())
			return;
		for (CheckInListView view : mViews) view.showData(dataRpk);
		mViewCommands.afterApply(showDataCommand);
	}

	@Override
	public void showEnterChequeCodeScreen(OrganizationCheckInInfo organizationInfo) {
		ShowEnterChequeCodeScreenCommand
			showEnterChequeCodeScreenCommand =
			new ShowEnterChequeCodeScreenCommand(
				organizationInfo);
		mViewCommands.beforeApply(showEnterChequeCodeScreenCommand);
		if (mViews == null || mViews.isEmpty()) return;
		for (CheckInListView view : mViews) view.showEnterChequeCodeScreen(organizationInfo);
		mViewCommands.afterApply(showEnterChequeCodeScreenCommand);
	}

	@Override
	public void notifyToRefreshRpk() {
		NotifyToRefreshRpkCommand
			notifyToRefreshRpkCommand =
			new NotifyToRefreshRpkCommand();
		mViewCommands.beforeApply(notifyToRefreshRpkCommand);
		if (mViews == null || mViews.isEmpty())
			return;
		for (CheckInListView view : mViews) view.notifyToRefreshRpk();
		mViewCommands.afterApply(notifyToRefreshRpkCommand);
	}

	public class ShowDataCommand extends ViewCommand {
		/**
		 * Captured at construction so that a replay shows the argument of the original showData
		 * call; a null is stored and passed on unchanged.
		 */
		public final CheckInRpkData data;


		ShowDataCommand(CheckInRpkData data) {
			// showData passes SingleStateStrategy, unlike the other two commands here, which pass ViewListUpdater.
			super("showData", SingleStateStrategy.class);
			this.data = data;
		}

		@Override
		public void apply(MvpView view) {
			perform((CheckInListView) view);
		}

		public void perform(CheckInListView view) {
			view.showData(data);
		}
	}

	public class ShowEnterChequeCodeScreenCommand extends ViewCommand {
		public final OrganizationCheckInInfo info;

		ShowEnterChequeCodeScreenCommand(OrganizationCheckInInfo info) {
			// The name passed to ViewCommand matches the interface method, and ViewListUpdater
			// decides how this command is kept in the queue.
			super("showEnterChequeCodeScreen", ViewListUpdater.class);
			this.info = info;
		}

		@Override
		public void apply(MvpView view) {
			perform((CheckInListView) view);
		}

		public void perform(CheckInListView view) {
			view.showEnterChequeCodeScreen(info);
		}
	}

	public class NotifyToRefreshRpkCommand extends ViewCommand {
		NotifyToRefreshRpkCommand() {
			super("notifyToRefreshRpk", ViewListUpdater.class);
		}

		@Override
		public void apply(MvpView view) {
			perform((CheckInListView) view);
		}

		public void perform(CheckInListView view) {
			view.notifyToRefreshRpk();
		}
	}
}
