package com.redmadrobot.plazius.extensions

import com.redmadrobot.evnovel.extensions.asHashedPhone
import com.redmadrobot.evnovel.extensions.removePhoneFullMask

/**
 * The phone as analytics gets it: hashed, like PhoneFormatter.formatForAnalytics.
 */
fun String.toAnalyticsPhone(): String = asHashedPhone()

/**
 * The phone as the server's requests take it: digits only, like PhoneFormatter.formatForRequest.
 */
fun String.toRequestPhone(): String = removePhoneFullMask()
