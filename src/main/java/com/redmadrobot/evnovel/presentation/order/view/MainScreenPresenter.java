package com.redmadrobot.evnovel.presentation.order.view;

import com.b.a.b.a.e_2;
import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.registry.i_2;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;
import com.redmadrobot.evnovel.checkout.CheckParams;
import com.redmadrobot.evnovel.i.ordering.ChequeCodeErrorRetryParams;
import com.redmadrobot.evnovel.i.split.SplitOrderParams;
import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeData;

/**
 * Each OrderView method builds a command, hands it to mViewCommands.a, forwards the call to all
 * attached views when there are any, then hands the same command to mViewCommands.b.
 */
public class MainScreenPresenter extends a_2<OrderView> implements OrderView {

	@Override
	public void showLoading() {
		ShowLoadingCommand
			showLoadingCommand =
			new ShowLoadingCommand();
		// The command goes to mViewCommands before the view check, so it is recorded even when no
		// view is attached.
		mViewCommands.a(showLoadingCommand);
		// With no attached view, nothing is applied and mViewCommands.b is not called for this
		// command.
		if (hasNotView()) return;
		for (OrderView view : mViews) view.showLoading();
		// Called only after every attached view has run showLoading.
		mViewCommands.b(showLoadingCommand);
	}

	@Override
	public void hideLoading() {
		HideLoadingCommand
			hideLoadingCommand =
			new HideLoadingCommand();
		mViewCommands.a(hideLoadingCommand);
		if (hasNotView()) return;
		for (OrderView view : mViews) view.hideLoading();
		mViewCommands.b(hideLoadingCommand);
	}

	@Override
	public void showError(String message) {
		ShowErrorCommand
			showErrorCommand =
			new ShowErrorCommand(
				message);
		mViewCommands.a(showErrorCommand);
		if (hasNotView())
			return;
		for (OrderView view : mViews) view.showError(message);
		mViewCommands.b(showErrorCommand);
	}

	@Override
	public void initViews(CheckInChequeCodeData viewData) {
		InitViewsCommand
			initViewsCommand =
			new InitViewsCommand(
				viewData);
		mViewCommands.a(initViewsCommand);
		if (hasNotView())
			return;
		for (OrderView view : mViews) view.initViews(viewData);
		mViewCommands.b(initViewsCommand);
	}

	@Override
	public void switchToCheckScreen(CheckParams checkScreen) {
		SwitchToCheckScreenCommand
			switchToCheckScreenCommand =
			new SwitchToCheckScreenCommand(
				checkScreen);
		mViewCommands.a(switchToCheckScreenCommand);
		if (hasNotView())
			return;
		for (OrderView view : mViews) view.switchToCheckScreen(checkScreen);
		mViewCommands.b(switchToCheckScreenCommand);
	}

	@Override
	public void switchToSplitOrderScreen(SplitOrderParams splitOrder) {
		SwitchToSplitOrderScreenCommand
			switchToSplitOrderScreenCommand =
			new SwitchToSplitOrderScreenCommand(
				splitOrder);
		mViewCommands.a(switchToSplitOrderScreenCommand);
		if (hasNotView())
			return;
		for (OrderView view : mViews) view.switchToSplitOrderScreen(splitOrder);
		mViewCommands.b(switchToSplitOrderScreenCommand);
	}

	@Override
	public void showTimeoutErrorWithRetry(String message, ChequeCodeErrorRetryParams retry) {
		ShowTimeoutErrorWithRetryCommand
			showTimeoutErrorWithRetryCommand =
			new ShowTimeoutErrorWithRetryCommand(
				message,
				retry);
		mViewCommands.a(showTimeoutErrorWithRetryCommand);
		if (hasNotView())
			return;
		for (OrderView view : mViews) view.showTimeoutErrorWithRetry(message, retry);
		mViewCommands.b(showTimeoutErrorWithRetryCommand);
	}

	@Override
	public void showErrorDialog(String message) {
		ShowErrorDialogCommand showErrorDialogCommand =
			new ShowErrorDialogCommand(message);
		mViewCommands.a(showErrorDialogCommand);
		if (hasNotView())
			return;
		for (OrderView view : mViews) view.showErrorDialog(message);
		mViewCommands.b(showErrorDialogCommand);
	}

	@Override
	public void close() {
		CloseCommand closeCommand = new CloseCommand();
		mViewCommands.a(closeCommand);
		if (hasNotView()) return;
		for (OrderView view : mViews) view.close();
		mViewCommands.b(closeCommand);
	}

	/**
	 * Each command class passes its method name and a class to b_2; the class differs between
	 * commands, for example a_2, e_2 or ViewListUpdater.
	 */
	public class ShowLoadingCommand extends b_2 {
		ShowLoadingCommand() {
			super("showLoading", com.b.a.b.a.a_2.class);
		}

		@Override
		public void apply(i_2 view) {
			// The cast throws ClassCastException if the view passed in is not an OrderView.
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.showLoading();
		}
	}

	public class HideLoadingCommand extends b_2 {
		HideLoadingCommand() {
			super("hideLoading", com.b.a.b.a.a_2.class);
		}

		@Override
		public void apply(i_2 view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.hideLoading();
		}
	}

	public class ShowErrorCommand extends b_2 {
		public final String message;


		ShowErrorCommand(String message) {
			super("showError", com.b.a.b.a.a_2.class);
			this.message = message;
		}

		@Override
		public void apply(i_2 view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.showError(message);
		}
	}

	public class InitViewsCommand extends b_2 {
		public final CheckInChequeCodeData viewData;

		InitViewsCommand(CheckInChequeCodeData viewData) {
			// Uses e_2 where the loading and error commands use a_2.
			super("initViews", e_2.class);
			this.viewData = viewData;
		}

		@Override
		public void apply(i_2 view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.initViews(viewData);
		}
	}

	public class SwitchToCheckScreenCommand extends b_2 {
		public final CheckParams checkScreen;

		SwitchToCheckScreenCommand(CheckParams checkScreen) {
			// Navigation commands here, along with showErrorDialog and close, pass
			// ViewListUpdater.
			super("switchToCheckScreen", ViewListUpdater.class);
			this.checkScreen = checkScreen;
		}

		@Override
		public void apply(i_2 view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.switchToCheckScreen(checkScreen);
		}
	}

	public class SwitchToSplitOrderScreenCommand extends b_2 {
		public final SplitOrderParams splitOrder;


		SwitchToSplitOrderScreenCommand(SplitOrderParams splitOrder) {
			super("switchToSplitOrderScreen", ViewListUpdater.class);
			this.splitOrder = splitOrder;
		}

		@Override
		public void apply(i_2 view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.switchToSplitOrderScreen(splitOrder);
		}
	}

	public class ShowTimeoutErrorWithRetryCommand extends b_2 {
		public final String message;
		public final ChequeCodeErrorRetryParams retry;


		/**
		 * Both message and retry are stored so that perform can repeat the same call later.
		 */
		ShowTimeoutErrorWithRetryCommand(String message, ChequeCodeErrorRetryParams retry) {
			super("showTimeoutErrorWithRetry", com.b.a.b.a.a_2.class);
			this.message = message;
			this.retry = retry;
		}

		@Override
		public void apply(i_2 view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.showTimeoutErrorWithRetry(message, retry);
		}
	}

	public class ShowErrorDialogCommand extends b_2 {
		public final String message;

		ShowErrorDialogCommand(String message) {
			super("showErrorDialog", ViewListUpdater.class);
			this.message = message;
		}

		@Override
		public void apply(i_2 view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.showErrorDialog(message);
		}
	}


	public class CloseCommand extends b_2 {
		CloseCommand() {
			super("close", ViewListUpdater.class);
		}

		@Override
		public void apply(i_2 view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.close();
		}
	}
}
