// Stand-in for PaymentDataRequest of Google Pay (com.google.android.gms:play-services-wallet),
// which the registry does not serve: the JSON request for a payment token.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
