/*
 * Records every StartupView call as a command and forwards it to the views currently attached.
 * Each public method builds its inner command, queues it through mViewCommands.beforeApply, calls
 * the same method on every attached view, then calls afterApply. Loading and content commands
 * replace the whole queue, while error and navigation commands are appended behind it. A view that
 * attaches later has the queued commands replayed through apply, which casts to StartupView and
 * calls dispatch.
 */
package com.redmadrobot.plazius.presentation.split;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.i.split.SplitOrderParams;
import com.redmadrobot.evnovel.model.common.Url;

/**
 * Назначение: состояние вида StartupView, сохраняющее команды и передающее их подключённым видам
 */
public class MainScreenPresenter extends MvpViewState<StartupView> implements StartupView {

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // The command is queued before the views are checked, so a call made while no view is
        // attached is still kept for replay on attach.
        mViewCommands.beforeApply(command);
        // With no attached views the method returns before afterApply, leaving the command in the
        // queue.
        if (mViews == null || mViews.isEmpty()) return;
        for (StartupView view : mViews) {
            view.showLoading();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showContent(String action, Url request) {
        // Example: showLoading(), then switchToMainScreen(), then showContent("a", url) leave only
        // the showContent command queued, because a single-state command clears everything queued
        // before it. A view attached afterward receives just showContent.
        ShowContentCommand command = new ShowContentCommand(action, request);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (StartupView view : mViews) {
            view.showContent(action, request);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorAndSwitchToMainScreen(String message) {
        // This command is appended, so after showContent followed by this error, a newly attached
        // view receives showContent and then showErrorAndSwitchToMainScreen, in that order.
        ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (StartupView view : mViews) {
            view.showErrorAndSwitchToMainScreen(message);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void switchToMainScreen() {
        SwitchToMainScreenCommand command = new SwitchToMainScreenCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (StartupView view : mViews) {
            view.switchToMainScreen();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void switchToSplitScreen(SplitOrderParams request) {
        // The same SplitOrderParams reference is held by the command and replayed to later views;
        // no copy is made here.
        SwitchToSplitScreenCommand command = new SwitchToSplitScreenCommand(request);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (StartupView view : mViews) {
            view.switchToSplitScreen(request);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void switchToAuthorizationScreen() {
        SwitchToAuthorizationCommand command = new SwitchToAuthorizationCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (StartupView view : mViews) {
            view.switchToAuthorizationScreen();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Replay goes through apply, which casts the MvpView to StartupView; dispatch then makes the
     * single StartupView call.
     */
    public class ShowLoadingCommand extends ViewCommand {

        @Override public void apply(MvpView view) {
            dispatch((StartupView) view);
        }

        ShowLoadingCommand() {
            // Loading and content commands use strategy SingleStateStrategy, while error and navigation commands
            // use AddToEndStrategy.
            super("showLoading", SingleStateStrategy.class);
        }

        public void dispatch(StartupView view) {
            view.showLoading();
        }

    }

    public class ShowContentCommand extends ViewCommand {

        @Override public void apply(MvpView view) {
            dispatch((StartupView) view);
        }

        /**
         * title holds the action argument passed to showContent; both values are replayed
         * unchanged.
         */
        public final String title;
        public final Url url;

        ShowContentCommand(String title, Url url) {
            super("showContent", SingleStateStrategy.class);
            this.title = title;
            this.url = url;
        }

        public void dispatch(StartupView view) {
            view.showContent(title, url);
        }

    }

    public class ShowErrorCommand extends ViewCommand {

        @Override public void apply(MvpView view) {
            dispatch((StartupView) view);
        }

        public final String message;

        ShowErrorCommand(String message) {
            // The name given to super matches the StartupView method this command replays.
            super("showErrorAndSwitchToMainScreen", AddToEndStrategy.class);
            this.message = message;
        }

        public void dispatch(StartupView view) {
            view.showErrorAndSwitchToMainScreen(message);
        }

    }

    public class SwitchToMainScreenCommand extends ViewCommand {

        @Override public void apply(MvpView view) {
            dispatch((StartupView) view);
        }

        SwitchToMainScreenCommand() {
            super("switchToMainScreen", AddToEndStrategy.class);
        }

        public void dispatch(StartupView view) {
            view.switchToMainScreen();
        }

    }

    public class SwitchToSplitScreenCommand extends ViewCommand {

        @Override public void apply(MvpView view) {
            dispatch((StartupView) view);
        }

        public final SplitOrderParams request;

        SwitchToSplitScreenCommand(SplitOrderParams request) {
            super("switchToSplitScreen", AddToEndStrategy.class);
            this.request = request;
        }

        public void dispatch(StartupView view) {
            view.switchToSplitScreen(request);
        }

    }

    public class SwitchToAuthorizationCommand extends ViewCommand {

        @Override public void apply(MvpView view) {
            dispatch((StartupView) view);
        }

        SwitchToAuthorizationCommand() {
            // Because this command is appended rather than replacing the queue, two calls queue
            // two commands, and a view attached later is switched twice.
            super("switchToAuthorizationScreen", AddToEndStrategy.class);
        }

        public void dispatch(StartupView view) {
            view.switchToAuthorizationScreen();
        }

    }

}
