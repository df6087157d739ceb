/*
 * Holds a list of Android Address objects as the feed's last addresses.
 */
package com.redmadrobot.evnovel.model.app

import android.location.Address

data class FeedLastAddresses(
    val lastAddresses: List<Address>
)
