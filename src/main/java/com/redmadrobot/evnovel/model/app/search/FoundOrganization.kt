/*
 * Holds one organization search result for a list; distance is a var, so it can be reassigned
 * after creation.
 */
package com.redmadrobot.evnovel.model.app.search

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class FoundOrganization(
    val address: String?,
    var distance: Double?,
    val id: String,
    val name: String,
    val logoImageUrl: String,
    val type: String?
) : DisplayableItem
