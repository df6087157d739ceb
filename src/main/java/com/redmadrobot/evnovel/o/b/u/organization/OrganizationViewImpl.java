package com.redmadrobot.evnovel.o.b.u.organization;

public class OrganizationViewImpl extends com.b.a.b.a_2<OrganizationView> implements OrganizationView {
}
