/*
 * Pairs a numeric payment code with its lifetime in seconds.
 */
package com.redmadrobot.evnovel.model.app

data class PaymentCode(val code: Int, val ttlSeconds: Int)
