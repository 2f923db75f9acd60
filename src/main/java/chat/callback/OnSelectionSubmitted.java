/*
 * Callback that receives a submitted selection as a non-null title and a non-null submit-data
 * string.
 */
package chat.callback;

import org.jetbrains.annotations.NotNull;

public interface OnSelectionSubmitted {

    void submit(@NotNull String title, @NotNull String submitData);
}
