/*
 * Returns the ExternalAction made by SignAgreementsModule.provideExternalAction; no other
 * dependency is needed.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;

import com.redmadrobot.evnovel.model.app.ExternalAction;

public final class SignAgreementsModule_ProvideExternalActionFactory implements Factory<ExternalAction> {
  private final SignAgreementsModule module;

  public SignAgreementsModule_ProvideExternalActionFactory(SignAgreementsModule module) {
    this.module = module;
  }

  @Override
  public ExternalAction get() {
    // There is no null check here, so a null from the module method reaches the caller unchanged.
    return module.provideExternalAction();
  }

  public static Factory<ExternalAction> create(SignAgreementsModule module) {
    return new SignAgreementsModule_ProvideExternalActionFactory(module);
  }
}
