package com.redmadrobot.plazius.bonuses2

import com.redmadrobot.evnovel.model.app.CountryCode
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

/**
 * A row of the country code list.
 */
data class CountryItem(val countryCode: CountryCode) : DisplayableItem
