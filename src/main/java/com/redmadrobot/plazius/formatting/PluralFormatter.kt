/*
 * Picks one of three word forms from a string-array resource by the count's last digits.
 * Subclasses supply only the array id. The companion maps each PluralType to its subclass.
 */
package com.redmadrobot.plazius.formatting

import android.content.Context
import kotlin.math.abs

abstract class PluralFormatter(private val context: Context) {

    companion object {
        /**
         * The when is exhaustive over PluralType, so adding an enum value forces a new branch
         * here.
         */
        fun create(context: Context, type: PluralType): PluralFormatter {
            return when (type) {
                PluralType.DAY -> DaysQuantityFormatter(context)
                PluralType.MONTH -> MonthsQuantityFormatter(context)
                PluralType.YEAR -> YearsQuantityFormatter(context)
                PluralType.STAMP -> StampsFormatter(context)
                PluralType.DAY_STAMP -> DaysStampsFormatter(context)
                PluralType.RESTAURANT -> RestaurantItemFormatter(context)
                PluralType.GUESTS_COUNT -> GuestsCountFormatter(context)
                PluralType.BONUSES_COUNT -> BonusesCountFormatter(context)
                PluralType.BONUSES_RECEIVE -> BonusesReceiveFormatter(context)
                PluralType.DISH -> DishesCountFormatter(context)
            }
        }
    }

    fun formatWithCount(count: Int): String = formatInternal(count, false)

    fun formatPluralWord(count: Int): String = formatInternal(count, true)

    /**
     * The array is read from resources on every call and must hold at least three entries.
     * Otherwise the index lookup throws.
     */
    private fun formatInternal(count: Int, wordOnly: Boolean): String {
        val currentNumber = abs(count)
        val description = context.resources.getStringArray(arrayResId).let {
            if (currentNumber > 0) {
                // For example, 21 gives it[0], 23 gives it[1], 112 falls in 11..19 and gives
                // it[2], and 0 gives it[2]. Int.MIN_VALUE stays negative under abs, so it also
                // falls to it[2].
                when (currentNumber % 100) {
                    in 11..19 -> it[2]
                    else ->
                        when (currentNumber % 10) {
                            0, in 5..9 -> it[2]
                            1 -> it[0]
                            else -> it[1]
                        }
                }
            } else it[2]
        }

        // The form is chosen from the absolute value, but the original count is printed. So -3
        // becomes "-3" followed by the form for 3.
        return if (wordOnly) {
            description
        } else "$count $description"
    }

    protected abstract val arrayResId: Int
}
