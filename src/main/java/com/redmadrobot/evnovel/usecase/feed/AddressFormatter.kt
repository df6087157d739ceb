/*
 * Builds a comma-separated address string from an Android Address.
 */
package com.redmadrobot.evnovel.usecase.feed

import android.location.Address

fun formatAddress(address: Address?): String {
    // A null address or a maxAddressLineIndex of -1 gives an empty string. Otherwise the result is
    // country and adminArea, then street and house number when present, e.g. "C, A, S".
    return if (address?.maxAddressLineIndex ?: -1 >= 0) {
        val sb = StringBuilder("${address!!.countryName}, ${address.adminArea}")
        address.thoroughfare?.let { street -> sb.append(", $street") }
        address.subThoroughfare?.let { houseNumber -> sb.append(", $houseNumber") }
        sb.toString()
    } else ""
}
