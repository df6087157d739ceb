/*
 * Supplies a NetworkCampaignPlacesRepository by giving MapModule.providePlaceRepository four
 * ApiHolder wrappers, for the general Api and the coupon, abonement and gift APIs, plus a
 * UserSession. All five inputs are stored as providers and resolved only inside get(). The session
 * passed in is therefore whatever the session provider returns at call time.
 */
package ru.evnovel.guestapp.di.module.device.user.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import ru.evnovel.guestapp.network.api.AbonementApi;
import ru.evnovel.guestapp.network.api.CouponApi;
import ru.evnovel.guestapp.network.api.GiftApi;
import ru.evnovel.guestapp.repository.place.NetworkCampaignPlacesRepository;

public final class MapModule_ProvidePlaceRepositoryFactory implements Factory<NetworkCampaignPlacesRepository> {
  private final MapModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  private final Provider<ApiHolder<CouponApi>> couponApiProvider;

  private final Provider<ApiHolder<AbonementApi>> abonementApiProvider;

  private final Provider<ApiHolder<GiftApi>> giftApiProvider;

  /**
   * Named authHolderProvider but typed as UserSession; it is the last argument to the module
   * method.
   */
  private final Provider<UserSession> authHolderProvider;

  public MapModule_ProvidePlaceRepositoryFactory(MapModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<ApiHolder<CouponApi>> couponApiProvider,
      Provider<ApiHolder<AbonementApi>> abonementApiProvider,
      Provider<ApiHolder<GiftApi>> giftApiProvider, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.couponApiProvider = couponApiProvider;
    this.abonementApiProvider = abonementApiProvider;
    this.giftApiProvider = giftApiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public NetworkCampaignPlacesRepository get() {
    // Arguments resolve left to right in the module's parameter order. A null repository fails
    // fast with NullPointerException and this message.
    return Preconditions.checkNotNull(module.providePlaceRepository(apiProvider.get(), couponApiProvider.get(), abonementApiProvider.get(), giftApiProvider.get(), authHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wrapper over the constructor with an identical parameter list.
   */
  public static Factory<NetworkCampaignPlacesRepository> create(MapModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<ApiHolder<CouponApi>> couponApiProvider,
      Provider<ApiHolder<AbonementApi>> abonementApiProvider,
      Provider<ApiHolder<GiftApi>> giftApiProvider, Provider<UserSession> authHolderProvider) {
    return new MapModule_ProvidePlaceRepositoryFactory(module, apiProvider, couponApiProvider, abonementApiProvider, giftApiProvider, authHolderProvider);
  }
}
