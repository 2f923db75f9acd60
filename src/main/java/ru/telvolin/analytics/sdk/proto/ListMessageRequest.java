package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ListMessageRequest extends GeneratedMessageLite<ListMessageRequest, ListMessageRequest.Builder> implements ListMessageRequestOrBuilder {
    public static final int MESSAGE_REQUEST_FIELD_NUMBER = 1;
    private static final ListMessageRequest DEFAULT_INSTANCE = new ListMessageRequest();
    private static volatile Parser<ListMessageRequest> PARSER;
    private Internal.ProtobufList<MessageRequest> messageRequest_ = GeneratedMessageLite.emptyProtobufList();

    private ListMessageRequest() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ListMessageRequest.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ListMessageRequest, Builder> implements ListMessageRequestOrBuilder {
        private Builder() {
            super(ListMessageRequest.defaultInstance());
        }

        public Builder(int i) {
            this();
        }

        @Override // ru.telvolin.analytics.sdk.proto.ListMessageRequestOrBuilder
        public List<MessageRequest> getMessageRequestList() {
            return Collections.unmodifiableList(((ListMessageRequest) this.instance).getMessageRequestList());
        }

        @Override // ru.telvolin.analytics.sdk.proto.ListMessageRequestOrBuilder
        public int getMessageRequestCount() {
            return this.instance.getMessageRequestCount();
        }

        @Override // ru.telvolin.analytics.sdk.proto.ListMessageRequestOrBuilder
        public MessageRequest getMessageRequest(int i) {
            return this.instance.getMessageRequest(i);
        }

        public Builder setMessageRequest(int i, MessageRequest messageRequest) {
            copyOnWrite();
            ListMessageRequest.replaceMessageRequest(this.instance, i, messageRequest);
            return this;
        }

        public Builder setMessageRequest(int i, MessageRequest.Builder builder) {
            copyOnWrite();
            ListMessageRequest.replaceMessageRequest(this.instance, i, builder.build());
            return this;
        }

        public Builder addMessageRequest(MessageRequest messageRequest) {
            copyOnWrite();
            ListMessageRequest.appendMessageRequest(this.instance, messageRequest);
            return this;
        }

        public Builder addMessageRequest(int i, MessageRequest messageRequest) {
            copyOnWrite();
            ListMessageRequest.insertMessageRequest(this.instance, i, messageRequest);
            return this;
        }

        public Builder addMessageRequest(MessageRequest.Builder builder) {
            copyOnWrite();
            ListMessageRequest.appendMessageRequest(this.instance, builder.build());
            return this;
        }

        public Builder addMessageRequest(int i, MessageRequest.Builder builder) {
            copyOnWrite();
            ListMessageRequest.insertMessageRequest(this.instance, i, builder.build());
            return this;
        }

        public Builder addAllMessageRequest(Iterable<? extends MessageRequest> iterable) {
            copyOnWrite();
            ListMessageRequest.appendAllMessageRequest(this.instance, iterable);
            return this;
        }

        public Builder clearMessageRequest() {
            copyOnWrite();
            ListMessageRequest.resetMessageRequest(this.instance);
            return this;
        }

        public Builder removeMessageRequest(int i) {
            copyOnWrite();
            ListMessageRequest.deleteMessageRequest(this.instance, i);
            return this;
        }
    }

    @Override // ru.telvolin.analytics.sdk.proto.ListMessageRequestOrBuilder
    public List<MessageRequest> getMessageRequestList() {
        return this.messageRequest_;
    }

    public List<? extends MessageRequestOrBuilder> getMessageRequestOrBuilderList() {
        return this.messageRequest_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.ListMessageRequestOrBuilder
    public int getMessageRequestCount() {
        return this.messageRequest_.size();
    }

    @Override // ru.telvolin.analytics.sdk.proto.ListMessageRequestOrBuilder
    public MessageRequest getMessageRequest(int i) {
        return this.messageRequest_.get(i);
    }

    public MessageRequestOrBuilder getMessageRequestOrBuilder(int i) {
        return this.messageRequest_.get(i);
    }

    private void setMessageRequest(int i, MessageRequest messageRequest) {
        messageRequest.getClass();
        ensureMessageRequestIsMutable();
        this.messageRequest_.set(i, messageRequest);
    }

    private void addMessageRequest(MessageRequest messageRequest) {
        messageRequest.getClass();
        ensureMessageRequestIsMutable();
        this.messageRequest_.add(messageRequest);
    }

    private void addMessageRequest(int i, MessageRequest messageRequest) {
        messageRequest.getClass();
        ensureMessageRequestIsMutable();
        this.messageRequest_.add(i, messageRequest);
    }

    private void addAllMessageRequest(Iterable<? extends MessageRequest> iterable) {
        ensureMessageRequestIsMutable();
        AbstractMessageLite.addAll(iterable, this.messageRequest_);
    }

    private void clearMessageRequest() {
        this.messageRequest_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeMessageRequest(int i) {
        ensureMessageRequestIsMutable();
        this.messageRequest_.remove(i);
    }

    private void ensureMessageRequestIsMutable() {
        Internal.ProtobufList<MessageRequest> protobufList = this.messageRequest_;
        if (!protobufList.isModifiable()) {
            this.messageRequest_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static ListMessageRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ListMessageRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ListMessageRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ListMessageRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ListMessageRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ListMessageRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static ListMessageRequest parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ListMessageRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ListMessageRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ListMessageRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ListMessageRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ListMessageRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ListMessageRequest listMessageRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(listMessageRequest);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ListMessageRequest();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"messageRequest_", MessageRequest.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ListMessageRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ListMessageRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ListMessageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ListMessageRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ListMessageRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void replaceMessageRequest(ListMessageRequest listMessageRequest, int i, MessageRequest messageRequest) {
        listMessageRequest.setMessageRequest(i, messageRequest);
    }

    public static void appendMessageRequest(ListMessageRequest listMessageRequest, MessageRequest messageRequest) {
        listMessageRequest.addMessageRequest(messageRequest);
    }

    public static void insertMessageRequest(ListMessageRequest listMessageRequest, int i, MessageRequest messageRequest) {
        listMessageRequest.addMessageRequest(i, messageRequest);
    }

    public static void appendAllMessageRequest(ListMessageRequest listMessageRequest, Iterable iterable) {
        listMessageRequest.addAllMessageRequest(iterable);
    }

    public static void resetMessageRequest(ListMessageRequest listMessageRequest) {
        listMessageRequest.clearMessageRequest();
    }

    public static void deleteMessageRequest(ListMessageRequest listMessageRequest, int i) {
        listMessageRequest.removeMessageRequest(i);
    }
}
