/*
 * Gson wrapper whose data field carries an NWLocation and defaults to null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWLocationByIpResult(@SerializedName("data") val data : NWLocation? = null)
