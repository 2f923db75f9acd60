/*
 * Single callback that receives one non-null PollResult per notification.
 */
package app.events2;

import org.jetbrains.annotations.NotNull;

import payment.state.PollResult;

public interface ResultListener {
    void onResult(@NotNull PollResult pollResult);
}
