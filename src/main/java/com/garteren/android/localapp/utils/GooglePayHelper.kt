/*
 * Builds Google Pay API request JSON and turns it into IsReadyToPayRequest or PaymentDataRequest
 * objects, then reads the gateway token back from the result intent. Both requests start from the
 * same base object holding the API version. The readiness request lists only the card method with
 * its networks and auth methods. The payment request also adds the gateway tokenization spec,
 * transaction info and merchant info. No state is kept, and each call builds fresh JSON objects.
 */
package com.garteren.android.localapp.utils

import android.content.Intent
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

class GooglePayHelper {

    companion object {

        /**
         * Sent as apiVersion 2 and apiVersionMinor 0 in every request built here.
         */
        private const val API_VERSION = 2
        private const val API_MINOR_VERSION = 0

        private const val MERCHANT_NAME = "Example Shop"
        private const val MERCHANT_ID = "YOUR_MERCHANT_ID"
        private const val GATEWAY = "easypay"
        private const val TYPE = "PAYMENT_GATEWAY"

        /**
         * A PAYMENT_GATEWAY spec asks Google Pay to return a token for the named gateway and
         * gateway merchant id.
         */
        private fun getTokenizationSpecification(publicKey: String?): JSONObject {
            val tokenizationSpec = JSONObject()
            tokenizationSpec.put("type", TYPE)
                .put("parameters", JSONObject().apply {
                    put("gateway", GATEWAY)
                    put("gatewayMerchantId", MERCHANT_ID)
                })

            return tokenizationSpec
        }

        private fun getAllowedCardNetworks() =
            JSONArray().put("MASTERCARD").put("VISA")

        private fun getAllowedCardAuthMethods() =
            JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS")

        /**
         * Each call builds a new object, so the tokenization spec added for payment requests never
         * leaks into the readiness request.
         */
        private fun getBaseCardPaymentMethod() = JSONObject().put("type", "CARD")
            .put("parameters", JSONObject().apply {
                put("allowedAuthMethods", getAllowedCardAuthMethods())
                put("allowedCardNetworks", getAllowedCardNetworks())
            })

        /**
         * JSONObject.put returns the same object, so this chain extends the freshly built base
         * method.
         */
        private fun getCardPaymentMethod(publicKey: String?) = getBaseCardPaymentMethod()
            .put("tokenizationSpecification", getTokenizationSpecification(publicKey))

        private fun getBaseRequest() = JSONObject().apply {
            put("apiVersion", API_VERSION)
            put("apiVersionMinor", API_MINOR_VERSION)
        }

        /**
         * The readiness check needs only the card method without tokenization.
         */
        private fun getIsReadyToPayJson() = getBaseRequest()
            .put("allowedPaymentMethods", JSONArray().put(getBaseCardPaymentMethod()))

        private fun getMerchantInfo() = JSONObject()
            .put("merchantName", MERCHANT_NAME)
            .put("merchantId", MERCHANT_ID)

        /**
         * The price goes in as text, marked FINAL, in UAH.
         */
        private fun getTransactionInfo(amount: String): JSONObject = JSONObject()
            .put("totalPrice", amount)
            .put("totalPriceStatus", "FINAL")
            .put("currencyCode", "UAH")

        /**
         * The amount is written as plain decimal text with two fraction digits, e.g. 12.5 becomes
         * "12.50" and 100.0 becomes "100.00".
         */
        private fun getPaymentRequestJson(amount: Double, publicKey: String?) = getBaseRequest()
            .put("allowedPaymentMethods", JSONArray().put(getCardPaymentMethod(publicKey)))
            .put("transactionInfo", getTransactionInfo(
                BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString()))
            .put("merchantInfo", getMerchantInfo())

        // Get IsReadyToPayRequest instance
        fun getIsReadyToPayRequest(): IsReadyToPayRequest {
            val isReadyToPayRequestJson: JSONObject = getIsReadyToPayJson()
            return IsReadyToPayRequest.fromJson(isReadyToPayRequestJson.toString())
        }

        // Get PaymentDataRequest instance
        fun getPaymentRequest(amount: Double, publicKey: String?): PaymentDataRequest {
            // The JSON is serialized to a string because fromJson parses text.
            val paymentRequestJson: JSONObject = getPaymentRequestJson(amount, publicKey)
            return PaymentDataRequest.fromJson(paymentRequestJson.toString())
        }

        /**
         * Reads paymentMethodData.tokenizationData.token from the result. A null intent gives
         * null. If the intent holds no PaymentData, or a key is missing, JSONObject or
         * getJSONObject/getString throws JSONException.
         */
        fun getPaymentToken(data: Intent?): String? {
            return data?.let { intent ->
                val paymentData = PaymentData.getFromIntent(intent)
                val paymentInformation = paymentData?.toJson() ?: ""

                JSONObject(paymentInformation).let {
                    val paymentMethodData = it
                        .getJSONObject("paymentMethodData")
                    paymentMethodData.getJSONObject("tokenizationData").getString("token")
                }
            }
        }
    }
}
