/*
 * Pairs subscribe and stop calls with a non-null flow of AppNotification states.
 */
package app.state;

import org.jetbrains.annotations.NotNull;

public interface StateController {

    void subscribe();

    void stop();

    @NotNull
    kotlinx.coroutines.flow.Flow<ru.jalnotro.core.domain.AppNotification> getStates();
}
