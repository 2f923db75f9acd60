/*
 * Read-only accessors that MetaSession and its Builder both implement: a string field with its
 * UTF-8 bytes, and three numeric fields.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MetaSessionOrBuilder extends MessageLiteOrBuilder {
    int getMaDevSc();

    long getMaMc();

    long getMaSc();

    String getMaSid();

    ByteString getMaSidBytes();

    /**
     * maDevSc is the only field here with presence tracking; getMaDevSc returns 0 when it is
     * unset.
     */
    boolean hasMaDevSc();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
