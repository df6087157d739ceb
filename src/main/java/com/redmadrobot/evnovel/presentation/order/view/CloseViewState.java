/*
 * Wraps refresh calls on an OrderStateView in a CloseCommand: the command is recorded in the
 * inherited mViewCommands, the call goes to each attached view, and afterApply follows.
 */
package com.redmadrobot.evnovel.presentation.order.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

public class CloseViewState extends MvpViewState<com.redmadrobot.plazius.presentation.order.view.OrderStateView> implements com.redmadrobot.plazius.presentation.order.view.OrderStateView {
    @Override
    public void refresh() {
        CloseCommand command = new CloseCommand();
        mViewCommands.beforeApply(command);
        // With no view attached, refresh stays recorded through beforeApply only.
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.OrderStateView view : mViews) {
            view.refresh();
        }
        mViewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.OrderStateView> {
        CloseCommand() {
            // This command uses com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class as its strategy class, not the one used by
            // the order view state commands.
            super("close", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        /**
         * The tag is close, yet applying the command calls refresh on the view.
         */
        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.OrderStateView view) {
            view.refresh();
        }
    }
}
