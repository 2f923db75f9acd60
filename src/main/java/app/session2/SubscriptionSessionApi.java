/*
 * Declares one suspend-shaped operation that takes card id and contract strings and completes with
 * a CreateSessionResponse through the Continuation.
 */
package app.session2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import purchase.network.CreateSessionResponse;

public interface SubscriptionSessionApi {

     Object createSessionSuspendSubscription(@NotNull String cardId, @NotNull String contract, @NotNull Continuation<? super CreateSessionResponse> $completion);
}
