// Stand-in for Pushwoosh of the Pushwoosh SDK (com.pushwoosh:pushwoosh), which the registry does
// not serve. A plain stand-in: there is no push service, so registering fails through the
// callback; tags are only written to the device log. The hardware id is made once per process.
package com.pushwoosh;

import android.util.Log;

import com.pushwoosh.exception.RegisterForPushNotificationsException;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.tags.TagsBundle;

import java.util.UUID;

public class Pushwoosh {
    private static final Pushwoosh INSTANCE = new Pushwoosh();

    private final String hwid = UUID.randomUUID().toString();

    public static Pushwoosh getInstance() {
        return INSTANCE;
    }

    public void registerForPushNotifications(Callback<String, RegisterForPushNotificationsException> callback) {
        // The callback is called at once, before this method returns. The Pushwoosh SDK calls back
        // only after registering has finished.
        callback.process(Result.<String, RegisterForPushNotificationsException>fromException(
                new RegisterForPushNotificationsException("push service is not available")));
    }

    public void sendTags(TagsBundle tags) {
        Log.i("Pushwoosh", "tags " + tags);
    }

    public String getHwid() {
        return hwid;
    }
}
