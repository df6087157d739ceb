/*
 * Enumerates history entry kinds; each constant has a camelCase JSON name for Gson and a separate
 * numeric value from 100 to 121.
 */
package com.redmadrobot.evnovel.model.enum_to_splitt.history

import com.google.gson.annotations.SerializedName as SerializedName

/**
 * Gson reads and writes the SerializedName string, never value. Because value is fixed for each
 * constant, reordering changes ordinals but not value, so MoneyCardPayment stays 100.
 */
enum class HistoryType(val value: Int) {
    @SerializedName("moneyCardPayment")
    MoneyCardPayment(100),

    @SerializedName("moneySbolPayment")
    MoneySbolPayment(101),

    @SerializedName("moneyCardRefund")
    MoneyCardRefund(102),

    @SerializedName("bonusEvnovelPayment")
    BonusEvnovelPayment(103),

    @SerializedName("bonusSpasiboPayment")
    BonusSpasiboPayment(104),

    @SerializedName("bonusEvnovelRefund")
    BonusEvnovelRefund(105),

    @SerializedName("bonusSpasiboRefund")
    BonusSpasiboRefund(106),

    @SerializedName("tipsPayment")
    TipsPayment(107),

    @SerializedName("changeUpRank")
    ChangeUpRank(108),

    @SerializedName("changeDownRank")
    ChangeDownRank(109),

    @SerializedName("confirmationRank")
    ConfirmationRank(110),

    @SerializedName("bonusEvnovelAccrual")
    BonusEvnovelAccrual(111),

    @SerializedName("bonusSpasiboAccrual")
    BonusSpasiboAccrual(112),

    /**
     * The cancel codes 113 and 114 pair with the accrual codes 111 and 112, one pair for each
     * bonus program.
     */
    @SerializedName("bonusEvnovelAccrualCancel")
    BonusEvnovelAccrualCancel(113),

    @SerializedName("bonusSpasiboAccrualCancel")
    BonusSpasiboAccrualCancel(114),

    @SerializedName("bonusEvnovelReset")
    BonusEvnovelReset(115),

    @SerializedName("bonusSpasiboReset")
    BonusSpasiboReset(116),

    @SerializedName("applePayPayment")
    ApplePayPayment(117),

    @SerializedName("applePayRefund")
    ApplePayRefund(118),

    @SerializedName("orderClosed")
    OrderClosed(119),

    /**
     * The GooglePay codes 120 and 121 come last, so a new constant should take 122. Nothing here
     * makes values unique.
     */
    @SerializedName("googlePayPayment")
    GooglePayPayment(120),

    @SerializedName("googlePayRefund")
    GooglePayRefund(121)
}
