/*
 * Groups cities under a country id and name; unlike City, not Serializable.
 */
package com.redmadrobot.evnovel.model.app.city_selection

data class Country(
        val id: Int,
        val name: String,

        val cities: List<City>
)
