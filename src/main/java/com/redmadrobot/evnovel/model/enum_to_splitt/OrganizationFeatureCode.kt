package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

/**
 * Wire names are dotted feature codes; several constants carry names unlike their JSON string,
 * such as RPK_CODE for "Barcode".
 */
enum class OrganizationFeatureCode {
    @SerializedName(a = "MobilePayment.Card")
    MOBILE_PAYMENT_CARD,
    @SerializedName(a = "MobilePayment.GooglePay")
    MOBILE_PAYMENT_GPAY,
    @SerializedName(a = "MobilePayment.Card.Tips")
    MOBILE_PAYMENT_CARD_TIPS,
    @SerializedName(a = "MobilePayment.Sbol")
    MOBILE_PAYMENT_SBOL,

    @SerializedName(a = "Loyalty.Evnovel")
    LOYALTY_EVNOVEL,
    @SerializedName(a = "Loyalty.Spasibo")
    LOYALTY_SPASIBO,
    @SerializedName(a = "Loyalty.Evnovel.MarketingCampaigns")
    MARKETING_CAMPAIGNS,

    @SerializedName(a = "EarlyCheckIn")
    EARLY_CHECK_IN,
    /**
     * Serialized as "DeniedCheckinAfterPrecheque", while the constant reads as a blocked check-in.
     */
    @SerializedName(a = "DeniedCheckinAfterPrecheque")
    CHECK_IN_AFTER_PRECHEQUE_BLOCKED,

    @SerializedName(a = "Preorder")
    PRE_ORDER,
    @SerializedName(a = "Abonnement")
    ABONEMENT,
    @SerializedName(a = "Vitrina")
    VITRINA,
    @SerializedName(a = "Delivery")
    DELIVERY,
    @SerializedName(a = "CallWaiter")
    CALL_WAITER,
    @SerializedName(a = "CheckinInTable")
    CHECK_IN_TABLE,

    @SerializedName(a = "Reservation")
    RESERVATION,

    @SerializedName(a = "SplitOrder")
    SPLIT_ORDER,

    @SerializedName(a = "Barcode")
    RPK_CODE,
    @SerializedName(a = "BarcodeWithScanner")
    RPK_CODE_WITH_BARCODE,

    /**
     * Maps to "Promocode" despite the CHEQUE_CODE name.
     */
    @SerializedName(a = "Promocode")
    CHEQUE_CODE,

    @SerializedName(a = "SplitInvite")
    SPLIT_INVITE,

    @SerializedName(a = "EmailRequired")
    EMAIL_REQUIRED;

    companion object {
        /**
         * Looks up by ordinal, so reordering or inserting constants changes which feature a stored
         * number means. A value outside 0 until the number of constants throws
         * NoSuchElementException from first.
         */
        fun of(value: Int): OrganizationFeatureCode = values().first { it.ordinal == value }
    }
}
