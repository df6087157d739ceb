/*
 * Fills the four fields of FeedbackPresenter, a class of this package. injectMembers reads each
 * provider once per call, in the order resource provider, feedback use case, profile presenter and
 * analytics, and passes each value to the matching static setter. The setters assign the fields
 * directly, so those fields must stay non-private, and any setter can be called alone with a value
 * already at hand.
 */
package com.redmadrobot.plazius.k;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.usecase.feedback.SendFeedbackUseCase;
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

/**
 * Sets the injected fields of FeedbackPresenter, which is created outside the graph.
 */
public final class FeedbackPresenterInjector implements MembersInjector<FeedbackPresenter> {
  /**
   * Supplies the ResourceProvider that becomes resourceManager.
   */
  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<SendFeedbackUseCase> feedbackUseCaseProvider;

  /**
   * Supplies a ProfilePresenter, which lands in the profileInfoUseCase field.
   */
  private final Provider<ProfilePresenter> profileInfoUseCaseProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public FeedbackPresenterInjector(Provider<ResourceProvider> resourceManagerProvider, Provider<SendFeedbackUseCase> feedbackUseCaseProvider, Provider<ProfilePresenter> profileInfoUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.feedbackUseCaseProvider = feedbackUseCaseProvider;
    this.profileInfoUseCaseProvider = profileInfoUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Equivalent to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<FeedbackPresenter> create(Provider<ResourceProvider> resourceManagerProvider, Provider<SendFeedbackUseCase> feedbackUseCaseProvider, Provider<ProfilePresenter> profileInfoUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new FeedbackPresenterInjector(resourceManagerProvider, feedbackUseCaseProvider, profileInfoUseCaseProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(FeedbackPresenter instance) {
    // Providers are read on every call, so injecting two presenters asks each provider twice;
    // whether the two presenters get the same objects depends on the providers.
    injectResourceManager(instance, resourceManagerProvider.get());
    injectFeedbackUseCase(instance, feedbackUseCaseProvider.get());
    injectProfileInfoUseCase(instance, profileInfoUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectResourceManager(FeedbackPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectFeedbackUseCase(FeedbackPresenter instance, SendFeedbackUseCase feedbackUseCase) {
    instance.feedbackUseCase = feedbackUseCase;
  }

  public static void injectProfileInfoUseCase(FeedbackPresenter instance, ProfilePresenter profileInfoUseCase) {
    instance.profileInfoUseCase = profileInfoUseCase;
  }

  public static void injectAnalytics(FeedbackPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
