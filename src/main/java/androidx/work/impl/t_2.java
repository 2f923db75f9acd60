/*
 * Interface whose b result decides which s_2 array u_2 passes to a.
 */
package androidx.work.impl;

import a6.s_2;

import androidx.annotation.NonNull;

public interface t_2 {
    void c(@NonNull String str);

    boolean b();

    void a(@NonNull s_2... workSpecArr);
}
