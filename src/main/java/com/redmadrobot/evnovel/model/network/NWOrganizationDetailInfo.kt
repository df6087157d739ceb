/*
 * Groups three nullable string lists: type, kitchen and child.
 */
package com.redmadrobot.evnovel.model.network

data class NWOrganizationDetailInfo(
    val type: List<String>? = null,
    val kitchen: List<String>? = null,
    val child: List<String>? = null
)
