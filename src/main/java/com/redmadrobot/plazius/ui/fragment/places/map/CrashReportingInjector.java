/*
 * Fills the resource manager, icon store and crash reporter fields of a PlacesMapDelegate,
 * implementing Dagger's MembersInjector. The constructor keeps one javax.inject Provider per
 * dependency. injectMembers pulls a value from each Provider and passes it to the matching static
 * setter, which can also be called directly with ready-made values.
 */
package com.redmadrobot.plazius.ui.fragment.places.map;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.icons.IconStore;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import com.redmadrobot.evnovel.ui.fragment.places.map.PlacesMapDelegate;
public final class CrashReportingInjector implements MembersInjector<PlacesMapDelegate> {

  /**
   * Providers are stored instead of values, so every injectMembers call asks them again, and each
   * Provider decides whether it returns a new or a shared object.
   */
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  private final javax.inject.Provider<IconStore> iconStoreProvider;
  private final javax.inject.Provider<CrashReporter> crashReporterProvider;

  public CrashReportingInjector(javax.inject.Provider<ResourceProvider> resourceManagerProvider, javax.inject.Provider<IconStore> iconStoreProvider, javax.inject.Provider<CrashReporter> crashReporterProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.iconStoreProvider = iconStoreProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public void injectMembers(PlacesMapDelegate instance) {
    // Fields are set in the order resource manager, icon store, crash reporter; if a Provider
    // throws, any fields already set stay set.
    injectResourceManager(instance, resourceManagerProvider.get());
    injectIconStore(instance, iconStoreProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }


    /**
     * Writes straight into the delegate, so these fields must stay public because
     * PlacesMapDelegate is in another package; the value is stored as given, including null.
     */
    public static void injectResourceManager(PlacesMapDelegate instance, ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectIconStore(PlacesMapDelegate instance, IconStore iconStore) {
        instance.iconStore = iconStore;
    }

    public static void injectCrashReporter(PlacesMapDelegate instance, CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }
}
