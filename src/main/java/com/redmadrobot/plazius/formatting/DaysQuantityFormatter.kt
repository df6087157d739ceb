/*
 * Supplies the days_qnt string array to the shared plural-form selection.
 */
package com.redmadrobot.plazius.formatting

import android.content.Context
import ru.evnovel.meyramgroup.R

class DaysQuantityFormatter(context: Context) : PluralFormatter(context) {
    override val arrayResId: Int = R.array.days_qnt
}
