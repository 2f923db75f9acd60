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

public final class AppMeta extends GeneratedMessageLite<AppMeta, AppMeta.Builder> implements AppMetaOrBuilder {
    public static final int MA_APP_CITY_FIELD_NUMBER = 5;
    public static final int MA_ATTEMPT_FIELD_NUMBER = 2;
    public static final int MA_AUTH_STATE_FIELD_NUMBER = 13;
    public static final int MA_CONNECTION_TYPE_FIELD_NUMBER = 4;
    public static final int MA_COUNTRY_ISO_FIELD_NUMBER = 6;
    private static final AppMeta DEFAULT_INSTANCE;
    public static final int MA_DEVICE_IPV4_FIELD_NUMBER = 14;
    public static final int MA_DEVICE_IPV6_FIELD_NUMBER = 8;
    public static final int MA_FINGERPRINT_APP_FIELD_NUMBER = 1;
    public static final int MA_INTERACTION_TYPE_FIELD_NUMBER = 3;
    public static final int MA_LAUNCH_ID_FIELD_NUMBER = 15;
    public static final int MA_MAX_MC_FIELD_NUMBER = 12;
    public static final int MA_MCC_FIELD_NUMBER = 9;
    public static final int MA_MC_CACHE_LIMIT_FIELD_NUMBER = 11;
    public static final int MA_MNC_FIELD_NUMBER = 10;
    public static final int MA_OPERATOR_NAME_FIELD_NUMBER = 7;
    private static volatile Parser<AppMeta> PARSER;
    private int bitField0_;
    private int maAttempt_;
    private long maLaunchId_;
    private int maMaxMc_;
    private int maMcCacheLimit_;
    private int maMcc_;
    private int maMnc_;
    private String maFingerprintApp_ = "";
    private String maInteractionType_ = "";
    private String maConnectionType_ = "";
    private String maAppCity_ = "";
    private String maCountryIso_ = "";
    private String maOperatorName_ = "";
    private String maDeviceIpv6_ = "";
    private String maAuthState_ = "";
    private String maDeviceIpv4_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<AppMeta, Builder> implements AppMetaOrBuilder {
        private Builder() {
            super(AppMeta.getSharedDefault());
        }

        public Builder(int i) {
            this();
        }

        public Builder clearMaAppCity() {
            copyOnWrite();
            AppMeta.resetMaAppCity(this.instance);
            return this;
        }

        public Builder clearMaAttempt() {
            copyOnWrite();
            AppMeta.resetMaAttempt(this.instance);
            return this;
        }

        public Builder clearMaAuthState() {
            copyOnWrite();
            AppMeta.resetMaAuthState(this.instance);
            return this;
        }

        public Builder clearMaConnectionType() {
            copyOnWrite();
            AppMeta.resetMaConnectionType(this.instance);
            return this;
        }

        public Builder clearMaCountryIso() {
            copyOnWrite();
            AppMeta.resetMaCountryIso(this.instance);
            return this;
        }

        public Builder clearMaDeviceIpv4() {
            copyOnWrite();
            AppMeta.resetMaDeviceIpv4(this.instance);
            return this;
        }

        public Builder clearMaDeviceIpv6() {
            copyOnWrite();
            AppMeta.resetMaDeviceIpv6(this.instance);
            return this;
        }

        public Builder clearMaFingerprintApp() {
            copyOnWrite();
            AppMeta.resetMaFingerprintApp(this.instance);
            return this;
        }

        public Builder clearMaInteractionType() {
            copyOnWrite();
            AppMeta.resetMaInteractionType(this.instance);
            return this;
        }

        public Builder clearMaLaunchId() {
            copyOnWrite();
            AppMeta.resetMaLaunchId(this.instance);
            return this;
        }

        public Builder clearMaMaxMc() {
            copyOnWrite();
            AppMeta.resetMaMaxMc(this.instance);
            return this;
        }

        public Builder clearMaMcCacheLimit() {
            copyOnWrite();
            AppMeta.resetMaMcCacheLimit(this.instance);
            return this;
        }

        public Builder clearMaMcc() {
            copyOnWrite();
            AppMeta.resetMaMcc(this.instance);
            return this;
        }

        public Builder clearMaMnc() {
            copyOnWrite();
            AppMeta.resetMaMnc(this.instance);
            return this;
        }

        public Builder clearMaOperatorName() {
            copyOnWrite();
            AppMeta.resetMaOperatorName(this.instance);
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public String getMaAppCity() {
            return this.instance.getMaAppCity();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public ByteString getMaAppCityBytes() {
            return this.instance.getMaAppCityBytes();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public int getMaAttempt() {
            return this.instance.getMaAttempt();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public String getMaAuthState() {
            return this.instance.getMaAuthState();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public ByteString getMaAuthStateBytes() {
            return this.instance.getMaAuthStateBytes();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public String getMaConnectionType() {
            return this.instance.getMaConnectionType();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public ByteString getMaConnectionTypeBytes() {
            return this.instance.getMaConnectionTypeBytes();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public String getMaCountryIso() {
            return this.instance.getMaCountryIso();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public ByteString getMaCountryIsoBytes() {
            return this.instance.getMaCountryIsoBytes();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public String getMaDeviceIpv4() {
            return this.instance.getMaDeviceIpv4();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public ByteString getMaDeviceIpv4Bytes() {
            return this.instance.getMaDeviceIpv4Bytes();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public String getMaDeviceIpv6() {
            return this.instance.getMaDeviceIpv6();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public ByteString getMaDeviceIpv6Bytes() {
            return this.instance.getMaDeviceIpv6Bytes();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public String getMaFingerprintApp() {
            return this.instance.getMaFingerprintApp();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public ByteString getMaFingerprintAppBytes() {
            return this.instance.getMaFingerprintAppBytes();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public String getMaInteractionType() {
            return this.instance.getMaInteractionType();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public ByteString getMaInteractionTypeBytes() {
            return this.instance.getMaInteractionTypeBytes();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public long getMaLaunchId() {
            return this.instance.getMaLaunchId();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public int getMaMaxMc() {
            return this.instance.getMaMaxMc();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public int getMaMcCacheLimit() {
            return this.instance.getMaMcCacheLimit();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public int getMaMcc() {
            return this.instance.getMaMcc();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public int getMaMnc() {
            return this.instance.getMaMnc();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public String getMaOperatorName() {
            return this.instance.getMaOperatorName();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public ByteString getMaOperatorNameBytes() {
            return this.instance.getMaOperatorNameBytes();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public boolean hasMaAppCity() {
            return this.instance.hasMaAppCity();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public boolean hasMaConnectionType() {
            return this.instance.hasMaConnectionType();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public boolean hasMaCountryIso() {
            return this.instance.hasMaCountryIso();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public boolean hasMaDeviceIpv4() {
            return this.instance.hasMaDeviceIpv4();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public boolean hasMaDeviceIpv6() {
            return this.instance.hasMaDeviceIpv6();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public boolean hasMaMcc() {
            return this.instance.hasMaMcc();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public boolean hasMaMnc() {
            return this.instance.hasMaMnc();
        }

        @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
        public boolean hasMaOperatorName() {
            return this.instance.hasMaOperatorName();
        }

        public Builder setMaAppCity(String value) {
            copyOnWrite();
            AppMeta.applyMaAppCity(this.instance, value);
            return this;
        }

        public Builder setMaAppCityBytes(ByteString value) {
            copyOnWrite();
            AppMeta.applyMaAppCityBytes(this.instance, value);
            return this;
        }

        public Builder setMaAttempt(int value) {
            copyOnWrite();
            AppMeta.applyMaAttempt(this.instance, value);
            return this;
        }

        public Builder setMaAuthState(String value) {
            copyOnWrite();
            AppMeta.applyMaAuthState(this.instance, value);
            return this;
        }

        public Builder setMaAuthStateBytes(ByteString value) {
            copyOnWrite();
            AppMeta.applyMaAuthStateBytes(this.instance, value);
            return this;
        }

        public Builder setMaConnectionType(String value) {
            copyOnWrite();
            AppMeta.applyMaConnectionType(this.instance, value);
            return this;
        }

        public Builder setMaConnectionTypeBytes(ByteString value) {
            copyOnWrite();
            AppMeta.applyMaConnectionTypeBytes(this.instance, value);
            return this;
        }

        public Builder setMaCountryIso(String value) {
            copyOnWrite();
            AppMeta.applyMaCountryIso(this.instance, value);
            return this;
        }

        public Builder setMaCountryIsoBytes(ByteString value) {
            copyOnWrite();
            AppMeta.applyMaCountryIsoBytes(this.instance, value);
            return this;
        }

        public Builder setMaDeviceIpv4(String value) {
            copyOnWrite();
            AppMeta.applyMaDeviceIpv4(this.instance, value);
            return this;
        }

        public Builder setMaDeviceIpv4Bytes(ByteString value) {
            copyOnWrite();
            AppMeta.applyMaDeviceIpv4Bytes(this.instance, value);
            return this;
        }

        public Builder setMaDeviceIpv6(String value) {
            copyOnWrite();
            AppMeta.applyMaDeviceIpv6(this.instance, value);
            return this;
        }

        public Builder setMaDeviceIpv6Bytes(ByteString value) {
            copyOnWrite();
            AppMeta.applyMaDeviceIpv6Bytes(this.instance, value);
            return this;
        }

        public Builder setMaFingerprintApp(String value) {
            copyOnWrite();
            AppMeta.applyMaFingerprintApp(this.instance, value);
            return this;
        }

        public Builder setMaFingerprintAppBytes(ByteString value) {
            copyOnWrite();
            AppMeta.applyMaFingerprintAppBytes(this.instance, value);
            return this;
        }

        public Builder setMaInteractionType(String value) {
            copyOnWrite();
            AppMeta.applyMaInteractionType(this.instance, value);
            return this;
        }

        public Builder setMaInteractionTypeBytes(ByteString value) {
            copyOnWrite();
            AppMeta.applyMaInteractionTypeBytes(this.instance, value);
            return this;
        }

        public Builder setMaLaunchId(long value) {
            copyOnWrite();
            AppMeta.applyMaLaunchId(this.instance, value);
            return this;
        }

        public Builder setMaMaxMc(int value) {
            copyOnWrite();
            AppMeta.applyMaMaxMc(this.instance, value);
            return this;
        }

        public Builder setMaMcCacheLimit(int value) {
            copyOnWrite();
            AppMeta.applyMaMcCacheLimit(this.instance, value);
            return this;
        }

        public Builder setMaMcc(int value) {
            copyOnWrite();
            AppMeta.applyMaMcc(this.instance, value);
            return this;
        }

        public Builder setMaMnc(int value) {
            copyOnWrite();
            AppMeta.applyMaMnc(this.instance, value);
            return this;
        }

        public Builder setMaOperatorName(String value) {
            copyOnWrite();
            AppMeta.applyMaOperatorName(this.instance, value);
            return this;
        }

        public Builder setMaOperatorNameBytes(ByteString value) {
            copyOnWrite();
            AppMeta.applyMaOperatorNameBytes(this.instance, value);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE = new AppMeta();
        GeneratedMessageLite.registerDefaultInstance(AppMeta.class, DEFAULT_INSTANCE);
    }

    public static void applyMaConnectionType(AppMeta meta, String value) {
        meta.setMaConnectionType(value);
    }

    public static void applyMaConnectionTypeBytes(AppMeta meta, ByteString value) {
        meta.setMaConnectionTypeBytes(value);
    }

    public static void applyMaCountryIso(AppMeta meta, String value) {
        meta.setMaCountryIso(value);
    }

    public static void applyMaCountryIsoBytes(AppMeta meta, ByteString value) {
        meta.setMaCountryIsoBytes(value);
    }

    public static void applyMaDeviceIpv4(AppMeta meta, String value) {
        meta.setMaDeviceIpv4(value);
    }

    public static void applyMaDeviceIpv4Bytes(AppMeta meta, ByteString value) {
        meta.setMaDeviceIpv4Bytes(value);
    }

    public static void applyMaDeviceIpv6(AppMeta meta, String value) {
        meta.setMaDeviceIpv6(value);
    }

    public static void applyMaDeviceIpv6Bytes(AppMeta meta, ByteString value) {
        meta.setMaDeviceIpv6Bytes(value);
    }

    public static void applyMaFingerprintApp(AppMeta meta, String value) {
        meta.setMaFingerprintApp(value);
    }

    public static void applyMaFingerprintAppBytes(AppMeta meta, ByteString value) {
        meta.setMaFingerprintAppBytes(value);
    }

    public static void applyMaInteractionType(AppMeta meta, String value) {
        meta.setMaInteractionType(value);
    }

    public static void applyMaInteractionTypeBytes(AppMeta meta, ByteString value) {
        meta.setMaInteractionTypeBytes(value);
    }

    public static void applyMaLaunchId(AppMeta meta, long value) {
        meta.setMaLaunchId(value);
    }

    public static void applyMaMaxMc(AppMeta meta, int value) {
        meta.setMaMaxMc(value);
    }

    public static void applyMaMcCacheLimit(AppMeta meta, int value) {
        meta.setMaMcCacheLimit(value);
    }

    public static void applyMaMcc(AppMeta meta, int value) {
        meta.setMaMcc(value);
    }

    public static void applyMaMnc(AppMeta meta, int value) {
        meta.setMaMnc(value);
    }

    public static void applyMaOperatorName(AppMeta meta, String value) {
        meta.setMaOperatorName(value);
    }

    public static void applyMaOperatorNameBytes(AppMeta meta, ByteString value) {
        meta.setMaOperatorNameBytes(value);
    }

    public static AppMeta getSharedDefault() {
        return DEFAULT_INSTANCE;
    }

    public static void resetMaAppCity(AppMeta meta) {
        meta.clearMaAppCity();
    }

    public static void resetMaAttempt(AppMeta meta) {
        meta.clearMaAttempt();
    }

    public static void resetMaAuthState(AppMeta meta) {
        meta.clearMaAuthState();
    }

    public static void resetMaConnectionType(AppMeta meta) {
        meta.clearMaConnectionType();
    }

    public static void resetMaCountryIso(AppMeta meta) {
        meta.clearMaCountryIso();
    }

    public static void resetMaDeviceIpv4(AppMeta meta) {
        meta.clearMaDeviceIpv4();
    }

    public static void resetMaDeviceIpv6(AppMeta meta) {
        meta.clearMaDeviceIpv6();
    }

    public static void resetMaFingerprintApp(AppMeta meta) {
        meta.clearMaFingerprintApp();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void resetMaInteractionType(AppMeta meta) {
        meta.clearMaInteractionType();
    }

    public static void resetMaLaunchId(AppMeta meta) {
        meta.clearMaLaunchId();
    }

    public static AppMeta parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppMeta parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static void resetMaMaxMc(AppMeta meta) {
        meta.clearMaMaxMc();
    }

    public static void resetMaMcCacheLimit(AppMeta meta) {
        meta.clearMaMcCacheLimit();
    }

    public static void resetMaMcc(AppMeta meta) {
        meta.clearMaMcc();
    }

    public static void resetMaMnc(AppMeta meta) {
        meta.clearMaMnc();
    }

    public static void resetMaOperatorName(AppMeta meta) {
        meta.clearMaOperatorName();
    }

    public static void applyMaAppCity(AppMeta meta, String value) {
        meta.setMaAppCity(value);
    }

    public static void applyMaAppCityBytes(AppMeta meta, ByteString value) {
        meta.setMaAppCityBytes(value);
    }

    public static void applyMaAttempt(AppMeta meta, int value) {
        meta.setMaAttempt(value);
    }

    public static void applyMaAuthState(AppMeta meta, String value) {
        meta.setMaAuthState(value);
    }

    public static void applyMaAuthStateBytes(AppMeta meta, ByteString value) {
        meta.setMaAuthStateBytes(value);
    }

    public static Builder newBuilder(AppMeta prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppMeta parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppMeta parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppMeta parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppMeta parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppMeta parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppMeta parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppMeta parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppMeta parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppMeta parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppMeta parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private AppMeta() {
    }

    private void clearMaAppCity() {
        this.bitField0_ &= -3;
        this.maAppCity_ = getDefaultInstance().getMaAppCity();
    }

    private void clearMaAttempt() {
        this.maAttempt_ = 0;
    }

    private void clearMaAuthState() {
        this.maAuthState_ = getDefaultInstance().getMaAuthState();
    }

    private void clearMaConnectionType() {
        this.bitField0_ &= -2;
        this.maConnectionType_ = getDefaultInstance().getMaConnectionType();
    }

    private void clearMaCountryIso() {
        this.bitField0_ &= -5;
        this.maCountryIso_ = getDefaultInstance().getMaCountryIso();
    }

    private void clearMaDeviceIpv4() {
        this.bitField0_ &= -129;
        this.maDeviceIpv4_ = getDefaultInstance().getMaDeviceIpv4();
    }

    private void clearMaDeviceIpv6() {
        this.bitField0_ &= -17;
        this.maDeviceIpv6_ = getDefaultInstance().getMaDeviceIpv6();
    }

    private void clearMaFingerprintApp() {
        this.maFingerprintApp_ = getDefaultInstance().getMaFingerprintApp();
    }

    private void clearMaInteractionType() {
        this.maInteractionType_ = getDefaultInstance().getMaInteractionType();
    }

    private void clearMaLaunchId() {
        this.maLaunchId_ = 0;
    }

    private void clearMaMaxMc() {
        this.maMaxMc_ = 0;
    }

    private void clearMaMcCacheLimit() {
        this.maMcCacheLimit_ = 0;
    }

    private void clearMaMcc() {
        this.bitField0_ &= -33;
        this.maMcc_ = 0;
    }

    private void clearMaMnc() {
        this.bitField0_ &= -65;
        this.maMnc_ = 0;
    }

    private void clearMaOperatorName() {
        this.bitField0_ &= -9;
        this.maOperatorName_ = getDefaultInstance().getMaOperatorName();
    }

    public static AppMeta getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppMeta> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMaAppCity(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.maAppCity_ = value;
    }

    private void setMaAppCityBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maAppCity_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setMaAttempt(int value) {
        this.maAttempt_ = value;
    }

    private void setMaAuthState(String value) {
        value.getClass();
        this.maAuthState_ = value;
    }

    private void setMaAuthStateBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maAuthState_ = value.toStringUtf8();
    }

    private void setMaConnectionType(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.maConnectionType_ = value;
    }

    private void setMaConnectionTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maConnectionType_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setMaCountryIso(String value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.maCountryIso_ = value;
    }

    private void setMaCountryIsoBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maCountryIso_ = value.toStringUtf8();
        this.bitField0_ |= 4;
    }

    private void setMaDeviceIpv4(String value) {
        value.getClass();
        this.bitField0_ |= 128;
        this.maDeviceIpv4_ = value;
    }

    private void setMaDeviceIpv4Bytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maDeviceIpv4_ = value.toStringUtf8();
        this.bitField0_ |= 128;
    }

    private void setMaDeviceIpv6(String value) {
        value.getClass();
        this.bitField0_ |= 16;
        this.maDeviceIpv6_ = value;
    }

    private void setMaDeviceIpv6Bytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maDeviceIpv6_ = value.toStringUtf8();
        this.bitField0_ |= 16;
    }

    private void setMaFingerprintApp(String value) {
        value.getClass();
        this.maFingerprintApp_ = value;
    }

    private void setMaFingerprintAppBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maFingerprintApp_ = value.toStringUtf8();
    }

    private void setMaInteractionType(String value) {
        value.getClass();
        this.maInteractionType_ = value;
    }

    private void setMaInteractionTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maInteractionType_ = value.toStringUtf8();
    }

    private void setMaLaunchId(long value) {
        this.maLaunchId_ = value;
    }

    private void setMaMaxMc(int value) {
        this.maMaxMc_ = value;
    }

    private void setMaMcCacheLimit(int value) {
        this.maMcCacheLimit_ = value;
    }

    private void setMaMcc(int value) {
        this.bitField0_ |= 32;
        this.maMcc_ = value;
    }

    private void setMaMnc(int value) {
        this.bitField0_ |= 64;
        this.maMnc_ = value;
    }

    private void setMaOperatorName(String value) {
        value.getClass();
        this.bitField0_ |= 8;
        this.maOperatorName_ = value;
    }

    private void setMaOperatorNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maOperatorName_ = value.toStringUtf8();
        this.bitField0_ |= 8;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // cases follow the declaration order of GeneratedMessageLite.MethodToInvoke
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"bitField0_", "maFingerprintApp_", "maAttempt_", "maInteractionType_", "maConnectionType_", "maAppCity_", "maCountryIso_", "maOperatorName_", "maDeviceIpv6_", "maMcc_", "maMnc_", "maMcCacheLimit_", "maMaxMc_", "maAuthState_", "maDeviceIpv4_", "maLaunchId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000f\u0000\u0001\u0001\u000f\u000f\u0000\u0000\u0000\u0001\u0208\u0002\u0004\u0003\u0208\u0004\u1208\u0000\u0005\u1208\u0001\u0006\u1208\u0002\u0007\u1208\u0003\b\u1208\u0004\t\u1004\u0005\n\u1004\u0006\u000b\u0004\f\u0004\r\u0208\u000e\u1208\u0007\u000f\u0002", objects);
            case 3:
                return new AppMeta();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<AppMeta> parser = PARSER;
                if (parser == null) {
                    synchronized (AppMeta.class) {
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

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public String getMaAppCity() {
        return this.maAppCity_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public ByteString getMaAppCityBytes() {
        return ByteString.copyFromUtf8(this.maAppCity_);
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public int getMaAttempt() {
        return this.maAttempt_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public String getMaAuthState() {
        return this.maAuthState_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public ByteString getMaAuthStateBytes() {
        return ByteString.copyFromUtf8(this.maAuthState_);
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public String getMaConnectionType() {
        return this.maConnectionType_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public ByteString getMaConnectionTypeBytes() {
        return ByteString.copyFromUtf8(this.maConnectionType_);
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public String getMaCountryIso() {
        return this.maCountryIso_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public ByteString getMaCountryIsoBytes() {
        return ByteString.copyFromUtf8(this.maCountryIso_);
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public String getMaDeviceIpv4() {
        return this.maDeviceIpv4_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public ByteString getMaDeviceIpv4Bytes() {
        return ByteString.copyFromUtf8(this.maDeviceIpv4_);
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public String getMaDeviceIpv6() {
        return this.maDeviceIpv6_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public ByteString getMaDeviceIpv6Bytes() {
        return ByteString.copyFromUtf8(this.maDeviceIpv6_);
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public String getMaFingerprintApp() {
        return this.maFingerprintApp_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public ByteString getMaFingerprintAppBytes() {
        return ByteString.copyFromUtf8(this.maFingerprintApp_);
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public String getMaInteractionType() {
        return this.maInteractionType_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public ByteString getMaInteractionTypeBytes() {
        return ByteString.copyFromUtf8(this.maInteractionType_);
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public long getMaLaunchId() {
        return this.maLaunchId_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public int getMaMaxMc() {
        return this.maMaxMc_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public int getMaMcCacheLimit() {
        return this.maMcCacheLimit_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public int getMaMcc() {
        return this.maMcc_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public int getMaMnc() {
        return this.maMnc_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public String getMaOperatorName() {
        return this.maOperatorName_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public ByteString getMaOperatorNameBytes() {
        return ByteString.copyFromUtf8(this.maOperatorName_);
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public boolean hasMaAppCity() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public boolean hasMaConnectionType() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public boolean hasMaCountryIso() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public boolean hasMaDeviceIpv4() {
        return (this.bitField0_ & 128) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public boolean hasMaDeviceIpv6() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public boolean hasMaMcc() {
        return (this.bitField0_ & 32) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public boolean hasMaMnc() {
        return (this.bitField0_ & 64) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.AppMetaOrBuilder
    public boolean hasMaOperatorName() {
        return (this.bitField0_ & 8) != 0;
    }
}
