/*
 * Keeps cached objects in a string-keyed map that preserves insertion order; clear removes every
 * entry.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class MemoryCache {

    @NotNull
    private final Map<String, Object> cache = new LinkedHashMap<>();

    private final int defaultCacheLiveTime = 45000;

    public final void clear() {
        this.cache.clear();
    }
}
