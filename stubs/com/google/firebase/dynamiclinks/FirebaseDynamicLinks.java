// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which the
// registry does not serve. A plain stand-in: no dynamic-link service resolves links, so an intent
// never holds a pending dynamic link and the task completes with none (null); callers then read
// the intent's own data.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(null);
    }
}
