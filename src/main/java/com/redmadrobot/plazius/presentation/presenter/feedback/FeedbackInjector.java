/*
 * Injects a FeedbackPresenter with a ResourceProvider, a SendFeedbackUseCase, a ProfilePresenter
 * and an AnalyticsTracker; injectMembers draws one value per provider, in declaration order, and
 * passes each to a public static setter that assigns one field.
 */
package com.redmadrobot.plazius.presentation.presenter.feedback;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.usecase.feedback.SendFeedbackUseCase;
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter;
import com.redmadrobot.plazius.push.ResourceProvider;

import com.redmadrobot.plazius.k.FeedbackPresenter;
public final class FeedbackInjector implements dagger.MembersInjector<FeedbackPresenter> {

  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  /**
   * Its SendFeedbackUseCase goes through injectGateway into feedbackUseCase.
   */
  private final javax.inject.Provider<SendFeedbackUseCase> feedbackUseCaseProvider;
  /**
   * Yields a ProfilePresenter, which injectModel stores in the presenter's profileInfoUseCase
   * field.
   */
  private final javax.inject.Provider<ProfilePresenter> profileInfoUseCaseProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public FeedbackInjector(javax.inject.Provider<ResourceProvider> resourceManagerProvider, javax.inject.Provider<SendFeedbackUseCase> feedbackUseCaseProvider, javax.inject.Provider<ProfilePresenter> profileInfoUseCaseProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.feedbackUseCaseProvider = feedbackUseCaseProvider;
    this.profileInfoUseCaseProvider = profileInfoUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(FeedbackPresenter instance) {
    // If a provider's get() throws, injection stops with earlier fields set and later ones
    // untouched.
    injectResourceManager(instance, resourceManagerProvider.get());
    injectGateway(instance, feedbackUseCaseProvider.get());
    injectModel(instance, profileInfoUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

    /**
     * Bare assignments without null checks; since FeedbackPresenter is in another package, its
     * fields must be public for these writes.
     */
    public static void injectResourceManager(FeedbackPresenter instance, ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectGateway(FeedbackPresenter instance, SendFeedbackUseCase feedbackUseCase) {
        instance.feedbackUseCase = feedbackUseCase;
    }

    /**
     * Can be called alone to replace the ProfilePresenter without touching the other fields.
     */
    public static void injectModel(FeedbackPresenter instance, ProfilePresenter profileInfoUseCase) {
        instance.profileInfoUseCase = profileInfoUseCase;
    }

    public static void injectAnalytics(FeedbackPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
