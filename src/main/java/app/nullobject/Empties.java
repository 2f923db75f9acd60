/*
 * Interface with no methods; EmptyImpl.INSTANCE is a shared instance created when EmptyImpl is
 * initialized.
 */
package app.nullobject;

import org.jetbrains.annotations.NotNull;

public interface Empties {

    /**
     * Singleton implementation of {@link Empties}
     */
    final class EmptyImpl implements Empties {

        @NotNull
        public static final EmptyImpl INSTANCE = new EmptyImpl();

    }

}
