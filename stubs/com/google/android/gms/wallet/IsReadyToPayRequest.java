// Stand-in for IsReadyToPayRequest of Google Pay (com.google.android.gms:play-services-wallet),
// which the registry does not serve: the JSON question whether the user can pay.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }
}
