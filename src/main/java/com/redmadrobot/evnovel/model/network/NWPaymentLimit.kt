package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode
import ru.evnovel.guestapp.model.payment.PaymentLimitState

/**
 * Gson DTO for a payment type's limits. Existing field comments already describe each value, so
 * what matters here: every field defaults to null, since Gson skips absent keys. Callers must
 * therefore treat a missing minLimit or maxLimit as "no bound given", not as zero, and handle a
 * null state or paymentTypeCode.
 */
data class NWPaymentLimit(
        /**
        * 'Code' of payment type
        **/
        @SerializedName("code")
        val paymentTypeCode: PaymentTypeCode? = null,
        /**
        * Human readable name of payment type
        **/
        @SerializedName("name")
        val name: String? = null,
        /**
        * State of limit (there is no money or other)
        **/
        @SerializedName("state")
        val state: PaymentLimitState? = null,
        /**
        * Reason of the limit state
        **/
        @SerializedName("stateReason")
        val stateReason: String? = null,
        /**
        * Link to an image what represent payment limit
        **/
        @SerializedName("imageUrl")
        val imageUrl: Url? = null,
        /**
        * Max payment money amount as integer
        **/
        @SerializedName("maxLimit")
        val maxLimit: Int? = null,
        /**
        * Min payment money amount as integer
        **/
        @SerializedName("minLimit")
        val minLimit: Int? = null
)
