/*
 * Read-only accessors shared by MmEvent and its Builder, so a finished message and one still being
 * built are read the same way; Builder versions forward to its current instance.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MmEventOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * Returns the MapField default instance, never null, when unset; check hasContentObject to
     * tell absent from empty.
     */
    MapField getContentObject();

    MapField getEcommerce();

    String getMaCrossLink();

    ByteString getMaCrossLinkBytes();

    MapField getMaEcosystemObject();

    String getMaEvent();

    ByteString getMaEventBytes();

    String getMaEventType();

    ByteString getMaEventTypeBytes();

    String getMaTimestamp();

    ByteString getMaTimestampBytes();

    String getMaTitle();

    ByteString getMaTitleBytes();

    String getStackTrace();

    ByteString getStackTraceBytes();

    /**
     * Timestamp, event and event type have no presence check, so their empty string cannot be told
     * from unset.
     */
    boolean hasContentObject();

    boolean hasEcommerce();

    boolean hasMaCrossLink();

    boolean hasMaEcosystemObject();

    boolean hasMaTitle();

    boolean hasStackTrace();

    @Override
    boolean isInitialized();
}
