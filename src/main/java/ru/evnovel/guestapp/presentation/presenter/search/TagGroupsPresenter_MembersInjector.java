/*
 * Gives a TagGroupsPresenter its search use case, analytics tracker and location-permissions
 * object, each fetched from a javax.inject provider held in a final field. The constructor and
 * create only keep the providers. injectMembers calls get() on each provider in turn and hands the
 * value to a static setter, which assigns the presenter field directly without null checks.
 */
package ru.evnovel.guestapp.presentation.presenter.search;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.permissions.LocationPermissions;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.search.SearchUseCase;

public final class TagGroupsPresenter_MembersInjector implements MembersInjector<TagGroupsPresenter> {
  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<LocationPermissions> permissionsManagerProvider;

  public TagGroupsPresenter_MembersInjector(Provider<SearchUseCase> searchUseCaseProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<LocationPermissions> permissionsManagerProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  public static MembersInjector<TagGroupsPresenter> create(
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<LocationPermissions> permissionsManagerProvider) {
    return new TagGroupsPresenter_MembersInjector(searchUseCaseProvider, analyticsProvider, permissionsManagerProvider);
  }

  @Override
  public void injectMembers(TagGroupsPresenter instance) {
    // The search use case is set first and the permissions object last. A provider that throws
    // leaves every field after it unassigned.
    injectSearchUseCase(instance, searchUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
  }

  public static void injectSearchUseCase(TagGroupsPresenter instance, SearchUseCase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }

  public static void injectAnalytics(TagGroupsPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * The field is named permissionsManager but holds a LocationPermissions value, and the setter
   * assigns the reference exactly as given.
   */
  public static void injectPermissionsManager(TagGroupsPresenter instance,
      LocationPermissions permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }
}
