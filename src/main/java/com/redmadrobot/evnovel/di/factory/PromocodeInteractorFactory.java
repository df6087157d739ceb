/*
 * Assembles a ProfilePresenter from five dependencies: a UserApi, a ResourceProvider, a
 * PaymentMethodApi, a PromocodeCampaignsRepository and an AnalyticsTracker. They are passed to
 * ProfileUseCaseFactory.createProfileUseCase in that order. Three of those types are produced by
 * other ProfileUseCaseFactory methods in this package: UserApi by createProfileRepository,
 * PaymentMethodApi by createPaymentSourceRepository and PromocodeCampaignsRepository by
 * createPromocodeCampaignsRepository.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.repository2.PaymentMethodApi;
import com.redmadrobot.evnovel.repository2.UserApi;

import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PromocodeInteractorFactory implements Factory<ProfilePresenter> {
  private final ProfileUseCaseFactory module;

  private final Provider<UserApi> sessionRepository;

  private final Provider<ResourceProvider> responseMapper;

  private final Provider<PaymentMethodApi> userRepository;

  private final Provider<PromocodeCampaignsRepository> promocodeCampaignsRepository;

  private final Provider<AnalyticsTracker> analytics;

  /**
   * Keeps each provider as given and resolves none of them here. Construction therefore does no
   * work, and dependency errors appear only once provide() runs.
   */
  public PromocodeInteractorFactory(ProfileUseCaseFactory module,
      Provider<UserApi> sessionRepository, Provider<ResourceProvider> responseMapper,
      Provider<PaymentMethodApi> userRepository,
      Provider<PromocodeCampaignsRepository> promocodeCampaignsRepository,
      Provider<AnalyticsTracker> analytics) {
    this.module = module;
    this.sessionRepository = sessionRepository;
    this.responseMapper = responseMapper;
    this.userRepository = userRepository;
    this.promocodeCampaignsRepository = promocodeCampaignsRepository;
    this.analytics = analytics;
  }

  @Override
  public ProfilePresenter get() {
    return provide();
  }

  /**
   * Resolves the five providers left to right on each call. A null presenter is rejected with a
   * NullPointerException carrying the message below.
   */
  public ProfilePresenter provide() {
    return Preconditions.checkNotNull(module.createProfileUseCase(sessionRepository.get(), responseMapper.get(), userRepository.get(), promocodeCampaignsRepository.get(), analytics.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfilePresenter> create(ProfileUseCaseFactory module,
      Provider<UserApi> sessionRepository, Provider<ResourceProvider> responseMapper,
      Provider<PaymentMethodApi> userRepository,
      Provider<PromocodeCampaignsRepository> promocodeCampaignsRepository,
      Provider<AnalyticsTracker> analytics) {
    return new PromocodeInteractorFactory(module, sessionRepository, responseMapper, userRepository, promocodeCampaignsRepository, analytics);
  }
}
