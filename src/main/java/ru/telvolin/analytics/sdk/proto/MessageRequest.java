package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MessageRequest extends GeneratedMessageLite<MessageRequest, MessageRequest.Builder> implements MessageRequestOrBuilder {
    public static final int MM_EVENT_FIELD_NUMBER = 1;
    public static final int MM_META_FIELD_NUMBER = 2;
    private static volatile Parser<MessageRequest> PARSER;
    private static final MessageRequest DEFAULT_INSTANCE = new MessageRequest();
    private MmEvent mmEvent_;
    private MmMeta mmMeta_;

    public static final class Builder extends GeneratedMessageLite.Builder<MessageRequest, Builder> implements MessageRequestOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(MessageRequest.DEFAULT_INSTANCE);
        }

        @Override
        public MmEvent getMmEvent() {
            return ((MessageRequest) this.instance).getMmEvent();
        }

        public Builder setMmEvent(MmEvent value) {
            copyOnWrite();
            ((MessageRequest) this.instance).setMmEvent(value);
            return this;
        }

        public Builder setMmEvent(MmEvent.Builder builderForValue) {
            copyOnWrite();
            ((MessageRequest) this.instance).setMmEvent((MmEvent) builderForValue.build());
            return this;
        }

        public Builder mergeMmEvent(MmEvent value) {
            copyOnWrite();
            ((MessageRequest) this.instance).mergeMmEvent(value);
            return this;
        }

        public Builder clearMmEvent() {
            copyOnWrite();
            ((MessageRequest) this.instance).clearMmEvent();
            return this;
        }

        @Override
        public boolean hasMmEvent() {
            return ((MessageRequest) this.instance).hasMmEvent();
        }

        @Override
        public MmMeta getMmMeta() {
            return ((MessageRequest) this.instance).getMmMeta();
        }

        public Builder setMmMeta(MmMeta value) {
            copyOnWrite();
            ((MessageRequest) this.instance).setMmMeta(value);
            return this;
        }

        public Builder setMmMeta(MmMeta.Builder builderForValue) {
            copyOnWrite();
            ((MessageRequest) this.instance).setMmMeta((MmMeta) builderForValue.build());
            return this;
        }

        public Builder mergeMmMeta(MmMeta value) {
            copyOnWrite();
            ((MessageRequest) this.instance).mergeMmMeta(value);
            return this;
        }

        public Builder clearMmMeta() {
            copyOnWrite();
            ((MessageRequest) this.instance).clearMmMeta();
            return this;
        }

        @Override
        public boolean hasMmMeta() {
            return ((MessageRequest) this.instance).hasMmMeta();
        }
    }

    private MessageRequest() {
    }

    @Override
    public boolean hasMmEvent() {
        return this.mmEvent_ != null;
    }

    @Override
    public MmEvent getMmEvent() {
        MmEvent mmEvent = this.mmEvent_;
        return mmEvent == null ? MmEvent.getDefaultInstance() : mmEvent;
    }

    private void setMmEvent(MmEvent value) {
        value.getClass();
        this.mmEvent_ = value;
    }

    private void mergeMmEvent(MmEvent value) {
        value.getClass();
        MmEvent mmEvent = this.mmEvent_;
        if (mmEvent == null || mmEvent == MmEvent.getDefaultInstance()) {
            this.mmEvent_ = value;
        } else {
            this.mmEvent_ = MmEvent.newBuilder(this.mmEvent_).mergeFrom(value).buildPartial();
        }
    }

    private void clearMmEvent() {
        this.mmEvent_ = null;
    }

    @Override
    public boolean hasMmMeta() {
        return this.mmMeta_ != null;
    }

    @Override
    public MmMeta getMmMeta() {
        MmMeta mmMeta = this.mmMeta_;
        return mmMeta == null ? MmMeta.getDefaultInstance() : mmMeta;
    }

    private void setMmMeta(MmMeta value) {
        value.getClass();
        this.mmMeta_ = value;
    }

    private void mergeMmMeta(MmMeta value) {
        value.getClass();
        MmMeta mmMeta = this.mmMeta_;
        if (mmMeta == null || mmMeta == MmMeta.getDefaultInstance()) {
            this.mmMeta_ = value;
        } else {
            this.mmMeta_ = MmMeta.newBuilder(this.mmMeta_).mergeFrom(value).buildPartial();
        }
    }

    private void clearMmMeta() {
        this.mmMeta_ = null;
    }

    public static MessageRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (MessageRequest) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MessageRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MessageRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MessageRequest) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MessageRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MessageRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MessageRequest) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MessageRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MessageRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageRequest parseFrom(InputStream input) throws IOException {
        return (MessageRequest) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MessageRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MessageRequest) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MessageRequest parseDelimitedFrom(InputStream input) throws IOException {
        return (MessageRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MessageRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MessageRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MessageRequest parseFrom(CodedInputStream input) throws IOException {
        return (MessageRequest) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MessageRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MessageRequest) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MessageRequest prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MessageRequest();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\t\u0002\t", new Object[]{"mmEvent_", "mmMeta_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_PARSER:
                Parser<MessageRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (MessageRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static MessageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MessageRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(MessageRequest.class, DEFAULT_INSTANCE);
    }

    public static MessageRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setMmEventOf(MessageRequest instance, MmEvent value) {
        instance.setMmEvent(value);
    }

    public static void mergeMmEventOf(MessageRequest instance, MmEvent value) {
        instance.mergeMmEvent(value);
    }

    public static void clearMmEventOf(MessageRequest instance) {
        instance.clearMmEvent();
    }

    public static void setMmMetaOf(MessageRequest instance, MmMeta value) {
        instance.setMmMeta(value);
    }

    public static void mergeMmMetaOf(MessageRequest instance, MmMeta value) {
        instance.mergeMmMeta(value);
    }

    public static void clearMmMetaOf(MessageRequest instance) {
        instance.clearMmMeta();
    }
}
