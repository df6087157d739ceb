package com.redmadrobot.evnovel.extensions

/**
 * The phone as the sms check takes it: the mask's spaces, dashes and brackets removed, the plus
 * sign kept (the same as PhoneFormatter.normalize).
 */
fun String.phoneFormattedForServer(): String = removeMask()
