/*
 * Relays PaymentProcessView calls to attached views and records each one as a Moxy command for
 * views that attach later. start and stop go through commands under the ViewListUpdater strategy.
 * setProgressVisible and showResult use AddToEndSingleStrategy, which keeps only the newest
 * command of each class, so a reattached view gets the last flag and the last validation state
 * rather than every change. Every method follows the same order: beforeApply, an early return when
 * no view is attached, the loop over mViews, then afterApply.
 */
package com.redmadrobot.evnovel.o.b.cardlinking;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;
import com.redmadrobot.plazius.presentation.payment.AddEmailDialogPresenter.EmailValidationState;

public class EmailLinkingViewState extends MvpViewState<PaymentProcessView>
	implements PaymentProcessView {

	public class EmailAddSkippedCommand extends ViewCommand<PaymentProcessView> {

		EmailAddSkippedCommand() {
			super("emailAddSkipped", ViewListUpdater.class);
		}

		@Override
		public void apply(PaymentProcessView view) {
			// The tag string is only a label for the queue; replaying this command calls start().
			view.start();
		}
	}

	public class EmailSaveCompletedCommand extends ViewCommand<PaymentProcessView> {

		EmailSaveCompletedCommand() {
			super("emailSaveCompleted", ViewListUpdater.class);
		}

		@Override
		public void apply(PaymentProcessView view) {
			view.stop();
		}
	}

	public class ToggleUpdateButtonCommand extends ViewCommand<PaymentProcessView> {

		/**
		 * Captured at call time for replay; setProgressVisible(true) then
		 * setProgressVisible(false) leaves only the command holding false in the queue.
		 */
		public final boolean enabled;

		ToggleUpdateButtonCommand(boolean enabled) {
			super("toggleUpdateButton", AddToEndSingleStrategy.class);
			this.enabled = enabled;
		}

		@Override
		public void apply(PaymentProcessView view) {
			view.setProgressVisible(enabled);
		}
	}

	public class ToggleErrorCommand extends ViewCommand<PaymentProcessView> {

		/**
		 * Held so a late view receives the same EmailValidationState; a newer showResult call
		 * replaces this command in the queue.
		 */
		public final EmailValidationState error;

		ToggleErrorCommand(EmailValidationState error) {
			super("toggleError", AddToEndSingleStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(PaymentProcessView view) {
			view.showResult(error);
		}
	}

	@Override
	public void start() {

		EmailAddSkippedCommand cmd = new EmailAddSkippedCommand();
		mViewCommands.beforeApply(cmd);

		// With no view attached, afterApply is skipped, so the command stays as beforeApply left
		// it.
		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentProcessView view : mViews) {
			view.start();
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void stop() {
		EmailSaveCompletedCommand cmd = new EmailSaveCompletedCommand();
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentProcessView view : mViews) {
			view.stop();
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void setProgressVisible(boolean visible) {

		// The argument is stored in the command before any view is touched, so it is recorded even
		// when none is attached.
		ToggleUpdateButtonCommand cmd = new ToggleUpdateButtonCommand(visible);
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentProcessView view : mViews) {
			view.setProgressVisible(visible);
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void showResult(EmailValidationState result) {

		ToggleErrorCommand cmd = new ToggleErrorCommand(result);
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PaymentProcessView view : mViews) {
			view.showResult(result);
		}

		mViewCommands.afterApply(cmd);
	}
}
