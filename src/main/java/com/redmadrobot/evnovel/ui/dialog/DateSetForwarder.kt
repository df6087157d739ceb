/*
 * Adapts a lambda to the picker's OnDateSetListener, passing each call's arguments through
 * unchanged.
 */
package com.redmadrobot.evnovel.ui.dialog

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

internal class DateSetForwarder(private val action: (DatePickerDialog, Int, Int, Int) -> Unit) :
    DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        action(view, year, monthOfYear, dayOfMonth)
    }
}
