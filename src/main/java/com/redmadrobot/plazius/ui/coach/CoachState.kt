/*
 * Keys that CoachDispatcher places in Flow history, each choosing which coach to show or remove.
 * The geo keys carry an animate flag and the callback their button runs.
 */
package com.redmadrobot.plazius.ui.coach

sealed class CoachState {
    /**
     * The constructor is protected, and animated has a private setter and starts false.
     */
    class Hidden protected constructor() : CoachState() {
        var animated: Boolean = false
            private set
    }

    class AppGeo(
        val animate: Boolean,
        val geoButtonClickAction: () -> Unit
    ) : CoachState()

    class DeviceGeo(
        val animate: Boolean,
        val geoButtonClickAction: () -> Unit
    ) : CoachState()

    class GeoError(
        val animate: Boolean,
        val onUpdateButtonClickAction: () -> Unit
    ) : CoachState()

    class FeedTip : CoachState()

    class Dismissed : CoachState()

    // Для вспомогательных целей
    class Initial : CoachState()
}
