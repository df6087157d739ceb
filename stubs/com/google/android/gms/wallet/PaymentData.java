// Stand-in for PaymentData of Google Pay (com.google.android.gms:play-services-wallet), which the
// registry does not serve: the JSON answer holding the payment token, carried in a result intent.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    static final String EXTRA_JSON = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        String json = data.getStringExtra(EXTRA_JSON);
        return json != null ? new PaymentData(json) : null;
    }

    public String toJson() {
        return json;
    }
}
