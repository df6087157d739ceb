/*
 * Supplies an ExternalAction by forwarding each get() call to StartModule.provideExternalAction;
 * only the module is held.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module;

import dagger.internal.Factory;

import com.redmadrobot.evnovel.model.app.ExternalAction;

public final class StartModule_ProvideExternalActionFactory implements Factory<ExternalAction> {
  private final StartModule module;

  public StartModule_ProvideExternalActionFactory(StartModule module) {
    this.module = module;
  }

  @Override
  public ExternalAction get() {
    // Returned without a null check, so a null from the module is handed on unchanged.
    return module.provideExternalAction();
  }

  public static Factory<ExternalAction> create(StartModule module) {
    return new StartModule_ProvideExternalActionFactory(module);
  }
}
