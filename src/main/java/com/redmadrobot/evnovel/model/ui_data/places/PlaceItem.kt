/*
 * Wraps an optional list item with a view type that starts as LOADER and switches to ITEM once an
 * item is assigned.
 */
package com.redmadrobot.evnovel.model.ui_data.places

class PlaceItem<T> {
    var type = ViewType.LOADER

    var item: T? = null
        set(value) {
            field = value
            // Any assignment, even null, sets ITEM, so a different type must be set after the
            // item.
            type = ViewType.ITEM
        }

    companion object {
        fun <T> of(type: ViewType? = null, item: T? = null): PlaceItem<T> {
            val placeItem = PlaceItem<T>()
            // The type is applied before the item, so a non-null item always ends as ITEM, even if
            // ERROR was passed.
            type?.let { placeItem.type = it }
            item?.let { placeItem.item = it }
            return placeItem
        }
    }

    enum class ViewType(val value: Int) {
        LOADER(1),
        ITEM(2),
        ERROR(3);

        companion object {
            /**
             * Maps an int back to its view type; an unknown value makes first throw
             * NoSuchElementException.
             */
            fun of(itemType: Int) = ViewType.values().first { it.value == itemType }
        }
    }
}
