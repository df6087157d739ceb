/*
 * Drives the bill screen's payment logic from raw JSON. payment parses a payment answer and an
 * organization with the network Gson and their converters, then joins them with toPaymentData.
 * button feeds the result through getPaymentState and createButtonState with a fixed tips state.
 * Each test sets one mix of limits, saved card, place features, order type and status. It then
 * checks the chosen PaymentMethod, the payment control, the bonus variants or the button.
 */
package com.redmadrobot.evnovel.checkout.payment

import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrderExtraInfo
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app.TipsInfo
import com.redmadrobot.evnovel.model.app.WalletPayment
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationType.BONUSES
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationType.ROUBLES
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationType.ROUBLES_AND_BONUSES
import com.redmadrobot.evnovel.model.app_logic.order.ChequeCode
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.SelectedTipsData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsViewState
import com.redmadrobot.evnovel.model.app_logic.order.toPaymentData
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.model.converter.PaymenResponseConverter
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode.CASH
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode.EVNOVEL_BONUS
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode.EVNOVEL_CARD
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode.SPASIBO_BONUS
import com.redmadrobot.evnovel.model.network.NWOrganizationInfo
import com.redmadrobot.evnovel.model.network.NWPaymentDataResponse
import com.redmadrobot.evnovel.model.ui_data.payment.PaymentControlType
import com.redmadrobot.plazius.network.GsonFactory
import com.redmadrobot.plazius.resources2.AppResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.evnovel.guestapp.exception.XException

/** The bill screen's choices: a payment answer from the server through its converters to the method and pay button. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private val gson = GsonFactory().createNetwork()
    private val resources = AppResources(RuntimeEnvironment.getApplication())

    /**
     * One limits entry with minLimit 0; the default maxLimit of 500 equals the order sum, so a
     * limit covers the whole bill unless max is lowered.
     */
    private fun limit(code: String, max: Int = 500, state: String = "available") =
        """{"code":"$code","name":"$code","state":"$state","maxLimit":$max,"minLimit":0}"""

    /**
     * The order always costs 500 KZT; card adds one saved VISA card ending in 1234, features lists
     * what the place supports (card payment only by default), and type goes to the converter, not
     * into the JSON.
     */
    private fun payment(vararg limits: String, card: Boolean = true, status: String = "payment", features: String = "\"MobilePayment.Card\"", type: OrderType = OrderType.REGULAR): PaymentData {
        val json = """{"order":{"orderId":"o-1","organizationId":"org-1","status":"$status","orderSumToPay":500,"orderFullSum":500,
            "orderItems":[{"name":"Плов","quantity":1,"totalPrice":500,"currencyName":"KZT"}]},
            "payment":{"limits":[${limits.joinToString()}],"cards":${if (card) """[{"cardType":"VISA","panFragment":"4111xxxxxxxx1234"}]""" else "[]"}}}"""
        val organization = OrganizationInfoConverter.fromNetwork(gson.fromJson("""{"id":"org-1","name":"Дастархан","latitude":49.8,"longitude":73.1,
            "organizationType":"1","supportedFeatures":[$features],"currency":{"currencyName":"KZT","centsCount":100},"source":"Evnovel"}""", NWOrganizationInfo::class.java))
        val response = PaymenResponseConverter.fromNetwork(gson.fromJson(json, NWPaymentDataResponse::class.java), type)
        return response.toPaymentData(
            ChequeCode("1234", Events.ChequeCodeScreenType.CheckInScreen),
            OrderExtraInfo(response.order.status, false, false), organization
        )
    }

    /**
     * The tips amount goes into both the custom choice and the tips sum; the full order sum is
     * passed beside sumWithBonuses, and the trailing lambda returns its second argument as it is.
     */
    private fun button(data: PaymentData, tips: Int = 0, sumWithBonuses: Int = 500, gPay: Boolean = false): OrderButtonState {
        val tipsState = TipsState(TipsViewState.Gone, null, TipsInfo(emptyList(), 0, 0, 0), SelectedTipsData.Custom(tips),
            emptyList(), tips, data.organization.currency, null, null)
        return createButtonState(data, tipsState, getPaymentState(data, gPay, resources), sumWithBonuses, data.order.orderFullSum) { _, default -> default }
    }

    @Test
    fun savedCardPaysTheSumLessBonusesPlusTips() {
        // Evnovel.Bonus is capped at 200, and the unavailable Spasibo limit takes part in no
        // variant.
        val data = payment(limit("Evnovel.Card"), limit("Cash"), limit("Evnovel.Bonus", max = 200), limit("Spasibo.Bonus", state = "unavailable"))

        assertEquals(PaymentMethod.BANK_CARD, getPaymentMethod(data, false))
        val state = getPaymentState(data, false, resources)
        assertTrue(state.isVisible)
        assertEquals(PaymentControlType.CARD, state.controlState.type)
        assertEquals("•••• 1234", state.controlState.name)
        // The mixed variant uses the whole 200 bonus cap and leaves 500 - 200 = 300 for the card.
        assertEquals(listOf(ROUBLES to listOf(WalletPayment(EVNOVEL_CARD, 500)),
            ROUBLES_AND_BONUSES to listOf(WalletPayment(EVNOVEL_BONUS, 200), WalletPayment(EVNOVEL_CARD, 300))),
            data.bonusesCalculationVariants.map { it.calcType to it.walletPayments })
        val pay = button(data, tips = 50, sumWithBonuses = 300) as OrderButtonState.MobilePayment.PayCard
        // The card button pays sumWithBonuses plus tips: 300 + 50 = 350.
        assertEquals(350, pay.sum)
        assertEquals("KZT", pay.currency.currencyName)
    }

    @Test
    fun cardOnlyPlaceWithoutSavedCardAsksToLinkOne() {
        val data = payment(limit("Evnovel.Card"), card = false)

        assertTrue(data.isPayWithOnlyCard)
        // Even with true for the device the method is a new card, since the place does not list
        // Google Pay among its features.
        assertEquals(PaymentMethod.NEW_BANK_CARD, getPaymentMethod(data, true))
        assertEquals(OrderButtonState.LinkCard, button(data))
    }

    @Test
    fun googlePayNeedsThePlaceTheDeviceAndTheLimitElseCash() {
        val data = payment(limit("Evnovel.GooglePay"), limit("Cash"), card = false,
            features = "\"MobilePayment.Card\",\"MobilePayment.GooglePay\"")

        // The second argument of getPaymentMethod tells whether the device can use Google Pay:
        // true gives GOOGLE_PAY here, while false falls back to the Cash limit, as no card is
        // saved.
        assertEquals(PaymentMethod.GOOGLE_PAY, getPaymentMethod(data, true))
        assertTrue(button(data, gPay = true) is OrderButtonState.MobilePayment.PayGPay)
        assertEquals(PaymentMethod.CASH, getPaymentMethod(data, false))
        assertEquals(PaymentControlType.CASH, getPaymentState(data, false, resources).controlState.type)
        assertEquals(OrderButtonState.PayCash, button(data))
    }

    @Test
    fun bonusesAloneCoverTheFullSumOfAPreorder() {
        val data = payment(limit("Spasibo.Bonus"), card = false, type = OrderType.PREORDER)

        // Bonuses alone pay, so no money method is chosen.
        assertEquals(PaymentMethod.NOTHING, getPaymentMethod(data, true))
        assertEquals(listOf(WalletPayment(SPASIBO_BONUS, 500)), data.bonusesCalculationVariants.single { it.calcType == BONUSES }.walletPayments)
        // The bonus button counts the full sum of 500 plus 20 tips, giving 520, although
        // sumWithBonuses is 0.
        assertEquals(520, (button(data, tips = 20, sumWithBonuses = 0) as OrderButtonState.MobilePayment.PayBonuses).sum)
    }

    @Test
    fun unavailableMoneyBlocksBonusOnlyPaymentAndNothingAvailableLeavesAnEmptyVariant() {
        // An unavailable card leaves no variant even with bonuses available, while a lone
        // unavailable Cash limit leaves one BONUSES variant with no wallet payments.
        assertEquals(emptyList<Any>(), payment(limit("Evnovel.Card", state = "unavailable"), limit("Evnovel.Bonus")).bonusesCalculationVariants)
        assertEquals(listOf(BONUSES to emptyList<WalletPayment>()),
            payment(limit("Cash", state = "unavailable")).bonusesCalculationVariants.map { it.calcType to it.walletPayments })
    }

    @Test
    fun paidOrderLeavesOnlyTheTipsChoice() {
        val data = payment(limit("Evnovel.Card"), status = "paid")

        assertEquals(OrderStatus.PAID, data.orderStatus)
        // A paid order's button depends only on tips: none gives DontPayTips, 10 gives
        // PayTipsCard.
        assertEquals(OrderButtonState.Tips.DontPayTips, button(data))
        assertEquals(OrderButtonState.Tips.PayTipsCard, button(data, tips = 10))
    }

    @Test
    fun malformedLimitIsDroppedAndMissingOrderIsNoOrder() {
        // The second entry lacks state and both limits, so the converter drops it and only Cash is
        // left while the rest of the answer still converts.
        assertEquals(listOf(CASH), payment(limit("Cash"), """{"code":"Evnovel.Card","name":"card"}""").limits.map { it.paymentTypeCode })
        // An answer with no order throws NoOrderException; runCatching turns it into a value to
        // compare.
        assertTrue(runCatching { PaymenResponseConverter.fromNetwork(NWPaymentDataResponse(), OrderType.REGULAR) }
            .exceptionOrNull() is XException.CustomException.NoOrderException)
    }
}
