package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code MmMeta}
 */
public  final class MmMeta extends
        com.google.protobuf.GeneratedMessageLite<
                MmMeta, MmMeta.Builder> implements
        // @@protoc_insertion_point(message_implements:MmMeta)
        MmMetaOrBuilder {
  private MmMeta() {
    maClientId_ = "";
    maSr_ = "";
    maLanguage_ = "";
  }
  private int bitField0_;
  public static final int MA_CLIENT_ID_FIELD_NUMBER = 1;
  private String maClientId_;
  @Override
  public String getMaClientId() {
    return maClientId_;
  }
  @Override
  public com.google.protobuf.ByteString
      getMaClientIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(maClientId_);
  }
  private void setMaClientId(
      String value) {
    value.getClass();
  maClientId_ = value;
  }
  public static void setMaClientIdOf(MmMeta instance, String value) {
    instance.setMaClientId(value);
  }
  private void clearMaClientId() {

    maClientId_ = getDefaultInstance().getMaClientId();
  }
  public static void clearMaClientIdOf(MmMeta instance) {
    instance.clearMaClientId();
  }
  private void setMaClientIdBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    maClientId_ = value.toStringUtf8();
  }
  public static void setMaClientIdBytesOf(MmMeta instance, com.google.protobuf.ByteString value) {
    instance.setMaClientIdBytes(value);
  }
  public static final int MA_R_FIELD_NUMBER = 2;
  private long maR_;
  @Override
  public long getMaR() {
    return maR_;
  }
  private void setMaR(long value) {

    maR_ = value;
  }
  public static void setMaROf(MmMeta instance, long value) {
    instance.setMaR(value);
  }
  private void clearMaR() {

    maR_ = 0L;
  }
  public static void clearMaROf(MmMeta instance) {
    instance.clearMaR();
  }
  public static final int MA_SR_FIELD_NUMBER = 4;
  private String maSr_;
  @Override
  public String getMaSr() {
    return maSr_;
  }
  @Override
  public com.google.protobuf.ByteString
      getMaSrBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(maSr_);
  }
  private void setMaSr(
      String value) {
    value.getClass();
  maSr_ = value;
  }
  public static void setMaSrOf(MmMeta instance, String value) {
    instance.setMaSr(value);
  }
  private void clearMaSr() {

    maSr_ = getDefaultInstance().getMaSr();
  }
  public static void clearMaSrOf(MmMeta instance) {
    instance.clearMaSr();
  }
  private void setMaSrBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    maSr_ = value.toStringUtf8();
  }
  public static void setMaSrBytesOf(MmMeta instance, com.google.protobuf.ByteString value) {
    instance.setMaSrBytes(value);
  }
  public static final int MA_LANGUAGE_FIELD_NUMBER = 5;
  private String maLanguage_;
  @Override
  public String getMaLanguage() {
    return maLanguage_;
  }
  @Override
  public com.google.protobuf.ByteString
      getMaLanguageBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(maLanguage_);
  }
  private void setMaLanguage(
      String value) {
    value.getClass();
  maLanguage_ = value;
  }
  public static void setMaLanguageOf(MmMeta instance, String value) {
    instance.setMaLanguage(value);
  }
  private void clearMaLanguage() {

    maLanguage_ = getDefaultInstance().getMaLanguage();
  }
  public static void clearMaLanguageOf(MmMeta instance) {
    instance.clearMaLanguage();
  }
  private void setMaLanguageBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    maLanguage_ = value.toStringUtf8();
  }
  public static void setMaLanguageBytesOf(MmMeta instance, com.google.protobuf.ByteString value) {
    instance.setMaLanguageBytes(value);
  }
  public static final int META_SESSION_FIELD_NUMBER = 6;
  private MetaSession metaSession_;
  @Override
  public boolean hasMetaSession() {
    return metaSession_ != null;
  }
  @Override
  public MetaSession getMetaSession() {
    return metaSession_ == null ? MetaSession.getDefaultInstance() : metaSession_;
  }
  private void setMetaSession(MetaSession value) {
    value.getClass();
  metaSession_ = value;
    
    }
  public static void setMetaSessionOf(MmMeta instance, MetaSession value) {
    instance.setMetaSession(value);
  }
  private void clearMetaSession() {  metaSession_ = null;
  }
  public static void clearMetaSessionOf(MmMeta instance) {
    instance.clearMetaSession();
  }
  private void mergeMetaSession(MetaSession value) {
    value.getClass();
  if (metaSession_ != null &&
        metaSession_ != MetaSession.getDefaultInstance()) {
      metaSession_ =
        MetaSession.newBuilder(metaSession_).mergeFrom(value).buildPartial();
    } else {
      metaSession_ = value;
    }
    
  }
  public static void mergeMetaSessionOf(MmMeta instance, MetaSession value) {
    instance.mergeMetaSession(value);
  }
  public static final int APP_META_FIELD_NUMBER = 7;
  private AppMeta appMeta_;
  @Override
  public boolean hasAppMeta() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override
  public AppMeta getAppMeta() {
    return appMeta_ == null ? AppMeta.getDefaultInstance() : appMeta_;
  }
  private void setAppMeta(AppMeta value) {
    value.getClass();
  appMeta_ = value;
    bitField0_ |= 0x00000001;
  }
  public static void setAppMetaOf(MmMeta instance, AppMeta value) {
    instance.setAppMeta(value);
  }
  private void clearAppMeta() {  appMeta_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }
  public static void clearAppMetaOf(MmMeta instance) {
    instance.clearAppMeta();
  }
  private void mergeAppMeta(AppMeta value) {
    value.getClass();
  if (appMeta_ != null &&
        appMeta_ != AppMeta.getDefaultInstance()) {
      appMeta_ =
        AppMeta.newBuilder(appMeta_).mergeFrom(value).buildPartial();
    } else {
      appMeta_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  public static void mergeAppMetaOf(MmMeta instance, AppMeta value) {
    instance.mergeAppMeta(value);
  }
  public static final int APP_STATIC_FIELD_NUMBER = 8;
  private AppStatic appStatic_;
  @Override
  public boolean hasAppStatic() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @Override
  public AppStatic getAppStatic() {
    return appStatic_ == null ? AppStatic.getDefaultInstance() : appStatic_;
  }
  private void setAppStatic(AppStatic value) {
    value.getClass();
  appStatic_ = value;
    bitField0_ |= 0x00000002;
  }
  public static void setAppStaticOf(MmMeta instance, AppStatic value) {
    instance.setAppStatic(value);
  }
  private void clearAppStatic() {  appStatic_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }
  public static void clearAppStaticOf(MmMeta instance) {
    instance.clearAppStatic();
  }
  private void mergeAppStatic(AppStatic value) {
    value.getClass();
  if (appStatic_ != null &&
        appStatic_ != AppStatic.getDefaultInstance()) {
      appStatic_ =
        AppStatic.newBuilder(appStatic_).mergeFrom(value).buildPartial();
    } else {
      appStatic_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  public static void mergeAppStaticOf(MmMeta instance, AppStatic value) {
    instance.mergeAppStatic(value);
  }
  public static MmMeta parseFrom(
      ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (MmMeta) parseFrom(DEFAULT_INSTANCE, data);
  }
  public static MmMeta parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (MmMeta) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MmMeta parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (MmMeta) parseFrom(DEFAULT_INSTANCE, data);
  }
  public static MmMeta parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (MmMeta) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MmMeta parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (MmMeta) parseFrom(DEFAULT_INSTANCE, data);
  }
  public static MmMeta parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (MmMeta) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MmMeta parseFrom(InputStream input)
      throws IOException {
    return (MmMeta) parseFrom(DEFAULT_INSTANCE, input);
  }
  public static MmMeta parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (MmMeta) parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MmMeta parseDelimitedFrom(InputStream input)
      throws IOException {
    return (MmMeta) parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static MmMeta parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (MmMeta) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MmMeta parseFrom(
      CodedInputStream input)
      throws IOException {
    return (MmMeta) parseFrom(DEFAULT_INSTANCE, input);
  }
  public static MmMeta parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (MmMeta) parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * @return the shared default instance of this message type.
   */
  public static MmMeta getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(MmMeta prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code MmMeta}
   */
  public  static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        MmMeta, Builder> implements
      // @@protoc_insertion_point(builder_implements:MmMeta)
      MmMetaOrBuilder {
    // Construct using MmMeta.newBuilder()
    private Builder() {
      super(defaultInstance());
    }

    @Override
    public String getMaClientId() {
      return instance.getMaClientId();
    }
    @Override
    public com.google.protobuf.ByteString
        getMaClientIdBytes() {
      return instance.getMaClientIdBytes();
    }
    public Builder setMaClientId(
        String value) {
      copyOnWrite();
      setMaClientIdOf(instance, value);
      return this;
    }
    public Builder clearMaClientId() {  copyOnWrite();
      clearMaClientIdOf(instance);
      return this;
    }
    public Builder setMaClientIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      setMaClientIdBytesOf(instance, value);
      return this;
    }

    @Override
    public long getMaR() {
      return instance.getMaR();
    }
    public Builder setMaR(long value) {
      copyOnWrite();
      setMaROf(instance, value);
      return this;
    }
    public Builder clearMaR() {  copyOnWrite();
      clearMaROf(instance);
      return this;
    }

    @Override
    public String getMaSr() {
      return instance.getMaSr();
    }
    @Override
    public com.google.protobuf.ByteString
        getMaSrBytes() {
      return instance.getMaSrBytes();
    }
    public Builder setMaSr(
        String value) {
      copyOnWrite();
      setMaSrOf(instance, value);
      return this;
    }
    public Builder clearMaSr() {  copyOnWrite();
      clearMaSrOf(instance);
      return this;
    }
    public Builder setMaSrBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      setMaSrBytesOf(instance, value);
      return this;
    }

    @Override
    public String getMaLanguage() {
      return instance.getMaLanguage();
    }
    @Override
    public com.google.protobuf.ByteString
        getMaLanguageBytes() {
      return instance.getMaLanguageBytes();
    }
    public Builder setMaLanguage(
        String value) {
      copyOnWrite();
      setMaLanguageOf(instance, value);
      return this;
    }
    public Builder clearMaLanguage() {  copyOnWrite();
      clearMaLanguageOf(instance);
      return this;
    }
    public Builder setMaLanguageBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      setMaLanguageBytesOf(instance, value);
      return this;
    }

    @Override
    public boolean hasMetaSession() {
      return instance.hasMetaSession();
    }
    @Override
    public MetaSession getMetaSession() {
      return instance.getMetaSession();
    }
    public Builder setMetaSession(MetaSession value) {
      copyOnWrite();
      setMetaSessionOf(instance, value);
      return this;
      }
    public Builder setMetaSession(
        MetaSession.Builder builderForValue) {
      copyOnWrite();
      setMetaSessionOf(instance, builderForValue.build());
      return this;
    }
    public Builder mergeMetaSession(MetaSession value) {
      copyOnWrite();
      mergeMetaSessionOf(instance, value);
      return this;
    }
    public Builder clearMetaSession() {  copyOnWrite();
      clearMetaSessionOf(instance);
      return this;
    }

    @Override
    public boolean hasAppMeta() {
      return instance.hasAppMeta();
    }
    @Override
    public AppMeta getAppMeta() {
      return instance.getAppMeta();
    }
    public Builder setAppMeta(AppMeta value) {
      copyOnWrite();
      setAppMetaOf(instance, value);
      return this;
      }
    public Builder setAppMeta(
        AppMeta.Builder builderForValue) {
      copyOnWrite();
      setAppMetaOf(instance, builderForValue.build());
      return this;
    }
    public Builder mergeAppMeta(AppMeta value) {
      copyOnWrite();
      mergeAppMetaOf(instance, value);
      return this;
    }
    public Builder clearAppMeta() {  copyOnWrite();
      clearAppMetaOf(instance);
      return this;
    }

    @Override
    public boolean hasAppStatic() {
      return instance.hasAppStatic();
    }
    @Override
    public AppStatic getAppStatic() {
      return instance.getAppStatic();
    }
    public Builder setAppStatic(AppStatic value) {
      copyOnWrite();
      setAppStaticOf(instance, value);
      return this;
      }
    public Builder setAppStatic(
        AppStatic.Builder builderForValue) {
      copyOnWrite();
      setAppStaticOf(instance, builderForValue.build());
      return this;
    }
    public Builder mergeAppStatic(AppStatic value) {
      copyOnWrite();
      mergeAppStaticOf(instance, value);
      return this;
    }
    public Builder clearAppStatic() {  copyOnWrite();
      clearAppStaticOf(instance);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:MmMeta)
  }
  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new MmMeta();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "maClientId_",
            "maR_",
            "maSr_",
            "maLanguage_",
            "metaSession_",
            "appMeta_",
            "appStatic_",
          };
          // Encoded field layout read by the lite runtime's schema-based parser
          String info =
              "\u0000\u0007\u0000\u0001\u0001\b\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0002" +
              "\u0004\u0208\u0005\u0208\u0006\t\u0007\u1009\u0000\b\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<MmMeta> parser = PARSER;
        if (parser == null) {
          // Needs to synchronize on the class so that two Threads reading
          // PARSER don't see two separate instances of the default.
          synchronized (MmMeta.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<MmMeta>(
                          DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
    
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  // @@protoc_insertion_point(class_scope:MmMeta)
  private static final MmMeta DEFAULT_INSTANCE;
  static {
    MmMeta defaultInstance = new MmMeta();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      MmMeta.class, defaultInstance);
  }

  public static MmMeta defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<MmMeta> PARSER;

  public static com.google.protobuf.Parser<MmMeta> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
