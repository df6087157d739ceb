package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.evnovel.checkout2.CashValidationInteractor;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.push.ResourceProvider;

/**
 * Field setters for ValidateCodePresenter; each overwrites its field without checks.
 */
public final class OrderInjector implements dagger.MembersInjector<ValidateCodePresenter> {
    public static void injectUseCase(ValidateCodePresenter instance, CashValidationInteractor useCase) {
        instance.useCase = useCase;
    }

    /**
     * Named injectConfig, but stores the ResourceProvider in resourceManager.
     */
    public static void injectConfig(ValidateCodePresenter instance, ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectCrashReporter(ValidateCodePresenter instance,
            CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }
}
