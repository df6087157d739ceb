/*
 * Wires four dependencies into a SplitOrderPresenter for Dagger. Each dependency arrives as a
 * Provider in the constructor. injectMembers calls get on each in turn and passes the result to
 * the static setter for that dependency, which writes one presenter field. The static setters can
 * also be used on their own to fill a single field without a Provider.
 */
package com.redmadrobot.plazius.presentation.main.di;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.splitorder.SplitOrderUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;

public final class ContentInjector implements MembersInjector<SplitOrderPresenter> {

  /**
   * One Provider per injected field. get is called on every injectMembers call, not once when this
   * injector is built.
   */
  private final javax.inject.Provider<ResourceProvider> resourceProviderProvider;
  private final javax.inject.Provider<SplitOrderUseCase> splitOrderUseCaseProvider;
  private final javax.inject.Provider<FeatureToggles> featureTogglesProvider;
  private final javax.inject.Provider<CrashReporter> crashReporterProvider;

  public ContentInjector(javax.inject.Provider<ResourceProvider> resourceProviderProvider, javax.inject.Provider<SplitOrderUseCase> splitOrderUseCaseProvider, javax.inject.Provider<FeatureToggles> featureTogglesProvider, javax.inject.Provider<CrashReporter> crashReporterProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.splitOrderUseCaseProvider = splitOrderUseCaseProvider;
    this.featureTogglesProvider = featureTogglesProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public void injectMembers(SplitOrderPresenter instance) {
    // Order is resourceManager, useCase, appConfigManager, then crashReporter. An exception from
    // any get ends the sequence: for example, a failing FeatureToggles Provider leaves
    // crashReporter unset while resourceManager and useCase are already assigned.
    injectResourceManager(instance, resourceProviderProvider.get());
    injectUseCase(instance, splitOrderUseCaseProvider.get());
    injectAppConfigManager(instance, featureTogglesProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }


    public static void injectResourceManager(SplitOrderPresenter instance, ResourceProvider resourceProvider) {
        instance.resourceManager = resourceProvider;
    }

    public static void injectUseCase(SplitOrderPresenter instance, SplitOrderUseCase splitOrderUseCase) {
        instance.useCase = splitOrderUseCase;
    }

    public static void injectAppConfigManager(SplitOrderPresenter instance, FeatureToggles featureToggles) {
        instance.appConfigManager = featureToggles;
    }

    public static void injectCrashReporter(SplitOrderPresenter instance, CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }

}
