/*
 * Records each OrganizationListView call as a Moxy command and passes it on to the attached views,
 * so views that attach later can be updated by replaying the queue. Each method wraps its
 * arguments in a command and registers it with beforeApply. It then calls the same method on every
 * view in mViews, then afterApply. Several command classes replay a differently named view method:
 * ShowStubCommand calls refresh, ClearStateCommand calls showEmpty, ShowLoadingCommand calls
 * hideEmpty, and OpenPlaceDetailsCommand calls showSearchQuery.
 */
package com.redmadrobot.evnovel.ui.places;

import android.location.Location;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.redmadrobot.evnovel.model.AdapterItem;
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet;

import java.util.List;

import com.redmadrobot.plazius.ui.places.OrganizationListView;
// Records view commands and forwards them to the attached views.
public class PlacesViewState extends MvpViewState<OrganizationListView> implements OrganizationListView {

    /**
     * Stub, clearState and loading commands share the AddToEndStrategy strategy, while list content and
     * location use AddToEndSingleStrategy and place details uses SkipStrategy.
     */
    public class ShowStubCommand extends ViewCommand<OrganizationListView> {

        ShowStubCommand() {
            super("showStub", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrganizationListView view) {
            view.refresh();

        }
    }

    /**
     * AddToEndStrategy appends without removing anything. So showEmpty, hideEmpty, showEmpty keeps
     * all three commands, and they are replayed in that order.
     */
    public class ClearStateCommand extends ViewCommand<OrganizationListView> {

        ClearStateCommand() {
            super("clearState", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrganizationListView view) {
            view.showEmpty();

        }
    }

    public class ShowLoadingCommand extends ViewCommand<OrganizationListView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrganizationListView view) {
            view.hideEmpty();

        }
    }

    /**
     * AddToEndSingleStrategy drops any queued command of this same class before appending. For
     * example, showOrganizations(A), updateLocation(L), showOrganizations(B) leaves L then B in
     * the queue.
     */
    public class ShowOrganizationListCommand extends ViewCommand<OrganizationListView> {

        /**
         * The list reference is stored without copying, so a replay shows whatever the list holds
         * at that time.
         */
        public final List<AdapterItem<OrganizationWithWallet>> organizations;

        ShowOrganizationListCommand(List<AdapterItem<OrganizationWithWallet>> organizations) {
            super("showContent", AddToEndSingleStrategy.class);
            this.organizations = organizations;
        }

        @Override
        public void apply(OrganizationListView view) {
            view.showOrganizations(organizations);

        }
    }

    /**
     * Under SkipStrategy the command is not kept in the queue. The query reaches only views
     * attached at the time of the call, and a view that attaches later never receives it.
     */
    public class OpenPlaceDetailsCommand extends ViewCommand<OrganizationListView> {

        public final String placeId;

        OpenPlaceDetailsCommand(String placeId) {
            // Uses the SkipStrategy strategy, which no other command in this state uses.
            super("openPlaceDetails", SkipStrategy.class);
            this.placeId = placeId;
        }

        @Override
        public void apply(OrganizationListView view) {
            view.showSearchQuery(placeId);

        }
    }

    public class UpdateLocationCommand extends ViewCommand<OrganizationListView> {

        /**
         * Location passed to updateLocation, which is the value a later replay delivers.
         */
        public final Location location;

        UpdateLocationCommand(Location location) {
            // Shares the AddToEndSingleStrategy strategy with the list content command.
            super("updateLocation", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(OrganizationListView view) {
            view.updateLocation(location);

        }
    }

    @Override
    public void refresh() {
        ShowStubCommand command = new ShowStubCommand();
        mViewCommands.beforeApply(command);
        // Returning here skips both the loop and afterApply, and leaves the command that
        // beforeApply recorded in the queue.
        if (mViews == null || mViews.isEmpty()) return;
        for (OrganizationListView view : mViews) {
            view.refresh();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showEmpty() {
        ClearStateCommand command = new ClearStateCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (OrganizationListView view : mViews) {
            view.showEmpty();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideEmpty() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (OrganizationListView view : mViews) {
            view.hideEmpty();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showOrganizations(List<AdapterItem<OrganizationWithWallet>> organizations) {
        ShowOrganizationListCommand command = new ShowOrganizationListCommand(organizations);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (OrganizationListView view : mViews) {
            view.showOrganizations(organizations);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showSearchQuery(String query) {
        // The query is stored in the command's placeId field.
        OpenPlaceDetailsCommand command = new OpenPlaceDetailsCommand(query);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (OrganizationListView view : mViews) {
            view.showSearchQuery(query);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * A newer location replaces a queued one but leaves the queued organization list in place,
     * because the two commands are different classes.
     */
    @Override
    public void updateLocation(Location location) {
        UpdateLocationCommand command = new UpdateLocationCommand(location);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (OrganizationListView view : mViews) {
            view.updateLocation(location);
        }
        // afterApply runs only after every attached view has received the location.
        mViewCommands.afterApply(command);
    }
}
