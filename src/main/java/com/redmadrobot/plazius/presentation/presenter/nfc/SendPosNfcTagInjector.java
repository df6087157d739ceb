package com.redmadrobot.plazius.presentation.presenter.nfc;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.domain.usecase.sendpos.SendPosNfcTagUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.push.ResourceProvider;

/**
 * Field setters for SendPosNfcTagPresenter; each overwrites its field without checks.
 */
public final class SendPosNfcTagInjector implements dagger.MembersInjector<SendPosNfcTagPresenter> {
    public static void injectUseCase(SendPosNfcTagPresenter instance,
            SendPosNfcTagUseCase sendPosNfcTagUseCase) {
        instance.sendPosNfcTagUseCase = sendPosNfcTagUseCase;
    }

    /**
     * Named injectConfig, but stores the ResourceProvider in resourceManager.
     */
    public static void injectConfig(SendPosNfcTagPresenter instance,
            ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectAnalytics(SendPosNfcTagPresenter instance,
            AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectCrashReporter(SendPosNfcTagPresenter instance,
            CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }
}
