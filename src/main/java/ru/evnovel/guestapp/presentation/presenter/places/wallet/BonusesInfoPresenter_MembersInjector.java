/*
 * Completes a BonusesInfoPresenter after construction by assigning its wallet and place-coupon use
 * cases. The two providers are stored when the injector is created. Each injectMembers call
 * resolves both and writes them into the presenter's walletUseCase and placeCouponUseCase fields
 * through static setters, which also work without an injector instance.
 */
package ru.evnovel.guestapp.presentation.presenter.places.wallet;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase;
import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase;

@SuppressWarnings("WeakerAccess")
public final class BonusesInfoPresenter_MembersInjector
  implements MembersInjector<BonusesInfoPresenter> {
  private final Provider<WalletUseCase> walletUseCaseProvider;
  private final Provider<PlaceCouponUseCase> placeCouponUseCaseProvider;

  public BonusesInfoPresenter_MembersInjector(
    Provider<WalletUseCase> walletUseCaseProvider,
    Provider<PlaceCouponUseCase> placeCouponUseCaseProvider) {
    this.walletUseCaseProvider = walletUseCaseProvider;
    this.placeCouponUseCaseProvider = placeCouponUseCaseProvider;
  }

  public static MembersInjector<BonusesInfoPresenter> create(
    Provider<WalletUseCase> walletUseCaseProvider,
    Provider<PlaceCouponUseCase> placeCouponUseCaseProvider) {
    return new BonusesInfoPresenter_MembersInjector(
      walletUseCaseProvider,
      placeCouponUseCaseProvider);
  }

  @Override
  public void injectMembers(BonusesInfoPresenter instance) {
    // The wallet use case is set first, then the coupon use case. If the first provider throws,
    // the second field is left untouched.
    injectWalletUseCase(instance, walletUseCaseProvider.get());
    injectPlaceCouponUseCase(instance, placeCouponUseCaseProvider.get());
  }

  public static void injectWalletUseCase(
    BonusesInfoPresenter instance, WalletUseCase walletUseCase) {
    instance.walletUseCase = walletUseCase;
  }

  public static void injectPlaceCouponUseCase(
    BonusesInfoPresenter instance, PlaceCouponUseCase placeCouponUseCase) {
    instance.placeCouponUseCase = placeCouponUseCase;
  }
}
