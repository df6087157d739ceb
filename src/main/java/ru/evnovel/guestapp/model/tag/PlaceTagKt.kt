/*
 * Extension helpers read cost rates, card payment and loyalty flags from place tags.
 */
package ru.evnovel.guestapp.model.tag

/**
 * A PRICE tag yields its costRates index, so HIGH_COST_RATE gives 2; an unlisted id gives -1.
 */
fun PlaceTag.toCostRateInt(): Int? {
    return when (type) {
        PlaceTag.Type.PRICE -> PlaceTag.costRates.indexOf(id)
        else -> null
    }
}

fun PlaceTag.getCostRateString(currencySymbol: String): String {
    return when (id) {
        PlaceTag.LOWEST_COST_RATE -> currencySymbol.repeat(1)
        PlaceTag.LOW_COST_RATE -> currencySymbol.repeat(2)
        PlaceTag.HIGH_COST_RATE -> currencySymbol.repeat(3)
        PlaceTag.HIGHEST_COST_RATE -> currencySymbol.repeat(4)
        else -> throw IllegalArgumentException()
    }
}

/**
 * True only when no tag marks card payment unavailable and some tag offers it.
 */
fun List<PlaceTag>.hasCardPayment() = none { it.id == PlaceTag.CARD_PAYMENT_UNAVAILABLE }
        && any { it.id == PlaceTag.CARD_PAYMENT_SERVICE }

fun Map<Int, PlaceTag>.hasLoyalty() = this[PlaceTag.LOYALTY_BONUS] != null
