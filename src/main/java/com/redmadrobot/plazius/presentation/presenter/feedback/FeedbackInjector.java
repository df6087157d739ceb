package com.redmadrobot.plazius.presentation.presenter.feedback;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.usecase.feedback.SendFeedbackUseCase;
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter;
import com.redmadrobot.plazius.push.ResourceProvider;

/**
 * Field setters for FeedbackPresenter; each overwrites its field without checks.
 */
public final class FeedbackInjector implements dagger.MembersInjector<FeedbackPresenter> {
    public static void injectResourceManager(FeedbackPresenter instance, ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }

    /**
     * Named injectGateway, but stores the send-feedback use case.
     */
    public static void injectGateway(FeedbackPresenter instance, SendFeedbackUseCase feedbackUseCase) {
        instance.feedbackUseCase = feedbackUseCase;
    }

    /**
     * Stores a ProfilePresenter in profileInfoUseCase.
     */
    public static void injectModel(FeedbackPresenter instance, ProfilePresenter profileInfoUseCase) {
        instance.profileInfoUseCase = profileInfoUseCase;
    }

    public static void injectAnalytics(FeedbackPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
