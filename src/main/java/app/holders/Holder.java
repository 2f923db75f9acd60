/*
 * Declares no methods; nested Instance provides a shared INSTANCE implementation.
 */
package app.holders;

import org.jetbrains.annotations.NotNull;

public interface Holder {

    public static final class Instance implements Holder {

        @NotNull public final static Holder.Instance INSTANCE = new Holder.Instance();
    }
}
