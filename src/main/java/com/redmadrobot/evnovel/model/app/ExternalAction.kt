/*
 * Sealed root for external actions; every subclass inherits Serializable and can be matched
 * exhaustively.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

sealed class ExternalAction : Serializable
