/*
 * Pairs a maximum limit amount with the currency it is expressed in.
 */
package com.redmadrobot.evnovel.model.app

data class CardLimit(val maxLimit: Int, val currency: CurrencyInfo)
