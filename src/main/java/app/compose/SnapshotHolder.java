/*
 * Owns one GroupTable created at construction. compose passes the applier, writer and remember
 * manager straight to that table's execute, and isEmpty is true when its size is 0.
 */
package app.compose;

import androidx.compose.runtime.s_2;
import androidx.compose.runtime.y1_2;

import org.jetbrains.annotations.NotNull;

public final class SnapshotHolder {
    @NotNull
    public final GroupTable store;

    public SnapshotHolder() {
        this.store = new GroupTable();
    }

    public final void compose(@NotNull androidx.compose.runtime.e_2 applier, @NotNull y1_2 writer, @NotNull s_2.a_2 rememberManager) {
        this.store.execute(applier, writer, rememberManager);
    }

    public final boolean isEmpty() {
        return this.store.size == 0;
    }
}
