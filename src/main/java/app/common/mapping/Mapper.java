/*
 * Abstract base that builds a non-null value of type T from a DiContainer.
 */
package app.common.mapping;

import org.jetbrains.annotations.NotNull;

public abstract class Mapper<T> {

    @NotNull
    public abstract T map(@NotNull DiContainer diContainer);
}
