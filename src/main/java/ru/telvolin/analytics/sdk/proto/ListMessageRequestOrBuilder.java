/*
 * Read access to the repeated MessageRequest list, implemented by both ListMessageRequest and its
 * Builder.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ListMessageRequestOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * Index runs from zero to below getMessageRequestCount().
     */
    MessageRequest getMessageRequest(int i);

    int getMessageRequestCount();

    List<MessageRequest> getMessageRequestList();

    @Override
    boolean isInitialized();
}
