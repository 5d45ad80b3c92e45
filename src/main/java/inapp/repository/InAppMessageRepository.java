package inapp.repository;

import async.ResultCallback;

/**
 * Each operation takes a ResultCallback and returns an untyped Object.
 */
public interface InAppMessageRepository {
    Object cleanCachedInAppMessages(ResultCallback callback);

    Object listInAppMessages(ResultCallback callback);

    Object saveInAppMessage(com.onesignal.inAppMessages.internal.InAppMessage message, ResultCallback callback);
}
