package com.redmadrobot.evnovel.presentation.order.view;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.registry.i_2;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams;
import com.redmadrobot.evnovel.checkin2.CheckInTableData2;

/**
 * Each CheckInActionsView call is recorded with mViewCommands.a, applied to all attached views,
 * then passed to mViewCommands.b.
 */
public class OrderFlowPresenter extends a_2<CheckInActionsView> implements CheckInActionsView {
	@Override
	public void initViews(CheckInTableData2 data) {
		InitViewsCommand initViewsCommand = new InitViewsCommand(data);
		mViewCommands.a(initViewsCommand);
		// With no attached view, the method returns after mViewCommands.a, so b is skipped.
		if (hasNotView()) return;
		for (CheckInActionsView view : mViews) view.initViews(data);
		mViewCommands.b(initViewsCommand);
	}

	@Override
	public void showOrderWaitingScreen(OrderWaitingParams waitingInfo) {
		ShowOrderWaitingScreenCommand
			showOrderWaitingScreenCommand =
			new ShowOrderWaitingScreenCommand(
				waitingInfo);
		mViewCommands.a(showOrderWaitingScreenCommand);
		if (hasNotView())
			return;
		for (CheckInActionsView view : mViews) view.showOrderWaitingScreen(waitingInfo);
		mViewCommands.b(showOrderWaitingScreenCommand);
	}

	@Override
	public void showRpkCheckInScreen(OrganizationCheckInInfo organizationInfo) {
		ShowRpkCheckInScreenCommand
			showRpkCheckInScreenCommand =
			new ShowRpkCheckInScreenCommand(
				organizationInfo);
		mViewCommands.a(showRpkCheckInScreenCommand);
		if (hasNotView()) return;
		for (CheckInActionsView view : mViews) view.showRpkCheckInScreen(organizationInfo);
		mViewCommands.b(showRpkCheckInScreenCommand);
	}

	@Override
	public void showChequeCodeCheckInScreen(OrganizationCheckInInfo organizationInfo) {
		ShowChequeCodeCheckInScreenCommand
			showChequeCodeCheckInScreenCommand =
			new ShowChequeCodeCheckInScreenCommand(
				organizationInfo);
		mViewCommands.a(showChequeCodeCheckInScreenCommand);
		if (hasNotView()) return;
		for (CheckInActionsView view : mViews) view.showChequeCodeCheckInScreen(organizationInfo);
		mViewCommands.b(showChequeCodeCheckInScreenCommand);
	}

	public class InitViewsCommand extends b_2 {
		public final CheckInTableData2 data;

		InitViewsCommand(CheckInTableData2 data) {
			// This initViews passes a_2, while MainScreenPresenter's initViews passes e_2.
			super("initViews", com.b.a.b.a.a_2.class);
			this.data = data;
		}

		@Override
		public void apply(i_2 view) {
			perform((CheckInActionsView) view);
		}

		public void perform(CheckInActionsView view) {
			view.initViews(data);
		}
	}

	public class ShowOrderWaitingScreenCommand extends b_2 {
		public final OrderWaitingParams waitingInfo;

		ShowOrderWaitingScreenCommand(OrderWaitingParams waitingInfo) {
			// All three screen-switch commands here pass ViewListUpdater.
			super("showOrderWaitingScreen", ViewListUpdater.class);
			this.waitingInfo = waitingInfo;
		}

		@Override
		public void apply(i_2 view) {
			// Throws ClassCastException if the view is not a CheckInActionsView.
			perform((CheckInActionsView) view);
		}

		public void perform(CheckInActionsView view) {
			view.showOrderWaitingScreen(waitingInfo);
		}
	}

	public class ShowRpkCheckInScreenCommand extends b_2 {
		public final OrganizationCheckInInfo info;

		ShowRpkCheckInScreenCommand(OrganizationCheckInInfo info) {
			super("showRpkCheckInScreen", ViewListUpdater.class);
			this.info = info;
		}

		@Override
		public void apply(i_2 view) {
			perform((CheckInActionsView) view);
		}

		public void perform(CheckInActionsView view) {
			view.showRpkCheckInScreen(info);
		}
	}

	public class ShowChequeCodeCheckInScreenCommand extends b_2 {
		public final OrganizationCheckInInfo info;

		ShowChequeCodeCheckInScreenCommand(OrganizationCheckInInfo info) {
			super("showChequeCodeCheckInScreen", ViewListUpdater.class);
			this.info = info;
		}

		@Override
		public void apply(i_2 view) {
			perform((CheckInActionsView) view);
		}

		public void perform(CheckInActionsView view) {
			view.showChequeCodeCheckInScreen(info);
		}
	}
}
