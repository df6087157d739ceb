/*
 * Wraps a list entry with a view type, so one adapter can show data rows next to loader and error
 * rows before or after them.
 */
package com.redmadrobot.evnovel.model

class AdapterItem<T> {

    enum class ViewType(val value: Int) {
        ITEM(1),
        LOADER_PREV(2),
        ERROR_PREV(3),
        LOADER_NEXT(4),
        ERROR_NEXT(5);

        companion object {
            /**
             * Returns null for a value that matches no entry, such as 0 or 6.
             */
            fun of(value: Int): ViewType? {
                return ViewType.values().find { it.value == value }
            }
        }
    }

    /**
     * Any assignment, null included, resets type to ITEM.
     */
    var item: T? = null
        set(value) {
            field = value
            type = ViewType.ITEM
        }
    var type: ViewType = ViewType.ITEM
    var changed: Boolean = false

    companion object {
        fun <T> of(type: ViewType? = null, item: T? = null): AdapterItem<T> {
            val customItem = AdapterItem<T>()
            type?.let {
                customItem.type = it
            }
            // Runs after the type step, so a non-null item wins: of(LOADER_NEXT, x) ends with type
            // ITEM.
            item?.let {
                customItem.item = it
            }
            return customItem
        }
    }

}
