/*
 * Derives every feature and check-in decision from one list of feature codes supplied by the
 * implementing class. Each helper is a membership test on supportedFeatures. mainCheckInType and
 * onlySupportsPreorder combine several tests, and isAnyCheckInSupported uses the shared
 * checkInFeatureFlags list.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode

interface OrganizationWithFeatures {
    val supportedFeatures: List<OrganizationFeatureCode>

    /**
     * Picks by priority: table first, then RPK, then cheque code. With none of these codes it
     * still returns RPK. For example, features CHEQUE_CODE and RPK_CODE_WITH_BARCODE give RPK.
     */
    val mainCheckInType: CheckInType
        get() = when {
            isCheckInTableSupported() -> CheckInType.TABLE
            isCheckInWithRpkCodeSupported() -> CheckInType.RPK
            isCheckInWithChequeCodeSupported() -> CheckInType.CHEQUE_CODE
            else -> CheckInType.RPK
        }

    fun supportsVitrina() = OrganizationFeatureCode.VITRINA in supportedFeatures

    /**
     * True when at least one of the four codes in checkInFeatureFlags is present; an empty list
     * gives false.
     */
    fun isAnyCheckInSupported(): Boolean =
        checkInFeatureFlags.any { it in supportedFeatures }

    /**
     * PRE_ORDER plus RESERVATION gives true, while PRE_ORDER plus CHECK_IN_TABLE gives false,
     * because any check-in code rules this out.
     */
    fun onlySupportsPreorder() =
        OrganizationFeatureCode.PRE_ORDER in supportedFeatures && !isAnyCheckInSupported()

    fun supportsPreorder() = OrganizationFeatureCode.PRE_ORDER in supportedFeatures
    fun supportsReservation() = OrganizationFeatureCode.RESERVATION in supportedFeatures
    fun supportsMobilePaymentCard() = OrganizationFeatureCode.MOBILE_PAYMENT_CARD in supportedFeatures
    /**
     * Needs both codes, so MOBILE_PAYMENT_GPAY without MOBILE_PAYMENT_CARD yields false.
     */
    fun supportsMobilePaymentGPay() = supportsMobilePaymentCard() && OrganizationFeatureCode.MOBILE_PAYMENT_GPAY in supportedFeatures
    fun supportsPaymentCardTips() = OrganizationFeatureCode.MOBILE_PAYMENT_CARD_TIPS in supportedFeatures
    fun supportsSpasiboLoyalty() = OrganizationFeatureCode.LOYALTY_SPASIBO in supportedFeatures
    fun supportsEvnovelLoyality() = OrganizationFeatureCode.LOYALTY_EVNOVEL in supportedFeatures
    fun supportsDelivery() = OrganizationFeatureCode.DELIVERY in supportedFeatures
    fun supportsAbonement() = OrganizationFeatureCode.ABONEMENT in supportedFeatures
    fun isCheckInAfterPrechequeBlocked() = OrganizationFeatureCode.CHECK_IN_AFTER_PRECHEQUE_BLOCKED in supportedFeatures
    fun isCheckInTableSupported() = OrganizationFeatureCode.CHECK_IN_TABLE in supportedFeatures
    fun isCheckInWithChequeCodeSupported() = OrganizationFeatureCode.CHEQUE_CODE in supportedFeatures
    /**
     * Either RPK variant counts, so the barcode variant alone also makes mainCheckInType return
     * RPK.
     */
    fun isCheckInWithRpkCodeSupported() =
        (OrganizationFeatureCode.RPK_CODE in supportedFeatures || OrganizationFeatureCode.RPK_CODE_WITH_BARCODE in supportedFeatures)
    fun isEmailValidationRequired() = OrganizationFeatureCode.EMAIL_REQUIRED in supportedFeatures
    fun isSplitInviteSupported() = OrganizationFeatureCode.SPLIT_INVITE in supportedFeatures
    fun isSplitOrderSupported() = OrganizationFeatureCode.SPLIT_ORDER in supportedFeatures

    companion object {
        /**
         * Adding a code here changes isAnyCheckInSupported and onlySupportsPreorder. It does not
         * change mainCheckInType, which tests its codes separately.
         */
        val checkInFeatureFlags = listOf(OrganizationFeatureCode.CHEQUE_CODE, OrganizationFeatureCode.RPK_CODE, OrganizationFeatureCode.RPK_CODE_WITH_BARCODE, OrganizationFeatureCode.CHECK_IN_TABLE)
        val preoderAndReservationFeatureFlags = listOf(OrganizationFeatureCode.PRE_ORDER, OrganizationFeatureCode.RESERVATION)
    }
}
