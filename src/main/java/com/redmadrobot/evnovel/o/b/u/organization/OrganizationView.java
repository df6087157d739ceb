package com.redmadrobot.evnovel.o.b.u.organization;

import com.redmadrobot.evnovel.presentation.views.RootView;

public interface OrganizationView extends RootView {
}
