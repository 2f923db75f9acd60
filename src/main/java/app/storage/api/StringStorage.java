/*
 * String key-value store with suspend calls. put writes one key and value. filter takes a list of
 * keys and resumes with a list of strings.
 */
package app.storage.api;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface StringStorage {

      Object put(
            @NotNull String key,
            @NotNull String value,
            @NotNull Continuation<? super Unit> continuation
      );

      Object filter(
            @NotNull List<String> keys,
            @NotNull Continuation<? super List<String>> continuation
      );
}
