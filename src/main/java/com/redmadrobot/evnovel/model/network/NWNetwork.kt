/*
 * Gson-mapped network id and name, both nullable strings defaulting to null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWNetwork(
	@SerializedName("id") val id: String? = null,
	@SerializedName("name") val name: String? = null
)
