/*
 * Moxy view state for ProfileView: each of its nine calls becomes a command that is registered
 * with mViewCommands, forwarded to every attached view and finished with afterApply, and the
 * stored queue is replayed to views that attach later. The three boolean setters and showProfile
 * use AddToEndSingleStrategy, so the queue keeps only the latest command of each class, which a
 * new view gets as current state. hideProfile, clearProfile, showName, refreshProfile and logout
 * use OneExecutionStateStrategy, so each is delivered once, either at once or to the next view to
 * attach.
 */
package com.redmadrobot.evnovel.o.b.u.search;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.presentation.search.places.SearchViewState;

import com.redmadrobot.plazius.o.b.u.search.ProfileView;
// View state: records each call as a command and replays it to the attached views.
public class SearchPresenter2 extends com.arellomobile.mvp.viewstate.MvpViewState<ProfileView> implements ProfileView {
    @Override
    public void setEditable(boolean flag) {
        // InitSearchResultsCommand replays setEditable; a second call removes the earlier command,
        // so calling true then false leaves only false to replay.
        InitSearchResultsCommand command = new InitSearchResultsCommand(flag);
        mViewCommands.beforeApply(command);

        // Returning before afterApply leaves one-shot commands queued; for example logout called
        // with no view attached is still delivered when a view attaches.
        if (mViews == null || mViews.isEmpty()) return;

        for (ProfileView viewState : mViews) {
            viewState.setEditable(flag);
        }

        // afterApply is where OneExecutionStateStrategy removes a delivered command;
        // AddToEndSingleStrategy leaves it queued for later replays.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showProfile(SearchViewState model) {
        // SetStateCommand holds the model by reference and only the newest one stays queued, so a
        // new view is shown the last model passed.
        SetStateCommand command = new SetStateCommand(model);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (ProfileView viewState : mViews) {
            viewState.showProfile(model);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setNotifications(boolean flag) {
        // UpdateLocationPanelCommand replays setNotifications; since the single-command match is
        // by class, it is replaced only by another setNotifications call, never by the other
        // boolean setters.
        UpdateLocationPanelCommand command = new UpdateLocationPanelCommand(flag);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (ProfileView viewState : mViews) {
            viewState.setNotifications(flag);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setVisible(boolean flag) {
        // UpdateClearButtonCommand replays setVisible and is kept independently of setEditable and
        // setNotifications for the same per-class reason.
        UpdateClearButtonCommand command = new UpdateClearButtonCommand(flag);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (ProfileView viewState : mViews) {
            viewState.setVisible(flag);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideProfile() {
        // hideProfile is delivered once and leaves the stored showProfile command in place, so a
        // view attaching later still replays the last model.
        ClearSearchFieldCommand command = new ClearSearchFieldCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (ProfileView viewState : mViews) {
            viewState.hideProfile();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void clearProfile() {
        // CloseCommand replays clearProfile once and, like hideProfile, removes none of the queued
        // setter or showProfile commands.
        CloseCommand command = new CloseCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (ProfileView viewState : mViews) {
            viewState.clearProfile();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showName(String name) {
        // ShowPlaceScreenCommand carries the name string as given, with no null check, and
        // delivers it once.
        ShowPlaceScreenCommand command = new ShowPlaceScreenCommand(name);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (ProfileView viewState : mViews) {
            viewState.showName(name);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void refreshProfile() {
        // RequestLocationPermissionCommand replays refreshProfile once per call; if several are
        // issued while no view is attached, each stays queued and the next view receives all of
        // them in order.
        RequestLocationPermissionCommand command = new RequestLocationPermissionCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (ProfileView viewState : mViews) {
            viewState.refreshProfile();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void logout() {
        // CloseWithAnimationCommand replays logout once; commands queued earlier under
        // AddToEndSingleStrategy still remain after it.
        CloseWithAnimationCommand command = new CloseWithAnimationCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (ProfileView viewState : mViews) {
            viewState.logout();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Each inner command's apply casts the MvpView to ProfileView, and its call shows which
     * ProfileView method it replays.
     */
    public class CloseWithAnimationCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        @Override
        public void apply(MvpView view) {
            call((ProfileView) view);
        }

        CloseWithAnimationCommand() {
            super("closeWithAnimation", OneExecutionStateStrategy.class);
        }

        public void call(ProfileView view) {
            view.logout();
        }
    }

    public class RequestLocationPermissionCommand
            extends com.arellomobile.mvp.viewstate.ViewCommand {
        @Override
        public void apply(MvpView view) {
            call((ProfileView) view);
        }

        RequestLocationPermissionCommand() {
            super("requestLocationPermission", OneExecutionStateStrategy.class);
        }

        public void call(ProfileView view) {
            view.refreshProfile();
        }
    }

    public class ShowPlaceScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final String name;

        @Override
        public void apply(MvpView view) {
            call((ProfileView) view);
        }

        ShowPlaceScreenCommand(String name) {
            super("showPlaceScreen", OneExecutionStateStrategy.class);
            this.name = name;
        }

        public void call(ProfileView view) {
            view.showName(this.name);
        }
    }

    public class CloseCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        @Override
        public void apply(MvpView view) {
            call((ProfileView) view);
        }

        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        public void call(ProfileView view) {
            view.clearProfile();
        }
    }

    public class ClearSearchFieldCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        @Override
        public void apply(MvpView view) {
            call((ProfileView) view);
        }

        ClearSearchFieldCommand() {
            super("clearSearchField", OneExecutionStateStrategy.class);
        }

        public void call(ProfileView view) {
            view.hideProfile();
        }
    }

    public class UpdateClearButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final boolean visible;

        @Override
        public void apply(MvpView view) {
            call((ProfileView) view);
        }

        UpdateClearButtonCommand(boolean visible) {
            super("updateClearButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void call(ProfileView view) {
            view.setVisible(this.visible);
        }
    }

    public class UpdateLocationPanelCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final boolean visible;

        @Override
        public void apply(MvpView view) {
            call((ProfileView) view);
        }

        UpdateLocationPanelCommand(boolean visible) {
            super("updateLocationPanel", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void call(ProfileView view) {
            view.setNotifications(this.visible);
        }
    }

    public class SetStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final SearchViewState state;

        @Override
        public void apply(MvpView view) {
            call((ProfileView) view);
        }

        SetStateCommand(SearchViewState model) {
            // AddToEndSingleStrategy removes the previous SetStateCommand before appending this
            // one, so the queue holds at most one.
            super("setState", AddToEndSingleStrategy.class);
            this.state = model;
        }

        public void call(ProfileView view) {
            view.showProfile(this.state);
        }
    }

    public class InitSearchResultsCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * visible holds the flag setEditable received and is forwarded unchanged.
         */
        public final boolean visible;

        @Override
        public void apply(MvpView view) {
            call((ProfileView) view);
        }

        InitSearchResultsCommand(boolean visible) {
            // Removal then append moves this command to the end on each call, so its replay
            // position follows the latest setEditable relative to the other queued commands.
            super("initSearchResults", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void call(ProfileView view) {
            view.setEditable(this.visible);
        }
    }
}
