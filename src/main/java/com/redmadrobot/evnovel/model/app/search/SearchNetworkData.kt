package com.redmadrobot.evnovel.model.app.search

/**
 * Models search info for space(networks)
 */
data class SearchNetworkData (
    /**Count of local organizations for building*/
    val organizationsCount: Int? = null,
    /**Local id of the building*/
    val id: String? = null,
    /**Name of the building*/
    val name: String? = null,
    /**Name of the link to the building cover*/
    val logoImageUrl: String? = null
)
