/*
 * Dagger member injector for TipsRangeDialog. injectMembers fetches a ResourceProvider from the
 * provider, and the static injectResourceManager stores it in the dialog's resourceManager field.
 */
package com.redmadrobot.plazius.ui.dialog.check;

import dagger.MembersInjector;
import com.redmadrobot.plazius.push.ResourceProvider;

import com.redmadrobot.evnovel.ui.dialog.check.TipsRangeDialog;
public final class StateInjector implements MembersInjector<TipsRangeDialog> {

  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;

  public StateInjector(javax.inject.Provider<ResourceProvider> resourceManagerProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(TipsRangeDialog instance) {
    // The provider is queried on every injection, and its binding decides whether it returns a
    // shared object or a new one.
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectResourceManager(TipsRangeDialog instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
