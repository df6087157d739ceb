/*
 * Describes a city by id, name, popularity flag and center coordinates; Serializable allows Java
 * serialization.
 */
package com.redmadrobot.evnovel.model.app.city_selection

import com.redmadrobot.evnovel.model.app.Coordinates
import java.io.Serializable

data class City(
        val id: Int,
        val name: String,
        val isPopular: Boolean,
        val center: Coordinates
) : Serializable
