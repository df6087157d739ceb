package com.redmadrobot.plazius.ui.map

/**
 * Selection of a place on the map; PENDING sits between choosing and having data.
 */
enum class SelectionState {
    IDLE,
    SELECTED,

    /**
     * Ожидание заполнения (загрузки) данных по выбранной точке.
     */
    PENDING
}
