/*
 * Holds relative endpoint paths for the loyalty API, all built on a versioned prefix, so Retrofit
 * annotations can use them as compile-time constants.
 */
package ru.evnovel.guestapp.network

object ApiUrl {
    private const val API_VERSION_V4 = "v4"
    private const val LOYALTY_BASE = "$API_VERSION_V4/loyalty"

    const val MY_GIFTS_BY_ORGANIZATION =                "$LOYALTY_BASE/gifts/my"
    const val MY_ABONEMENTS_BY_ORGANIZATION =           "$LOYALTY_BASE/abonnements/my"
    const val MY_COUPONS_BY_ORGANIZATION =              "$LOYALTY_BASE/coupons/my"

    const val ORGANIZATIONS_BY_COUPONS =                "$LOYALTY_BASE/coupons/{id}/organizations"
    const val ORGANIZATIONS_BY_GIFT =                   "$LOYALTY_BASE/gifts/{id}/organizations"
    const val ORGANIZATIONS_BY_ABONEMENT =              "$LOYALTY_BASE/abonnements/{id}/organizations"
}
