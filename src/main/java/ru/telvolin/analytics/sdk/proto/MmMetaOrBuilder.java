/*
 * Read-only accessors shared by MmMeta and its Builder, so callers can read the same fields from a
 * built message or one still being assembled.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MmMetaOrBuilder extends
    // @@protoc_insertion_point(interface_extends:MmMeta)
    MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();

  String getMaClientId();
  com.google.protobuf.ByteString
      getMaClientIdBytes();

  long getMaR();

  String getMaSr();
  com.google.protobuf.ByteString
      getMaSrBytes();

  String getMaLanguage();
  com.google.protobuf.ByteString
      getMaLanguageBytes();

  /**
   * In MmMeta, session presence is a null check, while the app fields use bits in bitField0_;
   * getters for unset fields return default instances.
   */
  boolean hasMetaSession();
  MetaSession getMetaSession();

  boolean hasAppMeta();
  AppMeta getAppMeta();

  boolean hasAppStatic();
  AppStatic getAppStatic();
}
