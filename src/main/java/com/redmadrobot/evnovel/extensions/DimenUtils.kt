/*
 * Converts dp sizes to pixels by screen density, formats quantities, computes a weighted check
 * digit and gives today's weekday index. The converters read display metrics through App.context,
 * except systemDpToPx, which uses the system resources. The dp converters return zero for zero
 * input before touching any resources.
 */
package com.redmadrobot.evnovel.extensions

import android.content.res.Resources
import android.util.TypedValue
import com.redmadrobot.evnovel.App
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale

private val formatThreeDecimals =
    DecimalFormat("#0.000", DecimalFormatSymbols(Locale.US))
private val formatTwoDecimals =
    DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))
private val formatInteger =
    DecimalFormat("#0", DecimalFormatSymbols(Locale.US))

private val FORMAT_WITH_MAX_TWO_DECIMAL_PLACES = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))

/**
 * Scales by densityDpi against the 160 dpi baseline and truncates: 10 at 480 dpi gives 30, and 10
 * at 420 dpi gives 26.
 */
fun scaleToDpi(dpi: Int): Int {
    val resources = App.context.resources ?: throw IllegalStateException("Can't access display metrics")
    val metrics = resources.displayMetrics ?: throw IllegalStateException("Can't access display metrics")

    return (dpi * (metrics.densityDpi.toFloat() / 160)).toInt()
}

/**
 * Drops trailing zeros and keeps at most two decimals, with a dot as the separator whatever the
 * device locale: 2.50 gives "2.5" and 3.0 gives "3".
 */
fun formatMaxTwoDecimals(value: Double): String {
    return FORMAT_WITH_MAX_TWO_DECIMAL_PLACES.format(value)
}

fun dpToPx(dp: Double): Float {
    if (dp == 0.0) return 0.toFloat()
    val resources = App.context.resources
    val metrics = resources?.displayMetrics ?: throw IllegalArgumentException("Metrics is null")
    return (dp * metrics.density).toFloat()
}

/**
 * Uses the system display metrics rather than the app's resources, so it needs no App.context; the
 * result is truncated.
 */
fun systemDpToPx(dp: Double): Int {
    if (dp == 0.0) return 0
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
}

fun dpToPxInt(dp: Int): Int {
    if (dp == 0) return 0
    val resources = App.context.resources
    val metrics = resources?.displayMetrics ?: throw IllegalArgumentException("Metrics is null")
    // Truncates toward zero: 3 dp at density 2.625 gives 7, not 8.
    return (dp * metrics.density).toInt()
}

fun dpToPxFloat(dp: Int): Float {
    if (dp == 0) return 0.toFloat()
    val resources = App.context.resources
    val metrics = resources?.displayMetrics ?: throw IllegalArgumentException("Metrics is null")
    return dp * metrics.density
}

// check digit with weights 3 and 1, starting from the rightmost digit
fun luhnCheckDigit(cardNumber: Int): Int {
    // Weight 3 falls on indexes 0, 2 and 4 from the right, and the result tops the sum up to the
    // next multiple of ten. For 123 the sum is 3×3 + 2×1 + 1×3 = 14, so 6 is returned; 0 gives 0.
    var value = cardNumber
    var sum = 0
    var indexFromRight = 0
    while (value != 0) {
        val last = value % 10
        var x = last
        if (indexFromRight++ % 2 != 1) x *= 3
        sum += x
        value /= 10
    }

    var s = sum
    while (s % 10 != 0) {
        s++
    }
    return s - sum
}

// day of week with Monday as 0 and Sunday as 6
fun weekdayIndex(): Int {
    val calendar = Calendar.getInstance()

    return when (calendar.get(Calendar.DAY_OF_WEEK)) {
        Calendar.SUNDAY -> 6
        Calendar.TUESDAY -> 1
        Calendar.WEDNESDAY -> 2
        Calendar.THURSDAY -> 3
        Calendar.FRIDAY -> 4
        Calendar.SATURDAY -> 5
        else -> 0
    }
}

/**
 * The form callers use, `DimenUtils.dpToPx(16)`; each member hands over to the function above.
 */
object DimenUtils {

    fun dp(dp: Int): Int = dpToPxInt(dp)

    /**
     * Unlike the top-level dpToPx, this Int overload returns a truncated Int; the Double overload
     * below returns an untruncated Float.
     */
    fun dpToPx(dp: Int): Int = com.redmadrobot.evnovel.extensions.dpToPxInt(dp)

    fun dpToPx(dp: Double): Float = com.redmadrobot.evnovel.extensions.dpToPx(dp)

    fun dpToPxInt(dp: Int): Int = com.redmadrobot.evnovel.extensions.dpToPxInt(dp)

    fun dpToPxFloat(dp: Int): Float = com.redmadrobot.evnovel.extensions.dpToPxFloat(dp)

    fun intDimen(dp: Int): Int = com.redmadrobot.evnovel.extensions.dpToPxInt(dp)

    fun floatDimen(dp: Int): Float = com.redmadrobot.evnovel.extensions.dpToPxFloat(dp)

    fun formatQuantity(quantity: Double): String = formatMaxTwoDecimals(quantity)

    fun getCurrentDayOfWeek(): Int = weekdayIndex()

    fun getTodayIndex(): Int = weekdayIndex()
}
