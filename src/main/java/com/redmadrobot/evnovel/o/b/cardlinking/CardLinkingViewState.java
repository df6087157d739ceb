/*
 * Records each card-linking navigation call as a Moxy view command and forwards it to every
 * attached CardLinkView. Each public method builds its command and passes it to
 * mViewCommands.beforeApply. If any views are attached, it then calls the same method on each and
 * passes the command to afterApply. All four commands name the ViewListUpdater strategy, so
 * whether a call is kept for a view that attaches later is decided there.
 */
package com.redmadrobot.evnovel.o.b.cardlinking;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

public class CardLinkingViewState extends MvpViewState<CardLinkView> implements CardLinkView {

	public class SwitchToCardLinkDescriptionScreenCommand extends ViewCommand<CardLinkView> {

		SwitchToCardLinkDescriptionScreenCommand() {
			// The tag and strategy class go to the command queue; apply repeats the matching view
			// call when the queue is replayed to a view.
			super("switchToCardLinkDescriptionScreen", ViewListUpdater.class);
		}

		@Override
		public void apply(CardLinkView view) {
			view.switchToCardLinkDescriptionScreen();
		}
	}

	public class CloseWithLinkCardResultCommand extends ViewCommand<CardLinkView> {

		CloseWithLinkCardResultCommand() {
			super("closeWithLinkCardResult", ViewListUpdater.class);
		}

		@Override
		public void apply(CardLinkView view) {
			view.closeWithLinkCardResult();
		}
	}

	public class CloseWithSkipCardLinkingCommand extends ViewCommand<CardLinkView> {

		CloseWithSkipCardLinkingCommand() {
			super("closeWithSkipCardLinking", ViewListUpdater.class);
		}

		@Override
		public void apply(CardLinkView view) {
			view.closeWithSkipCardLinking();
		}
	}

	public class CloseCommand extends ViewCommand<CardLinkView> {

		CloseCommand() {
			super("close", ViewListUpdater.class);
		}

		@Override
		public void apply(CardLinkView view) {
			view.close();
		}
	}

	@Override
	public void switchToCardLinkDescriptionScreen() {
		SwitchToCardLinkDescriptionScreenCommand cmd =
			new SwitchToCardLinkDescriptionScreenCommand();
		// beforeApply runs before the attached-view check, so the strategy sees the call even when
		// no view is present and can keep it for replay.
		mViewCommands.beforeApply(cmd);

		// Returning here skips afterApply, so the strategy is never told that a call made with no
		// view attached was applied.
		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (CardLinkView view : mViews) {
			view.switchToCardLinkDescriptionScreen();
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void closeWithLinkCardResult() {
		CloseWithLinkCardResultCommand cmd = new CloseWithLinkCardResultCommand();
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (CardLinkView view : mViews) {
			view.closeWithLinkCardResult();
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void closeWithSkipCardLinking() {
		CloseWithSkipCardLinkingCommand cmd = new CloseWithSkipCardLinkingCommand();
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (CardLinkView view : mViews) {
			view.closeWithSkipCardLinking();
		}

		mViewCommands.afterApply(cmd);
	}

	@Override
	public void close() {
		CloseCommand cmd = new CloseCommand();
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (CardLinkView view : mViews) {
			view.close();
		}

		mViewCommands.afterApply(cmd);
	}
}
