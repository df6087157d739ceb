package com.redmadrobot.evnovel.model.enum_to_splitt.history

import com.google.gson.annotations.SerializedName as SerializedName

/**
 * Each type has both a camel-case JSON name and a numeric value; value runs 100 to 121 in
 * declaration order, so ordinal plus 100 equals value. Gson uses the JSON name, not value.
 */
enum class HistoryType(val value: Int) {
    @SerializedName(a = "moneyCardPayment")
    MoneyCardPayment(100),

    @SerializedName(a = "moneySbolPayment")
    MoneySbolPayment(101),

    @SerializedName(a = "moneyCardRefund")
    MoneyCardRefund(102),

    @SerializedName(a = "bonusEvnovelPayment")
    BonusEvnovelPayment(103),

    @SerializedName(a = "bonusSpasiboPayment")
    BonusSpasiboPayment(104),

    @SerializedName(a = "bonusEvnovelRefund")
    BonusEvnovelRefund(105),

    @SerializedName(a = "bonusSpasiboRefund")
    BonusSpasiboRefund(106),

    @SerializedName(a = "tipsPayment")
    TipsPayment(107),

    @SerializedName(a = "changeUpRank")
    ChangeUpRank(108),

    @SerializedName(a = "changeDownRank")
    ChangeDownRank(109),

    @SerializedName(a = "confirmationRank")
    ConfirmationRank(110),

    @SerializedName(a = "bonusEvnovelAccrual")
    BonusEvnovelAccrual(111),

    @SerializedName(a = "bonusSpasiboAccrual")
    BonusSpasiboAccrual(112),

    @SerializedName(a = "bonusEvnovelAccrualCancel")
    BonusEvnovelAccrualCancel(113),

    @SerializedName(a = "bonusSpasiboAccrualCancel")
    BonusSpasiboAccrualCancel(114),

    @SerializedName(a = "bonusEvnovelReset")
    BonusEvnovelReset(115),

    @SerializedName(a = "bonusSpasiboReset")
    BonusSpasiboReset(116),

    /**
     * Apple Pay entries sit between the Spasibo and Google Pay ones; moving them would break the
     * ordinal plus 100 match.
     */
    @SerializedName(a = "applePayPayment")
    ApplePayPayment(117),

    @SerializedName(a = "applePayRefund")
    ApplePayRefund(118),

    @SerializedName(a = "orderClosed")
    OrderClosed(119),

    @SerializedName(a = "googlePayPayment")
    GooglePayPayment(120),

    @SerializedName(a = "googlePayRefund")
    GooglePayRefund(121)
}
