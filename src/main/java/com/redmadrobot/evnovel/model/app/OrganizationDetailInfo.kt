/*
 * Serializable organization details as three string lists, each of which may be null.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class OrganizationDetailInfo(
        val type: List<String>?,
        val kitchen: List<String>?,
        val child: List<String>?
) : Serializable
