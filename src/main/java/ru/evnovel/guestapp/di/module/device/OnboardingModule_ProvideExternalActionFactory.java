/*
 * Supplies an ExternalAction by delegating each get() to OnboardingModule.provideExternalAction(),
 * with no other inputs.
 */
package ru.evnovel.guestapp.di.module.device;

import dagger.internal.Factory;

import com.redmadrobot.evnovel.model.app.ExternalAction;

public final class OnboardingModule_ProvideExternalActionFactory implements Factory<ExternalAction> {
  private final ru.evnovel.guestapp.di.module.device.OnboardingModule module;

  public OnboardingModule_ProvideExternalActionFactory(ru.evnovel.guestapp.di.module.device.OnboardingModule module) {
    this.module = module;
  }

  @Override
  public ExternalAction get() {
    // No null check is made on this path, so a null from the module reaches whoever requested the
    // ExternalAction.
    return module.provideExternalAction();
  }

  public static Factory<ExternalAction> create(ru.evnovel.guestapp.di.module.device.OnboardingModule module) {
    return new OnboardingModule_ProvideExternalActionFactory(module);
  }
}
