/*
 * Wraps a z_2 delegate as an n1_2 observer that forwards invalidation to the delegate when it can
 * and otherwise records the request in a shared v0 state. A scope that the delegate ignores, or
 * that arrives when the delegate is not an n1_2, is appended with its instance to state.f and
 * reported as SCHEDULED.
 */
package app.compose;

import androidx.compose.runtime.InvalidationResult;
import androidx.compose.runtime.collection.IdentityArraySet;
import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.n1_2;
import androidx.compose.runtime.v0;
import androidx.compose.runtime.z_2;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ScheduledInvalidation implements n1_2 {
    public final z_2 delegate;
    public final v0 state;

    public ScheduledInvalidation(z_2 delegate, v0 state) {
        this.delegate = delegate;
        this.state = state;
    }

    /**
     * b and d do nothing here; only f has behaviour.
     */
    @Override
    public final void b(@NotNull Object owner) {
    }

    @Override
    public final void d() {
    }

    @Override
    @NotNull
    public final InvalidationResult f(@NotNull l1_2 scope, Object instance) {
        z_2 delegate = this.delegate;
        n1_2 compositionObserver =
                (delegate instanceof n1_2 ? (n1_2) delegate : null);

        InvalidationResult invalidationResult = InvalidationResult.IGNORED;

        if (compositionObserver != null) {
            invalidationResult = compositionObserver.f(scope, instance);
            // A null result from the delegate is handled the same as IGNORED.
            if (invalidationResult == null) {
                invalidationResult = InvalidationResult.IGNORED;
            }
        }

        if (invalidationResult == InvalidationResult.IGNORED) {
            IdentityArraySet<Object> instances = null;
            // A null instance is stored as a null set, not as an empty one.
            if (instance != null) {
                instances = new IdentityArraySet<>();
                instances.add(instance);
            }
            // Kotlin's plus builds a new list, so state.f is replaced rather than changed in
            // place.
            state.f = CollectionsKt.plus(
                    state.f,
                    TuplesKt.to(scope, instances)
            );
            invalidationResult = InvalidationResult.SCHEDULED;
        }

        return invalidationResult;
    }
}
