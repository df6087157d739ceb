/*
 * Wraps ReferrerView.navigateBack as a Moxy command under OneExecutionStateStrategy. beforeApply
 * queues the command. afterApply, reached only when views were attached and called, removes it. A
 * back navigation requested while detached therefore runs once on the next view that attaches.
 */
package com.redmadrobot.evnovel.o.b.cardlinking;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class ExitScreenViewState extends MvpViewState<ReferrerView>
	implements ReferrerView {

	public class ExitScreenCommand extends ViewCommand<ReferrerView> {

		ExitScreenCommand() {
			super("exitScreen", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(ReferrerView view) {
			view.navigateBack();
		}
	}

	@Override
	public void navigateBack() {

		ExitScreenCommand cmd = new ExitScreenCommand();
		mViewCommands.beforeApply(cmd);

		if (mViews == null || mViews.isEmpty()) {
			return;
		}

		for (ReferrerView view : mViews) {
			view.navigateBack();
		}

		mViewCommands.afterApply(cmd);
	}
}
