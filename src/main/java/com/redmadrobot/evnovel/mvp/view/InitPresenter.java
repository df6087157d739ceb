package com.redmadrobot.evnovel.mvp.view;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.registry.i_2;

import java.util.Iterator;

/**
 * Records the init command and forwards it to every attached view.
 */
public class InitPresenter extends a_2<RefreshableView> implements RefreshableView {

    /**
     * The command is passed to mViewCommands.a before the view check, so it is handed over even
     * with no view attached. mViewCommands.b is reached only after every view has refreshed.
     */
    @Override
    public void refreshScreen() {
        InitPresenter.InitCommand command = new InitPresenter.InitCommand();
        this.mViewCommands.a(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            RefreshableView view = (RefreshableView) iterator.next();
            view.refreshScreen();
        }

        // Skipped when no view is attached, because of the early return above, and skipped when a
        // view throws.
        this.mViewCommands.b(command);
    }

    public class InitCommand extends b_2 {
        @Override
        public void apply(i_2 mvpView) {
            invoke((RefreshableView) mvpView);
        }

        InitCommand() {
            // The tag "init" is paired with com.b.a.b.a.e_2. The command carries no data, so each
            // replay is identical.
            super("init", com.b.a.b.a.e_2.class);
        }

        public void invoke(RefreshableView view) {
            view.refreshScreen();
        }
    }
}
