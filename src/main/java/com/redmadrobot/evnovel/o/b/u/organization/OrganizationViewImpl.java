/*
 * Moxy view state for OrganizationView that adds no members of its own.
 */
package com.redmadrobot.evnovel.o.b.u.organization;

public class OrganizationViewImpl extends com.arellomobile.mvp.viewstate.MvpViewState<OrganizationView> implements OrganizationView {
}
