/*
 * Lists organization feature flags that Gson maps from dotted JSON codes, and turns a stored
 * position number back into a constant.
 */
package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

enum class OrganizationFeatureCode {
    @SerializedName("MobilePayment.Card")
    MOBILE_PAYMENT_CARD,
    @SerializedName("MobilePayment.GooglePay")
    MOBILE_PAYMENT_GPAY,
    @SerializedName("MobilePayment.Card.Tips")
    MOBILE_PAYMENT_CARD_TIPS,
    @SerializedName("MobilePayment.Sbol")
    MOBILE_PAYMENT_SBOL,

    @SerializedName("Loyalty.Evnovel")
    LOYALTY_EVNOVEL,
    @SerializedName("Loyalty.Spasibo")
    LOYALTY_SPASIBO,
    @SerializedName("Loyalty.Evnovel.MarketingCampaigns")
    MARKETING_CAMPAIGNS,

    @SerializedName("EarlyCheckIn")
    EARLY_CHECK_IN,
    /**
     * The JSON value "DeniedCheckinAfterPrecheque" maps here, so search by wire text rather than
     * by constant name.
     */
    @SerializedName("DeniedCheckinAfterPrecheque")
    CHECK_IN_AFTER_PRECHEQUE_BLOCKED,

    @SerializedName("Preorder")
    PRE_ORDER,
    @SerializedName("Abonnement")
    ABONEMENT,
    @SerializedName("Vitrina")
    VITRINA,
    @SerializedName("Delivery")
    DELIVERY,
    @SerializedName("CallWaiter")
    CALL_WAITER,
    @SerializedName("CheckinInTable")
    CHECK_IN_TABLE,

    @SerializedName("Reservation")
    RESERVATION,

    @SerializedName("SplitOrder")
    SPLIT_ORDER,

    /**
     * JSON "Barcode" maps to RPK_CODE and "BarcodeWithScanner" maps to RPK_CODE_WITH_BARCODE, so
     * the wire names and constant names differ.
     */
    @SerializedName("Barcode")
    RPK_CODE,
    @SerializedName("BarcodeWithScanner")
    RPK_CODE_WITH_BARCODE,

    /**
     * JSON "Promocode" maps to CHEQUE_CODE, a name unlike its wire text.
     */
    @SerializedName("Promocode")
    CHEQUE_CODE,

    @SerializedName("SplitInvite")
    SPLIT_INVITE,

    @SerializedName("EmailRequired")
    EMAIL_REQUIRED;

    companion object {
        /**
         * Looks up by declaration position, so of(4) gives LOYALTY_EVNOVEL and of(21) gives
         * EMAIL_REQUIRED. A value outside 0..21 makes first throw NoSuchElementException, and
         * reordering or inserting constants changes what existing numbers mean.
         */
        fun of(value: Int): OrganizationFeatureCode = values().first { it.ordinal == value }
    }
}
