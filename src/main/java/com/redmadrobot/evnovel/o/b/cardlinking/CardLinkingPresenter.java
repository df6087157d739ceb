/*
 * Records each CardValidationView call as a command object and forwards the call to every attached
 * view, so that the view-state's command queue can replay it to a view that attaches later. Each
 * public method builds its command and passes it to mViewCommands.beforeApply, where the command's
 * strategy decides what stays queued. It then calls the same method on each view in mViews and
 * finally hands the command to afterApply. The nested command classes keep the call's arguments, a
 * tag and a strategy class, and repeat the call through applyTo when the queue is replayed.
 * beforeApply has to come first, because the empty-view return skips every later step.
 */
package com.redmadrobot.evnovel.o.b.cardlinking;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

public class CardLinkingPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<CardValidationView> implements CardValidationView {

    /**
     * Runs under SingleStateStrategy, which in Moxy empties the queue before adding this command.
     * After showError followed by this call, only this command is left, so a view attaching later
     * gets the attempts-exceeded state without the earlier error.
     */
    @Override
    public void showValidateAttemptsExceeded() {
        ShowValidateAttemptsExceededCommand command = new ShowValidateAttemptsExceededCommand();
        mViewCommands.beforeApply(command);

        // With no view attached the method stops here. The command is already queued by
        // beforeApply and reaches the next view that attaches, but afterApply is never called for
        // it.
        if (mViews == null || mViews.isEmpty()) return;
        for (CardValidationView view : mViews) {
            view.showValidateAttemptsExceeded();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void toggleKeyboard(boolean show) {
        // The flag is kept in the command, so a replay passes the same show value that this call
        // received.
        ToggleKeyboardCommand command = new ToggleKeyboardCommand(show);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (CardValidationView view : mViews) {
            view.toggleKeyboard(show);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // The message reference is stored in the command before any view is called. It is not
        // checked, so a null message is queued and forwarded as given.
        ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (CardValidationView view : mViews) {
            view.showError(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void closeWithoutBonuses() {
        CloseWithoutBonusesCommand command = new CloseWithoutBonusesCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (CardValidationView view : mViews) {
            view.closeWithoutBonuses();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // showLoading and showContent both empty the queue when they are recorded. Calling
        // showLoading and then showContent leaves only the content command, so a view attaching
        // afterwards never passes through the loading state.
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (CardValidationView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (CardValidationView view : mViews) {
            view.showContent();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void switchToCardLinkDescriptionScreen() {
        SwitchToCardLinkDescriptionCommand command = new SwitchToCardLinkDescriptionCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (CardValidationView view : mViews) {
            view.switchToCardLinkDescriptionScreen();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void closeWithLinkCardResult() {
        CloseWithLinkCardResultCommand command = new CloseWithLinkCardResultCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (CardValidationView view : mViews) {
            view.closeWithLinkCardResult();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void closeWithSkipCardLinking() {
        CloseWithSkipCardLinkingCommand command = new CloseWithSkipCardLinkingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (CardValidationView view : mViews) {
            view.closeWithSkipCardLinking();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // How close is kept or dropped in the queue is decided by ViewListUpdater, not by a Moxy
        // strategy. A later showLoading, showContent or showValidateAttemptsExceeded clears it
        // along with everything else.
        CloseCommand command = new CloseCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (CardValidationView view : mViews) {
            view.close();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The classes in this file are split between two second constructor arguments: ViewListUpdater
     * for the close, switch, error and keyboard commands, and SingleStateStrategy for showLoading, showContent and
     * showValidateAttemptsExceeded.
     */
    public class CloseCommand extends ViewCommand {
        /**
         * Replays reach the command as a plain MvpView. The cast relies on every view in this
         * view-state being a CardValidationView.
         */
        @Override
        public void apply(MvpView o) {
            applyTo((CardValidationView) o);
        }

        CloseCommand() {
            // The first argument is the command's tag and the second is the strategy class that
            // beforeApply and afterApply look up for this command.
            super("close", ViewListUpdater.class);
        }

        /**
         * applyTo repeats the original call on a single view, and both the replay path and apply
         * end here.
         */
        public void applyTo(CardValidationView view) {
            view.close();
        }
    }

    public class CloseWithSkipCardLinkingCommand extends ViewCommand {
        @Override
        public void apply(MvpView o) {
            applyTo((CardValidationView) o);
        }

        CloseWithSkipCardLinkingCommand() {
            super("closeWithSkipCardLinking", ViewListUpdater.class);
        }

        public void applyTo(CardValidationView view) {
            view.closeWithSkipCardLinking();
        }
    }

    public class CloseWithLinkCardResultCommand extends ViewCommand {
        @Override
        public void apply(MvpView o) {
            applyTo((CardValidationView) o);
        }

        CloseWithLinkCardResultCommand() {
            super("closeWithLinkCardResult", ViewListUpdater.class);
        }

        public void applyTo(CardValidationView view) {
            view.closeWithLinkCardResult();
        }
    }

    public class SwitchToCardLinkDescriptionCommand extends ViewCommand {
        @Override
        public void apply(MvpView o) {
            applyTo((CardValidationView) o);
        }

        SwitchToCardLinkDescriptionCommand() {
            super("switchToCardLinkDescriptionScreen", ViewListUpdater.class);
        }

        public void applyTo(CardValidationView view) {
            view.switchToCardLinkDescriptionScreen();
        }
    }

    public class ShowContentCommand extends ViewCommand {
        @Override
        public void apply(MvpView o) {
            applyTo((CardValidationView) o);
        }

        ShowContentCommand() {
            // Shares SingleStateStrategy with ShowLoadingCommand, so loading and content are grouped under the
            // same argument.
            super("showContent", SingleStateStrategy.class);
        }

        public void applyTo(CardValidationView view) {
            view.showContent();
        }
    }

    public class ShowLoadingCommand extends ViewCommand {
        @Override
        public void apply(MvpView o) {
            applyTo((CardValidationView) o);
        }

        ShowLoadingCommand() {
            super("showLoading", SingleStateStrategy.class);
        }

        public void applyTo(CardValidationView view) {
            view.showLoading();
        }
    }

    public class CloseWithoutBonusesCommand extends ViewCommand {
        @Override
        public void apply(MvpView o) {
            applyTo((CardValidationView) o);
        }

        CloseWithoutBonusesCommand() {
            super("closeWithoutBonuses", ViewListUpdater.class);
        }

        public void applyTo(CardValidationView view) {
            view.closeWithoutBonuses();
        }
    }

    public class ShowErrorCommand extends ViewCommand {
        public final String message;

        @Override
        public void apply(MvpView o) {
            applyTo((CardValidationView) o);
        }

        ShowErrorCommand(String p_message) {
            // The error message is captured at call time, so a replay shows the text that was
            // current when showError ran, not a newer one.
            super("showError", ViewListUpdater.class);
            message = p_message;
        }

        public void applyTo(CardValidationView view) {
            view.showError(message);
        }
    }

    public class ToggleKeyboardCommand extends ViewCommand {
        public final boolean visible;

        @Override
        public void apply(MvpView o) {
            applyTo((CardValidationView) o);
        }

        ToggleKeyboardCommand(boolean p_visible) {
            // visible holds the show argument unchanged: true on replay means the keyboard is
            // shown again, false means it is hidden again.
            super("toggleKeyboard", ViewListUpdater.class);
            visible = p_visible;
        }

        public void applyTo(CardValidationView view) {
            view.toggleKeyboard(visible);
        }
    }

    public class ShowValidateAttemptsExceededCommand extends ViewCommand {
        @Override
        public void apply(MvpView o) {
            applyTo((CardValidationView) o);
        }

        ShowValidateAttemptsExceededCommand() {
            // Grouped under SingleStateStrategy with loading and content instead of with the close commands.
            super("showValidateAttemptsExceeded", SingleStateStrategy.class);
        }

        public void applyTo(CardValidationView view) {
            view.showValidateAttemptsExceeded();
        }
    }
}
