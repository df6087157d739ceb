/*
 * Holds a preorder phone number, which may be null.
 */
package com.redmadrobot.evnovel.checkout2

data class PreorderPhoneItem(val phone: String?)
