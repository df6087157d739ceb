package com.redmadrobot.plazius.presentation.presenter.history;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.usecase.history.HistoryOrderInteractor;
import com.redmadrobot.plazius.push.ResourceProvider;

/**
 * Field setters for HistoryDetailPresenter; each overwrites its field without checks.
 */
public final class HistoryDetailInjector implements dagger.MembersInjector<HistoryDetailPresenter> {
    public static void injectUseCase(HistoryDetailPresenter instance,
            HistoryOrderInteractor useCase) {
        instance.useCase = useCase;
    }

    /**
     * Named injectConfig, but stores the ResourceProvider in resourceManager.
     */
    public static void injectConfig(HistoryDetailPresenter instance,
            ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectAnalytics(HistoryDetailPresenter instance,
            AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
