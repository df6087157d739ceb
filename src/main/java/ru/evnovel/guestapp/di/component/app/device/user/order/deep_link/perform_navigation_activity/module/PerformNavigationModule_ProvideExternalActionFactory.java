/*
 * Supplies an ExternalAction by forwarding each get() call to
 * PerformNavigationModule.provideExternalAction, holding only the module.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.module;

import dagger.internal.Factory;

import com.redmadrobot.evnovel.model.app.ExternalAction;

public final class PerformNavigationModule_ProvideExternalActionFactory implements Factory<ExternalAction> {
  private final PerformNavigationModule module;

  public PerformNavigationModule_ProvideExternalActionFactory(PerformNavigationModule module) {
    this.module = module;
  }

  @Override
  public ExternalAction get() {
    // No null check wraps this call, so whatever the module returns, null included, is passed
    // straight to the caller.
    return module.provideExternalAction();
  }

  public static Factory<ExternalAction> create(PerformNavigationModule module) {
    return new PerformNavigationModule_ProvideExternalActionFactory(module);
  }
}
