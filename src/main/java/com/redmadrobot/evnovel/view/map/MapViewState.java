package com.redmadrobot.evnovel.view.map;

import android.location.Location;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;
import com.redmadrobot.evnovel.model.app.places.CarouselState;
import com.redmadrobot.evnovel.model.app.places.PlacesZoomType;
import com.redmadrobot.evnovel.model.ui_data.coach.MapCoachType;
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode;
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem;
import com.redmadrobot.plazius.ui.map.PlacesMapWaitingState;
import com.redmadrobot.evnovel.ui.dialog.prompt.LocationDialog;

import java.util.List;

/**
 * Each PlacesMapView method is turned into a command and forwarded to the attached views,
 * following the same pattern as the check-in view state. The second constructor argument of each
 * command is either com.b.a.b.a.c_2 or com.b.a.b.a.d_2, and that class is the only thing that
 * differs between commands.
 */
public class MapViewState extends a_2<PlacesMapView> implements PlacesMapView {
 @Override public void showPlaceDetails(PlacesMapWaitingState data) {
  ShowDataCommand command = new ShowDataCommand(data);
  // The call is recorded before checking for views, so it is kept even when no map view is
  // attached.
  mViewCommands.a(command);

  // When there are no views, the method stops here and mViewCommands.b is never reached.
  if (hasNotView())
   return;

  for (PlacesMapView view : mViews) {
   view.showPlaceDetails(data);
  }

  // This runs only after the loop has passed the call to every attached view without an exception.
  mViewCommands.b(command);
 }

 /**
  * The list is stored by reference, so the caller should not change it after this call.
  */
 @Override public void showCheckIns(List<OrganizationCheckInInfo> checkInList) {
  OpenPopupCheckInCommand command = new OpenPopupCheckInCommand(checkInList);
  mViewCommands.a(command);

  if (hasNotView())
   return;

  for (PlacesMapView view : mViews) {
   view.showCheckIns(checkInList);
  }

  mViewCommands.b(command);
 }

 @Override public void setZoom(PlacesZoomType zoomType) {
  OpenNearbyOrganizationPinCommand command = new OpenNearbyOrganizationPinCommand(zoomType);
  mViewCommands.a(command);

  if (hasNotView())
   return;

  for (PlacesMapView view : mViews) {
   view.setZoom(zoomType);
  }

  mViewCommands.b(command);
 }

 /**
  * The command's tag is "openSearchScreen", but replaying it calls resetMap.
  */
 @Override public void resetMap() {
  OpenSearchScreenCommand command = new OpenSearchScreenCommand();
  mViewCommands.a(command);

  if (hasNotView())
   return;

  for (PlacesMapView view : mViews) {
   view.resetMap();
  }

  mViewCommands.b(command);
 }

 @Override public void updateUserLocation(Location location) {
  SetDefaultPositionCommand command = new SetDefaultPositionCommand(location);
  mViewCommands.a(command);

  if (hasNotView())
   return;

  for (PlacesMapView view : mViews) {
   view.updateUserLocation(location);
  }

  mViewCommands.b(command);
 }

 @Override public void showCarousel(CarouselState state) {
  ReapplyCarouselStateCommand command = new ReapplyCarouselStateCommand(state);
  mViewCommands.a(command);

  if (hasNotView())
   return;

  for (PlacesMapView view : mViews) {
   view.showCarousel(state);
  }

  mViewCommands.b(command);
 }

 @Override public void showPlace(MapPlacesItem item) {
  SelectActivePinCommand command = new SelectActivePinCommand(item);
  mViewCommands.a(command);

  if (hasNotView())
   return;

  for (PlacesMapView view : mViews) {
   view.showPlace(item);
  }

  mViewCommands.b(command);
 }

 /**
  * Both the visibility flag and the coach type are recorded together and replayed as one call.
  */
 @Override public void showCoach(boolean visible, MapCoachType coachType) {
  ShowGeoCoachCommand command = new ShowGeoCoachCommand(visible, coachType);
  mViewCommands.a(command);

  if (hasNotView())
   return;

  for (PlacesMapView view : mViews) {
   view.showCoach(visible, coachType);
  }

  mViewCommands.b(command);
 }

 /**
  * The command's tag is "showErrorCoachIfNeed", but replaying it calls clearCoaches.
  */
 @Override public void clearCoaches() {
  ShowErrorCoachCommand command = new ShowErrorCoachCommand();
  mViewCommands.a(command);

  if (hasNotView())
   return;

  for (PlacesMapView view : mViews) {
   view.clearCoaches();
  }

  mViewCommands.b(command);
 }

 @Override public void hideCoaches(boolean hidden) {
  HideCoachesCommand command = new HideCoachesCommand(hidden);
  mViewCommands.a(command);

  if (hasNotView())
   return;

  for (PlacesMapView view : mViews) {
   view.hideCoaches(hidden);
  }

  mViewCommands.b(command);
 }

 /**
  * The command's tag is "requestLocationPermission", but replaying it calls onMapReady.
  */
 @Override public void onMapReady() {
  RequestLocationPermissionCommand command = new RequestLocationPermissionCommand();
  mViewCommands.a(command);

  if (hasNotView())
   return;

  for (PlacesMapView view : mViews) {
   view.onMapReady();
  }

  mViewCommands.b(command);
 }

 /**
  * The command's tag is "onLocationEnabled", but replaying it calls centerMap.
  */
 @Override public void centerMap() {
  OnLocationEnabledCommand command = new OnLocationEnabledCommand();
  mViewCommands.a(command);

  if (hasNotView())
   return;

  for (PlacesMapView view : mViews) {
   view.centerMap();
  }

  mViewCommands.b(command);
 }

 @Override public void showLocationDialog(LocationDialog.DialogMode dialogType) {
  ShowLocationDialogCommand command = new ShowLocationDialogCommand(dialogType);
  mViewCommands.a(command);

  if (hasNotView())
   return;

  for (PlacesMapView view : mViews) {
   view.showLocationDialog(dialogType);
  }

  mViewCommands.b(command);
 }

 @Override public void showSettings(MapSettingsMode mode) {
  ShowSettingsScreenCommand command = new ShowSettingsScreenCommand(mode);
  mViewCommands.a(command);

  if (hasNotView())
   return;

  for (PlacesMapView view : mViews) {
   view.showSettings(mode);
  }

  mViewCommands.b(command);
 }

 /**
  * The selected item is replayed through showPlace.
  */
 public class SelectActivePinCommand extends b_2<PlacesMapView> {
  public final MapPlacesItem item;

  SelectActivePinCommand(MapPlacesItem item) {
   super("selectActivePin", com.b.a.b.a.d_2.class);
   this.item = item;
  }

  @Override public void apply(PlacesMapView view) {
   view.showPlace(item);
  }
 }

 /**
  * This command, like the other coach commands and the onMapReady and centerMap commands, passes
  * c_2. Other map commands pass d_2.
  */
 public class ShowGeoCoachCommand extends b_2<PlacesMapView> {
  public final boolean visible;
  public final MapCoachType coachType;

  ShowGeoCoachCommand(boolean visible, MapCoachType coachType) {
   super("showGeoCoach", com.b.a.b.a.c_2.class);
   this.visible = visible;
   this.coachType = coachType;
  }

  @Override public void apply(PlacesMapView view) {
   view.showCoach(visible, coachType);
  }
 }

 public class ReapplyCarouselStateCommand extends b_2<PlacesMapView> {
  public final CarouselState state;

  ReapplyCarouselStateCommand(CarouselState state) {
   super("reapplyCarouselState", com.b.a.b.a.d_2.class);
   this.state = state;
  }

  @Override public void apply(PlacesMapView view) {
   view.showCarousel(state);
  }
 }

 /**
  * The stored Location is replayed through updateUserLocation, even though the tag says
  * "setDefaultPosition".
  */
 public class SetDefaultPositionCommand extends b_2<PlacesMapView> {
  public final Location location;

  SetDefaultPositionCommand(Location location) {
   super("setDefaultPosition", com.b.a.b.a.d_2.class);
   this.location = location;
  }

  @Override public void apply(PlacesMapView view) {
   view.updateUserLocation(location);
  }
 }

 public class ShowDataCommand extends b_2<PlacesMapView> {
  public final PlacesMapWaitingState data;

  ShowDataCommand(PlacesMapWaitingState data) {
   super("showData", com.b.a.b.a.d_2.class);
   this.data = data;
  }

  @Override public void apply(PlacesMapView view) {
   view.showPlaceDetails(data);
  }
 }

 /**
  * This command takes no arguments, so every instance has the same effect when applied.
  */
 public class ShowErrorCoachCommand extends b_2<PlacesMapView> {
  ShowErrorCoachCommand() {
   super("showErrorCoachIfNeed", com.b.a.b.a.c_2.class);
  }

  @Override public void apply(PlacesMapView view) {
   view.clearCoaches();
  }
 }

 public class OpenSearchScreenCommand extends b_2<PlacesMapView> {
  OpenSearchScreenCommand() {
   super("openSearchScreen", com.b.a.b.a.d_2.class);
  }

  @Override public void apply(PlacesMapView view) {
   view.resetMap();
  }
 }

 /**
  * The tag "openNearbyOrganizationPin" refers to a pin, but replaying this command only calls
  * setZoom with the stored zoom type.
  */
 public class OpenNearbyOrganizationPinCommand extends b_2<PlacesMapView> {

  public final PlacesZoomType zoomType;

  OpenNearbyOrganizationPinCommand(PlacesZoomType zoomType) {
   super("openNearbyOrganizationPin", com.b.a.b.a.d_2.class);
   this.zoomType = zoomType;
  }

  @Override public void apply(PlacesMapView view) {
   view.setZoom(zoomType);
  }
 }

 /**
  * The list is stored by reference, not copied. The same list object reaches every view when the
  * command is applied.
  */
 public class OpenPopupCheckInCommand extends b_2<PlacesMapView> {

  public final List<OrganizationCheckInInfo> checkInList;

  OpenPopupCheckInCommand(List<OrganizationCheckInInfo> checkInList) {
   super("openPopupCheckIn", com.b.a.b.a.d_2.class);
   this.checkInList = checkInList;
  }

  @Override public void apply(PlacesMapView view) {
   view.showCheckIns(checkInList);
  }
 }

 public class RequestLocationPermissionCommand extends b_2<PlacesMapView> {
  RequestLocationPermissionCommand() {
   super("requestLocationPermission", com.b.a.b.a.c_2.class);
  }

  @Override public void apply(PlacesMapView view) {
   view.onMapReady();
  }
 }

 public class HideCoachesCommand extends b_2<PlacesMapView> {
  public final boolean hidden;

  HideCoachesCommand(boolean hidden) {
   super("hideCoaches", com.b.a.b.a.c_2.class);
   this.hidden = hidden;
  }

  @Override public void apply(PlacesMapView view) {
   view.hideCoaches(hidden);
  }
 }

 public class OnLocationEnabledCommand extends b_2<PlacesMapView> {
  OnLocationEnabledCommand() {
   super("onLocationEnabled", com.b.a.b.a.c_2.class);
  }

  @Override public void apply(PlacesMapView view) {
   view.centerMap();
  }
 }

 /**
  * The dialog mode is replayed unchanged through showLocationDialog.
  */
 public class ShowLocationDialogCommand extends b_2<PlacesMapView> {
  public final LocationDialog.DialogMode dialogType;

  ShowLocationDialogCommand(LocationDialog.DialogMode dialogType) {
   super("showLocationDialog", com.b.a.b.a.d_2.class);
   this.dialogType = dialogType;
  }

  @Override public void apply(PlacesMapView view) {
   view.showLocationDialog(dialogType);
  }
 }

 /**
  * The settings mode is replayed unchanged through showSettings.
  */
 public class ShowSettingsScreenCommand extends b_2<PlacesMapView> {
  public final MapSettingsMode mode;

  ShowSettingsScreenCommand(MapSettingsMode mode) {
   super("showSettingsScreen", com.b.a.b.a.d_2.class);
   this.mode = mode;
  }

  @Override public void apply(PlacesMapView view) {
   view.showSettings(mode);
  }
 }
}
