/*
 * Supplies a CashValidationInteractor by calling ValidateCodeModule.createValidateCodeUseCase with
 * a CodeValidationApi, a PreChequeUseCase and an AnalyticsTracker. The PreChequeUseCase is itself
 * requested through a provider rather than built here, so its construction is left to whatever
 * backs that provider. get() forwards to provide(), and create() is the static way to obtain the
 * factory.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.checkout2.CashValidationInteractor;
import com.redmadrobot.evnovel.repository2.CodeValidationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase;

public final class PreChequeDomainFactory implements Factory {
  private final ValidateCodeModule module;

  private final Provider<CodeValidationApi> codeValidationApi;

  private final Provider<PreChequeUseCase> preChequeUseCase;

  private final Provider<AnalyticsTracker> analyticsTracker;

  public PreChequeDomainFactory(
      ValidateCodeModule module,
      Provider<CodeValidationApi> codeValidationApi,
      Provider<PreChequeUseCase> preChequeUseCase,
      Provider<AnalyticsTracker> analyticsTracker) {
    this.module = module;
    this.codeValidationApi = codeValidationApi;
    this.preChequeUseCase = preChequeUseCase;
    this.analyticsTracker = analyticsTracker;
  }

  @Override 
  public Object get() {
    return provide();
  }

  public CashValidationInteractor provide() {
    // The three providers are resolved left to right on each call, so codeValidationApi is
    // obtained first. A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.createValidateCodeUseCase(
        codeValidationApi.get(), preChequeUseCase.get(), analyticsTracker.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, typed as Factory<CashValidationInteractor>.
   */
  public static Factory<CashValidationInteractor> create(
      ValidateCodeModule module,
      Provider<CodeValidationApi> codeValidationApi,
      Provider<PreChequeUseCase> preChequeUseCase,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new PreChequeDomainFactory(module, codeValidationApi, preChequeUseCase, analyticsTracker);
  }
}
