package com.redmadrobot.evnovel.presentation.deeplink;

import com.b.a.b.a.d_2;
import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.registry.i_2;

import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction;

/**
 * Same steps as the other view classes: record the command, return early when no view is attached,
 * forward the call to each view, then pass the command to mViewCommands.b.
 */
public class DeepLinkViewImpl extends a_2<NavigationView> implements  NavigationView {

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        // Called before the view check, so a navigate or error call is handed over even when no
        // view is attached.
        mViewCommands.a(command);
        if (hasNotView()) return;
        for (NavigationView view : mViews) {
            view.showContent();
        }
        // Skipped when hasNotView() returns early.
        mViewCommands.b(command);

    }

    @Override
    public void showErrorWithRetry(String message) {
        ShowErrorWithRetryCommand command = new ShowErrorWithRetryCommand(message);
        mViewCommands.a(command);
        if (hasNotView()) return;
        for (NavigationView view : mViews) {
            view.showErrorWithRetry(message);
        }
        mViewCommands.b(command);

    }

    @Override
    public void navigate(NavigationAction action) {
        NavigateCommand command = new NavigateCommand(action);
        mViewCommands.a(command);
        if (hasNotView()) return;
        for (NavigationView view : mViews) {
            view.navigate(action);
        }
        mViewCommands.b(command);
    }
    /**
     * Every command in this class passes d_2.class to the superclass, unlike the campaign
     * commands.
     */
    public class NavigateCommand extends b_2 {
        public final NavigationAction action;
        @Override
        public void apply(i_2 mvpView) {
            ((NavigationView)mvpView).navigate(action);
        }
        NavigateCommand(NavigationAction action) {
            super("navigate", d_2.class);
            this.action = action;
        }
        public void applyTo(NavigationView view) {
            view.navigate(action);
        }
    }

    public class ShowErrorWithRetryCommand  extends b_2 {

        public final String message;

        @Override
        public void apply(i_2 mvpView) {
            ((NavigationView)mvpView).showErrorWithRetry(message);
        }

        ShowErrorWithRetryCommand(String message) {
            super("showErrorWithRetry", d_2.class);
            this.message = message;
        }

        public void applyTo(NavigationView view) {
            view.showErrorWithRetry(message);
        }
    }

    public class ShowContentCommand  extends b_2 {



        @Override
        public void apply(i_2 mvpView) {
            ((NavigationView)mvpView).showContent();
        }

        ShowContentCommand() {
            super("showContent", d_2.class);

        }

        public void applyTo(NavigationView view) {
            view.showContent();
        }
    }
}
