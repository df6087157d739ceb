/*
 * Forwards PosNfcView calls to attached views while recording them as Moxy commands for views that
 * attach later. setScanEnabled uses AddToEndSingleStrategy, so only its newest flag is kept.
 * stopScan, clearTag and showTagError use AddToEndStrategy, which appends every call and removes
 * none, so each is replayed in order to every view that attaches afterwards. showPosTag uses
 * ViewListUpdater, which decides what happens to its command.
 */
package com.redmadrobot.evnovel.ui.nfc;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.redmadrobot.evnovel.model.app.PosNfcTag;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

public class PosNfcViewState extends MvpViewState<PosNfcView> implements PosNfcView {

	public class ToggleProgressViewCommand extends ViewCommand<PosNfcView> {

		/**
		 * Captured flag; setScanEnabled(true) then setScanEnabled(false) leaves one command
		 * holding false, because the earlier one is removed.
		 */
		public final boolean visible;

		ToggleProgressViewCommand(boolean visible) {
			super("toggleProgressView", AddToEndSingleStrategy.class);
			this.visible = visible;
		}

		@Override
		public void apply(PosNfcView view) {
			view.setScanEnabled(visible);
		}
	}

	public class ShowUploadingCommand extends ViewCommand<PosNfcView> {

		ShowUploadingCommand() {
			// Nothing in this class removes this command, so three stopScan calls queue three
			// commands and a newly attached view receives stopScan three times.
			super("showUploading", AddToEndStrategy.class);
		}

		@Override
		public void apply(PosNfcView view) {
			view.stopScan();
		}
	}

	/**
	 * Each error message is kept in its own queued command, so every message reported so far is
	 * shown again, in order, to a view that attaches later.
	 */
	public class ShowErrorMessageCommand extends ViewCommand<PosNfcView> {
		public final String message;

		ShowErrorMessageCommand(String message) {
			super("showErrorMessage", AddToEndStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(PosNfcView view) {
			view.showTagError(message);
		}
	}

	public class ShowSuccessMessageCommand extends ViewCommand<PosNfcView> {

		ShowSuccessMessageCommand() {
			super("showSuccessMessage", AddToEndStrategy.class);
		}

		@Override
		public void apply(PosNfcView view) {
			view.clearTag();
		}
	}

	public class SwitchToStartScreenCommand extends ViewCommand<PosNfcView> {

		/**
		 * Holds the PosNfcTag handed to showPosTag on replay.
		 */
		public final PosNfcTag tag;

		SwitchToStartScreenCommand(PosNfcTag tag) {
			super("switchToStartScreen", ViewListUpdater.class);
			this.tag = tag;
		}

		@Override
		public void apply(PosNfcView view) {
			view.showPosTag(tag);
		}
	}

	@Override
	public void setScanEnabled(boolean enabled) {

		ToggleProgressViewCommand cmd = new ToggleProgressViewCommand(enabled);
		mViewCommands.beforeApply(cmd);

		// An early return skips afterApply; the command queued above is still replayed to views
		// that attach later.
		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PosNfcView view : mViews) {
			view.setScanEnabled(enabled);
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void stopScan() {

		ShowUploadingCommand cmd = new ShowUploadingCommand();
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PosNfcView view : mViews) {
			view.stopScan();
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void clearTag() {

		ShowSuccessMessageCommand cmd = new ShowSuccessMessageCommand();
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PosNfcView view : mViews) {
			view.clearTag();
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void showTagError(String error) {

		ShowErrorMessageCommand cmd = new ShowErrorMessageCommand(error);
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PosNfcView view : mViews) {
			view.showTagError(error);
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void showPosTag(PosNfcTag tag) {

		SwitchToStartScreenCommand cmd = new SwitchToStartScreenCommand(tag);
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (PosNfcView view : mViews) {
			view.showPosTag(tag);
		}

		mViewCommands.afterApply(cmd);
	}
}
