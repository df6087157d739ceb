/*
 * Relays calls for the nearby-organizations screen to attached NearbyView instances and keeps each
 * call as a command, so a view attaching later can be brought to the same state. Every method
 * queues its command with beforeApply and returns early when mViews is null or empty. Otherwise it
 * forwards the call to each view before calling afterApply. refreshList is recorded as
 * ShowLoadingCommand, showEmptyList as ShowStubCommand, showOrganizations as ShowContentCommand
 * and moveToLocation as UpdateLocationCommand.
 */
package com.redmadrobot.evnovel.ui.campaigns;

import android.location.Location;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.redmadrobot.evnovel.model.AdapterItem;
import com.redmadrobot.plazius.model.app.OrganizationInfo;

import java.util.List;

import com.redmadrobot.plazius.ui.campaigns.NearbyView;
/**
 * View state that records each call as a command and replays it to the attached nearby views.
 */
public class OrganizationListPresenter extends MvpViewState<NearbyView> implements NearbyView {
    @Override
    public void showOrganizations(List<AdapterItem<OrganizationInfo>> result) {
        // The result list is stored by reference, so a replay shows the same list object,
        // including any later changes made to it.
        ShowContentCommand command = new ShowContentCommand(result);
        mViewCommands.beforeApply(command);
        // No attached view means the call stops after queuing, without reaching afterApply.
        if (mViews == null || mViews.isEmpty()) return;
        for (NearbyView view : mViews) {
            view.showOrganizations(result);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void refreshList() {
        // Loading is recorded as ShowLoadingCommand, whose apply calls refreshList, so a replay
        // starts a refresh again.
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (NearbyView view : mViews) {
            view.refreshList();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showEmptyList() {
        // The empty state carries no data; its command only triggers showEmptyList on replay.
        ShowStubCommand command = new ShowStubCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (NearbyView view : mViews) {
            view.showEmptyList();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Location updates use AddToEndSingleStrategy, a strategy apart from the AddToEndStrategy shared by content, loading and stub
     * states.
     */
    @Override
    public void moveToLocation(Location location) {
        UpdateLocationCommand command = new UpdateLocationCommand(location);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (NearbyView view : mViews) {
            view.moveToLocation(location);
        }
        mViewCommands.afterApply(command);
    }

    public class UpdateLocationCommand extends ViewCommand<NearbyView> {
        /**
         * With AddToEndSingleStrategy a new UpdateLocationCommand replaces any queued one. For
         * example, three moveToLocation calls leave one command holding the third location.
         */
        public final Location location;

        UpdateLocationCommand(Location location) {
            super("updateLocation", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(NearbyView view) {
            view.moveToLocation(location);
        }
    }

    /**
     * Stub, loading and content all use AddToEndStrategy, so the screen's state is decided by which of the
     * three was called most recently, as that strategy rules.
     */
    public class ShowStubCommand extends ViewCommand<NearbyView> {
        ShowStubCommand() {
            // AddToEndStrategy appends without removing earlier entries, so two showEmptyList
            // calls queue two ShowStubCommands.
            super("showStub", AddToEndStrategy.class);
        }

        @Override
        public void apply(NearbyView view) {
            view.showEmptyList();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<NearbyView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(NearbyView view) {
            view.refreshList();
        }
    }

    public class ShowContentCommand extends ViewCommand<NearbyView> {

        public final List<AdapterItem<OrganizationInfo>> organizations;

        ShowContentCommand(List<AdapterItem<OrganizationInfo>> organizations) {
            super("showContent", AddToEndStrategy.class);
            // Kept as passed, so the command holds the caller's list and not a copy.
            this.organizations = organizations;
        }

        @Override
        public void apply(NearbyView view) {
            // Replays the stored organizations through showOrganizations, the same method that
            // created this command.
            view.showOrganizations(organizations);
        }
    }
}
