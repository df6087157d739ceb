// Stand-in for PendingDynamicLinkData of Firebase Dynamic Links
// (com.google.firebase:firebase-dynamic-links), which the registry does not serve: the deep link
// a dynamic link carried into the app. The stand-in service never yields one.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public abstract class PendingDynamicLinkData {
    public abstract Uri getLink();
}
