package com.redmadrobot.evnovel.o.b.u.map;

import android.location.Location;

import com.b.a.b.a.c_2;
import com.b.a.b.a.d_2;
import com.b.a.b.a.e_2;
import com.b.a.b.a.f_2;
import com.registry.i_2;
import com.redmadrobot.evnovel.model.app.places.CarouselState;
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData;

import java.util.List;

// View state: records each call as a command and replays it to the attached views.
public class MapPresenter extends com.b.a.b.a_2<PlacesCarouselView> implements PlacesCarouselView {
    @Override
    public void moveCameraTo(Location location) {
        UpdateUserLocationCommand command = new UpdateUserLocationCommand(location);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (PlacesCarouselView viewState : mViews) {
            viewState.moveCameraTo(location);
        }

        mViewCommands.b(command);
    }

    @Override
    public void refreshCarousel() {
        ShowNoGpsErrorCommand command = new ShowNoGpsErrorCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (PlacesCarouselView viewState : mViews) {
            viewState.refreshCarousel();
        }

        mViewCommands.b(command);
    }

    @Override
    public void showPlacesData(MapPlacesData data) {
        ShowDataCommand command = new ShowDataCommand(data);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (PlacesCarouselView viewState : mViews) {
            viewState.showPlacesData(data);
        }

        mViewCommands.b(command);
    }

    @Override
    public void showRoute(List<? extends Location> points) {
        SetMapPositionCommand command = new SetMapPositionCommand(points);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (PlacesCarouselView viewState : mViews) {
            viewState.showRoute(points);
        }

        mViewCommands.b(command);
    }

    @Override
    public void setCarouselState(CarouselState state) {
        ReapplyCarouselStateCommand command = new ReapplyCarouselStateCommand(state);
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (PlacesCarouselView viewState : mViews) {
            viewState.setCarouselState(state);
        }

        mViewCommands.b(command);
    }

    @Override
    public void hideCarousel() {
        RequestLocationAccessCommand command = new RequestLocationAccessCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (PlacesCarouselView viewState : mViews) {
            viewState.hideCarousel();
        }

        mViewCommands.b(command);
    }

    @Override
    public void resetCarousel() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (PlacesCarouselView viewState : mViews) {
            viewState.resetCarousel();
        }

        mViewCommands.b(command);
    }

    public class ShowLoadingCommand extends com.b.a.b.b_2 {
        @Override
        public void apply(i_2 view) {
            call((PlacesCarouselView) view);
        }

        ShowLoadingCommand() {
            super("showLoading", e_2.class);
        }

        public void call(PlacesCarouselView view) {
            view.resetCarousel();
        }
    }

    public class RequestLocationAccessCommand extends com.b.a.b.b_2 {
        @Override
        public void apply(i_2 view) {
            call((PlacesCarouselView) view);
        }

        RequestLocationAccessCommand() {
            super("requestLocationAccess", f_2.class);
        }

        public void call(PlacesCarouselView view) {
            view.hideCarousel();
        }
    }

    public class ReapplyCarouselStateCommand extends com.b.a.b.b_2 {
        public final CarouselState state;

        @Override
        public void apply(i_2 view) {
            call((PlacesCarouselView) view);
        }

        ReapplyCarouselStateCommand(CarouselState state) {
            super("reapplyCarouselState", d_2.class);
            this.state = state;
        }

        public void call(PlacesCarouselView view) {
            view.setCarouselState(this.state);
        }
    }

    public class SetMapPositionCommand extends com.b.a.b.b_2 {
        public final List<? extends Location> locations;

        @Override
        public void apply(i_2 view) {
            call((PlacesCarouselView) view);
        }

        SetMapPositionCommand(List<
                                                  ? extends Location
                                                  > locations) {
            super("setMapPosition", d_2.class);
            this.locations = locations;
        }

        public void call(PlacesCarouselView view) {
            view.showRoute(this.locations);
        }
    }

    public class ShowDataCommand extends com.b.a.b.b_2 {
        public final MapPlacesData data;

        @Override
        public void apply(i_2 view) {
            call((PlacesCarouselView) view);
        }

        ShowDataCommand(MapPlacesData data) {
            super("showData", d_2.class);
            this.data = data;
        }

        public void call(PlacesCarouselView view) {
            view.showPlacesData(this.data);
        }
    }

    public class ShowNoGpsErrorCommand extends com.b.a.b.b_2 {
        @Override
        public void apply(i_2 view) {
            call((PlacesCarouselView) view);
        }

        ShowNoGpsErrorCommand() {
            super("showNoGpsError", f_2.class);
        }

        public void call(PlacesCarouselView view) {
            view.refreshCarousel();
        }
    }

    public class UpdateUserLocationCommand extends com.b.a.b.b_2 {
        public final Location location;

        @Override
        public void apply(i_2 view) {
            call((PlacesCarouselView) view);
        }

        UpdateUserLocationCommand(Location location) {
            super("updateUserLocation", c_2.class);
            this.location = location;
        }

        public void call(PlacesCarouselView view) {
            view.moveCameraTo(this.location);
        }
    }
}
