/*
 * Dagger members injector that fills four fields of an EvnovelFirebaseMessagingService:
 * processPushUseCase, refreshPushUseCase, resourceManager and context. Each value comes from its
 * own Provider and is fetched at injection time rather than at construction, so each provider's
 * scoping decides whether instances are shared. injectMembers calls the static setters in a fixed
 * order, and any static setter can also be called on its own to set a single field. The setters
 * assign the fields directly, so those fields must be non-private and reachable from this package.
 */
package com.redmadrobot.evnovel.internal.notifications;

import android.content.Context;
import com.redmadrobot.evnovel.activevisit.push.ProcessPushUseCase;
import com.redmadrobot.evnovel.activevisit.push.PushTokenManager;
import com.redmadrobot.plazius.push.ResourceProvider;

public final class EvnovelFirebaseMessagingServiceInjector
        implements dagger.MembersInjector<EvnovelFirebaseMessagingService> {

  private final javax.inject.Provider<ProcessPushUseCase> processPushUseCaseProvider;
  /**
   * Supplies the PushTokenManager that ends up in refreshPushUseCase.
   */
  private final javax.inject.Provider<PushTokenManager> refreshUseCaseProvider;
  /**
   * Feeds injectAppConfig, which stores the value in resourceManager.
   */
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  private final javax.inject.Provider<Context> contextProvider;

  public EvnovelFirebaseMessagingServiceInjector(javax.inject.Provider<ProcessPushUseCase> processPushUseCaseProvider, javax.inject.Provider<PushTokenManager> refreshUseCaseProvider, javax.inject.Provider<ResourceProvider> resourceManagerProvider, javax.inject.Provider<Context> contextProvider) {
    this.processPushUseCaseProvider = processPushUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(EvnovelFirebaseMessagingService instance) {
    // Each get() runs just before its assignment, so if a provider throws, the fields after it
    // stay unset.
    injectProcessPushUseCase(instance, processPushUseCaseProvider.get());
    injectRefreshPushUseCase(instance, refreshUseCaseProvider.get());
    injectAppConfig(instance, resourceManagerProvider.get());
    injectContext(instance, contextProvider.get());
  }


    public static void injectProcessPushUseCase(EvnovelFirebaseMessagingService instance,
                                                ProcessPushUseCase processPushUseCase) {
        instance.processPushUseCase = processPushUseCase;
    }

    public static void injectRefreshPushUseCase(EvnovelFirebaseMessagingService instance,
                                                PushTokenManager refreshUseCase) {
        instance.refreshPushUseCase = refreshUseCase;
    }

    public static void injectAppConfig(EvnovelFirebaseMessagingService instance,
                                       ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectContext(EvnovelFirebaseMessagingService instance, Context context) {
        instance.context = context;
    }
}
