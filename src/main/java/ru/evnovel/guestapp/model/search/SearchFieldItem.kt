package ru.evnovel.guestapp.model.search

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

/** Element of search recycler that holds the search field */
object SearchFieldItem : DisplayableItem
