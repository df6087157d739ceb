/*
 * Minimal organization record where only id and name are required; network, logo and address
 * default to null.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.common.Url

data class OrganizationInfoShort(
    val id: String,
    val name: String,
    val networkId: String? = null,
    val networkName: String? = null,
    val logoImageUrl: Url? = null,
    val address: String? = null
)
