/*
 * Map settings mode, either App or Device; there are no other values.
 */
package com.redmadrobot.evnovel.model.ui_data.map

enum class MapSettingsMode {
    App,
    Device,
}
