/*
 * Callback that receives one non-null key and value pair per call.
 */
package app.listeners;

import org.jetbrains.annotations.NotNull;

public interface StringPairCallback {
	void onPair(@NotNull String key, @NotNull String value);
}
