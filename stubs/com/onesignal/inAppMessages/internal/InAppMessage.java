// Stand-in for OneSignal's in-app message model (OneSignal is not served here): only its type is
// used, by the kept repository interface inapp.repository.InAppMessageRepository.
package com.onesignal.inAppMessages.internal;

public class InAppMessage {
}
