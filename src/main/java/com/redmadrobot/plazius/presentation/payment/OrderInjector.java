/*
 * Injects a ValidateCodePresenter with a CashValidationInteractor, a ResourceProvider and a
 * CrashReporter, drawing one value from each provider per injectMembers call and assigning it
 * through a static setter.
 */
package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.evnovel.checkout2.CashValidationInteractor;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.push.ResourceProvider;

public final class OrderInjector implements dagger.MembersInjector<ValidateCodePresenter> {

  /**
   * Yields the CashValidationInteractor that injectUseCase puts in useCase.
   */
  private final javax.inject.Provider<CashValidationInteractor> useCaseProvider;
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  private final javax.inject.Provider<CrashReporter> crashReporterProvider;

  public OrderInjector(javax.inject.Provider<CashValidationInteractor> useCaseProvider, javax.inject.Provider<ResourceProvider> resourceManagerProvider, javax.inject.Provider<CrashReporter> crashReporterProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public void injectMembers(ValidateCodePresenter instance) {
    // Fields are written one by one in this order; a failing get() leaves the later fields unset.
    injectUseCase(instance, useCaseProvider.get());
    injectConfig(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

    public static void injectUseCase(ValidateCodePresenter instance, CashValidationInteractor useCase) {
        instance.useCase = useCase;
    }

    /**
     * injectConfig fills resourceManager; the setters assign without checks and rely on at least
     * package access to the fields, since the presenter shares this package.
     */
    public static void injectConfig(ValidateCodePresenter instance, ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectCrashReporter(ValidateCodePresenter instance,
            CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }
}
