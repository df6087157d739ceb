/*
 * Serializable id and name pair, so it can sit inside serializable campaign models.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class Network(
    val id: String,
    val name: String
) : Serializable
