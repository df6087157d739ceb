/*
 * Turns a raw place rating into display values, builds coloured cost-rate text and picks a map
 * marker icon from a place's tags. Ratings go through getValidRating, which rounds to one decimal
 * and treats null, or anything that rounds to zero or less, as missing. Because of that, the
 * string and colour helpers agree on what counts as no rating. The Context and ResourceProvider
 * overloads of getCostRateSpan differ only in how they load the string and colour before sharing
 * one span builder.
 */
package ru.evnovel.guestapp.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.getColorCompat
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.meyramgroup.R
import kotlin.math.round

/**
 * For example, 7.96 rounds to 8.0 and returns "8.0", while null or 0.04 returns defaultValue.
 */
fun getRatingString(rating: Double?, defaultValue: String? = null): String? {
    val validRating = getValidRating(rating) ?: return defaultValue
    return validRating.toString()
}

/**
 * The same for the rating given as the receiver.
 */
@JvmName("ratingString")
fun Double?.getRatingString(defaultValue: String? = null): String? = getRatingString(this, defaultValue)

fun getRatingColor(rating: Double?): PlaceRating {
    val validRating = getValidRating(rating) ?: return PlaceRating.NONE
    // Thresholds are checked from the top and the first match wins. For example, 8.06 rounds to
    // 8.1 and gives VERY_GOOD, 8.04 rounds to 8.0 and gives GOOD, and 5.96 rounds to 6.0 and gives
    // MEDIUM.
    return when {
        validRating >= 8.1 -> PlaceRating.VERY_GOOD
        validRating >= 7.0 -> PlaceRating.GOOD
        validRating >= 6.0 -> PlaceRating.MEDIUM
        validRating >= 0.1 -> PlaceRating.LOW
        else -> PlaceRating.NONE
    }
}

fun getValidRating(rating: Double?): Double? {
    if (rating == null) {
        return null
    }
    val roundedRating = getRoundedRating(rating)
    return if (roundedRating > 0.0) roundedRating else null
}

/**
 * The same for the rating given as the receiver.
 */
@JvmName("validRating")
fun Double?.getValidRating(): Double? = getValidRating(this)

/**
 * Rounds to the nearest tenth, and kotlin.math.round sends exact halves to the even neighbour.
 */
private fun getRoundedRating(rating: Double)
        = round(rating * 10) / 10

fun getCostRateSpan(count: Int, resourceManager: ResourceProvider, @ColorRes colorRes: Int = R.color.sberfood_gray, needBold: Boolean = true): SpannableStringBuilder {
    val text = resourceManager.getString(R.string.large_place_price_rating_text)
    val color = resourceManager.getColorValue(colorRes)
    return getCostRateSpan(count, text, color, needBold)
}

fun getCostRateSpan(count: Int, context: Context, @ColorRes colorRes: Int = R.color.sberfood_gray, needBold: Boolean = true): SpannableStringBuilder {
    val text = context.getString(R.string.large_place_price_rating_text)
    val color = context.getColorCompat(colorRes)
    return getCostRateSpan(count, text, color, needBold)
}

/**
 * The same spans for a cost rate given as the receiver.
 */
@JvmName("costRateSpan")
fun Int.getCostRateSpan(context: Context, @ColorRes colorRes: Int = R.color.sberfood_gray, needBold: Boolean = true): SpannableStringBuilder =
    getCostRateSpan(this, context, colorRes, needBold)

private fun getCostRateSpan(count: Int, text: String, color: Int, needBold: Boolean): SpannableStringBuilder {
    val spannableString = SpannableStringBuilder(text)
    if (needBold) {
        // Bold and colour cover characters 0 until count + 1, so count 2 styles the first three
        // characters. count + 1 must not exceed the text length, or setSpan throws.
        spannableString.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, count + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    spannableString.setSpan(ForegroundColorSpan(color), 0, count + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

@JvmName("placeIcon")
fun Map<Int, PlaceTag>.getPlaceIcon(): MarkerIcon = getPlaceIcon(this)

fun getPlaceIcon(tags: Map<Int, PlaceTag>): MarkerIcon {
    // Only the first PLACE tag in the map's iteration order is used, and a map with no such tag
    // gives DEFAULT.
    val placeTag = tags.values.firstOrNull { it.type == PlaceTag.Type.PLACE } ?: return MarkerIcon.DEFAULT
    return when (placeTag.id) {
        12981 -> MarkerIcon.PIZZA
        2939, 12984 -> MarkerIcon.SUSHI
        3177, 2711, 3120 -> MarkerIcon.COFFEE
        3014, 12992, 12996 -> MarkerIcon.BAR
        12993 -> MarkerIcon.WINE
        2931 -> MarkerIcon.CUPCAKE
        12994 -> MarkerIcon.COFFEE
        12717, 13170 -> MarkerIcon.FASTFOOD
        3114, 3018, 3148, 12991 -> MarkerIcon.BEER
        // These ids give DEFAULT, the same result as any id not listed.
        12995, 2965, 13160, 13297 -> MarkerIcon.DEFAULT
        3043, 13069, 13008 -> MarkerIcon.MUSIC
        else -> MarkerIcon.DEFAULT
    }
}
