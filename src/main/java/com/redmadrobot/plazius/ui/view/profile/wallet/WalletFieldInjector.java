/*
 * Dagger members injector for WalletItemView. injectMembers takes a ResourceProvider and a
 * FeatureToggles from their providers and writes them into the view's resourceManager and
 * appConfigManager fields through two static setters.
 */
package com.redmadrobot.plazius.ui.view.profile.wallet;

import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.ui.view.profile.wallet.WalletItemView;
public final class WalletFieldInjector implements MembersInjector<WalletItemView> {

  private final javax.inject.Provider<ResourceProvider> resourceProviderProvider;
  private final javax.inject.Provider<FeatureToggles> appConfigManagerProvider;

  public WalletFieldInjector(javax.inject.Provider<ResourceProvider> resourceProviderProvider, javax.inject.Provider<FeatureToggles> appConfigManagerProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public void injectMembers(WalletItemView instance) {
    // get() is called on each injection, so the view receives whatever instance the provider
    // supplies at that moment.
    setPaymentCard(instance, resourceProviderProvider.get());
    setAddress(instance, appConfigManagerProvider.get());
  }

  /**
   * Assigns the field directly, so resourceManager must be reachable from this package and cannot
   * be private.
   */
  public static void setPaymentCard(WalletItemView view, ResourceProvider resourceProvider) {
    view.resourceManager = resourceProvider;
  }

  public static void setAddress(WalletItemView view, FeatureToggles appConfigManager) {
    view.appConfigManager = appConfigManager;
  }
}
