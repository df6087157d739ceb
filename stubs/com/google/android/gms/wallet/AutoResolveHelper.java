// Stand-in for AutoResolveHelper of Google Pay (com.google.android.gms:play-services-wallet),
// which the registry does not serve: when the payment task ends, its outcome comes back to the
// activity's onActivityResult under the given request code (RESULT_OK with the payment data,
// RESULT_ERROR with the failure's status, or RESULT_CANCELED).
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static void resolveTask(Task<PaymentData> task, final Activity activity, final int requestCode) {
        task.addOnCompleteListener(new OnCompleteListener<PaymentData>() {
            @Override
            public void onComplete(Task<PaymentData> done) {
                Intent data = new Intent();
                int resultCode;
                // A failure that needs the user's input is reported as RESULT_ERROR at once; the
                // real AutoResolveHelper first shows the Google Pay resolution screen and reports
                // what the user chose there.
                if (done.isCanceled()) {
                    resultCode = Activity.RESULT_CANCELED;
                } else if (done.isSuccessful()) {
                    resultCode = Activity.RESULT_OK;
                    data.putExtra(PaymentData.EXTRA_JSON, done.getResult().toJson());
                } else {
                    resultCode = RESULT_ERROR;
                    Exception e = done.getException();
                    data.putExtra(EXTRA_STATUS, e instanceof ApiException
                            ? new Status(((ApiException) e).getStatusCode(), ((ApiException) e).getStatusMessage())
                            : new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(e)));
                }
                int flags = PendingIntent.FLAG_ONE_SHOT
                        | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
                try {
                    activity.createPendingResult(requestCode, new Intent(), flags).send(activity, resultCode, data);
                } catch (PendingIntent.CanceledException ignored) {
                    // the activity is gone, so nobody waits for the answer
                }
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data != null ? (Status) data.getParcelableExtra(EXTRA_STATUS) : null;
    }
}
