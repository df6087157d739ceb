package com.redmadrobot.plazius.presentation.split;

import com.b.a.b.a.c_2;
import com.b.a.b.a.e_2;
import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.registry.i_2;
import com.redmadrobot.evnovel.i.split.SplitOrderParams;
import com.redmadrobot.evnovel.model.common.Url;

/**
 * Назначение: состояние вида StartupView, сохраняющее команды и передающее их подключённым видам
 */
public class MainScreenPresenter extends a_2<StartupView> implements StartupView {

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // Queued before the view check so the call is not lost when no view is attached.
        mViewCommands.a(command);
        // When no view is attached, the method returns and the command waits in the queue.
        if (hasNotView()) return;
        for (StartupView view : mViews) {
            view.showLoading();
        }
        // Called only after each attached view has run the call; it is skipped on the early
        // return.
        mViewCommands.b(command);
    }

    @Override
    public void showContent(String action, Url request) {
        ShowContentCommand command = new ShowContentCommand(action, request);
        mViewCommands.a(command);
        if (hasNotView()) return;
        for (StartupView view : mViews) {
            view.showContent(action, request);
        }
        mViewCommands.b(command);
    }

    @Override
    public void showErrorAndSwitchToMainScreen(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.a(command);
        if (hasNotView()) return;
        for (StartupView view : mViews) {
            view.showErrorAndSwitchToMainScreen(message);
        }
        mViewCommands.b(command);
    }

    @Override
    public void switchToMainScreen() {
        SwitchToMainScreenCommand command = new SwitchToMainScreenCommand();
        mViewCommands.a(command);
        if (hasNotView()) return;
        for (StartupView view : mViews) {
            view.switchToMainScreen();
        }
        mViewCommands.b(command);
    }

    @Override
    public void switchToSplitScreen(SplitOrderParams request) {
        SwitchToSplitScreenCommand command = new SwitchToSplitScreenCommand(request);
        mViewCommands.a(command);
        if (hasNotView()) return;
        for (StartupView view : mViews) {
            view.switchToSplitScreen(request);
        }
        mViewCommands.b(command);
    }

    @Override
    public void switchToAuthorizationScreen() {
        SwitchToAuthorizationCommand command = new SwitchToAuthorizationCommand();
        mViewCommands.a(command);
        if (hasNotView()) return;
        for (StartupView view : mViews) {
            view.switchToAuthorizationScreen();
        }
        mViewCommands.b(command);
    }

    public class ShowLoadingCommand extends b_2 {

        @Override public void apply(i_2 view) {
            dispatch((StartupView) view);
        }

        ShowLoadingCommand() {
            // Loading and content commands use strategy e_2, while error and navigation commands
            // use c_2.
            super("showLoading", e_2.class);
        }

        public void dispatch(StartupView view) {
            view.showLoading();
        }

    }

    public class ShowContentCommand extends b_2 {

        @Override public void apply(i_2 view) {
            dispatch((StartupView) view);
        }

        /**
         * Holds the action argument from showContent; dispatch passes it back in the same
         * position.
         */
        public final String title;
        public final Url url;

        ShowContentCommand(String title, Url url) {
            super("showContent", e_2.class);
            this.title = title;
            this.url = url;
        }

        public void dispatch(StartupView view) {
            view.showContent(title, url);
        }

    }

    public class ShowErrorCommand extends b_2 {

        @Override public void apply(i_2 view) {
            dispatch((StartupView) view);
        }

        public final String message;

        ShowErrorCommand(String message) {
            // The command name must match the view method, since it identifies this command in the
            // queue.
            super("showErrorAndSwitchToMainScreen", c_2.class);
            this.message = message;
        }

        public void dispatch(StartupView view) {
            view.showErrorAndSwitchToMainScreen(message);
        }

    }

    public class SwitchToMainScreenCommand extends b_2 {

        @Override public void apply(i_2 view) {
            dispatch((StartupView) view);
        }

        SwitchToMainScreenCommand() {
            super("switchToMainScreen", c_2.class);
        }

        public void dispatch(StartupView view) {
            view.switchToMainScreen();
        }

    }

    public class SwitchToSplitScreenCommand extends b_2 {

        @Override public void apply(i_2 view) {
            dispatch((StartupView) view);
        }

        public final SplitOrderParams request;

        SwitchToSplitScreenCommand(SplitOrderParams request) {
            super("switchToSplitScreen", c_2.class);
            this.request = request;
        }

        public void dispatch(StartupView view) {
            view.switchToSplitScreen(request);
        }

    }

    public class SwitchToAuthorizationCommand extends b_2 {

        @Override public void apply(i_2 view) {
            dispatch((StartupView) view);
        }

        SwitchToAuthorizationCommand() {
            super("switchToAuthorizationScreen", c_2.class);
        }

        public void dispatch(StartupView view) {
            view.switchToAuthorizationScreen();
        }

    }

}
