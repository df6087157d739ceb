// Stand-in for RegisterForPushNotificationsException of the Pushwoosh SDK
// (com.pushwoosh:pushwoosh), which the registry does not serve: why registering for pushes failed.
package com.pushwoosh.exception;

public class RegisterForPushNotificationsException extends Exception {
    public RegisterForPushNotificationsException(String message) {
        super(message);
    }
}
