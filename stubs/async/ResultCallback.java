// Stand-in for the continuation type of OneSignal's suspend functions (OneSignal is not served
// here), used by the kept repository interface inapp.repository.InAppMessageRepository: a Kotlin
// Continuation under the name that interface uses.
package async;

import kotlin.coroutines.Continuation;

public interface ResultCallback extends Continuation<Object> {
}
