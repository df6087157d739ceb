package ru.evnovel.guestapp.model.common

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

/**
 * A DisplayableItem with no data; every reference shares one object instance.
 */
object LoadingItem : DisplayableItem {

}
