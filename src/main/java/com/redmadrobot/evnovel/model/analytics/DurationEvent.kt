/*
 * Defines the closed set of duration metrics as subclasses of one sealed type, each fixing a
 * metric name and, for some, an organization id parameter and a throwable. Success and error
 * subclasses for the same measurement share one metric name, and the error form adds the throwable
 * it is given. Equality and hashing look only at metricName, so a success event and its error
 * counterpart are interchangeable as keys. Subclasses that take an organization id build their
 * params the same way and leave params null when no id is given.
 */
package com.redmadrobot.evnovel.model.analytics

/**
 * metricName is the only identity of an event. In every subclass shown, params is either null or a
 * non-empty map. throwable is set only by the Error subclasses.
 */
sealed class DurationEvent(
    val metricName: String,
    val params: Map<String, String>? = null,
    val throwable: Throwable? = null,
) {
    /**
     * Metric names are private, so outside code reaches them only through the subclasses below.
     * The organization id key stays public because TableCheckInDurationEvent subclasses also put
     * it into their params.
     */
    companion object {
        private const val TIME_PHONE_ENTER_TO_USER_REGISTER = "timePhoneEnteredToUserRegistered"

        private const val TIME_USER_CLICK_TO_INVITE_FRIEND_TO_SPLIT = "timeUserInviteFriendToSplit"

        private const val TIME_SMS_ENTERED_TO_MAP_LOADED = "timeSMSEnteredToMapLoaded"
        private const val TIME_START_TO_MAP_RENDER = "timeStartToMapRendered"

        private const val TIME_CARD_ENTERED_TO_CARD_ATTACHED = "timeCardEnteredToCardAttached"

        private const val TIME_ORDER_TO_CHEQUE = "timeOrderToCheque"
        /**
         * The split variant of order-to-cheque reports under its own name, separate from
         * TIME_ORDER_TO_CHEQUE.
         */
        private const val TIME_SUB_ORDER_TO_CHEQUE = "timeOrderToChequeSplit"

        private const val TIME_EMPTY_ORDER_TO_ORDER = "timeEmptyOrderToOrder"

        private const val TIME_PREORDER_TO_MENU = "timePreorderTappedToPreorderMenu"
        private const val TIME_PREORDER_TO_CHEQUE = "timePreorderGoToPayTappedToCheque"

        private const val TIME_TIPS_TO_TYP = "timeTipsToTYPByCard"
        private const val TIME_TIPS_TO_TYP_BY_GPAY = "timeTipsToTYPByGooglePay"

        private const val TIME_SBER_ID_AUTH_CLICK_TO_SBOL = "timeAuthSberIdTappedToSBOLOpen"
        private const val TIME_SBER_ID_REDIRECT_TO_USER_REGISTRETED =
            "timeAuthSBOLRedirectToUserRegistered"

        const val PARAM_ORGANIZATION_ID = "organizationId"
    }

    /**
     * Only the metric name is printed, so two events that differ in params or throwable give the
     * same string.
     */
    override fun toString(): String = "Event: $metricName"
    /**
     * Equality ignores params, throwable and the concrete subclass. AuthEvent() equals
     * AuthEventError(e) because both carry timePhoneEnteredToUserRegistered, and
     * EmptyOrderToOrderEvent("1") equals EmptyOrderToOrderEvent("2").
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DurationEvent) return false
        return metricName == other.metricName
    }

    /**
     * Hashes the same single field that equals compares, so equal events always share a hash.
     */
    override fun hashCode(): Int {
        return metricName.hashCode()
    }

    /**
     * Each success/error pair below shares one metric name; the error form differs only by
     * carrying the throwable passed to it.
     */
    class AuthEvent() : DurationEvent(TIME_PHONE_ENTER_TO_USER_REGISTER, null, null)

    class AuthEventError(throwable: Throwable) : DurationEvent(
        TIME_PHONE_ENTER_TO_USER_REGISTER,
        null,
        throwable,
    )

    class SberIdToSbolEvent() : DurationEvent(TIME_SBER_ID_AUTH_CLICK_TO_SBOL, null, null)

    class SberIdToSbolEventError(throwable: Throwable) : DurationEvent(
        TIME_SBER_ID_AUTH_CLICK_TO_SBOL,
        null,
        throwable,
    )

    class SberIdRedirectToUserEvent() : DurationEvent(
        TIME_SBER_ID_REDIRECT_TO_USER_REGISTRETED,
        null,
        null,
    )

    class SberIdRedirectToUserEventError(throwable: Throwable) : DurationEvent(
        TIME_SBER_ID_REDIRECT_TO_USER_REGISTRETED,
        null,
        throwable,
    )

    class SmsToMapRenderEvent() : DurationEvent(TIME_SMS_ENTERED_TO_MAP_LOADED, null, null)

    class SmsToMapRenderEventError(throwable: Throwable) : DurationEvent(
        TIME_SMS_ENTERED_TO_MAP_LOADED,
        null,
        throwable,
    )

    class MapRenderEvent() : DurationEvent(TIME_START_TO_MAP_RENDER, null, null)

    class MapRenderEventError(throwable: Throwable) : DurationEvent(
        TIME_START_TO_MAP_RENDER,
        null,
        throwable,
    )

    class CardAttachEvent() : DurationEvent(TIME_CARD_ENTERED_TO_CARD_ATTACHED, null, null)

    class CardAttachEventError(throwable: Throwable) : DurationEvent(
        TIME_CARD_ENTERED_TO_CARD_ATTACHED,
        null,
        throwable,
    )

    /**
     * Every organization-aware subclass builds params this way. When an id is given, the map holds
     * it under the organizationId key; otherwise the map is empty and takeIf turns it into null.
     * For example, organizationId = "42" gives {organizationId=42}, while null gives params = null
     * rather than an empty map.
     */
    class EmptyOrderToOrderEvent(
        organizationId: String? = null,
    ) : DurationEvent(
        TIME_EMPTY_ORDER_TO_ORDER,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        null,
    )

    /**
     * Error variants declare organizationId without a default, so callers must pass it even when
     * it is null. Here organizationId comes before throwable, while the other organization-aware
     * error subclasses take throwable first, so positional calls must follow each constructor's
     * own order.
     */
    class EmptyOrderToOrderEventError(
        organizationId: String?,
        throwable: Throwable,
    ) : DurationEvent(
        TIME_EMPTY_ORDER_TO_ORDER,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        throwable = throwable,
    )

    class PreorderToMenuEvent(
        organizationId: String? = null,
    ) : DurationEvent(
        TIME_PREORDER_TO_MENU,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        null,
    )

    class PreorderToMenuEventError(
        throwable: Throwable,
        organizationId: String?,
    ) : DurationEvent(
        TIME_PREORDER_TO_MENU,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        throwable = throwable,
    )

    class PreorderToChequeEvent(
        organizationId: String? = null,
    ) : DurationEvent(
        TIME_PREORDER_TO_CHEQUE,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        null,
    )

    class PreorderToChequeEventError(
        throwable: Throwable,
        organizationId: String?,
    ) : DurationEvent(
        TIME_PREORDER_TO_CHEQUE,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        throwable = throwable,
    )

    class InviteFriendToSplitEvent(
        organizationId: String? = null,
    ) : DurationEvent(
        TIME_USER_CLICK_TO_INVITE_FRIEND_TO_SPLIT,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        throwable = null,
    )

    class InviteFriendToSplitEventError(
        throwable: Throwable,
        organizationId: String?,
    ) : DurationEvent(
        TIME_USER_CLICK_TO_INVITE_FRIEND_TO_SPLIT,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        throwable = throwable,
    )

    /**
     * OrderToCheque and SubOrderToCheque use separate names, so the two never compare equal, even
     * for the same organization id.
     */
    class OrderToChequeEvent(
        organizationId: String? = null,
    ) : DurationEvent(
        TIME_ORDER_TO_CHEQUE,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        null,
    )

    class OrderToChequeEventError(
        throwable: Throwable,
        organizationId: String?,
    ) : DurationEvent(
        TIME_ORDER_TO_CHEQUE,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        throwable = throwable,
    )

    class SubOrderToChequeEvent(
        organizationId: String? = null,
    ) : DurationEvent(
        TIME_SUB_ORDER_TO_CHEQUE,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        null,
    )

    class SubOrderToChequeEventError(
        throwable: Throwable,
        organizationId: String?,
    ) : DurationEvent(
        TIME_SUB_ORDER_TO_CHEQUE,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        throwable = throwable
    )

    /**
     * Tip payments by card and by Google Pay report under separate metric names, so each payment
     * method is timed and compared on its own.
     */
    class TipsByCardToPaymentResultEvent(
        organizationId: String? = null,
    ) : DurationEvent(
        TIME_TIPS_TO_TYP,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        null,
    )

    class TipsByGPayToPaymentResultEvent(
        organizationId: String? = null,
    ) : DurationEvent(
        TIME_TIPS_TO_TYP_BY_GPAY,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        null,
    )

    /**
     * Here the throwable is passed by position into the third constructor slot, after params.
     */
    class TipsByCardToPaymentResultEventError(
        throwable: Throwable,
        organizationId: String?,
    ) : DurationEvent(
        TIME_TIPS_TO_TYP,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        throwable,
    )

    class TipsByGPayToPaymentResultEventError(
        throwable: Throwable,
        organizationId: String?,
    ) : DurationEvent(
        TIME_TIPS_TO_TYP_BY_GPAY,
        buildMap {
            if (organizationId != null) put(PARAM_ORGANIZATION_ID, organizationId)
        }.takeIf { it.isNotEmpty() },
        throwable,
    )
}
