package com.redmadrobot.evnovel.presentation.order.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * This class handles a single view method, refresh, using the same record-then-dispatch pattern as
 * the other view states.
 */
public class CloseViewState extends MvpViewState<com.redmadrobot.plazius.presentation.order.view.OrderStateView> implements com.redmadrobot.plazius.presentation.order.view.OrderStateView {
    @Override
    public void refresh() {
        CloseCommand command = new CloseCommand();
        // The call is recorded before the hasNotView check, so a refresh requested while detached
        // is still recorded.
        mViewCommands.a(command);
        if (hasNotView()) return;
        for (com.redmadrobot.plazius.presentation.order.view.OrderStateView view : mViews) {
            view.refresh();
        }
        mViewCommands.b(command);
    }

    public class CloseCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.OrderStateView> {
        CloseCommand() {
            // This command uses com.b.a.b.a.c_2.class as its strategy class, not the one used by
            // the order view state commands.
            super("close", com.b.a.b.a.c_2.class);
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.OrderStateView view) {
            view.refresh();
        }
    }
}
