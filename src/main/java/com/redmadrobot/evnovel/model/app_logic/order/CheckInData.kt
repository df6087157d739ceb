/*
 * Sealed serializable base for check-in data, so a when over its kinds can be exhaustive.
 */
package com.redmadrobot.evnovel.model.app_logic.order

import java.io.Serializable

sealed class CheckInData : Serializable
