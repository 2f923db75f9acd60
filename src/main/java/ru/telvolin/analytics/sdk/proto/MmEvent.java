package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MmEvent
        extends GeneratedMessageLite<MmEvent, MmEvent.Builder>
        implements MmEventOrBuilder {
    public static final int CONTENT_OBJECT_FIELD_NUMBER = 7;
    private static final MmEvent DEFAULT_INSTANCE = new MmEvent();
    public static final int ECOMMERCE_FIELD_NUMBER = 8;
    public static final int MA_CROSS_LINK_FIELD_NUMBER = 5;
    public static final int MA_ECOSYSTEM_OBJECT_FIELD_NUMBER = 9;
    public static final int MA_EVENT_FIELD_NUMBER = 2;
    public static final int MA_EVENT_TYPE_FIELD_NUMBER = 3;
    public static final int MA_TIMESTAMP_FIELD_NUMBER = 1;
    public static final int MA_TITLE_FIELD_NUMBER = 4;
    private static volatile Parser<MmEvent> PARSER = null;
    public static final int STACK_TRACE_FIELD_NUMBER = 6;
    private int bitField0_;
    private MapField contentObject_;
    private MapField ecommerce_;
    private String maCrossLink_ = "";
    private MapField maEcosystemObject_;
    private String maEventType_ = "";
    private String maEvent_ = "";
    private String maTimestamp_ = "";
    private String maTitle_ = "";
    private String stackTrace_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(MmEvent.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MmEvent, Builder> implements MmEventOrBuilder {
        public Builder clearContentObject() {
            copyOnWrite();
            ((MmEvent) this.instance).clearContentObject();
            return this;
        }

        public Builder clearEcommerce() {
            copyOnWrite();
            ((MmEvent) this.instance).clearEcommerce();
            return this;
        }

        public Builder clearMaCrossLink() {
            copyOnWrite();
            ((MmEvent) this.instance).clearMaCrossLink();
            return this;
        }

        public Builder clearMaEcosystemObject() {
            copyOnWrite();
            ((MmEvent) this.instance).clearMaEcosystemObject();
            return this;
        }

        public Builder clearMaEvent() {
            copyOnWrite();
            ((MmEvent) this.instance).clearMaEvent();
            return this;
        }

        public Builder clearMaEventType() {
            copyOnWrite();
            ((MmEvent) this.instance).clearMaEventType();
            return this;
        }

        public Builder clearMaTimestamp() {
            copyOnWrite();
            ((MmEvent) this.instance).clearMaTimestamp();
            return this;
        }

        public Builder clearMaTitle() {
            copyOnWrite();
            ((MmEvent) this.instance).clearMaTitle();
            return this;
        }

        public Builder clearStackTrace() {
            copyOnWrite();
            ((MmEvent) this.instance).clearStackTrace();
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public boolean hasContentObject() {
            return ((MmEvent) this.instance).hasContentObject();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public MapField getContentObject() {
            return ((MmEvent) this.instance).getContentObject();
        }

        public Builder setContentObject(MapField mapField) {
            copyOnWrite();
            ((MmEvent) this.instance).setContentObject(mapField);
            return this;
        }

        public Builder setContentObject(MapField.Builder builder) {
            copyOnWrite();
            ((MmEvent) this.instance).setContentObject(builder.build());
            return this;
        }

        public Builder mergeContentObject(MapField mapField) {
            copyOnWrite();
            ((MmEvent) this.instance).mergeContentObject(mapField);
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public boolean hasEcommerce() {
            return ((MmEvent) this.instance).hasEcommerce();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public MapField getEcommerce() {
            return ((MmEvent) this.instance).getEcommerce();
        }

        public Builder setEcommerce(MapField mapField) {
            copyOnWrite();
            ((MmEvent) this.instance).setEcommerce(mapField);
            return this;
        }

        public Builder setEcommerce(MapField.Builder builder) {
            copyOnWrite();
            ((MmEvent) this.instance).setEcommerce(builder.build());
            return this;
        }

        public Builder mergeEcommerce(MapField mapField) {
            copyOnWrite();
            ((MmEvent) this.instance).mergeEcommerce(mapField);
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public boolean hasMaCrossLink() {
            return ((MmEvent) this.instance).hasMaCrossLink();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public String getMaCrossLink() {
            return ((MmEvent) this.instance).getMaCrossLink();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public ByteString getMaCrossLinkBytes() {
            return ((MmEvent) this.instance).getMaCrossLinkBytes();
        }

        public Builder setMaCrossLink(String str) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaCrossLink(str);
            return this;
        }

        public Builder setMaCrossLinkBytes(ByteString byteString) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaCrossLinkBytes(byteString);
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public String getMaEvent() {
            return ((MmEvent) this.instance).getMaEvent();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public ByteString getMaEventBytes() {
            return ((MmEvent) this.instance).getMaEventBytes();
        }

        public Builder setMaEvent(String str) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaEvent(str);
            return this;
        }

        public Builder setMaEventBytes(ByteString byteString) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaEventBytes(byteString);
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public String getMaEventType() {
            return ((MmEvent) this.instance).getMaEventType();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public ByteString getMaEventTypeBytes() {
            return ((MmEvent) this.instance).getMaEventTypeBytes();
        }

        public Builder setMaEventType(String str) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaEventType(str);
            return this;
        }

        public Builder setMaEventTypeBytes(ByteString byteString) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaEventTypeBytes(byteString);
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public boolean hasMaEcosystemObject() {
            return ((MmEvent) this.instance).hasMaEcosystemObject();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public MapField getMaEcosystemObject() {
            return ((MmEvent) this.instance).getMaEcosystemObject();
        }

        public Builder setMaEcosystemObject(MapField mapField) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaEcosystemObject(mapField);
            return this;
        }

        public Builder setMaEcosystemObject(MapField.Builder builder) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaEcosystemObject(builder.build());
            return this;
        }

        public Builder mergeMaEcosystemObject(MapField mapField) {
            copyOnWrite();
            ((MmEvent) this.instance).mergeMaEcosystemObject(mapField);
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public String getMaTimestamp() {
            return ((MmEvent) this.instance).getMaTimestamp();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public ByteString getMaTimestampBytes() {
            return ((MmEvent) this.instance).getMaTimestampBytes();
        }

        public Builder setMaTimestamp(String str) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaTimestamp(str);
            return this;
        }

        public Builder setMaTimestampBytes(ByteString byteString) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaTimestampBytes(byteString);
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public boolean hasMaTitle() {
            return ((MmEvent) this.instance).hasMaTitle();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public String getMaTitle() {
            return ((MmEvent) this.instance).getMaTitle();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public ByteString getMaTitleBytes() {
            return ((MmEvent) this.instance).getMaTitleBytes();
        }

        public Builder setMaTitle(String str) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaTitle(str);
            return this;
        }

        public Builder setMaTitleBytes(ByteString byteString) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaTitleBytes(byteString);
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public boolean hasStackTrace() {
            return ((MmEvent) this.instance).hasStackTrace();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public String getStackTrace() {
            return ((MmEvent) this.instance).getStackTrace();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
        public ByteString getStackTraceBytes() {
            return ((MmEvent) this.instance).getStackTraceBytes();
        }

        public Builder setStackTrace(String str) {
            copyOnWrite();
            ((MmEvent) this.instance).setStackTrace(str);
            return this;
        }

        public Builder setStackTraceBytes(ByteString byteString) {
            copyOnWrite();
            ((MmEvent) this.instance).setStackTraceBytes(byteString);
            return this;
        }

        private Builder() {
            super(MmEvent.DEFAULT_INSTANCE);
        }
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public boolean hasMaCrossLink() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public String getMaCrossLink() {
        return this.maCrossLink_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public ByteString getMaCrossLinkBytes() {
        return ByteString.copyFromUtf8(this.maCrossLink_);
    }

    private void setMaCrossLink(String str) {
        str.getClass();
        this.bitField0_ |= 2;
        this.maCrossLink_ = str;
    }

    private void setMaCrossLinkBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maCrossLink_ = byteString.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void clearMaCrossLink() {
        this.bitField0_ &= -3;
        this.maCrossLink_ = getDefaultInstance().getMaCrossLink();
    }

    public static MmEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public String getMaTimestamp() {
        return this.maTimestamp_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public ByteString getMaTimestampBytes() {
        return ByteString.copyFromUtf8(this.maTimestamp_);
    }

    private void setMaTimestamp(String str) {
        str.getClass();
        this.maTimestamp_ = str;
    }

    private void setMaTimestampBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maTimestamp_ = byteString.toStringUtf8();
    }

    private void clearMaTimestamp() {
        this.maTimestamp_ = getDefaultInstance().getMaTimestamp();
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public String getMaEvent() {
        return this.maEvent_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public ByteString getMaEventBytes() {
        return ByteString.copyFromUtf8(this.maEvent_);
    }

    private void setMaEvent(String str) {
        str.getClass();
        this.maEvent_ = str;
    }

    private void setMaEventBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maEvent_ = byteString.toStringUtf8();
    }

    private void clearMaEvent() {
        this.maEvent_ = getDefaultInstance().getMaEvent();
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public String getMaEventType() {
        return this.maEventType_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public ByteString getMaEventTypeBytes() {
        return ByteString.copyFromUtf8(this.maEventType_);
    }

    private void setMaEventType(String str) {
        str.getClass();
        this.maEventType_ = str;
    }

    private void setMaEventTypeBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maEventType_ = byteString.toStringUtf8();
    }

    private void clearMaEventType() {
        this.maEventType_ = getDefaultInstance().getMaEventType();
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public boolean hasMaTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public String getMaTitle() {
        return this.maTitle_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public ByteString getMaTitleBytes() {
        return ByteString.copyFromUtf8(this.maTitle_);
    }

    private void setMaTitle(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.maTitle_ = str;
    }

    private void setMaTitleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maTitle_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void clearMaTitle() {
        this.bitField0_ &= -2;
        this.maTitle_ = getDefaultInstance().getMaTitle();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public boolean hasContentObject() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public MapField getContentObject() {
        MapField mapField = this.contentObject_;
        return mapField == null ? MapField.getDefaultInstance() : mapField;
    }

    private void setContentObject(MapField mapField) {
        mapField.getClass();
        this.contentObject_ = mapField;
        this.bitField0_ |= 8;
    }

    private void mergeContentObject(MapField mapField) {
        mapField.getClass();
        MapField mapField2 = this.contentObject_;
        this.contentObject_ = (mapField2 == null || mapField2 == MapField.getDefaultInstance()) ? mapField : (MapField) ((MapField.Builder) MapField.newBuilder(this.contentObject_).mergeFrom(mapField)).buildPartial();
        this.bitField0_ |= 8;
    }

    private void clearContentObject() {
        this.contentObject_ = null;
        this.bitField0_ &= -9;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public boolean hasStackTrace() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public String getStackTrace() {
        return this.stackTrace_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public ByteString getStackTraceBytes() {
        return ByteString.copyFromUtf8(this.stackTrace_);
    }

    private void setStackTrace(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.stackTrace_ = str;
    }

    private void setStackTraceBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.stackTrace_ = byteString.toStringUtf8();
        this.bitField0_ |= 4;
    }

    private void clearStackTrace() {
        this.bitField0_ &= -5;
        this.stackTrace_ = getDefaultInstance().getStackTrace();
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public boolean hasEcommerce() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public MapField getEcommerce() {
        MapField mapField = this.ecommerce_;
        return mapField == null ? MapField.getDefaultInstance() : mapField;
    }

    private void setEcommerce(MapField mapField) {
        mapField.getClass();
        this.ecommerce_ = mapField;
        this.bitField0_ |= 16;
    }

    private void mergeEcommerce(MapField mapField) {
        mapField.getClass();
        MapField mapField2 = this.ecommerce_;
        this.ecommerce_ = (mapField2 == null || mapField2 == MapField.getDefaultInstance()) ? mapField : (MapField) ((MapField.Builder) MapField.newBuilder(this.ecommerce_).mergeFrom(mapField)).buildPartial();
        this.bitField0_ |= 16;
    }

    private void clearEcommerce() {
        this.ecommerce_ = null;
        this.bitField0_ &= -17;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public boolean hasMaEcosystemObject() {
        return (this.bitField0_ & 32) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmEventOrBuilder
    public MapField getMaEcosystemObject() {
        MapField mapField = this.maEcosystemObject_;
        return mapField == null ? MapField.getDefaultInstance() : mapField;
    }

    private void setMaEcosystemObject(MapField mapField) {
        mapField.getClass();
        this.maEcosystemObject_ = mapField;
        this.bitField0_ |= 32;
    }

    private void mergeMaEcosystemObject(MapField mapField) {
        mapField.getClass();
        MapField mapField2 = this.maEcosystemObject_;
        this.maEcosystemObject_ = (mapField2 == null || mapField2 == MapField.getDefaultInstance()) ? mapField : (MapField) ((MapField.Builder) MapField.newBuilder(this.maEcosystemObject_).mergeFrom(mapField)).buildPartial();
        this.bitField0_ |= 32;
    }

    private void clearMaEcosystemObject() {
        this.maEcosystemObject_ = null;
        this.bitField0_ &= -33;
    }

    public static MmEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static MmEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static MmEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MmEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static MmEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MmEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static MmEvent parseFrom(InputStream inputStream) throws IOException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MmEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MmEvent parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (MmEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MmEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MmEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MmEvent parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MmEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"bitField0_", "maTimestamp_", "maEvent_", "maEventType_", "maTitle_", "maCrossLink_", "stackTrace_", "contentObject_", "ecommerce_", "maEcosystemObject_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u1208\u0000\u0005\u1208\u0001\u0006\u1208\u0002\u0007\u1009\u0003\b\u1009\u0004\t\u1009\u0005", objArr);
            case NEW_MUTABLE_INSTANCE:
                return new MmEvent();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MmEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (MmEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                            return defaultInstanceBasedParser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private MmEvent() {
    }

    public static Parser<MmEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder(MmEvent mmEvent) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(mmEvent);
    }
}
