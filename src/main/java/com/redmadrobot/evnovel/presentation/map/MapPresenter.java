/*
 * Keeps a history of map screen commands and passes each call on to the attached
 * OrganizationMapView instances. Every interface method builds an inner ViewCommand, passes it to
 * mViewCommands.beforeApply, calls the same method on each view in mViews, and ends with
 * afterApply. Each command's apply repeats the view call, so the stored history can be replayed to
 * a view attached later. Command class names do not always match the view method they call, so the
 * pairing is best read from each apply body.
 */
package com.redmadrobot.evnovel.presentation.map;

import android.location.Location;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.AdapterItem;
import com.redmadrobot.plazius.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import java.util.List;

import com.redmadrobot.plazius.presentation.map.OrganizationMapView;
/**
 * Records the commands sent to {@link OrganizationMapView} and passes them on to every attached view.
 */
public class MapPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<OrganizationMapView> implements OrganizationMapView {

    /**
     * Created by showMapLoading, and its apply calls showMapLoading. AddToEndSingleStrategy keeps
     * only the latest command of this kind in the history.
     */
    public class ShowLoadingCommand extends ViewCommand<OrganizationMapView> {

        ShowLoadingCommand() {
            super("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrganizationMapView view) {
            view.showMapLoading();
        }
    }

    /**
     * Created by hideMapLoading, and its apply calls hideMapLoading. Any change to the
     * hide-loading call has to be made both here and in that method.
     */
    public class ShowStubCommand extends ViewCommand<OrganizationMapView> {

        ShowStubCommand() {
            super("showStub", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrganizationMapView view) {
            view.hideMapLoading();
        }
    }

    /**
     * Holds the items given to showMapOrganizations. On replay, the same list reference goes to
     * the newly attached view.
     */
    public class ShowContentCommand extends ViewCommand<OrganizationMapView> {

        public final List<AdapterItem<OrganizationInfo>> items;

        ShowContentCommand(List<AdapterItem<OrganizationInfo>> items) {
            super("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(OrganizationMapView view) {
            view.showMapOrganizations(items);
        }
    }

    /**
     * Created by clearMap. Replay calls clearMap again on the attached view, at the point this
     * command holds in the stored history.
     */
    public class ClearStateCommand extends ViewCommand<OrganizationMapView> {

        ClearStateCommand() {
            super("clearState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrganizationMapView view) {
            view.clearMap();
        }
    }

    /**
     * showAddress records this command with the id, and replay passes the same id string to
     * showAddress. It uses ViewListUpdater as its strategy, as the marker command below does.
     */
    public class OpenOrganisationDetailsCommand extends ViewCommand<OrganizationMapView> {

        public final String organisationId;

        OpenOrganisationDetailsCommand(String organisationId) {
            super("openOrganisationDetails", ViewListUpdater.class);
            this.organisationId = organisationId;
        }

        @Override
        public void apply(OrganizationMapView view) {
            view.showAddress(organisationId);
        }
    }

    /**
     * Holds the markers from showMapMarkers; apply calls showMapMarkers with them.
     */
    public class ShowNetworkPlacesMapCommand extends ViewCommand<OrganizationMapView> {

        public final List<OrganizationMapInfo> mapInfos;

        ShowNetworkPlacesMapCommand(List<OrganizationMapInfo> mapInfos) {
            super("showNetworkPlacesMap", ViewListUpdater.class);
            this.mapInfos = mapInfos;
        }

        @Override
        public void apply(OrganizationMapView view) {
            view.showMapMarkers(mapInfos);
        }
    }

    /**
     * Its tag is showMapLoading, but apply calls showMapEmpty, the method that creates it. Under
     * AddToEndStrategy each call is appended, so repeated calls all stay in the history and all
     * replay in order.
     */
    public class ShowMapLoadingCommand extends ViewCommand<OrganizationMapView> {

        ShowMapLoadingCommand() {
            // The three commands ShowMapLoadingCommand, HideMapLoadingCommand and
            // UpdateLocationCommand pass AddToEndStrategy to super. All other map commands pass AddToEndSingleStrategy or
            // ViewListUpdater.
            super("showMapLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrganizationMapView view) {
            view.showMapEmpty();
        }
    }

    /**
     * Paired with hideMapEmpty: that method creates it, and apply calls hideMapEmpty. Show and
     * hide commands both append, so a show followed by a hide replays as both calls in that order.
     */
    public class HideMapLoadingCommand extends ViewCommand<OrganizationMapView> {

        HideMapLoadingCommand() {
            super("hideMapLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrganizationMapView view) {
            view.hideMapEmpty();
        }
    }

    /**
     * Every moveToLocation call is appended. A view attached later therefore receives each stored
     * location in the order it was sent, ending at the latest.
     */
    public class UpdateLocationCommand extends ViewCommand<OrganizationMapView> {

        public final Location location;

        UpdateLocationCommand(Location location) {
            super("updateLocation", AddToEndStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(OrganizationMapView view) {
            view.moveToLocation(location);
        }
    }

    @Override
    public void hideMapLoading() {
        // hideMapLoading is recorded as a ShowStubCommand, whose apply calls hideMapLoading again
        // on replay.
        ShowStubCommand viewCommand = new ShowStubCommand();
        // As in every method here, the command goes to mViewCommands.beforeApply before the view check. With
        // no view attached, only that step happens.
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (OrganizationMapView view : mViews) {
            view.hideMapLoading();
        }
        // Reached only when at least one view was called.
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showMapLoading() {
        ShowLoadingCommand viewCommand = new ShowLoadingCommand();
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (OrganizationMapView view : mViews) {
            view.showMapLoading();
        }
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showMapEmpty() {
        // showMapEmpty is recorded under the showMapLoading tag. Unlike the loading methods above,
        // it uses AddToEndStrategy.
        ShowMapLoadingCommand viewCommand = new ShowMapLoadingCommand();
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (OrganizationMapView view : mViews) {
            view.showMapEmpty();
        }
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideMapEmpty() {
        // hideMapEmpty is recorded under the hideMapLoading tag, also with AddToEndStrategy.
        HideMapLoadingCommand viewCommand = new HideMapLoadingCommand();
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (OrganizationMapView view : mViews) {
            view.hideMapEmpty();
        }
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showMapOrganizations(List<AdapterItem<OrganizationInfo>> items) {
        // The stored command and each view receive the same items reference.
        ShowContentCommand viewCommand = new ShowContentCommand(items);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (OrganizationMapView view : mViews) {
            view.showMapOrganizations(items);
        }
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showAddress(String id) {
        OpenOrganisationDetailsCommand viewCommand = new OpenOrganisationDetailsCommand(id);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (OrganizationMapView view : mViews) {
            view.showAddress(id);
        }
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void clearMap() {
        ClearStateCommand viewCommand = new ClearStateCommand();
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (OrganizationMapView view : mViews) {
            view.clearMap();
        }
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showMapMarkers(List<OrganizationMapInfo> markers) {
        // The marker list goes to both the stored command and each view by the same reference.
        ShowNetworkPlacesMapCommand viewCommand = new ShowNetworkPlacesMapCommand(markers);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (OrganizationMapView view : mViews) {
            view.showMapMarkers(markers);
        }
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void moveToLocation(Location location) {
        // Each call appends another command holding its Location by reference, so the history
        // grows by one per call.
        UpdateLocationCommand viewCommand = new UpdateLocationCommand(location);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (OrganizationMapView view : mViews) {
            view.moveToLocation(location);
        }
        mViewCommands.afterApply(viewCommand);
    }

}
