/*
 * Deep link whose only own field is an organization id.
 */
package com.redmadrobot.evnovel.model.app

class OrganizationRoutingDeepLink(val organizationId: String): DeepLink()
