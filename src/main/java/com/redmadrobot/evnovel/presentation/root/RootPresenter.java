package com.redmadrobot.evnovel.presentation.root;

import com.arellomobile.mvp.MvpView;
import com.redmadrobot.plazius.checkin.state.CheckInState;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

// Records every command in mViewCommands and forwards it to the attached views.
public class RootPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<SelectionView> implements SelectionView {
    /**
     * The command goes to mViewCommands.beforeApply before the view check, so it is handed over even when no
     * view is attached and the method returns early.
     */
    @Override
    public void bind(final CheckInState checkInState) {
        final ApplyStateCommand command = new ApplyStateCommand(checkInState);
        mViewCommands.beforeApply(command);

        // With no view attached, mViewCommands.afterApply is never reached for this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SelectionView SelectionView : mViews) {
            SelectionView.bind(checkInState);
        }

        // This runs only after every attached view has received bind, and only when at least one
        // view was attached.
        mViewCommands.afterApply(command);
    }

    @Override
    public void load() {
        // Despite its name, CloseCommand carries no data and replays load() on a view.
        final CloseCommand command = new CloseCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SelectionView SelectionView : mViews) {
            SelectionView.load();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The command holds a reference to the passed state, not a copy, so later changes to that
     * object show up when the command is applied again.
     */
    public class ApplyStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        public final CheckInState state;

        @Override
        public void apply(final MvpView view) {
            // The cast assumes that only SelectionView instances are ever passed in. Any other
            // view type throws ClassCastException.
            applyTo((SelectionView) view);
        }

        ApplyStateCommand(final CheckInState state) {
            // The tag "applyState" differs from the interface method name bind. Code that looks
            // commands up by tag must use this string.
            super("applyState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        public void applyTo(final SelectionView SelectionView) {
            SelectionView.bind(state);
        }
    }

    public class CloseCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((SelectionView) view);
        }

        CloseCommand() {
            // This command uses ViewListUpdater as its strategy class, while ApplyStateCommand
            // uses com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.
            super("close", ViewListUpdater.class);
        }

        public void applyTo(final SelectionView SelectionView) {
            SelectionView.load();
        }
    }
}
