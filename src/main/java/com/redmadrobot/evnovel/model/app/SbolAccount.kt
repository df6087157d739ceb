/*
 * Serializable account wrapper around a single phone number.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class SbolAccount(val phoneNumber: String): Serializable
