/*
 * Holds two independent GroupTable instances, each created fresh when the pair is built and never
 * reassigned.
 */
package app.compose;

import org.jetbrains.annotations.NotNull;

public final class StorePair {
    @NotNull
    public final GroupTable primary;
    @NotNull
    public final GroupTable secondary;

    public StorePair() {
        this.primary = new GroupTable();
        this.secondary = new GroupTable();
    }
}
