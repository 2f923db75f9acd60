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

public final class MetaSession extends GeneratedMessageLite<MetaSession, MetaSession.Builder> implements MetaSessionOrBuilder {
    public static final int MA_DEV_SC_FIELD_NUMBER = 4;
    public static final int MA_MC_FIELD_NUMBER = 2;
    public static final int MA_SC_FIELD_NUMBER = 3;
    public static final int MA_SID_FIELD_NUMBER = 1;
    private static volatile Parser<MetaSession> PARSER;
    private static final MetaSession DEFAULT_INSTANCE = new MetaSession();
    private int bitField0_;
    private int maDevSc_;
    private long maMc_;
    private long maSc_;
    private String maSid_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<MetaSession, Builder> implements MetaSessionOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(MetaSession.DEFAULT_INSTANCE);
        }

        @Override
        public String getMaSid() {
            return ((MetaSession) this.instance).getMaSid();
        }

        public Builder setMaSid(String value) {
            copyOnWrite();
            ((MetaSession) this.instance).setMaSid(value);
            return this;
        }

        public Builder clearMaSid() {
            copyOnWrite();
            ((MetaSession) this.instance).clearMaSid();
            return this;
        }

        @Override
        public ByteString getMaSidBytes() {
            return ((MetaSession) this.instance).getMaSidBytes();
        }

        public Builder setMaSidBytes(ByteString value) {
            copyOnWrite();
            ((MetaSession) this.instance).setMaSidBytes(value);
            return this;
        }

        @Override
        public long getMaMc() {
            return ((MetaSession) this.instance).getMaMc();
        }

        public Builder setMaMc(long value) {
            copyOnWrite();
            ((MetaSession) this.instance).setMaMc(value);
            return this;
        }

        public Builder clearMaMc() {
            copyOnWrite();
            ((MetaSession) this.instance).clearMaMc();
            return this;
        }

        @Override
        public long getMaSc() {
            return ((MetaSession) this.instance).getMaSc();
        }

        public Builder setMaSc(long value) {
            copyOnWrite();
            ((MetaSession) this.instance).setMaSc(value);
            return this;
        }

        public Builder clearMaSc() {
            copyOnWrite();
            ((MetaSession) this.instance).clearMaSc();
            return this;
        }

        @Override
        public int getMaDevSc() {
            return ((MetaSession) this.instance).getMaDevSc();
        }

        public Builder setMaDevSc(int value) {
            copyOnWrite();
            ((MetaSession) this.instance).setMaDevSc(value);
            return this;
        }

        public Builder clearMaDevSc() {
            copyOnWrite();
            ((MetaSession) this.instance).clearMaDevSc();
            return this;
        }

        @Override
        public boolean hasMaDevSc() {
            return ((MetaSession) this.instance).hasMaDevSc();
        }
    }

    private MetaSession() {
    }

    @Override
    public String getMaSid() {
        return this.maSid_;
    }

    private void setMaSid(String value) {
        value.getClass();
        this.maSid_ = value;
    }

    private void clearMaSid() {
        this.maSid_ = getDefaultInstance().getMaSid();
    }

    @Override
    public ByteString getMaSidBytes() {
        return ByteString.copyFromUtf8(this.maSid_);
    }

    private void setMaSidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maSid_ = value.toStringUtf8();
    }

    @Override
    public long getMaMc() {
        return this.maMc_;
    }

    private void setMaMc(long value) {
        this.maMc_ = value;
    }

    private void clearMaMc() {
        this.maMc_ = 0;
    }

    @Override
    public long getMaSc() {
        return this.maSc_;
    }

    private void setMaSc(long value) {
        this.maSc_ = value;
    }

    private void clearMaSc() {
        this.maSc_ = 0;
    }

    @Override
    public int getMaDevSc() {
        return this.maDevSc_;
    }

    private void setMaDevSc(int value) {
        this.bitField0_ |= 1;
        this.maDevSc_ = value;
    }

    private void clearMaDevSc() {
        this.bitField0_ &= -2;
        this.maDevSc_ = 0;
    }

    @Override
    public boolean hasMaDevSc() {
        return (this.bitField0_ & 1) != 0;
    }

    public static MetaSession parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (MetaSession) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MetaSession parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MetaSession) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MetaSession parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MetaSession) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MetaSession parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MetaSession) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MetaSession parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MetaSession) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MetaSession parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MetaSession) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MetaSession parseFrom(InputStream input) throws IOException {
        return (MetaSession) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MetaSession parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MetaSession) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MetaSession parseDelimitedFrom(InputStream input) throws IOException {
        return (MetaSession) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MetaSession parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MetaSession) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MetaSession parseFrom(CodedInputStream input) throws IOException {
        return (MetaSession) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MetaSession parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MetaSession) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MetaSession prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MetaSession();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0002\u0003\u0002\u0004\u1004\0", new Object[]{"bitField0_", "maSid_", "maMc_", "maSc_", "maDevSc_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_PARSER:
                Parser<MetaSession> parser = PARSER;
                if (parser == null) {
                    synchronized (MetaSession.class) {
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

    public static MetaSession getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MetaSession> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(MetaSession.class, DEFAULT_INSTANCE);
    }

    public static MetaSession defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setMaSidOf(MetaSession instance, String value) {
        instance.setMaSid(value);
    }

    public static void clearMaSidOf(MetaSession instance) {
        instance.clearMaSid();
    }

    public static void setMaSidBytesOf(MetaSession instance, ByteString value) {
        instance.setMaSidBytes(value);
    }

    public static void setMaMcOf(MetaSession instance, long value) {
        instance.setMaMc(value);
    }

    public static void clearMaMcOf(MetaSession instance) {
        instance.clearMaMc();
    }

    public static void setMaScOf(MetaSession instance, long value) {
        instance.setMaSc(value);
    }

    public static void clearMaScOf(MetaSession instance) {
        instance.clearMaSc();
    }

    public static void setMaDevScOf(MetaSession instance, int value) {
        instance.setMaDevSc(value);
    }

    public static void clearMaDevScOf(MetaSession instance) {
        instance.clearMaDevSc();
    }
}
