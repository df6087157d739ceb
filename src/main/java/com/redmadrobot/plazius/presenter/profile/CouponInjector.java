/*
 * Fills eight fields of ProfileMainPresenter2, a class in this package, from eight javax.inject
 * providers. They cover resources, profile info, wallet pagination, place coupons, information,
 * payment methods, feature toggles and crash reporting. injectMembers asks each provider once per
 * call, in constructor order, and passes the result to a static setter that writes a single field,
 * so package access to those fields is enough. None of the setters checks its argument, so they
 * accept null as well.
 */
package com.redmadrobot.plazius.presenter.profile;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.activevisit.information.InformationUseCase;
import com.redmadrobot.plazius.ui.screens.wallets.WalletsPaginationUseCase;
import com.redmadrobot.plazius.profile.presenter.PaymentMethodsUseCase;
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;
import dagger.MembersInjector;
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase;

public final class CouponInjector implements MembersInjector<ProfileMainPresenter2> {

  private final javax.inject.Provider<ResourceProvider> repositoryProvider;
  /**
   * Holds a ProfilePresenter, which setCouponLoader stores as profileInfoUseCase.
   */
  private final javax.inject.Provider<ProfilePresenter> useCaseProvider;
  /**
   * useCase2 to useCase5 differ only by type: wallets pagination, place coupons, information and
   * payment methods, in that order.
   */
  private final javax.inject.Provider<WalletsPaginationUseCase> useCase2Provider;
  private final javax.inject.Provider<PlaceCouponUseCase> useCase3Provider;
  private final javax.inject.Provider<InformationUseCase> useCase4Provider;
  private final javax.inject.Provider<PaymentMethodsUseCase> useCase5Provider;
  private final javax.inject.Provider<FeatureToggles> managerProvider;
  private final javax.inject.Provider<CrashReporter> reporterProvider;

  /**
   * All eight parameter types differ, so the compiler rejects any swap of providers. The parameter
   * order is also the order injectMembers uses.
   */
  public CouponInjector(javax.inject.Provider<ResourceProvider> repositoryProvider, javax.inject.Provider<ProfilePresenter> useCaseProvider, javax.inject.Provider<WalletsPaginationUseCase> useCase2Provider, javax.inject.Provider<PlaceCouponUseCase> useCase3Provider, javax.inject.Provider<InformationUseCase> useCase4Provider, javax.inject.Provider<PaymentMethodsUseCase> useCase5Provider, javax.inject.Provider<FeatureToggles> managerProvider, javax.inject.Provider<CrashReporter> reporterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.useCase2Provider = useCase2Provider;
    this.useCase3Provider = useCase3Provider;
    this.useCase4Provider = useCase4Provider;
    this.useCase5Provider = useCase5Provider;
    this.managerProvider = managerProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public void injectMembers(ProfileMainPresenter2 instance) {
    // Eight get() calls happen one after another. If any one throws, the fields written by earlier
    // lines remain set on a partly filled presenter.
    setCouponRepository(instance, repositoryProvider.get());
    setCouponLoader(instance, useCaseProvider.get());
    setCouponCards(instance, useCase2Provider.get());
    setCouponUseCase(instance, useCase3Provider.get());
    setCouponInfoUseCase(instance, useCase4Provider.get());
    setCouponValidator(instance, useCase5Provider.get());
    setCouponAppConfigManager(instance, managerProvider.get());
    setCouponCrashReporter(instance, reporterProvider.get());
  }


    public static void setCouponRepository(ProfileMainPresenter2 couponRepository, ResourceProvider repository) {
        couponRepository.resourceManager = repository;
    }

    public static void setCouponLoader(ProfileMainPresenter2 target, ProfilePresenter useCase) {
        target.profileInfoUseCase = useCase;
    }

    /**
     * The same WalletsPaginationUseCase type is injected into ProfileMainPresenter3 by
     * ProfileInjector, into a field with the same name.
     */
    public static void setCouponCards(ProfileMainPresenter2 target, WalletsPaginationUseCase useCase) {
        target.walletsPaginationUseCase = useCase;
    }

    public static void setCouponUseCase(ProfileMainPresenter2 target, PlaceCouponUseCase useCase) {
        target.placeCouponUseCase = useCase;
    }

    public static void setCouponInfoUseCase(ProfileMainPresenter2 target, InformationUseCase useCase) {
        target.infoUseCase = useCase;
    }

    /**
     * Stores the PaymentMethodsUseCase into paymentMethodProfileListUseCase. Go by the type, not
     * the setter name.
     */
    public static void setCouponValidator(ProfileMainPresenter2 target, PaymentMethodsUseCase useCase) {
        target.paymentMethodProfileListUseCase = useCase;
    }

    public static void setCouponAppConfigManager(ProfileMainPresenter2 target, FeatureToggles manager) {
        target.appConfigManager = manager;
    }

    /**
     * Last of the eight writes. Calling injectMembers again replaces every field with fresh
     * provider results.
     */
    public static void setCouponCrashReporter(ProfileMainPresenter2 target, CrashReporter reporter) {
        target.crashReporter = reporter;
    }
}
