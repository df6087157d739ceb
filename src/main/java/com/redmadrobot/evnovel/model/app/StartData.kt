/*
 * Wraps a nullable ExternalAction as start data; data-class equality compares that single field.
 */
package com.redmadrobot.evnovel.model.app

data class StartData(val externalAction: ExternalAction?)
