/*
 * Lists the kinds of history entries, linking each JSON name that Gson reads or writes to a
 * numeric value.
 */
package com.redmadrobot.evnovel.model.app.hisotry

import com.google.gson.annotations.SerializedName

/**
 * Values run from 100 to 116 with one per constant, so each code is distinct; Gson matches on the
 * SerializedName string rather than on value, and leaves the field null for a name not listed
 * here.
 */
enum class HistoryType(val value: Int) {
    @SerializedName("moneyCardPayment") MoneyCardPayment(100),
    @SerializedName("moneySbolPayment") MoneySbolPayment(101),
    @SerializedName("moneyCardRefund") MoneyCardRefund(102),
    @SerializedName("bonusEvnovelPayment") BonusEvnovelPayment(103),
    @SerializedName("bonusSpasiboPayment") BonusSpasiboPayment(104),
    @SerializedName("bonusEvnovelRefund") BonusEvnovelRefund(105),
    @SerializedName("bonusSpasiboRefund") BonusSpasiboRefund(106),
    @SerializedName("tipsPayment") TipsPayment(107),
    @SerializedName("changeUpRank") ChangeUpRank(108),
    @SerializedName("changeDownRank") ChangeDownRank(109),
    @SerializedName("confirmationRank") ConfirmationRank(110),
    @SerializedName("bonusEvnovelAccrual") BonusEvnovelAccrual(111),
    @SerializedName("bonusSpasiboAccrual") BonusSpasiboAccrual(112),
    @SerializedName("bonusEvnovelAccrualCancel") BonusEvnovelAccrualCancel(113),
    @SerializedName("bonusSpasiboAccrualCancel") BonusSpasiboAccrualCancel(114),
    @SerializedName("bonusEvnovelReset") BonusEvnovelReset(115),
    @SerializedName("bonusSpasiboReset") BonusSpasiboReset(116)
}
