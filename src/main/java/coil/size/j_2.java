/*
 * Adds to g_2 a View accessor and a flag h_2 checks before subtracting padding.
 */
package coil.size;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface j_2<T extends View> extends g_2 {
    @NotNull
    T a();

    boolean e();
}
