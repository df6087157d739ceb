/*
 * Records each CheckInView call as a ViewCommand in mViewCommands and forwards it to every
 * attached view, so the call can later be replayed through the command's apply. Each of the seven
 * methods follows one order: build the command from its argument, call beforeApply, stop if no
 * view is attached, call the same method on each view, then call afterApply. The commands differ
 * only in their tag, their stored argument and the strategy class passed to ViewCommand.
 */
package com.redmadrobot.evnovel.view.organization;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;
import com.redmadrobot.plazius.view.organization.CheckInView;

public class OrganizationViewState extends MvpViewState<CheckInView> implements CheckInView {
 @Override public void showCode(String addressText) {
  BindAddressCommand command = new BindAddressCommand(addressText);
  // The command goes to mViewCommands.beforeApply before the view check, so the call is recorded even when
  // no view is attached.
  mViewCommands.beforeApply(command);

  // With no attached view, the method returns at this point, so mViewCommands.afterApply is never called
  // for this command.
  if (mViews == null || mViews.isEmpty())
   return;

  // Each view gets the direct call; BindAddressCommand.apply is only used when recorded commands
  // are replayed.
  for (CheckInView view : mViews) {
   view.showCode(addressText);
  }

  // Runs only once every attached view has had the call.
  mViewCommands.afterApply(command);
 }

 /**
  * Example: setBalance(2.5) records a BindDistanceCommand holding 2.5 and calls setBalance(2.5) on
  * each attached view; the value is a primitive, so the command keeps exactly that number.
  */
 @Override public void setBalance(double distance) {
  BindDistanceCommand command = new BindDistanceCommand(distance);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (CheckInView view : mViews) {
   view.setBalance(distance);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * The flag is stored in UpdateViewsCommand; apply passes it back to setCheckInEnabled.
  */
 @Override public void setCheckInEnabled(boolean updated) {
  UpdateViewsCommand command = new UpdateViewsCommand(updated);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (CheckInView view : mViews) {
   view.setCheckInEnabled(updated);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * SwitchToPreorderCommand carries ViewListUpdater as its second constructor argument, whereas the
  * first three commands pass com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy. The methods from here on differ from those above
  * only in that class.
  */
 @Override public void showMessage(String preorderText) {
  // The text is stored in SwitchToPreorderCommand, tagged "switchToPreoder", and passed to
  // showMessage on replay.
  SwitchToPreorderCommand command = new SwitchToPreorderCommand(preorderText);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (CheckInView view : mViews) {
   view.showMessage(preorderText);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * SwitchToDeliveryCommand keeps the text and passes it to showWarning when applied.
  */
 @Override public void showWarning(String deliveryText) {
  SwitchToDeliveryCommand command = new SwitchToDeliveryCommand(deliveryText);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (CheckInView view : mViews) {
   view.showWarning(deliveryText);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * The OrganizationCheckInInfo reference is stored in SwitchToCheckInCommand and passed to
  * showCheckInInfo on replay.
  */
 @Override public void showCheckInInfo(OrganizationCheckInInfo info) {
  SwitchToCheckInCommand command = new SwitchToCheckInCommand(info);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (CheckInView view : mViews) {
   view.showCheckInInfo(info);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * SwitchToOrganizationInfoCommand keeps the id and passes it to showSuccess when applied.
  */
 @Override public void showSuccess(String organizationId) {
  SwitchToOrganizationInfoCommand command = new SwitchToOrganizationInfoCommand(organizationId);
  mViewCommands.beforeApply(command);

  if (mViews == null || mViews.isEmpty())
   return;

  for (CheckInView view : mViews) {
   view.showSuccess(organizationId);
  }

  mViewCommands.afterApply(command);
 }

 /**
  * Non-static inner class, so each instance keeps a reference to the OrganizationViewState that
  * built it.
  */
 public class UpdateViewsCommand extends ViewCommand<CheckInView> {
  public final boolean updated;

  UpdateViewsCommand(boolean updated) {
   super("updateViews", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
   this.updated = updated;
  }

  @Override public void apply(CheckInView view) {
   view.setCheckInEnabled(updated);
  }
 }

 /**
  * Holds the double passed to setBalance under the tag "bindDistance".
  */
 public class BindDistanceCommand extends ViewCommand<CheckInView> {
  public final double distance;

  BindDistanceCommand(double distance) {
   super("bindDistance", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
   this.distance = distance;
  }

  @Override public void apply(CheckInView view) {
   view.setBalance(distance);
  }
 }

 /**
  * Holds the text passed to showCode; apply repeats that call.
  */
 public class BindAddressCommand extends ViewCommand<CheckInView> {
  public final String addressText;

  BindAddressCommand(String addressText) {
   super("bindAddress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
   this.addressText = addressText;
  }

  @Override public void apply(CheckInView view) {
   view.showCode(addressText);
  }
 }

 /**
  * Replays showMessage with the stored text.
  */
 public class SwitchToPreorderCommand extends ViewCommand<CheckInView> {
  public final String preorderText;

  SwitchToPreorderCommand(String preorderText) {
   super("switchToPreoder", ViewListUpdater.class);
   this.preorderText = preorderText;
  }

  @Override public void apply(CheckInView view) {
   view.showMessage(preorderText);
  }
 }

 /**
  * Replays showCheckInInfo with the stored info.
  */
 public class SwitchToCheckInCommand extends ViewCommand<CheckInView> {
  public final OrganizationCheckInInfo checkInInfo;

  SwitchToCheckInCommand(OrganizationCheckInInfo checkInInfo) {
   super("switchToCheckIn", ViewListUpdater.class);
   this.checkInInfo = checkInInfo;
  }

  @Override public void apply(CheckInView view) {
   view.showCheckInInfo(checkInInfo);
  }
 }

 /**
  * Replays showWarning with the stored text.
  */
 public class SwitchToDeliveryCommand extends ViewCommand<CheckInView> {
  public final String deliveryText;

  SwitchToDeliveryCommand(String deliveryText) {
   super("switchToDelivery", ViewListUpdater.class);
   this.deliveryText = deliveryText;
  }

  @Override public void apply(CheckInView view) {
   view.showWarning(deliveryText);
  }
 }

 /**
  * Replays showSuccess with the stored id.
  */
 public class SwitchToOrganizationInfoCommand extends ViewCommand<CheckInView> {
  public final String organizationId;

  SwitchToOrganizationInfoCommand(String organizationId) {
   super("switchToOrganizationInfo", ViewListUpdater.class);
   this.organizationId = organizationId;
  }

  @Override public void apply(CheckInView view) {
   view.showSuccess(organizationId);
  }
 }
}
