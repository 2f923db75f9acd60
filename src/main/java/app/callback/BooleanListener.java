/*
 * Callback interface that receives one non-null Boolean result through onResult.
 */
package app.callback;

import org.jetbrains.annotations.NotNull;

public interface BooleanListener {

    public void onResult(@NotNull Boolean res);

}
