package ru.evnovel.guestapp.business_logic.city_select

import com.redmadrobot.evnovel.model.app.city_selection.Country
import com.redmadrobot.plazius.storage.ValueHolder

/**
 * Holds the country list in memory only; it is lost with the instance and get returns an empty list
 * until put is called.
 */
class LocationMemoryCache : ValueHolder<List<Country>> {

    private var data: List<Country>? = null

    override fun put(data: List<Country>) {
        this.data = data
    }

    override fun get(): List<Country> {
        return data ?: emptyList()
    }
}
