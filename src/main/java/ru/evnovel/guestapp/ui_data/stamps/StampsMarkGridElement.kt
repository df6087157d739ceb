/*
 * Grid cell for a single stamp, with no gift attached.
 */
package ru.evnovel.guestapp.ui_data.stamps

internal class StampsMarkGridElement(
        stampNumber: Int,
        earned: Boolean
    ) : StampsGridElement(stampNumber, earned)
