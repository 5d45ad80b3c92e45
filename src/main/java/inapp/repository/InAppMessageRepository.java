package inapp.repository;

import kotlin.coroutines.Continuation;

/**
 * Each operation takes a Continuation and returns an untyped Object.
 */
public interface InAppMessageRepository {
    Object cleanCachedInAppMessages(Continuation callback);

    Object listInAppMessages(Continuation callback);

    Object saveInAppMessage(com.onesignal.inAppMessages.internal.InAppMessage message, Continuation callback);
}
