package ru.evnovel.guestapp.utils

import android.text.SpannableStringBuilder
import androidx.annotation.ColorRes
import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.model.place.WorkingHours
import ru.evnovel.guestapp.model.place.WorkingHoursInfo
import ru.evnovel.meyramgroup.R

/**
 * The cost rate of this count ("₽₽₽₽" with the first count + 1 signs coloured), as the
 * receiver form callers use.
 */
fun Int.getCostRateSpan(
    resourceManager: ResourceProvider,
    @ColorRes colorRes: Int = R.color.sberfood_gray,
    needBold: Boolean = true
): SpannableStringBuilder = getCostRateSpan(this, resourceManager, colorRes, needBold)

/**
 * Today's working hours info of this schedule, or null without one.
 */
fun List<WorkingHours>?.getWorkingHoursInfo(resourceManager: ResourceProvider): WorkingHoursInfo? =
    getWorkingHoursInfo(this, resourceManager)
