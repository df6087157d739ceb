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

/**
 * Field injector for ProfileMainPresenter2. It sets eight fields, and most setter names do not
 * match the fields they assign, so check the target field before reusing one.
 */
public final class CouponInjector implements MembersInjector<ProfileMainPresenter2> {

    public static void setCouponRepository(ProfileMainPresenter2 couponRepository, ResourceProvider repository) {
        couponRepository.resourceManager = repository;
    }

    /**
     * A ProfilePresenter instance goes into profileInfoUseCase, not a coupon loader.
     */
    public static void setCouponLoader(ProfileMainPresenter2 target, ProfilePresenter useCase) {
        target.profileInfoUseCase = useCase;
    }

    /**
     * Stores the WalletsPaginationUseCase in walletsPaginationUseCase.
     */
    public static void setCouponCards(ProfileMainPresenter2 target, WalletsPaginationUseCase useCase) {
        target.walletsPaginationUseCase = useCase;
    }

    /**
     * This is the only setter here whose name matches its field; it stores the PlaceCouponUseCase.
     */
    public static void setCouponUseCase(ProfileMainPresenter2 target, PlaceCouponUseCase useCase) {
        target.placeCouponUseCase = useCase;
    }

    /**
     * Stores the InformationUseCase in infoUseCase.
     */
    public static void setCouponInfoUseCase(ProfileMainPresenter2 target, InformationUseCase useCase) {
        target.infoUseCase = useCase;
    }

    /**
     * Despite the validator name, this assigns the PaymentMethodsUseCase to
     * paymentMethodProfileListUseCase.
     */
    public static void setCouponValidator(ProfileMainPresenter2 target, PaymentMethodsUseCase useCase) {
        target.paymentMethodProfileListUseCase = useCase;
    }

    /**
     * Stores the FeatureToggles in appConfigManager.
     */
    public static void setCouponAppConfigManager(ProfileMainPresenter2 target, FeatureToggles manager) {
        target.appConfigManager = manager;
    }

    public static void setCouponCrashReporter(ProfileMainPresenter2 target, CrashReporter reporter) {
        target.crashReporter = reporter;
    }
}
