/*
 * Dagger members injector for SplitOrderBottomPanelLayout. On each injectMembers call it takes one
 * ResourceProvider from its provider and writes it to the layout's resourceManager field.
 */
package com.redmadrobot.plazius.ui.view.split_order;

import com.redmadrobot.plazius.push.ResourceProvider;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.ui.view.split_order.SplitOrderBottomPanelLayout;
public final class SplitOrderFieldInjector implements MembersInjector<SplitOrderBottomPanelLayout> {

  private final javax.inject.Provider<ResourceProvider> resourceProviderProvider;

  public SplitOrderFieldInjector(javax.inject.Provider<ResourceProvider> resourceProviderProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public void injectMembers(SplitOrderBottomPanelLayout instance) {
    setPaymentMethod(instance, resourceProviderProvider.get());
  }

  public static void setPaymentMethod(SplitOrderBottomPanelLayout view, ResourceProvider resourceProvider) {
    // Direct assignment requires resourceManager to be reachable from this package, so the field
    // cannot be private.
    view.resourceManager = resourceProvider;
  }
}
