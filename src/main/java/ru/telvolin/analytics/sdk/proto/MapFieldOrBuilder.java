/*
 * Read access to the string-keyed Value map, implemented by both MapField and its Builder.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface MapFieldOrBuilder extends MessageLiteOrBuilder {
    boolean containsMapOfValues(String str);

    @Override
    MessageLite getDefaultInstanceForType();

    @Deprecated
    Map<String, Value> getMapOfValues();

    int getMapOfValuesCount();

    Map<String, Value> getMapOfValuesMap();

    /**
     * Returns the given fallback when the key is absent; a null key throws.
     */
    Value getMapOfValuesOrDefault(String str, Value value);

    /**
     * Throws IllegalArgumentException when the key is absent.
     */
    Value getMapOfValuesOrThrow(String str);

    @Override
    boolean isInitialized();
}
