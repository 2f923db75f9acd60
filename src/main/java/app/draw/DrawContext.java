/*
 * Supplies a canvas plus a packed size that callers may read and replace.
 */
package app.draw;

import androidx.compose.ui.graphics.g1_2;

import org.jetbrains.annotations.NotNull;

public interface DrawContext {

    @NotNull
    g1_2 getCanvas();

    long getSize();

    void setSize(long size);
}
