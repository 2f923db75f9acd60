/*
 * Consumes one non-null raw analytics event per handle call.
 */
package app.state;

import org.jetbrains.annotations.NotNull;

import app.action.RawAnalyticsEvent;

public interface EventHandler {
    void handle(@NotNull RawAnalyticsEvent event);
}
