/*
 * Turns a search response into a flat list of FoundOrganization display items. Each found item
 * arrives as a string-keyed map, and its fields are read by key and cast.
 */
package com.redmadrobot.evnovel.model.converter.search

import com.redmadrobot.evnovel.model.app.search.FoundOrganization
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.NWFoundItems
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

object SearchConverter {

    fun fromNetwork(source: NWFoundItems): List<DisplayableItem> {
        val listItems = ArrayList<DisplayableItem>()

        // When data or foundItems is null, nothing is added and an empty list is returned. The map
        // result is discarded; only the add calls matter, and they keep the response order.
        source.data?.foundItems?.map { organization ->
            run {
                listItems.add(organizationMapper(organization))
            }

        }

        return listItems
    }

    /**
     * Address and distance become null when the key is missing or holds another type. For example,
     * a distance stored as an Integer fails the Double cast and becomes null. name uses a plain
     * cast, so a missing or non-string name throws at the cast rather than in getOrDie.
     * logoImageUrl falls back to a default instead of failing.
     */
    private fun organizationMapper(organization: HashMap<String, Any>): FoundOrganization {

        val address =
            if (organization.containsKey("address")) organization["address"] as? String else null

        val distance =
            if (organization.containsKey("distance")) organization["distance"] as? Double else null

        return FoundOrganization(
            address = address,
            distance = distance,
            id = (organization["id"] as? String).getOrDie("id"),
            name = (organization["name"] as String).getOrDie("name"),
            logoImageUrl = organization["logoImageUrl"] as? String ?: "",
            type = (organization["type"] as? String).getOrDie("type")
        )
    }
}
