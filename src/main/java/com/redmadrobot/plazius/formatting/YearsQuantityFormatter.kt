/*
 * Supplies the years_qnt string array to the shared plural-form selection.
 */
package com.redmadrobot.plazius.formatting

import android.content.Context
import ru.evnovel.meyramgroup.R

class YearsQuantityFormatter(context: Context) : PluralFormatter(context) {
    override val arrayResId: Int = R.array.years_qnt
}
