/*
 * Implements OrderView as a view state. Each of its nine methods creates a matching nested
 * command, so a call can reach the attached views now and stay in mViewCommands for views that
 * attach later. Commands hold their arguments in public final fields, and apply replays them by
 * casting to OrderView and calling perform. showLoading, hideLoading, showError and
 * showTimeoutErrorWithRetry use AddToEndSingleStrategy; initViews uses SingleStateStrategy; the
 * two screen switches, showErrorDialog and close use ViewListUpdater.
 */
package com.redmadrobot.evnovel.presentation.order.view;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;
import com.redmadrobot.evnovel.checkout.CheckParams;
import com.redmadrobot.evnovel.i.ordering.ChequeCodeErrorRetryParams;
import com.redmadrobot.evnovel.i.split.SplitOrderParams;
import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeData;

import com.redmadrobot.plazius.presentation.order.view.OrderView;
/**
 * Each OrderView method builds a command, hands it to mViewCommands.beforeApply, forwards the call to all
 * attached views when there are any, then hands the same command to mViewCommands.afterApply.
 */
public class MainScreenPresenter extends MvpViewState<OrderView> implements OrderView {

	@Override
	public void showLoading() {
		ShowLoadingCommand
			showLoadingCommand =
			new ShowLoadingCommand();
		// beforeApply runs first, so the command enters the queue even when no view is attached.
		// Under AddToEndSingleStrategy, an earlier ShowLoadingCommand is removed before this one
		// is appended.
		mViewCommands.beforeApply(showLoadingCommand);
		// With no attached view, nothing is applied and mViewCommands.afterApply is not called for this
		// command.
		if (mViews == null || mViews.isEmpty()) return;
		for (OrderView view : mViews) view.showLoading();
		mViewCommands.afterApply(showLoadingCommand);
	}

	@Override
	public void hideLoading() {
		HideLoadingCommand
			hideLoadingCommand =
			new HideLoadingCommand();
		// Example: showLoading, hideLoading, showLoading leaves the queue as [HideLoadingCommand,
		// ShowLoadingCommand]. The second ShowLoadingCommand removes the first and goes to the
		// end, so a view attached afterwards is hidden and then shown.
		mViewCommands.beforeApply(hideLoadingCommand);
		if (mViews == null || mViews.isEmpty()) return;
		for (OrderView view : mViews) view.hideLoading();
		mViewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void showError(String message) {
		ShowErrorCommand
			showErrorCommand =
			new ShowErrorCommand(
				message);
		// message goes unchanged to each view and into the command; null is not checked.
		mViewCommands.beforeApply(showErrorCommand);
		if (mViews == null || mViews.isEmpty())
			return;
		for (OrderView view : mViews) view.showError(message);
		mViewCommands.afterApply(showErrorCommand);
	}

	@Override
	public void initViews(CheckInChequeCodeData viewData) {
		InitViewsCommand
			initViewsCommand =
			new InitViewsCommand(
				viewData);
		// Under SingleStateStrategy this command becomes the only entry left in the queue, so a
		// view attached later replays initViews alone and none of the commands queued before it.
		mViewCommands.beforeApply(initViewsCommand);
		if (mViews == null || mViews.isEmpty())
			return;
		for (OrderView view : mViews) view.initViews(viewData);
		mViewCommands.afterApply(initViewsCommand);
	}

	@Override
	public void switchToCheckScreen(CheckParams checkScreen) {
		SwitchToCheckScreenCommand
			switchToCheckScreenCommand =
			new SwitchToCheckScreenCommand(
				checkScreen);
		mViewCommands.beforeApply(switchToCheckScreenCommand);
		if (mViews == null || mViews.isEmpty())
			return;
		for (OrderView view : mViews) view.switchToCheckScreen(checkScreen);
		mViewCommands.afterApply(switchToCheckScreenCommand);
	}

	@Override
	public void switchToSplitOrderScreen(SplitOrderParams splitOrder) {
		SwitchToSplitOrderScreenCommand
			switchToSplitOrderScreenCommand =
			new SwitchToSplitOrderScreenCommand(
				splitOrder);
		mViewCommands.beforeApply(switchToSplitOrderScreenCommand);
		if (mViews == null || mViews.isEmpty())
			return;
		for (OrderView view : mViews) view.switchToSplitOrderScreen(splitOrder);
		mViewCommands.afterApply(switchToSplitOrderScreenCommand);
	}

	@Override
	public void showTimeoutErrorWithRetry(String message, ChequeCodeErrorRetryParams retry) {
		ShowTimeoutErrorWithRetryCommand
			showTimeoutErrorWithRetryCommand =
			new ShowTimeoutErrorWithRetryCommand(
				message,
				retry);
		mViewCommands.beforeApply(showTimeoutErrorWithRetryCommand);
		if (mViews == null || mViews.isEmpty())
			return;
		// Both arguments are forwarded in the same order and stored together, so a replay shows
		// the message with its retry parameters.
		for (OrderView view : mViews) view.showTimeoutErrorWithRetry(message, retry);
		mViewCommands.afterApply(showTimeoutErrorWithRetryCommand);
	}

	@Override
	public void showErrorDialog(String message) {
		ShowErrorDialogCommand showErrorDialogCommand =
			new ShowErrorDialogCommand(message);
		mViewCommands.beforeApply(showErrorDialogCommand);
		if (mViews == null || mViews.isEmpty())
			return;
		for (OrderView view : mViews) view.showErrorDialog(message);
		mViewCommands.afterApply(showErrorDialogCommand);
	}

	@Override
	public void close() {
		CloseCommand closeCommand = new CloseCommand();
		mViewCommands.beforeApply(closeCommand);
		// close is forwarded like any other command; nothing here detaches views or clears the
		// queue.
		if (mViews == null || mViews.isEmpty()) return;
		for (OrderView view : mViews) view.close();
		mViewCommands.afterApply(closeCommand);
	}

	/**
	 * Each command class passes its method name and a class to ViewCommand; the class differs between
	 * commands, for example AddToEndSingleStrategy, SingleStateStrategy or ViewListUpdater.
	 */
	public class ShowLoadingCommand extends ViewCommand {
		ShowLoadingCommand() {
			super("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MvpView view) {
			// Replay calls apply with an MvpView; the cast to OrderView throws ClassCastException
			// for any other view type.
			perform((OrderView) view);
		}

		/**
		 * perform is public, so a caller that already holds an OrderView can run the command
		 * without the cast in apply.
		 */
		public void perform(OrderView view) {
			view.showLoading();
		}
	}

	public class HideLoadingCommand extends ViewCommand {
		HideLoadingCommand() {
			super("hideLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MvpView view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.hideLoading();
		}
	}

	public class ShowErrorCommand extends ViewCommand {
		/**
		 * Final, so the text replayed later is the one given to showError.
		 */
		public final String message;


		ShowErrorCommand(String message) {
			super("showError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(MvpView view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.showError(message);
		}
	}

	public class InitViewsCommand extends ViewCommand {
		/**
		 * Kept so that a replay passes the same CheckInChequeCodeData to initViews.
		 */
		public final CheckInChequeCodeData viewData;

		InitViewsCommand(CheckInChequeCodeData viewData) {
			// Uses SingleStateStrategy where the loading and error commands use AddToEndSingleStrategy.
			super("initViews", SingleStateStrategy.class);
			this.viewData = viewData;
		}

		@Override
		public void apply(MvpView view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.initViews(viewData);
		}
	}

	public class SwitchToCheckScreenCommand extends ViewCommand {
		public final CheckParams checkScreen;

		SwitchToCheckScreenCommand(CheckParams checkScreen) {
			super("switchToCheckScreen", ViewListUpdater.class);
			this.checkScreen = checkScreen;
		}

		@Override
		public void apply(MvpView view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.switchToCheckScreen(checkScreen);
		}
	}

	public class SwitchToSplitOrderScreenCommand extends ViewCommand {
		public final SplitOrderParams splitOrder;


		SwitchToSplitOrderScreenCommand(SplitOrderParams splitOrder) {
			// The tag equals the OrderView method name, as it does for every command in this
			// presenter.
			super("switchToSplitOrderScreen", ViewListUpdater.class);
			this.splitOrder = splitOrder;
		}

		@Override
		public void apply(MvpView view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.switchToSplitOrderScreen(splitOrder);
		}
	}

	public class ShowTimeoutErrorWithRetryCommand extends ViewCommand {
		public final String message;
		/**
		 * Stored next to message; perform passes both back in their original order.
		 */
		public final ChequeCodeErrorRetryParams retry;


		ShowTimeoutErrorWithRetryCommand(String message, ChequeCodeErrorRetryParams retry) {
			super("showTimeoutErrorWithRetry", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.message = message;
			this.retry = retry;
		}

		@Override
		public void apply(MvpView view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.showTimeoutErrorWithRetry(message, retry);
		}
	}

	public class ShowErrorDialogCommand extends ViewCommand {
		public final String message;

		ShowErrorDialogCommand(String message) {
			// Unlike ShowErrorCommand, this command passes ViewListUpdater rather than
			// AddToEndSingleStrategy.
			super("showErrorDialog", ViewListUpdater.class);
			this.message = message;
		}

		@Override
		public void apply(MvpView view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.showErrorDialog(message);
		}
	}


	public class CloseCommand extends ViewCommand {
		CloseCommand() {
			// Has no fields, so the instance carries only the name close and the ViewListUpdater
			// class.
			super("close", ViewListUpdater.class);
		}

		@Override
		public void apply(MvpView view) {
			perform((OrderView) view);
		}

		public void perform(OrderView view) {
			view.close();
		}
	}
}
