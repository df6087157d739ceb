/*
 * Relays TableNfcView's calls to attached views, wrapping each in a Moxy command under
 * OneExecutionStateStrategy. A call made while no view is attached stays queued, because the early
 * return skips afterApply. It runs once when a view attaches, and afterApply then removes it.
 */
package com.redmadrobot.evnovel.ui.nfc;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.redmadrobot.evnovel.model.app.TableNfcTag;

public class TableNfcViewState extends MvpViewState<TableNfcView>
	implements TableNfcView {

	@Override
	public void showTableTag(TableNfcTag tag) {

		SwitchToStartScreenCommand cmd = new SwitchToStartScreenCommand(tag);
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (TableNfcView view : mViews) {
			view.showTableTag(tag);
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void startScan() {

		ShowErrorAndFinishCommand cmd = new ShowErrorAndFinishCommand();
		mViewCommands.beforeApply(cmd);

		// Each call queues its own command, so two startScan calls made while detached run
		// startScan twice on the next view.
		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (TableNfcView view : mViews) {
			view.startScan();
		}

		mViewCommands.afterApply(cmd);
	}

	public class SwitchToStartScreenCommand extends ViewCommand<TableNfcView> {

		public final TableNfcTag tag;

		SwitchToStartScreenCommand(TableNfcTag tag) {
			super("switchToStartScreen", OneExecutionStateStrategy.class);
			this.tag = tag;
		}

		@Override
		public void apply(TableNfcView view) {
			view.showTableTag(tag);
		}
	}

	public class ShowErrorAndFinishCommand extends ViewCommand<TableNfcView> {

		ShowErrorAndFinishCommand() {
			super("showErrorAndFinish", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(TableNfcView view) {
			view.startScan();
		}
	}
}
