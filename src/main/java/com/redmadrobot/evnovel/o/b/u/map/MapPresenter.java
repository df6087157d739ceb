/*
 * Moxy view state for PlacesCarouselView: each interface call is wrapped in an inner command,
 * passed to mViewCommands.beforeApply, forwarded to every attached view, then passed to
 * afterApply. The stored command queue is what a newly attached view gets replayed, so the
 * strategy chosen in each command constructor decides what survives. Camera moves accumulate,
 * resetCarousel wipes the queue, data, route and carousel state are held until delivered once, and
 * refreshCarousel and hideCarousel are never stored.
 */
package com.redmadrobot.evnovel.o.b.u.map;

import android.location.Location;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.app.places.CarouselState;
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData;

import java.util.List;

import com.redmadrobot.plazius.o.b.u.map.PlacesCarouselView;
// View state: records each call as a command and replays it to the attached views.
public class MapPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<PlacesCarouselView> implements PlacesCarouselView {
    @Override
    public void moveCameraTo(Location location) {
        UpdateUserLocationCommand command = new UpdateUserLocationCommand(location);
        // beforeApply runs before the view check so the command is queued even when no view is
        // attached; AddToEndStrategy keeps every location, so a view attaching later replays all
        // camera moves in call order.
        mViewCommands.beforeApply(command);

        // Returning here skips afterApply, which matters for OneExecutionStateStrategy commands:
        // they stay queued and reach the next view that attaches instead of being dropped.
        if (mViews == null || mViews.isEmpty()) return;

        for (PlacesCarouselView viewState : mViews) {
            viewState.moveCameraTo(location);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void refreshCarousel() {
        // ShowNoGpsErrorCommand replays refreshCarousel under SkipStrategy, which never queues it,
        // so a call made while no view is attached is lost.
        ShowNoGpsErrorCommand command = new ShowNoGpsErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (PlacesCarouselView viewState : mViews) {
            viewState.refreshCarousel();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showPlacesData(MapPlacesData data) {
        // OneExecutionStateStrategy queues the data and removes it in afterApply, so it is
        // delivered once: immediately to attached views, otherwise to the next view that attaches.
        ShowDataCommand command = new ShowDataCommand(data);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (PlacesCarouselView viewState : mViews) {
            viewState.showPlacesData(data);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showRoute(List<? extends Location> points) {
        // SetMapPositionCommand replays showRoute with the same list reference it was given;
        // nothing here copies the list.
        SetMapPositionCommand command = new SetMapPositionCommand(points);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (PlacesCarouselView viewState : mViews) {
            viewState.showRoute(points);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setCarouselState(CarouselState state) {
        // Carousel state uses the same once-only delivery, so a view reattaching after delivery
        // does not get an old state again.
        ReapplyCarouselStateCommand command = new ReapplyCarouselStateCommand(state);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (PlacesCarouselView viewState : mViews) {
            viewState.setCarouselState(state);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideCarousel() {
        // RequestLocationAccessCommand replays hideCarousel under SkipStrategy, so hiding is never
        // stored and a view attaching later is not told the carousel was hidden.
        RequestLocationAccessCommand command = new RequestLocationAccessCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (PlacesCarouselView viewState : mViews) {
            viewState.hideCarousel();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void resetCarousel() {
        // SingleStateStrategy clears the whole queue before storing this command, so after
        // resetCarousel a new view replays only the reset and whatever was called after it.
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (PlacesCarouselView viewState : mViews) {
            viewState.resetCarousel();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Each inner command's apply casts the generic MvpView to PlacesCarouselView and call invokes
     * the method it replays; go by call, not the class name, to see which method that is.
     */
    public class ShowLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        @Override
        public void apply(MvpView view) {
            call((PlacesCarouselView) view);
        }

        ShowLoadingCommand() {
            super("showLoading", SingleStateStrategy.class);
        }

        public void call(PlacesCarouselView view) {
            view.resetCarousel();
        }
    }

    public class RequestLocationAccessCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        @Override
        public void apply(MvpView view) {
            call((PlacesCarouselView) view);
        }

        RequestLocationAccessCommand() {
            super("requestLocationAccess", SkipStrategy.class);
        }

        public void call(PlacesCarouselView view) {
            view.hideCarousel();
        }
    }

    public class ReapplyCarouselStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final CarouselState state;

        @Override
        public void apply(MvpView view) {
            call((PlacesCarouselView) view);
        }

        ReapplyCarouselStateCommand(CarouselState state) {
            super("reapplyCarouselState", OneExecutionStateStrategy.class);
            this.state = state;
        }

        public void call(PlacesCarouselView view) {
            view.setCarouselState(this.state);
        }
    }

    public class SetMapPositionCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final List<? extends Location> locations;

        @Override
        public void apply(MvpView view) {
            call((PlacesCarouselView) view);
        }

        SetMapPositionCommand(List<
                                                  ? extends Location
                                                  > locations) {
            super("setMapPosition", OneExecutionStateStrategy.class);
            this.locations = locations;
        }

        public void call(PlacesCarouselView view) {
            view.showRoute(this.locations);
        }
    }

    public class ShowDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final MapPlacesData data;

        @Override
        public void apply(MvpView view) {
            call((PlacesCarouselView) view);
        }

        ShowDataCommand(MapPlacesData data) {
            super("showData", OneExecutionStateStrategy.class);
            this.data = data;
        }

        public void call(PlacesCarouselView view) {
            view.showPlacesData(this.data);
        }
    }

    public class ShowNoGpsErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        @Override
        public void apply(MvpView view) {
            call((PlacesCarouselView) view);
        }

        ShowNoGpsErrorCommand() {
            super("showNoGpsError", SkipStrategy.class);
        }

        public void call(PlacesCarouselView view) {
            view.refreshCarousel();
        }
    }

    public class UpdateUserLocationCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final Location location;

        @Override
        public void apply(MvpView view) {
            call((PlacesCarouselView) view);
        }

        UpdateUserLocationCommand(Location location) {
            // AddToEndStrategy keeps every instance, so repeated moveCameraTo calls grow the queue
            // until a resetCarousel call, whose command clears it.
            super("updateUserLocation", AddToEndStrategy.class);
            this.location = location;
        }

        public void call(PlacesCarouselView view) {
            view.moveCameraTo(this.location);
        }
    }
}
