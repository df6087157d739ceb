/*
 * Sets seven dependencies, among them a Context and the location permissions, on a
 * PersonalFeedPresenter that the graph did not construct. A component makes the injector through
 * create, then calls injectMembers once per presenter. That call reads each Provider once and
 * routes the value through a static method that assigns the presenter field directly. The
 * presenter therefore has to expose these fields to this package, and the static methods let a
 * caller set any single field by hand.
 */
package ru.evnovel.guestapp.presentation.presenter.feed;

import dagger.MembersInjector;

import android.content.Context;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.push.ResourceProvider;
import ru.evnovel.guestapp.usecase.feed.PersonalFeedUseCase;

import javax.inject.Provider;

/**
 * Sets the injected fields of PersonalFeedPresenter, which is created outside the graph.
 */
public final class PersonalFeedPresenter_MembersInjector implements MembersInjector<PersonalFeedPresenter> {
  private final Provider<PersonalFeedUseCase> personalFeedUseCaseProvider;

  private final Provider<LocationPermissions> permissionsManagerProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  /**
   * Whatever the graph binds for Context arrives here unchanged; this class does not choose
   * between an application and an activity context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * All seven parameters differ in type, so the compiler rejects a call that passes two providers
   * in swapped positions.
   */
  public PersonalFeedPresenter_MembersInjector(Provider<PersonalFeedUseCase> personalFeedUseCaseProvider, Provider<LocationPermissions> permissionsManagerProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.personalFeedUseCaseProvider = personalFeedUseCaseProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<PersonalFeedPresenter> create(Provider<PersonalFeedUseCase> personalFeedUseCaseProvider, Provider<LocationPermissions> permissionsManagerProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new PersonalFeedPresenter_MembersInjector(personalFeedUseCaseProvider, permissionsManagerProvider, persistentStorageProvider, contextProvider, analyticsProvider, resourceManagerProvider, crashReporterProvider);
  }

  /**
   * Seven get calls run in order; if one throws, the fields before it stay set and the later ones
   * keep their previous values, so the presenter can be left half injected.
   */
  @Override
  public void injectMembers(PersonalFeedPresenter instance) {
    injectPersonalFeedUseCase(instance, personalFeedUseCaseProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
    injectPersistentStorage(instance, persistentStorageProvider.get());
    injectContext(instance, contextProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectPersonalFeedUseCase(PersonalFeedPresenter instance, PersonalFeedUseCase personalFeedUseCase) {
    instance.personalFeedUseCase = personalFeedUseCase;
  }

  public static void injectPermissionsManager(PersonalFeedPresenter instance, LocationPermissions permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  public static void injectPersistentStorage(PersonalFeedPresenter instance, PersistentStorage persistentStorage) {
    instance.persistentStorage = persistentStorage;
  }

  /**
   * The Context is held in a presenter field and stays reachable for as long as the presenter is.
   */
  public static void injectContext(PersonalFeedPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalytics(PersonalFeedPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectResourceManager(PersonalFeedPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectCrashReporter(PersonalFeedPresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
