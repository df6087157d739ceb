package com.redmadrobot.plazius.ui.fragment.places.map;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.icons.IconStore;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

/**
 * Static setters assign each dependency directly onto the delegate's fields, so those fields must
 * stay reachable from this package.
 */
public final class CrashReportingInjector implements MembersInjector<PlacesMapDelegate> {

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
