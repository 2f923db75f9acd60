/*
 * Read-only accessors that MessageRequest and its Builder both implement, so either can be queried
 * the same way.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MessageRequestOrBuilder extends MessageLiteOrBuilder {
    MmEvent getMmEvent();

    MmMeta getMmMeta();

    /**
     * The getters return default instances when a field is unset, so these report whether it was
     * set.
     */
    boolean hasMmEvent();

    boolean hasMmMeta();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
