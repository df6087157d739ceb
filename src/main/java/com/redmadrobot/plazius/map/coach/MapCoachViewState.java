/*
 * Records each MapView2 call as a ViewCommand and forwards it to every attached view, so that
 * MvpViewState can replay the call later. Each public method builds its command and hands it to
 * mViewCommands.beforeApply. It then returns early when mViews is null or empty, calls the same
 * method on each view, and finally passes the command to mViewCommands.afterApply. Each inner
 * command copies the call's arguments into final fields, and its dispatchTo repeats that call when
 * apply replays it. The tag string and strategy class passed to the ViewCommand constructor decide
 * how the stored queue keeps or drops the command.
 */
package com.redmadrobot.plazius.map.coach;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.ui_data.coach.MapCoachType;
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode;
import com.redmadrobot.evnovel.ui.dialog.prompt.LocationDialog;

/**
 * Сохраняет команды к View и передаёт их всем подключённым View.
 */
public class MapCoachViewState extends MvpViewState<MapView2> implements MapView2 {

    /**
     * Replays requestLocationPermission on a MapView2. Like the next four commands in this file,
     * it is built with AddToEndStrategy.class.
     */
    public class LocationPermissionCommand extends ViewCommand {
        /**
         * Package-private, so only code in this package builds it; onMapReady is the caller shown
         * here. The tag "requestLocationPermission" is what the queue stores, while dispatchTo
         * calls onMapReady.
         */
        LocationPermissionCommand() {
            super("requestLocationPermission", AddToEndStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            // The cast assumes the view implements MapView2. Any other MvpView throws
            // ClassCastException.
            dispatchTo((MapView2) view);
        }

        /**
         * Calls onMapReady, the same call onMapReady makes directly, so a replayed command and a
         * live one reach the view identically.
         */
        public void dispatchTo(MapView2 view) {
            view.onMapReady();
        }
    }

    /**
     * Every method here follows one order: record the command with mViewCommands.beforeApply, stop if no
     * view is attached, call each view, then pass the command to mViewCommands.afterApply.
     */
    @Override
    public void onMapReady() {
        LocationPermissionCommand command = new LocationPermissionCommand();
        mViewCommands.beforeApply(command);

        // The null test comes first so isEmpty is never called on a null mViews.
        if (mViews == null || mViews.isEmpty()) {
            // Returning here skips mViewCommands.afterApply for this command.
            return;
        }

        for(MapView2 view : mViews) {
            view.onMapReady();
        }

        // Under AddToEndStrategy the command stays queued after afterApply, so a view attaching
        // later still receives onMapReady.
        mViewCommands.afterApply(command);
    }

    public class LocationEnabledCommand extends ViewCommand {

        /**
         * The queue stores this command under the tag "onLocationEnabled", while dispatchTo calls
         * centerMap.
         */
        LocationEnabledCommand() {
            super("onLocationEnabled", AddToEndStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((MapView2) view);
        }

        public void dispatchTo(MapView2 view) {
            view.centerMap();
        }
    }

    @Override
    public void centerMap() {
        LocationEnabledCommand command = new LocationEnabledCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(MapView2 view : mViews) {
            view.centerMap();
        }

        mViewCommands.afterApply(command);
    }

    public class ErrorCoachCommand extends ViewCommand {

        ErrorCoachCommand() {
            // The queue stores this command under the tag "showErrorCoachIfNeed", while dispatchTo
            // calls clearCoaches.
            super("showErrorCoachIfNeed", AddToEndStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((MapView2) view);
        }

        public void dispatchTo(MapView2 view) {
            view.clearCoaches();
        }
    }

    @Override
    public void clearCoaches() {
        ErrorCoachCommand command = new ErrorCoachCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(MapView2 view : mViews) {
            view.clearCoaches();
        }

        mViewCommands.afterApply(command);
    }

    public class HideCoachesCommand extends ViewCommand {
        /**
         * The flag is captured at call time, so a replay passes the value given then, not a later
         * one.
         */
        public final boolean hidden;

        HideCoachesCommand(boolean hidden) {
            super("hideCoaches", AddToEndStrategy.class);
            this.hidden = hidden;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((MapView2) view);
        }

        public void dispatchTo(MapView2 view) {
            view.hideCoaches(hidden);
        }
    }

    @Override
    public void hideCoaches(boolean hidden) {
        // With AddToEndStrategy every call appends a new command. After hideCoaches(true) and then
        // hideCoaches(false), a view that attaches later receives true and then false, in that
        // order.
        HideCoachesCommand command = new HideCoachesCommand(hidden);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(MapView2 view : mViews) {
            view.hideCoaches(hidden);
        }

        mViewCommands.afterApply(command);
    }

    public class GeoCoachCommand extends ViewCommand {
        public final boolean visible;
        public final MapCoachType coachType;

        GeoCoachCommand(boolean visible, MapCoachType coachType) {
            super("showGeoCoach", AddToEndStrategy.class);
            this.visible = visible;
            // The reference is stored as given and is not checked here; whatever dispatchTo passes
            // to showCoach on replay is this same object.
            this.coachType = coachType;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((MapView2) view);
        }

        public void dispatchTo(MapView2 view) {
            view.showCoach(visible, coachType);
        }
    }

    @Override
    public void showCoach(boolean visible, MapCoachType coachType) {
        // Each showCoach call adds its own command, so repeated calls with different coachType
        // values are all replayed in order.
        GeoCoachCommand command = new GeoCoachCommand(visible, coachType);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(MapView2 view : mViews) {
            view.showCoach(visible, coachType);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * LocationDialogCommand and SettingsScreenCommand use OneExecutionStateStrategy.class, unlike the AddToEndStrategy.class commands
     * above.
     */
    public class LocationDialogCommand extends ViewCommand {
        public final LocationDialog.DialogMode dialog;

        LocationDialogCommand(LocationDialog.DialogMode dialog) {
            // With OneExecutionStateStrategy the command is kept only until it has been applied
            // once, so the dialog is not shown again to views that attach afterwards.
            super("showLocationDialog", OneExecutionStateStrategy.class);
            this.dialog = dialog;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((MapView2) view);
        }

        public void dispatchTo(MapView2 view) {
            view.showSettingsItem(dialog);
        }
    }

    @Override
    public void showSettingsItem(LocationDialog.DialogMode dialog) {
        LocationDialogCommand command = new LocationDialogCommand(dialog);
        mViewCommands.beforeApply(command);

        // Returning before afterApply leaves a OneExecutionStateStrategy command in the queue, so
        // a view attaching later gets showSettingsItem once.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(MapView2 view : mViews) {
            view.showSettingsItem(dialog);
        }

        mViewCommands.afterApply(command);
    }

    public class SettingsScreenCommand extends ViewCommand {
        public final MapSettingsMode mode;

        SettingsScreenCommand(MapSettingsMode mode) {
            super("showSettingsScreen", OneExecutionStateStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((MapView2) view);
        }

        public void dispatchTo(MapView2 view) {
            view.showSettings(mode);
        }
    }

    @Override
    public void showSettings(MapSettingsMode mode) {
        // Like LocationDialogCommand, this command uses OneExecutionStateStrategy, so showSettings
        // reaches each view at most once through the queue.
        SettingsScreenCommand command = new SettingsScreenCommand(mode);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(MapView2 view : mViews) {
            view.showSettings(mode);
        }

        // The command is handed to mViewCommands.afterApply only when at least one view was attached and
        // every view returned normally.
        mViewCommands.afterApply(command);
    }
}
