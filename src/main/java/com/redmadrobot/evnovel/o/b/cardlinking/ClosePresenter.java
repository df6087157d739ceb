/*
 * Forwards AlertView.dismiss to the attached views through a command under Moxy's SkipStrategy,
 * which keeps nothing in the replay queue.
 */
package com.redmadrobot.evnovel.o.b.cardlinking;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;

public class ClosePresenter extends com.arellomobile.mvp.viewstate.MvpViewState<AlertView> implements AlertView {

    @Override
    public void dismiss() {
        CloseCommand command = new CloseCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (AlertView view : mViews) {
            view.dismiss();
        }

        mViewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand {
        @Override
        public void apply(MvpView o) {
            applyTo((AlertView) o);
        }

        CloseCommand() {
            // Under SkipStrategy the command is never replayed, so a dismiss issued while no view
            // is attached is lost.
            super("close", SkipStrategy.class);
        }

        public void applyTo(AlertView view) {
            view.dismiss();
        }
    }


}
