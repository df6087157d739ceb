package com.redmadrobot.evnovel.o.b.u.search;

import com.b.a.b.a.a_2;
import com.b.a.b.a.d_2;
import com.registry.i_2;
import com.redmadrobot.evnovel.presentation.search.places.SearchViewState;

// View state: records each call as a command and replays it to the attached views.
public class SearchPresenter2 extends com.b.a.b.a_2<ProfileView> implements ProfileView {
    @Override
    public void setEditable(boolean flag) {
        InitSearchResultsCommand command = new InitSearchResultsCommand(flag);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (ProfileView viewState : mViews) {
            viewState.setEditable(flag);
        }

        mViewCommands.b(command);
    }

    @Override
    public void showProfile(SearchViewState model) {
        SetStateCommand command = new SetStateCommand(model);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (ProfileView viewState : mViews) {
            viewState.showProfile(model);
        }

        mViewCommands.b(command);
    }

    @Override
    public void setNotifications(boolean flag) {
        UpdateLocationPanelCommand command = new UpdateLocationPanelCommand(flag);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (ProfileView viewState : mViews) {
            viewState.setNotifications(flag);
        }

        mViewCommands.b(command);
    }

    @Override
    public void setVisible(boolean flag) {
        UpdateClearButtonCommand command = new UpdateClearButtonCommand(flag);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (ProfileView viewState : mViews) {
            viewState.setVisible(flag);
        }

        mViewCommands.b(command);
    }

    @Override
    public void hideProfile() {
        ClearSearchFieldCommand command = new ClearSearchFieldCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (ProfileView viewState : mViews) {
            viewState.hideProfile();
        }

        mViewCommands.b(command);
    }

    @Override
    public void clearProfile() {
        CloseCommand command = new CloseCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (ProfileView viewState : mViews) {
            viewState.clearProfile();
        }

        mViewCommands.b(command);
    }

    @Override
    public void showName(String name) {
        ShowPlaceScreenCommand command = new ShowPlaceScreenCommand(name);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (ProfileView viewState : mViews) {
            viewState.showName(name);
        }

        mViewCommands.b(command);
    }

    @Override
    public void refreshProfile() {
        RequestLocationPermissionCommand command = new RequestLocationPermissionCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (ProfileView viewState : mViews) {
            viewState.refreshProfile();
        }

        mViewCommands.b(command);
    }

    @Override
    public void logout() {
        CloseWithAnimationCommand command = new CloseWithAnimationCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (ProfileView viewState : mViews) {
            viewState.logout();
        }

        mViewCommands.b(command);
    }

    public class CloseWithAnimationCommand extends com.b.a.b.b_2 {
        @Override
        public void apply(i_2 view) {
            call((ProfileView) view);
        }

        CloseWithAnimationCommand() {
            super("closeWithAnimation", d_2.class);
        }

        public void call(ProfileView view) {
            view.logout();
        }
    }

    public class RequestLocationPermissionCommand
            extends com.b.a.b.b_2 {
        @Override
        public void apply(i_2 view) {
            call((ProfileView) view);
        }

        RequestLocationPermissionCommand() {
            super("requestLocationPermission", d_2.class);
        }

        public void call(ProfileView view) {
            view.refreshProfile();
        }
    }

    public class ShowPlaceScreenCommand extends com.b.a.b.b_2 {
        public final String name;

        @Override
        public void apply(i_2 view) {
            call((ProfileView) view);
        }

        ShowPlaceScreenCommand(String name) {
            super("showPlaceScreen", d_2.class);
            this.name = name;
        }

        public void call(ProfileView view) {
            view.showName(this.name);
        }
    }

    public class CloseCommand extends com.b.a.b.b_2 {
        @Override
        public void apply(i_2 view) {
            call((ProfileView) view);
        }

        CloseCommand() {
            super("close", d_2.class);
        }

        public void call(ProfileView view) {
            view.clearProfile();
        }
    }

    public class ClearSearchFieldCommand extends com.b.a.b.b_2 {
        @Override
        public void apply(i_2 view) {
            call((ProfileView) view);
        }

        ClearSearchFieldCommand() {
            super("clearSearchField", d_2.class);
        }

        public void call(ProfileView view) {
            view.hideProfile();
        }
    }

    public class UpdateClearButtonCommand extends com.b.a.b.b_2 {
        public final boolean visible;

        @Override
        public void apply(i_2 view) {
            call((ProfileView) view);
        }

        UpdateClearButtonCommand(boolean visible) {
            super("updateClearButton", a_2.class);
            this.visible = visible;
        }

        public void call(ProfileView view) {
            view.setVisible(this.visible);
        }
    }

    public class UpdateLocationPanelCommand extends com.b.a.b.b_2 {
        public final boolean visible;

        @Override
        public void apply(i_2 view) {
            call((ProfileView) view);
        }

        UpdateLocationPanelCommand(boolean visible) {
            super("updateLocationPanel", a_2.class);
            this.visible = visible;
        }

        public void call(ProfileView view) {
            view.setNotifications(this.visible);
        }
    }

    public class SetStateCommand extends com.b.a.b.b_2 {
        public final SearchViewState state;

        @Override
        public void apply(i_2 view) {
            call((ProfileView) view);
        }

        SetStateCommand(SearchViewState model) {
            super("setState", a_2.class);
            this.state = model;
        }

        public void call(ProfileView view) {
            view.showProfile(this.state);
        }
    }

    public class InitSearchResultsCommand extends com.b.a.b.b_2 {
        public final boolean visible;

        @Override
        public void apply(i_2 view) {
            call((ProfileView) view);
        }

        InitSearchResultsCommand(boolean visible) {
            super("initSearchResults", a_2.class);
            this.visible = visible;
        }

        public void call(ProfileView view) {
            view.setEditable(this.visible);
        }
    }
}
