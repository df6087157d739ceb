/*
 * A deep link that points to an organization through its place id.
 */
package com.redmadrobot.evnovel.model.app

import ru.evnovel.guestapp.model.place.PlaceId

class OrganizationDeepLink(val placeId: PlaceId) : DeepLink()
