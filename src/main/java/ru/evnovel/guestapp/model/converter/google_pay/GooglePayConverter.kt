/*
 * Builds the JSON strings for Google Pay API requests and reads the payment token back out of the
 * response. Every request starts from a fresh parse of BASE_REQUEST, and getBasePaymentMethod
 * supplies the card parameters. The order and tips requests also add a gateway tokenization spec,
 * which differs only in the gateway merchant id, along with transaction and merchant info. The
 * ready-to-pay request carries only the base card method, with no tokenization or price.
 */
package ru.evnovel.guestapp.model.converter.google_pay

import org.json.JSONArray
import org.json.JSONObject

object GooglePayConverter {

    private const val TYPE_CARD = "CARD"
    private const val PAYMENT_GATEWAY_TYPE = "PAYMENT_GATEWAY"
    private const val TOTAL_PRICE_STATUS = "FINAL"
    private const val MERCHANT_NAME = "Samplemerchant"
    private const val GATEWAY = "sberbank"
    private const val GATEWAY_MERCHANT_ID = "YOUR_GATEWAY_MERCHANT_ID"
    private const val GATEWAY_TIPS_MERCHANT_ID = "YOUR_TIPS_GATEWAY_MERCHANT_ID"

    private val ALLOWED_CARD_NETWORKS = listOf(
        "MASTERCARD",
        "VISA",
    )

    private val ALLOWED_CARD_METHODS = listOf(
        "CRYPTOGRAM_3DS",
    )

    /**
     * Kept as a string so each request parses its own copy. A shared mutable JSONObject would let
     * keys added for one request leak into the next.
     */
    private val BASE_REQUEST: String by lazy {
        JSONObject().apply {
            put("apiVersion", 2)
            put("apiVersionMinor", 0)
        }.toString()
    }

    /**
     * One shared instance goes into every order and tips request. Each request is serialized at
     * once, and nothing modifies this object after it is built.
     */
    private val MERCHANT_INFO: JSONObject by lazy {
        JSONObject().apply {
            put("merchantName", MERCHANT_NAME)
        }
    }

    /**
     * org.json throws JSONException if paymentMethodData, tokenizationData or token is missing at
     * any level.
     */
    fun getTokenFromResponseJson(responseData: String): String {
        return JSONObject(responseData)
            .getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData")
            .getString("token")
    }

    fun getReadyToPayRequestJson(): String {
        // This request needs no tokenizationSpecification, transactionInfo or merchantInfo,
        // because it only asks whether the device can pay with the allowed cards.
        return JSONObject(BASE_REQUEST)
            .apply { put("allowedPaymentMethods", JSONArray().put(getBasePaymentMethod())) }
            .toString()
    }

    /**
     * For example, price "150.00" with currency "RUB" gives transactionInfo {totalPrice "150.00",
     * totalPriceStatus FINAL, currencyCode RUB}. Both values are inserted without any check.
     */
    fun getOrderTokenRequestJson(price: String, currencyName: String): String {
        return JSONObject(BASE_REQUEST).apply {
            put("allowedPaymentMethods", JSONArray().put(getOrderPaymentMethod()))
            put("transactionInfo", getTransactionInfoForRequest(price, currencyName))
            put("merchantInfo", MERCHANT_INFO)
        }.toString()
    }

    fun getTipsTokenRequestJson(price: String, currencyName: String): String {
        return JSONObject(BASE_REQUEST).apply {
            put("allowedPaymentMethods", JSONArray().put(getTipsPaymentMethod()))
            put("transactionInfo", getTransactionInfoForRequest(price, currencyName))
            put("merchantInfo", MERCHANT_INFO)
        }.toString()
    }

    /**
     * getBasePaymentMethod returns a new object on each call, so adding the tokenization spec here
     * does not change any other request.
     */
    private fun getOrderPaymentMethod(): JSONObject {
        return getBasePaymentMethod().apply {
            put("tokenizationSpecification", getGatewaySpecs(GATEWAY_MERCHANT_ID))
        }
    }

    private fun getTipsPaymentMethod(): JSONObject {
        return getBasePaymentMethod().apply {
            put("tokenizationSpecification", getGatewaySpecs(GATEWAY_TIPS_MERCHANT_ID))
        }
    }

    private fun getTransactionInfoForRequest(price: String, currencyName: String): JSONObject {
        return JSONObject().apply {
            put("totalPrice", price)
            put("totalPriceStatus", TOTAL_PRICE_STATUS)
            put("currencyCode", currencyName)
        }
    }

    /**
     * The same gateway is used for orders and tips; only gatewayMerchantId tells them apart.
     */
    private fun getGatewaySpecs(gatewayMerchantId: String): JSONObject {
        return JSONObject().apply {
            put("type", PAYMENT_GATEWAY_TYPE)
            put(
                "parameters",
                JSONObject().apply {
                    put("gateway", GATEWAY)
                    put("gatewayMerchantId", gatewayMerchantId)
                }
            )
        }
    }

    private fun getBasePaymentMethod(): JSONObject {
        return JSONObject().apply {
            put("type", TYPE_CARD)
            put(
                "parameters",
                JSONObject().apply {
                    put("allowedAuthMethods", JSONArray(ALLOWED_CARD_METHODS))
                    put("allowedCardNetworks", JSONArray(ALLOWED_CARD_NETWORKS))
                }
            )
        }
    }
}
