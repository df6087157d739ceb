package com.redmadrobot.plazius.presentation.main.di;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.splitorder.SplitOrderUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;

/**
 * Assigns four SplitOrderPresenter fields independently; any that is not injected stays at its
 * default.
 */
public final class ContentInjector implements MembersInjector<SplitOrderPresenter> {

    public static void injectResourceManager(SplitOrderPresenter instance, ResourceProvider resourceProvider) {
        instance.resourceManager = resourceProvider;
    }

    public static void injectUseCase(SplitOrderPresenter instance, SplitOrderUseCase splitOrderUseCase) {
        instance.useCase = splitOrderUseCase;
    }

    /**
     * The appConfigManager field is filled with FeatureToggles, so it must be typed to take them.
     */
    public static void injectAppConfigManager(SplitOrderPresenter instance, FeatureToggles featureToggles) {
        instance.appConfigManager = featureToggles;
    }

    public static void injectCrashReporter(SplitOrderPresenter instance, CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }

}
