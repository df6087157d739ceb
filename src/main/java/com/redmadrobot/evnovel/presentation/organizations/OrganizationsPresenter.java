/*
 * Acts as the view state for the nearby-places screen: each NearbyPlacesView call becomes a
 * ViewCommand, goes to mViewCommands, and is then forwarded to the attached views. The command
 * class paired with a method does not always share its name. showLoading queues ShowStubCommand,
 * which calls showLoading, and showEmpty queues ShowLoadingCommand, which calls showEmpty.
 * Strategies differ by command: list and loading states use AddToEndSingleStrategy, close and
 * finish use ViewListUpdater, and showOrganization uses SingleStateStrategy.
 */
package com.redmadrobot.evnovel.presentation.organizations;

import android.content.Intent;

import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.app.NearbyPlacesListItem;
import com.redmadrobot.plazius.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import java.util.List;

// Records every command in mViewCommands and forwards it to the attached views.
public class OrganizationsPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<NearbyPlacesView> implements NearbyPlacesView {
    @Override
    public void showOrganization(final OrganizationInfo organization) {
        // Under SingleStateStrategy, queuing this command removes every command already waiting.
        // For example, after showLoading and then showNearbyPlaces, a call to showOrganization
        // leaves only ShowDataCommand to replay.
        final ShowDataCommand command = new ShowDataCommand(organization);
        // Same order as the other methods: mViewCommands.beforeApply first, then the early return when no
        // view is attached, then mViewCommands.afterApply only after delivery.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final NearbyPlacesView NearbyPlacesView : mViews) {
            NearbyPlacesView.showOrganization(organization);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void finishWithResult(final Intent mapActivityIntent) {
        // The Intent is stored by reference in SelectActionCommand, whose tag is "selectAction".
        final SelectActionCommand command = new SelectActionCommand(mapActivityIntent);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final NearbyPlacesView NearbyPlacesView : mViews) {
            NearbyPlacesView.finishWithResult(mapActivityIntent);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void close() {
        final CloseCommand command = new CloseCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final NearbyPlacesView NearbyPlacesView : mViews) {
            NearbyPlacesView.close();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // This method builds ShowStubCommand, tagged "showStub", and that command's applyTo calls
        // showLoading.
        final ShowStubCommand command = new ShowStubCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final NearbyPlacesView NearbyPlacesView : mViews) {
            NearbyPlacesView.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showEmpty() {
        // This method builds ShowLoadingCommand, tagged "showLoading", and that command's applyTo
        // calls showEmpty.
        final ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final NearbyPlacesView NearbyPlacesView : mViews) {
            NearbyPlacesView.showEmpty();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showNearbyPlaces(final List<NearbyPlacesListItem> organizations) {
        // The list passed in is the same object that is stored in ShowOrganizationsListCommand and
        // replayed later.
        final ShowOrganizationsListCommand command = new ShowOrganizationsListCommand(organizations);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final NearbyPlacesView NearbyPlacesView : mViews) {
            NearbyPlacesView.showNearbyPlaces(organizations);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowOrganizationsListCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        public final List<NearbyPlacesListItem> organizations;

        @Override
        public void apply(final MvpView view) {
            applyTo((NearbyPlacesView) view);
        }

        ShowOrganizationsListCommand(final List<NearbyPlacesListItem> organizations) {
            super("showOrganizationsList", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.organizations = organizations;
        }

        public void applyTo(final NearbyPlacesView NearbyPlacesView) {
            NearbyPlacesView.showNearbyPlaces(organizations);
        }
    }

    /**
     * This is the command queued by showEmpty. A replay through it calls showEmpty, not
     * showLoading.
     */
    public class ShowLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((NearbyPlacesView) view);
        }

        ShowLoadingCommand() {
            super("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void applyTo(final NearbyPlacesView NearbyPlacesView) {
            NearbyPlacesView.showEmpty();
        }
    }

    /**
     * This is the command queued by showLoading. A replay calls showLoading on the view.
     */
    public class ShowStubCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((NearbyPlacesView) view);
        }

        ShowStubCommand() {
            super("showStub", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void applyTo(final NearbyPlacesView NearbyPlacesView) {
            NearbyPlacesView.showLoading();
        }
    }

    public class CloseCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((NearbyPlacesView) view);
        }

        CloseCommand() {
            // close and finishWithResult both use ViewListUpdater instead of a library strategy.
            super("close", ViewListUpdater.class);
        }

        public void applyTo(final NearbyPlacesView NearbyPlacesView) {
            NearbyPlacesView.close();
        }
    }

    public class SelectActionCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        public final Intent intent;

        @Override
        public void apply(final MvpView view) {
            applyTo((NearbyPlacesView) view);
        }

        SelectActionCommand(final Intent intent) {
            super("selectAction", ViewListUpdater.class);
            this.intent = intent;
        }

        public void applyTo(final NearbyPlacesView NearbyPlacesView) {
            NearbyPlacesView.finishWithResult(intent);
        }
    }

    public class ShowDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        /**
         * This holds the OrganizationInfo from showOrganization, unchanged, for replay through
         * showOrganization.
         */
        public final OrganizationInfo info;

        @Override
        public void apply(final MvpView view) {
            applyTo((NearbyPlacesView) view);
        }

        ShowDataCommand(final OrganizationInfo info) {
            // This is the only command in this presenter with com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy as its strategy
            // class.
            super("showData", com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class);
            this.info = info;
        }

        public void applyTo(final NearbyPlacesView NearbyPlacesView) {
            NearbyPlacesView.showOrganization(info);
        }
    }
}
