/*
 * Routes deep-link navigation calls from a presenter to every attached NavigationView through
 * Moxy's view state. Each interface method wraps its arguments in a command object, records it
 * with mViewCommands, and forwards the call to the attached views. Every command here uses
 * OneExecutionStateStrategy. A command issued while no view is attached therefore stays queued, is
 * replayed once to the next view that attaches, and is then dropped.
 */
package com.redmadrobot.evnovel.presentation.deeplink;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;

import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction;

import com.redmadrobot.plazius.presentation.deeplink.NavigationView;
/**
 * Same steps as the other view classes: record the command, return early when no view is attached,
 * forward the call to each view, then pass the command to mViewCommands.afterApply.
 */
public class DeepLinkViewImpl extends MvpViewState<NavigationView> implements  NavigationView {

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (NavigationView view : mViews) {
            view.showContent();
        }
        // Skipped when (mViews == null || mViews.isEmpty()) returns early.
        mViewCommands.afterApply(command);

    }

    @Override
    public void showErrorWithRetry(String message) {
        // The message is captured in the command so that a view attaching later gets the same text
        // when the queued command is replayed.
        ShowErrorWithRetryCommand command = new ShowErrorWithRetryCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (NavigationView view : mViews) {
            view.showErrorWithRetry(message);
        }
        mViewCommands.afterApply(command);

    }

    @Override
    public void navigate(NavigationAction action) {
        // A navigate call made with no view attached is not lost: the early return skips
        // afterApply, so the command stays queued until a view attaches.
        NavigateCommand command = new NavigateCommand(action);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (NavigationView view : mViews) {
            view.navigate(action);
        }
        mViewCommands.afterApply(command);
    }
    /**
     * Every command in this class passes OneExecutionStateStrategy.class to the superclass, unlike the campaign
     * commands.
     */
    public class NavigateCommand extends ViewCommand {
        /**
         * Read again by apply when the queued command is replayed to a newly attached view.
         */
        public final NavigationAction action;
        @Override
        public void apply(MvpView mvpView) {
            ((NavigationView)mvpView).navigate(action);
        }
        NavigateCommand(NavigationAction action) {
            super("navigate", OneExecutionStateStrategy.class);
            this.action = action;
        }
        /**
         * Calls the view directly, without the cast that apply needs, since the parameter is
         * already typed as NavigationView.
         */
        public void applyTo(NavigationView view) {
            view.navigate(action);
        }
    }

    public class ShowErrorWithRetryCommand  extends ViewCommand {

        public final String message;

        @Override
        public void apply(MvpView mvpView) {
            ((NavigationView)mvpView).showErrorWithRetry(message);
        }

        ShowErrorWithRetryCommand(String message) {
            super("showErrorWithRetry", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void applyTo(NavigationView view) {
            view.showErrorWithRetry(message);
        }
    }

    public class ShowContentCommand  extends ViewCommand {



        @Override
        public void apply(MvpView mvpView) {
            ((NavigationView)mvpView).showContent();
        }

        /**
         * Carries no arguments, so a replay only calls showContent on the view.
         */
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);

        }

        public void applyTo(NavigationView view) {
            view.showContent();
        }
    }
}
