package app.state;

import org.jetbrains.annotations.NotNull;

public interface StateController {

    void start();

    void stop();

    /**
     * Never returns null; what the flow emits depends on the implementation.
     */
    @NotNull
    kotlinx.coroutines.flow.a_2 states();
}
