// Stand-in for PaymentsClient of Google Pay (com.google.android.gms:play-services-wallet), which
// the registry does not serve. Google Pay is a service this build cannot reach, so the client
// answers that paying this way is not possible: isReadyToPay gives false and loadPaymentData
// fails. Only a test's own call to setPaymentDataForTests changes that.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static volatile String testPaymentDataJson;

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /** For tests only: with a non-null JSON answer, paying becomes possible and gives that answer. */
    public static void setPaymentDataForTests(String paymentDataJson) {
        testPaymentDataJson = paymentDataJson;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        // The request is ignored: Google Pay checks the payment methods it names, while here the
        // answer depends only on the test JSON.
        return Tasks.forResult(testPaymentDataJson != null);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String json = testPaymentDataJson;
        if (json == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                    "Google Pay is not available (environment " + environment + ")")));
        }
        return Tasks.forResult(new PaymentData(json));
    }
}
