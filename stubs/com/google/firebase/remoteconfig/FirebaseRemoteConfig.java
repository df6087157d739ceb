// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry
// does not serve. A plain stand-in: there is no config server, so a fetch fails, nothing is ever
// activated and every key reads as the empty string, the value of a key that was never fetched.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Values older than cacheExpirationSeconds would be fetched again; no server answers here. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forException(new IOException("remote config server is not reachable"));
    }

    /** Returns whether fetched values were made active: none were ever fetched. */
    public boolean activateFetched() {
        return false;
    }

    /** Nothing was ever activated, so every key has the empty value of an unknown key. */
    public String getString(String key) {
        return "";
    }
}
