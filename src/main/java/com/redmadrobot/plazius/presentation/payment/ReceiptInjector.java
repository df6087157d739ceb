/*
 * Injects an AddEmailDialogPresenter with a CrashReporter, an AddEmailUseCase and a
 * ResourceProvider; injectMembers takes one value per provider, in declaration order, and passes
 * each to a static setter that writes one field.
 */
package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.plazius.usecase.checkin.AddEmailUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.push.ResourceProvider;

public final class ReceiptInjector implements dagger.MembersInjector<AddEmailDialogPresenter> {

  private final javax.inject.Provider<CrashReporter> crashReporterProvider;
  /**
   * Its AddEmailUseCase reaches the presenter's useCase field through injectModel.
   */
  private final javax.inject.Provider<AddEmailUseCase> useCaseProvider;
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;

  public ReceiptInjector(javax.inject.Provider<CrashReporter> crashReporterProvider, javax.inject.Provider<AddEmailUseCase> useCaseProvider, javax.inject.Provider<ResourceProvider> resourceManagerProvider) {
    this.crashReporterProvider = crashReporterProvider;
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(AddEmailDialogPresenter instance) {
    // A get() that throws here stops injection, leaving the fields after it unset.
    injectCrashReporter(instance, crashReporterProvider.get());
    injectModel(instance, useCaseProvider.get());
    injectConfig(instance, resourceManagerProvider.get());
  }

    public static void injectCrashReporter(AddEmailDialogPresenter instance,
            CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }

    public static void injectModel(AddEmailDialogPresenter instance, AddEmailUseCase useCase) {
        instance.useCase = useCase;
    }

    /**
     * injectConfig writes resourceManager; like the other setters it assigns without a null check
     * and relies on package access to the field.
     */
    public static void injectConfig(AddEmailDialogPresenter instance,
            ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
