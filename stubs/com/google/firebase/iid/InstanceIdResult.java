// Stand-in for InstanceIdResult of Firebase Instance ID (com.google.firebase:firebase-iid), which
// the registry does not serve: the push token of this app instance.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
