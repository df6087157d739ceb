/*
 * Holds a preorder's address as a non-null, Serializable value.
 */
package com.redmadrobot.evnovel.model.app.hisotry

import java.io.Serializable

data class PreOrderInfo(
    val address: String
) : Serializable
