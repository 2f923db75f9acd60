/*
 * Captures the generic list-of-strings type so Gson can deserialize lists despite erasure.
 */
package ru.telvolin.sso.data.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListToken extends TypeToken<List<? extends String>> {
    // helper for Gson<List<String>> deserialization
}
