/*
 * Declares the single callback through which a screen receives the support type a user picked.
 */
package ru.evnovel.guestapp.ui.dialog.profile.support

import com.redmadrobot.evnovel.model.ui_data.profile.SupportTypeData

interface SupportChooserCallback
{
    fun onSupportTypeSelected(supportType: SupportTypeData)
}
