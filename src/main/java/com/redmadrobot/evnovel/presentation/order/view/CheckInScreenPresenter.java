package com.redmadrobot.evnovel.presentation.order.view;

import com.b.a.b.a.e_2;
import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.registry.i_2;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;
import com.redmadrobot.evnovel.checkin2.CheckInRpkData;

/**
 * Follows the MainScreenPresenter pattern: record with a, forward to attached views, then call b.
 */
public class CheckInScreenPresenter extends a_2<CheckInListView> implements CheckInListView {

	@Override
	public void showData(CheckInRpkData dataRpk) {
		ShowDataCommand
			showDataCommand =
			new ShowDataCommand(
				dataRpk);
		// Recorded before the view check, so the command exists even when no view is attached.
		mViewCommands.a(showDataCommand);
		if (hasNotView())
			return;
		for (CheckInListView view : mViews) view.showData(dataRpk);
		mViewCommands.b(showDataCommand);
	}

	@Override
	public void showEnterChequeCodeScreen(OrganizationCheckInInfo organizationInfo) {
		ShowEnterChequeCodeScreenCommand
			showEnterChequeCodeScreenCommand =
			new ShowEnterChequeCodeScreenCommand(
				organizationInfo);
		mViewCommands.a(showEnterChequeCodeScreenCommand);
		if (hasNotView()) return;
		for (CheckInListView view : mViews) view.showEnterChequeCodeScreen(organizationInfo);
		mViewCommands.b(showEnterChequeCodeScreenCommand);
	}

	@Override
	public void notifyToRefreshRpk() {
		NotifyToRefreshRpkCommand
			notifyToRefreshRpkCommand =
			new NotifyToRefreshRpkCommand();
		mViewCommands.a(notifyToRefreshRpkCommand);
		if (hasNotView())
			return;
		for (CheckInListView view : mViews) view.notifyToRefreshRpk();
		mViewCommands.b(notifyToRefreshRpkCommand);
	}

	public class ShowDataCommand extends b_2 {
		public final CheckInRpkData data;


		ShowDataCommand(CheckInRpkData data) {
			// showData passes e_2, unlike the other two commands here, which pass ViewListUpdater.
			super("showData", e_2.class);
			this.data = data;
		}

		@Override
		public void apply(i_2 view) {
			// Throws ClassCastException if the view is not a CheckInListView.
			perform((CheckInListView) view);
		}

		public void perform(CheckInListView view) {
			view.showData(data);
		}
	}

	public class ShowEnterChequeCodeScreenCommand extends b_2 {
		public final OrganizationCheckInInfo info;

		ShowEnterChequeCodeScreenCommand(OrganizationCheckInInfo info) {
			super("showEnterChequeCodeScreen", ViewListUpdater.class);
			this.info = info;
		}

		@Override
		public void apply(i_2 view) {
			perform((CheckInListView) view);
		}

		public void perform(CheckInListView view) {
			view.showEnterChequeCodeScreen(info);
		}
	}

	public class NotifyToRefreshRpkCommand extends b_2 {
		NotifyToRefreshRpkCommand() {
			super("notifyToRefreshRpk", ViewListUpdater.class);
		}

		@Override
		public void apply(i_2 view) {
			perform((CheckInListView) view);
		}

		public void perform(CheckInListView view) {
			view.notifyToRefreshRpk();
		}
	}
}
