/*
 * Dagger members injector for the push messaging service in this package. It keeps four providers,
 * and on injectMembers it takes one value from each and hands it to the matching static setter,
 * which writes the service's field. The providers are stored rather than their values, so each
 * injection reads them afresh. The static setters can also be called on their own to set a single
 * field.
 */
package com.redmadrobot.evnovel.internal.notifications;

import dagger.MembersInjector;

import android.content.Context;
import com.redmadrobot.evnovel.activevisit.push.ProcessPushUseCase;
import com.redmadrobot.evnovel.activevisit.push.PushTokenManager;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

/**
 * Sets the injected fields of EvnovelFirebaseMessagingService, which is created outside the graph.
 */
public final class EvnovelFirebaseMessagingService_MembersInjector implements MembersInjector<EvnovelFirebaseMessagingService> {
  private final Provider<ProcessPushUseCase> processPushUseCaseProvider;

  /**
   * This provider is typed PushTokenManager. Its value goes into the refreshPushUseCase field
   * through injectPushUseCase, whose name differs from the field's.
   */
  private final Provider<PushTokenManager> refreshPushUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<Context> contextProvider;

  public EvnovelFirebaseMessagingService_MembersInjector(Provider<ProcessPushUseCase> processPushUseCaseProvider, Provider<PushTokenManager> refreshPushUseCaseProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<Context> contextProvider) {
    this.processPushUseCaseProvider = processPushUseCaseProvider;
    this.refreshPushUseCaseProvider = refreshPushUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<EvnovelFirebaseMessagingService> create(Provider<ProcessPushUseCase> processPushUseCaseProvider, Provider<PushTokenManager> refreshPushUseCaseProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<Context> contextProvider) {
    // The four providers pass through in constructor order. Each has a different type, so swapping
    // two of them would not compile.
    return new EvnovelFirebaseMessagingService_MembersInjector(processPushUseCaseProvider, refreshPushUseCaseProvider, resourceManagerProvider, contextProvider);
  }

  @Override
  public void injectMembers(EvnovelFirebaseMessagingService instance) {
    // Fields are set in this order. If a provider throws, the fields before it stay set and those
    // after it keep their old values.
    injectProcessPushUseCase(instance, processPushUseCaseProvider.get());
    injectPushUseCase(instance, refreshPushUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectProcessPushUseCase(EvnovelFirebaseMessagingService instance, ProcessPushUseCase processPushUseCase) {
    instance.processPushUseCase = processPushUseCase;
  }

  public static void injectPushUseCase(EvnovelFirebaseMessagingService instance, PushTokenManager refreshPushUseCase) {
    instance.refreshPushUseCase = refreshPushUseCase;
  }

  public static void injectResourceManager(EvnovelFirebaseMessagingService instance, ResourceProvider resourceManager) {
    // Overwrites any resourceManager already present; the value is stored exactly as passed.
    instance.resourceManager = resourceManager;
  }

  public static void injectContext(EvnovelFirebaseMessagingService instance, Context context) {
    instance.context = context;
  }
}
