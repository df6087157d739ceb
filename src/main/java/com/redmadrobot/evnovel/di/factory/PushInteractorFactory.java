/*
 * Supplies a ProcessPushUseCase by passing a PushRepository, a PushHandler, an AnalyticsTracker
 * and a CrashReporter, in that order, to PushUseCaseFactory.createPushNotificationUseCase.
 * PushUseCaseFactory is also the module behind the PushRepository and PushTokenManager factories
 * in this package.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.activevisit.push.ProcessPushUseCase;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.push.PushHandler;

import ru.evnovel.guestapp.repository.notification.PushRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PushInteractorFactory implements Factory<ProcessPushUseCase> {
  private final PushUseCaseFactory module;

  private final Provider<PushRepository> pushRepository;

  /**
   * Provider of the PushHandler passed as the module's second argument.
   */
  private final Provider<PushHandler> errorMapper;

  private final Provider<AnalyticsTracker> analytics;

  private final Provider<CrashReporter> crashReporter;

  public PushInteractorFactory(PushUseCaseFactory module, Provider<PushRepository> pushRepository,
      Provider<PushHandler> errorMapper, Provider<AnalyticsTracker> analytics,
      Provider<CrashReporter> crashReporter) {
    this.module = module;
    this.pushRepository = pushRepository;
    this.errorMapper = errorMapper;
    this.analytics = analytics;
    this.crashReporter = crashReporter;
  }

  @Override
  public ProcessPushUseCase get() {
    return provide();
  }

  /**
   * Builds a new use case on each call from whatever the four providers return at that moment. A
   * null result becomes a NullPointerException with the message below.
   */
  public ProcessPushUseCase provide() {
    return Preconditions.checkNotNull(module.createPushNotificationUseCase(pushRepository.get(), errorMapper.get(), analytics.get(), crashReporter.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProcessPushUseCase> create(PushUseCaseFactory module,
      Provider<PushRepository> pushRepository, Provider<PushHandler> errorMapper,
      Provider<AnalyticsTracker> analytics, Provider<CrashReporter> crashReporter) {
    return new PushInteractorFactory(module, pushRepository, errorMapper, analytics, crashReporter);
  }
}
