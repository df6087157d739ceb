package com.redmadrobot.evnovel.mvp.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.plazius.mvp.view.RefreshableView;

import java.util.Iterator;

/**
 * Records the init command and forwards it to every attached view.
 */
public class InitPresenter extends MvpViewState<RefreshableView> implements RefreshableView {

    /**
     * The command is passed to mViewCommands.beforeApply before the view check, so it is handed over even
     * with no view attached. mViewCommands.afterApply is reached only after every view has refreshed.
     */
    @Override
    public void refreshScreen() {
        InitPresenter.InitCommand command = new InitPresenter.InitCommand();
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            RefreshableView view = (RefreshableView) iterator.next();
            view.refreshScreen();
        }

        // Skipped when no view is attached, because of the early return above, and skipped when a
        // view throws.
        this.mViewCommands.afterApply(command);
    }

    public class InitCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            invoke((RefreshableView) mvpView);
        }

        InitCommand() {
            // The tag "init" is paired with com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy. The command carries no data, so each
            // replay is identical.
            super("init", com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class);
        }

        public void invoke(RefreshableView view) {
            view.refreshScreen();
        }
    }
}
