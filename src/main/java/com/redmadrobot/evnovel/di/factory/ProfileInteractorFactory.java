/*
 * Produces a SendFeedbackUseCase from ProfileUseCaseFactory.createProfileAnalyticsUseCase, passing
 * it the UserApi and AnalyticsTracker that the two providers yield at call time.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.usecase.feedback.SendFeedbackUseCase;
import com.redmadrobot.evnovel.repository2.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileInteractorFactory implements Factory<SendFeedbackUseCase> {
  private final ProfileUseCaseFactory module;

  private final Provider<UserApi> sessionRepository;

  private final Provider<AnalyticsTracker> analytics;

  public ProfileInteractorFactory(ProfileUseCaseFactory module,
      Provider<UserApi> sessionRepository, Provider<AnalyticsTracker> analytics) {
    this.module = module;
    this.sessionRepository = sessionRepository;
    this.analytics = analytics;
  }

  /**
   * Delegates to provide(), so a Provider view of this factory and a direct call build the object
   * the same way, once per call.
   */
  @Override
  public SendFeedbackUseCase get() {
    return provide();
  }

  /**
   * sessionRepository is resolved before analytics. If the module returns null, checkNotNull
   * throws a NullPointerException with the message shown.
   */
  public SendFeedbackUseCase provide() {
    return Preconditions.checkNotNull(module.createProfileAnalyticsUseCase(sessionRepository.get(), analytics.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendFeedbackUseCase> create(ProfileUseCaseFactory module,
      Provider<UserApi> sessionRepository, Provider<AnalyticsTracker> analytics) {
    return new ProfileInteractorFactory(module, sessionRepository, analytics);
  }
}
