/*
 * Five rating grades, each holding the colour resources and text style for a rating badge. Any
 * argument an entry leaves out falls back to a default, so a one-colour entry uses that colour
 * both with and without an icon.
 */
package ru.evnovel.guestapp.utils

import androidx.annotation.StyleRes
import ru.evnovel.meyramgroup.R

enum class PlaceRating(val bgColorRes: Int,
                       val bgColorResWOIcon: Int = bgColorRes,
                       val borderColorRes: Int = R.color.place_rating_border,
                       val borderColorResWOIcon: Int = borderColorRes,
                       @StyleRes val textStyle: Int = R.style.B12_White
) {
    NONE(
            R.color.place_rating_none
    ),
    LOW(
            R.color.place_rating_low
    ),
    MEDIUM(
            R.color.place_rating_medium
    ),
    GOOD(
            R.color.place_rating_good
    ),
    VERY_GOOD(
            R.color.place_rating_best
    );

    /**
     * Every entry passes only bgColorRes, so both branches return the same id unless an entry sets
     * bgColorResWOIcon.
     */
    fun backgroundColor(hasIcon: Boolean) = if (hasIcon) bgColorRes else bgColorResWOIcon

    fun borderColor(hasIcon: Boolean) = if (hasIcon) borderColorRes else borderColorResWOIcon
}
