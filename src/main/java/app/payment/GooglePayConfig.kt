/*
 * Builds the JSON that the Google Pay client takes, as plain org.json objects. Both public
 * requests start from the same version header and card method. The payment data request adds
 * gateway tokenization, the transaction total and merchant info. Any JSONException makes either
 * builder return null instead of throwing.
 */
package app.payment

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds the Google Pay API request objects (API version 2.0) for card payments through the
 * "example" gateway: the readiness check and the payment data request for one price.
 */
object GooglePayConfig {

    /**
     * Every request starts with apiVersion 2 and apiVersionMinor 0. Each call builds a new object,
     * so the two requests never share one.
     */
    private fun baseRequest(): JSONObject =
        JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    /**
     * Cards with either auth method on the five listed networks are accepted, and a full billing
     * address is always requested.
     */
    private fun baseCardPaymentMethod(): JSONObject {
        val parameters = JSONObject()
            .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
            .put("allowedCardNetworks", JSONArray(listOf("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA")))
            .put("billingAddressRequired", true)
            .put("billingAddressParameters", JSONObject().put("format", "FULL"))
        return JSONObject().put("type", "CARD").put("parameters", parameters)
    }

    /**
     * The readiness check does not need tokenization, so it is added only here for the payment
     * request.
     */
    private fun cardPaymentMethod(): JSONObject {
        val tokenization = JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put("parameters", JSONObject()
                .put("gateway", "example")
                .put("gatewayMerchantId", "exampleGatewayMerchantId"))
        return baseCardPaymentMethod().put("tokenizationSpecification", tokenization)
    }

    /**
     * The request for PaymentsClient.isReadyToPay, or null if it can't be built.
     */
    fun isReadyToPayRequest(): JSONObject? = try {
        // The readiness request uses the card method without tokenization.
        baseRequest().put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod()))
    } catch (e: JSONException) {
        null
    }

    /**
     * The request for PaymentsClient.loadPaymentData with the final price in the given currency
     * ("inr", "usd"), or null if it can't be built.
     */
    fun getPaymentDataRequest(price: String, currency: String): JSONObject? = try {
        // The price text is passed on unchanged, for example "499.00". The currency is uppercased,
        // so "inr" becomes "INR". FINAL marks the total as the amount to charge.
        val transactionInfo = JSONObject()
            .put("totalPrice", price)
            .put("totalPriceStatus", "FINAL")
            .put("currencyCode", currency.uppercase())
        // Only the card method with tokenization is allowed. The merchant name is fixed text.
        baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod()))
            .put("transactionInfo", transactionInfo)
            .put("merchantInfo", JSONObject().put("merchantName", "Vedic Students"))
    } catch (e: JSONException) {
        // Callers get null and must check for it before building the Google Pay request.
        null
    }
}
