package com.redmadrobot.evnovel.model.app.search

/**
 * Models search info for organizations
 */
data class SearchOrganizationData (
    /**Address of the organization*/
    val address: String? = null,
    /**Distance to the organization*/
    val distance: Double? = null,
    /**Id of the organization*/
    val id: String? = null,
    /**Name of the organization*/
    val name: String? = null,
    /**Link to the organization logo*/
    val logoImageUrl: String? = null
)
