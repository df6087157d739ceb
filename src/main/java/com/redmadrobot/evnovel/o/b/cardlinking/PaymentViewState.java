/*
 * Mirrors each PaymentResultView call onto the attached views and records it as a Moxy command so
 * a view attaching later can be brought up to date. Every public method follows one order: build
 * the command from the call's arguments, beforeApply, return early if no view is attached, call
 * each view, then afterApply. Which calls survive for a later view depends on the strategy each
 * command names. AddToEndSingleStrategy covers loading and the result page, and
 * OneExecutionStateStrategy covers the error, the notifications alert, the rate dialog and the
 * toast. ViewListUpdater covers the dialer, close, referrer and history calls.
 */
package com.redmadrobot.evnovel.o.b.cardlinking;

import android.content.Intent;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.redmadrobot.evnovel.model2.TYPageData;
import com.redmadrobot.evnovel.params.referrer.ReferrerParams;
import com.redmadrobot.evnovel.model.ui_data.notifications.EnableNotificationsParams;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import ru.evnovel.guestapp.dto.HistoryDetailParams;

public class PaymentViewState extends MvpViewState<PaymentResultView>
	implements PaymentResultView {

	/**
	 * AddToEndSingleStrategy removes the earlier command of the same class before appending.
	 * Because this class and HideLoadingCommand differ, showLoading, hideLoading, showLoading
	 * leaves the queue as hide then show, and a reattached view ends up loading.
	 */
	public class ShowLoadingCommand extends ViewCommand<PaymentResultView> {

		ShowLoadingCommand() {
			super("showLoading", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(PaymentResultView view) {
			view.showLoading();
		}
	}

	public class HideLoadingCommand extends ViewCommand<PaymentResultView> {

		HideLoadingCommand() {
			super("hideLoading", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(PaymentResultView view) {
			view.hideLoading();
		}
	}

	public class ShowPaymentResultCommand extends ViewCommand<PaymentResultView> {

		/**
		 * Kept so a view attaching later redraws the latest result; a second showPaymentResult
		 * replaces this command in the queue rather than adding to it.
		 */
		public final TYPageData result;

		ShowPaymentResultCommand(TYPageData result) {
			super("showPaymentResult", AddToEndSingleStrategy.class);
			this.result = result;
		}

		@Override
		public void apply(PaymentResultView view) {
			view.showPaymentResult(result);
		}
	}

	public class OpenDialerScreenCommand extends ViewCommand<PaymentResultView> {

		/**
		 * The Intent is held by reference and handed to the view again if this command is
		 * replayed.
		 */
		public final Intent intent;

		OpenDialerScreenCommand(Intent intent) {
			super("openDialerScreen", ViewListUpdater.class);
			this.intent = intent;
		}

		@Override
		public void apply(PaymentResultView view) {
			view.openDialerScreen(intent);
		}
	}

	public class CloseCommand extends ViewCommand<PaymentResultView> {

		/**
		 * Holds the linkCard argument of close, passed unchanged to the view on replay.
		 */
		public final boolean visible;

		CloseCommand(boolean visible) {
			super("close", ViewListUpdater.class);
			this.visible = visible;
		}

		@Override
		public void apply(PaymentResultView view) {
			view.close(visible);
		}
	}

	public class CloseAndShowReferrerScreenCommand extends ViewCommand<PaymentResultView> {

		public final ReferrerParams referrer;

		CloseAndShowReferrerScreenCommand(ReferrerParams referrer) {
			super("closeAndShowReferrerScreen", ViewListUpdater.class);
			this.referrer = referrer;
		}

		@Override
		public void apply(PaymentResultView view) {
			view.closeAndShowReferrerScreen(referrer);
		}
	}

	/**
	 * Under OneExecutionStateStrategy, beforeApply queues the command and afterApply removes it.
	 * An error raised while no view is attached is therefore shown once when one attaches and is
	 * then dropped.
	 */
	public class ShowErrorCommand extends ViewCommand<PaymentResultView> {

		/**
		 * Holds the title argument of showError.
		 */
		public final String message;

		ShowErrorCommand(String message) {
			super("showError", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(PaymentResultView view) {
			view.showError(message);
		}
	}

	/**
	 * Handled in the same one-shot way as ShowErrorCommand: an alert queued while detached is
	 * replayed once, then dropped.
	 */
	public class ShowEnableNotificationsAlertCommand
		extends ViewCommand<PaymentResultView> {

		public final EnableNotificationsParams params;

		ShowEnableNotificationsAlertCommand(EnableNotificationsParams params) {
			super("showEnableNotificationsAlert", OneExecutionStateStrategy.class);
			this.params = params;
		}

		@Override
		public void apply(PaymentResultView view) {
			view.showEnableNotificationsAlert(params);
		}
	}

	public class ShowPlayStoreRateDialogCommand extends ViewCommand<PaymentResultView> {

		ShowPlayStoreRateDialogCommand() {
			super("showPlayStoreRateDialog", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(PaymentResultView view) {
			view.showPlayStoreRateDialog();
		}
	}

	/**
	 * Takes no arguments, but each call queues its own command, so two calls made while detached
	 * show the toast twice on attach.
	 */
	public class ShowFeedbackSentToastCommand extends ViewCommand<PaymentResultView> {

		ShowFeedbackSentToastCommand() {
			super("showFeedbackSentToast", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(PaymentResultView view) {
			view.showFeedbackSentToast();
		}
	}

	public class SwitchToHistoryScreenCommand extends ViewCommand<PaymentResultView> {

		/**
		 * Holds the history details passed through to the view on replay.
		 */
		public final HistoryDetailParams params;

		SwitchToHistoryScreenCommand(HistoryDetailParams params) {
			super("switchToHistoryScreen", ViewListUpdater.class);
			this.params = params;
		}

		@Override
		public void apply(PaymentResultView view) {
			view.switchToHistoryScreen(params);
		}
	}

	@Override
	public void showLoading() {
		ShowLoadingCommand cmd = new ShowLoadingCommand();
		// Queued first so the loading state is recorded even when no view is attached.
		mViewCommands.beforeApply(cmd);

		// With no attached view the method stops before afterApply; for the one-shot commands this
		// is what keeps them queued until a view attaches.
		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentResultView view : mViews) {
			view.showLoading();
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void hideLoading() {
		HideLoadingCommand cmd = new HideLoadingCommand();
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentResultView view : mViews) {
			view.hideLoading();
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void showPaymentResult(TYPageData result) {

		ShowPaymentResultCommand cmd = new ShowPaymentResultCommand(result);
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentResultView view : mViews) {
			view.showPaymentResult(result);
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void openDialerScreen(Intent intent) {

		OpenDialerScreenCommand cmd = new OpenDialerScreenCommand(intent);
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentResultView view : mViews) {
			view.openDialerScreen(intent);
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void close(boolean linkCard) {
		// The boolean is captured in the command so a replay closes with the same linkCard value.
		CloseCommand cmd = new CloseCommand(linkCard);
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentResultView view : mViews) {
			view.close(linkCard);
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void closeAndShowReferrerScreen(ReferrerParams referrer) {
		CloseAndShowReferrerScreenCommand cmd =
			new CloseAndShowReferrerScreenCommand(referrer);
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentResultView view : mViews) {
			view.closeAndShowReferrerScreen(referrer);
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void showError(String title) {

		ShowErrorCommand cmd = new ShowErrorCommand(title);
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentResultView view : mViews) {
			view.showError(title);
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void showEnableNotificationsAlert(EnableNotificationsParams params) {

		ShowEnableNotificationsAlertCommand cmd =
			new ShowEnableNotificationsAlertCommand(params);
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentResultView view : mViews) {
			view.showEnableNotificationsAlert(params);
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void showPlayStoreRateDialog() {

		ShowPlayStoreRateDialogCommand cmd = new ShowPlayStoreRateDialogCommand();
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentResultView view : mViews) {
			view.showPlayStoreRateDialog();
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void showFeedbackSentToast() {
		ShowFeedbackSentToastCommand cmd = new ShowFeedbackSentToastCommand();
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentResultView view : mViews) {
			view.showFeedbackSentToast();
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void switchToHistoryScreen(HistoryDetailParams params) {
		SwitchToHistoryScreenCommand cmd = new SwitchToHistoryScreenCommand(params);
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentResultView view : mViews) {
			view.switchToHistoryScreen(params);
		}

		mViewCommands.afterApply(cmd);
	}
}
