package ru.telvolin.sso.usecases;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

/** Writes a key-value string field into JSON. */
public interface JsonFieldWriter {
    /**
     * Key and value are both required; JSON failures propagate as JSONException.
     */
    void write(@NotNull String key, @NotNull String value) throws JSONException;
}
