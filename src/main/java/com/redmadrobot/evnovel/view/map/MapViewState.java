/*
 * Records each map call as a command in mViewCommands and then forwards it to every attached
 * PlacesMapView, so the call can be replayed through the command's apply for a view that attaches
 * later. Every interface method follows one order: build the command around its arguments, hand it
 * to mViewCommands.beforeApply, return if no view is attached, call the same method on each view,
 * then hand the command to mViewCommands.afterApply. The nested command classes only hold those
 * arguments and repeat the call in apply.
 */
package com.redmadrobot.evnovel.view.map;

import android.location.Location;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;
import com.redmadrobot.evnovel.model.app.places.CarouselState;
import com.redmadrobot.evnovel.model.app.places.PlacesZoomType;
import com.redmadrobot.evnovel.model.ui_data.coach.MapCoachType;
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode;
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem;
import com.redmadrobot.plazius.ui.map.PlacesMapWaitingState;
import com.redmadrobot.evnovel.ui.dialog.prompt.LocationDialog;

import java.util.List;

import com.redmadrobot.plazius.view.map.PlacesMapView;
/**
 * Each PlacesMapView method is turned into a command and forwarded to the attached views,
 * following the same pattern as the check-in view state. The second constructor argument of each
 * command is either com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy or com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy, and that class is the only thing that
 * differs between commands.
 */
public class MapViewState extends MvpViewState<PlacesMapView> implements PlacesMapView {
 /**
  * Builds a ShowDataCommand tagged "showData"; its apply calls showPlaceDetails again, so a replay
  * gives the view the same PlacesMapWaitingState object that was passed here.
  */
 @Override public void showPlaceDetails(PlacesMapWaitingState data) {
  ShowDataCommand command = new ShowDataCommand(data);
  mViewCommands.beforeApply(command);

  // When there are no views, the method stops here and mViewCommands.afterApply is never reached.
  if (mViews == null || mViews.isEmpty())
   return;

  // Live views get the direct call with the original argument; the command's apply is only used
  // when recorded commands are replayed.
  for (PlacesMapView view : mViews) {
   view.showPlaceDetails(data);
  }

  // Reached only after every attached view has had the call, so the strategy class named in the
  // command sees the call as delivered only in that case.
  mViewCommands.afterApply(command);
 }

 /**
  * The list reference is stored as is in OpenPopupCheckInCommand, so changes made to that same
  * list after this call are what a replay passes to the view.
  */
 @Override public void showCheckIns(List<OrganizationCheckInInfo> checkInList) {
  OpenPopupCheckInCommand command = new OpenPopupCheckInCommand(checkInList);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (PlacesMapView view : mViews) {
   view.showCheckIns(checkInList);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * The command is tagged "openNearbyOrganizationPin" rather than after this method, so when
  * tracing setZoom look for OpenNearbyOrganizationPinCommand, not a matching tag.
  */
 @Override public void setZoom(PlacesZoomType zoomType) {
  OpenNearbyOrganizationPinCommand command = new OpenNearbyOrganizationPinCommand(zoomType);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (PlacesMapView view : mViews) {
   view.setZoom(zoomType);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * OpenSearchScreenCommand carries no data, so every resetMap call records an identical command
  * with only its tag and strategy.
  */
 @Override public void resetMap() {
  OpenSearchScreenCommand command = new OpenSearchScreenCommand();
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (PlacesMapView view : mViews) {
   view.resetMap();
  }

  mViewCommands.afterApply(command);
 }

 /**
  * Nothing here checks the Location, so a null passed in is stored in SetDefaultPositionCommand
  * and forwarded unchanged, both now and on replay.
  */
 @Override public void updateUserLocation(Location location) {
  SetDefaultPositionCommand command = new SetDefaultPositionCommand(location);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (PlacesMapView view : mViews) {
   view.updateUserLocation(location);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * ReapplyCarouselStateCommand keeps the CarouselState so a replay calls showCarousel with the
  * state given here.
  */
 @Override public void showCarousel(CarouselState state) {
  ReapplyCarouselStateCommand command = new ReapplyCarouselStateCommand(state);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (PlacesMapView view : mViews) {
   view.showCarousel(state);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * Example: with two views attached, showPlace(item) records one SelectActivePinCommand, calls
  * showPlace(item) on both views in mViews order, then calls afterApply once; with none attached
  * only the beforeApply step runs.
  */
 @Override public void showPlace(MapPlacesItem item) {
  SelectActivePinCommand command = new SelectActivePinCommand(item);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (PlacesMapView view : mViews) {
   view.showPlace(item);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * Both arguments are stored in one command, so a replay always passes this visible flag together
  * with this coach type.
  */
 @Override public void showCoach(boolean visible, MapCoachType coachType) {
  ShowGeoCoachCommand command = new ShowGeoCoachCommand(visible, coachType);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (PlacesMapView view : mViews) {
   view.showCoach(visible, coachType);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * The recorded command is ShowErrorCoachCommand, tagged "showErrorCoachIfNeed", whose apply calls
  * clearCoaches.
  */
 @Override public void clearCoaches() {
  ShowErrorCoachCommand command = new ShowErrorCoachCommand();
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (PlacesMapView view : mViews) {
   view.clearCoaches();
  }

  mViewCommands.afterApply(command);
 }

 /**
  * HideCoachesCommand keeps the hidden flag; a true and a false call produce two separate
  * commands.
  */
 @Override public void hideCoaches(boolean hidden) {
  HideCoachesCommand command = new HideCoachesCommand(hidden);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (PlacesMapView view : mViews) {
   view.hideCoaches(hidden);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * The command built here is RequestLocationPermissionCommand; its apply calls onMapReady, so
  * replay repeats onMapReady itself.
  */
 @Override public void onMapReady() {
  RequestLocationPermissionCommand command = new RequestLocationPermissionCommand();
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (PlacesMapView view : mViews) {
   view.onMapReady();
  }

  mViewCommands.afterApply(command);
 }

 /**
  * Recorded as OnLocationEnabledCommand, whose apply calls centerMap with no arguments.
  */
 @Override public void centerMap() {
  OnLocationEnabledCommand command = new OnLocationEnabledCommand();
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (PlacesMapView view : mViews) {
   view.centerMap();
  }

  mViewCommands.afterApply(command);
 }

 /**
  * The LocationDialog.DialogMode is kept in ShowLocationDialogCommand and passed to
  * showSettingsItem on replay.
  */
 @Override public void showSettingsItem(LocationDialog.DialogMode dialogType) {
  ShowLocationDialogCommand command = new ShowLocationDialogCommand(dialogType);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (PlacesMapView view : mViews) {
   view.showSettingsItem(dialogType);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * ShowSettingsScreenCommand stores the MapSettingsMode and passes it back to showSettings when
  * applied.
  */
 @Override public void showSettings(MapSettingsMode mode) {
  ShowSettingsScreenCommand command = new ShowSettingsScreenCommand(mode);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (PlacesMapView view : mViews) {
   view.showSettings(mode);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * As a non-static inner class, each command instance keeps a reference to the MapViewState that
  * built it; its constructor is package-private, so commands are built from within this package.
  */
 public class SelectActivePinCommand extends ViewCommand<PlacesMapView> {
  public final MapPlacesItem item;

  SelectActivePinCommand(MapPlacesItem item) {
   super("selectActivePin", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
   this.item = item;
  }

  /**
   * Replays showPlace with the item captured when the command was built.
   */
  @Override public void apply(PlacesMapView view) {
   view.showPlace(item);
  }
 }

 /**
  * This command, like the other coach commands and the onMapReady and centerMap commands, passes
  * AddToEndStrategy. Other map commands pass OneExecutionStateStrategy.
  */
 public class ShowGeoCoachCommand extends ViewCommand<PlacesMapView> {
  public final boolean visible;
  public final MapCoachType coachType;

  ShowGeoCoachCommand(boolean visible, MapCoachType coachType) {
   super("showGeoCoach", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
   this.visible = visible;
   this.coachType = coachType;
  }

  @Override public void apply(PlacesMapView view) {
   view.showCoach(visible, coachType);
  }
 }

 /**
  * Wraps showCarousel; tag "reapplyCarouselState".
  */
 public class ReapplyCarouselStateCommand extends ViewCommand<PlacesMapView> {
  public final CarouselState state;

  ReapplyCarouselStateCommand(CarouselState state) {
   super("reapplyCarouselState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
   this.state = state;
  }

  @Override public void apply(PlacesMapView view) {
   view.showCarousel(state);
  }
 }

 /**
  * Wraps updateUserLocation; the stored Location may be null.
  */
 public class SetDefaultPositionCommand extends ViewCommand<PlacesMapView> {
  public final Location location;

  SetDefaultPositionCommand(Location location) {
   super("setDefaultPosition", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
   this.location = location;
  }

  @Override public void apply(PlacesMapView view) {
   view.updateUserLocation(location);
  }
 }

 /**
  * Wraps showPlaceDetails with the PlacesMapWaitingState it was built with.
  */
 public class ShowDataCommand extends ViewCommand<PlacesMapView> {
  public final PlacesMapWaitingState data;

  ShowDataCommand(PlacesMapWaitingState data) {
   super("showData", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
   this.data = data;
  }

  @Override public void apply(PlacesMapView view) {
   view.showPlaceDetails(data);
  }
 }

 /**
  * Carries no fields; apply only calls clearCoaches.
  */
 public class ShowErrorCoachCommand extends ViewCommand<PlacesMapView> {
  ShowErrorCoachCommand() {
   super("showErrorCoachIfNeed", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
  }

  @Override public void apply(PlacesMapView view) {
   view.clearCoaches();
  }
 }

 /**
  * Carries no fields; apply only calls resetMap.
  */
 public class OpenSearchScreenCommand extends ViewCommand<PlacesMapView> {
  OpenSearchScreenCommand() {
   super("openSearchScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
  }

  @Override public void apply(PlacesMapView view) {
   view.resetMap();
  }
 }

 /**
  * Wraps setZoom with the stored PlacesZoomType.
  */
 public class OpenNearbyOrganizationPinCommand extends ViewCommand<PlacesMapView> {

  public final PlacesZoomType zoomType;

  OpenNearbyOrganizationPinCommand(PlacesZoomType zoomType) {
   super("openNearbyOrganizationPin", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
   this.zoomType = zoomType;
  }

  @Override public void apply(PlacesMapView view) {
   view.setZoom(zoomType);
  }
 }

 /**
  * Holds the same list reference passed to showCheckIns.
  */
 public class OpenPopupCheckInCommand extends ViewCommand<PlacesMapView> {

  public final List<OrganizationCheckInInfo> checkInList;

  OpenPopupCheckInCommand(List<OrganizationCheckInInfo> checkInList) {
   super("openPopupCheckIn", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
   this.checkInList = checkInList;
  }

  @Override public void apply(PlacesMapView view) {
   view.showCheckIns(checkInList);
  }
 }

 /**
  * Carries no fields; apply calls onMapReady.
  */
 public class RequestLocationPermissionCommand extends ViewCommand<PlacesMapView> {
  RequestLocationPermissionCommand() {
   super("requestLocationPermission", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
  }

  @Override public void apply(PlacesMapView view) {
   view.onMapReady();
  }
 }

 /**
  * Wraps hideCoaches with the stored flag.
  */
 public class HideCoachesCommand extends ViewCommand<PlacesMapView> {
  public final boolean hidden;

  HideCoachesCommand(boolean hidden) {
   super("hideCoaches", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
   this.hidden = hidden;
  }

  @Override public void apply(PlacesMapView view) {
   view.hideCoaches(hidden);
  }
 }

 /**
  * Carries no fields; apply calls centerMap.
  */
 public class OnLocationEnabledCommand extends ViewCommand<PlacesMapView> {
  OnLocationEnabledCommand() {
   super("onLocationEnabled", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
  }

  @Override public void apply(PlacesMapView view) {
   view.centerMap();
  }
 }

 /**
  * Wraps showSettingsItem with the stored dialog mode.
  */
 public class ShowLocationDialogCommand extends ViewCommand<PlacesMapView> {
  public final LocationDialog.DialogMode dialogType;

  ShowLocationDialogCommand(LocationDialog.DialogMode dialogType) {
   super("showLocationDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
   this.dialogType = dialogType;
  }

  @Override public void apply(PlacesMapView view) {
   view.showSettingsItem(dialogType);
  }
 }

 /**
  * Wraps showSettings with the stored MapSettingsMode.
  */
 public class ShowSettingsScreenCommand extends ViewCommand<PlacesMapView> {
  public final MapSettingsMode mode;

  ShowSettingsScreenCommand(MapSettingsMode mode) {
   super("showSettingsScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
   this.mode = mode;
  }

  @Override public void apply(PlacesMapView view) {
   view.showSettings(mode);
  }
 }
}
