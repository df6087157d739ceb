// Stand-in for PushwooshInApp of the Pushwoosh SDK (com.pushwoosh:pushwoosh), which the registry
// does not serve. A plain stand-in: with no push service, the user id is only written to the log.
package com.pushwoosh.inapp;

import android.util.Log;

public class PushwooshInApp {
    private static final PushwooshInApp INSTANCE = new PushwooshInApp();

    public static PushwooshInApp getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        Log.i("Pushwoosh", "user id: " + userId);
    }
}
