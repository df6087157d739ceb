/*
 * Relays StatusView calls to attached views as Moxy commands, each under its own strategy.
 * showLoading uses AddToEndSingleStrategy and keeps only its latest command. hideLoading uses
 * OneExecutionStateStrategy and is replayed once only if issued while detached. retry uses
 * SingleStateStrategy, which clears the whole queue before adding itself.
 */
package com.redmadrobot.evnovel.ui.permission;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

public class PermissionViewState extends MvpViewState<StatusView>
	implements StatusView {

	public class InitContentCommand extends ViewCommand<StatusView> {

		InitContentCommand() {
			// A repeated showLoading replaces this command rather than queuing another copy.
			super("initContent", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(StatusView view) {
			view.showLoading();
		}
	}

	public class OpenSettingsCommand extends ViewCommand<StatusView> {

		OpenSettingsCommand() {
			// A hideLoading made with a view attached is removed right after delivery and never
			// replayed.
			super("openSettings", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(StatusView view) {
			view.hideLoading();
		}
	}

	public class CloseCommand extends ViewCommand<StatusView> {
		CloseCommand() {
			// Example: showLoading and hideLoading while detached, then retry, leaves only this
			// command, so an attaching view receives retry alone.
			super("close", SingleStateStrategy.class);
		}

		@Override
		public void apply(StatusView view) {
			view.retry();
		}
	}

	@Override
	public void showLoading() {
		InitContentCommand cmd = new InitContentCommand();
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (StatusView view : mViews) {
			view.showLoading();
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void hideLoading() {
		OpenSettingsCommand cmd = new OpenSettingsCommand();
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (StatusView view : mViews) {
			view.hideLoading();
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void retry() {
		CloseCommand cmd = new CloseCommand();
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (StatusView view : mViews) {
			view.retry();
		}

		mViewCommands.afterApply(cmd);
	}
}
