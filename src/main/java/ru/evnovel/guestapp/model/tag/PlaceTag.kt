/*
 * Models a place tag with an id, display name, type and weight; it is Serializable and implements
 * DisplayableItem. The nested Type enum maps lowercase JSON names through Gson's SerializedName.
 * The companion object holds id constants that other code compares against tag ids. It also holds
 * lazily built groupings of those ids: the four cost rates in ascending order, and a range of
 * check-in ids.
 */
package ru.evnovel.guestapp.model.tag

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import java.io.Serializable

data class PlaceTag(
    val id: Int,

    val name: String,

    val type: Type,

    val weight: Int
) : Serializable, DisplayableItem {

    /**
     * Gson reads and writes each constant by its lowercase serialized name, so "metro" maps to
     * METRO.
     */
    enum class Type {
        @SerializedName("metro") METRO,
        @SerializedName("kitchen") KITCHEN,
        @SerializedName("price") PRICE,
        @SerializedName("service") SERVICE,
        @SerializedName("place") PLACE,
        @SerializedName("other") OTHER
    }

    companion object {

        /**
         * Builds a tag from its stored parts; the argument order follows the database columns.
         */
        fun getPlaceTag(id: Int, name: String, weight: Int, type: Type): PlaceTag = PlaceTag(id, name, type, weight)

        /**
         * Order matters because toCostRateInt uses a tag's index in this list, so LOWEST_COST_RATE
         * is 0 and HIGHEST_COST_RATE is 3.
         */
        val costRates by lazy {
            listOf(LOWEST_COST_RATE, LOW_COST_RATE, HIGH_COST_RATE, HIGHEST_COST_RATE)
        }

        /**
         * This is the inclusive range 120..126, so SPLIT_ORDER and INVITE_TO_SPLIT also fall
         * inside it.
         */
        val CHECK_IN_RANGE by lazy {
            CHECK_IN_CHEQUE_CODE..CHECK_IN_NFC
        }

        /**
         * These ids are matched against PlaceTag.id, and the check-in ids must stay within
         * 120..126 for CHECK_IN_RANGE.
         */
        const val PAY_ORDER = -1
        const val ABONEMENT = -3
        const val RESERVATION_SERVICE = 3
        const val OPEN_NOW = 1
        const val PREORDER_SERVICE = 100
        const val LOYALTY_BONUS = 110
        const val CHECK_IN_CHEQUE_CODE = 120
        const val CHECK_IN_TABLE_SERVICE = 121
        const val CHECK_IN_RPK = 122
        const val CHECK_IN_RPK_WITH_BARCODE = 123
        const val SPLIT_ORDER = 124
        const val INVITE_TO_SPLIT = 125
        const val CHECK_IN_NFC = 126
        const val CARD_PAYMENT_SERVICE = 127
        const val APPLE_PAY_SERVICE = 128
        const val GOOGLE_PAY_SERVICE = 131
        const val LOWEST_COST_RATE = 11283
        const val LOW_COST_RATE = 11284
        const val HIGH_COST_RATE = 11285
        const val HIGHEST_COST_RATE = 11286
        const val BUSINESS_LUNCH = 11287
        const val KIDS_MENU = 12410
        const val KIDS_PACKS = 13001
        const val KIDS_ANIMATION_SERVICE = 13002
        const val KIDS_ROOM = 13003
        const val PARKING = 13006
        const val WIFI = 3134
        const val CATERING = 2999
        const val DELIVERY = 3047
        const val VERANDA = 12975
        const val CELEBRATIONS = 12971
        const val BREAKFAST = 12188
        const val CARD_PAYMENT_UNAVAILABLE = 12972
    }
}
