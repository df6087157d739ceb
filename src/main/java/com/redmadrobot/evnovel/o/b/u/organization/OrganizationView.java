/*
 * Marker interface adding no methods to RootView.
 */
package com.redmadrobot.evnovel.o.b.u.organization;

import com.redmadrobot.plazius.presentation.views.RootView;

public interface OrganizationView extends RootView {
}
