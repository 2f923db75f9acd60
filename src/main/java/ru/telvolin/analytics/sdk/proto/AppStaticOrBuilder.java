/*
 * Read accessors shared by a protobuf lite message and its builder, describing fixed app and
 * device details such as build and version names, package and installation ids, brand, model,
 * firmware, OS and advertising identifiers. Each field is a string with a String getter, a
 * ByteString getter and a has method.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppStaticOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();


    String getMaAppBuildNumber();


    /**
     * The Bytes variant holds the same value as the String getter, encoded as UTF-8 in a
     * ByteString.
     */
    ByteString
    getMaAppBuildNumberBytes();


    String getMaAppInstallationId();


    ByteString
    getMaAppInstallationIdBytes();


    String getMaAppPackageName();


    ByteString
    getMaAppPackageNameBytes();


    String getMaAppVersionName();


    ByteString
    getMaAppVersionNameBytes();


    String getMaApplicationId();


    ByteString
    getMaApplicationIdBytes();


    String getMaBrand();


    ByteString
    getMaBrandBytes();


    String getMaClientVersion();


    ByteString
    getMaClientVersionBytes();


    String getMaDeviceFirmware();


    ByteString
    getMaDeviceFirmwareBytes();


    String getMaDeviceManufacturer();


    ByteString
    getMaDeviceManufacturerBytes();


    String getMaDeviceModel();


    ByteString
    getMaDeviceModelBytes();


    String getMaFingerprintTests();


    ByteString
    getMaFingerprintTestsBytes();


    String getMaGaid();


    ByteString
    getMaGaidBytes();


    String getMaIdfv();


    ByteString
    getMaIdfvBytes();


    String getMaIfa();


    ByteString
    getMaIfaBytes();


    String getMaOaid();


    ByteString
    getMaOaidBytes();


    String getMaOsName();


    ByteString
    getMaOsNameBytes();


    String getMaOsVersion();


    ByteString
    getMaOsVersionBytes();


    String getMaWaid();


    ByteString
    getMaWaidBytes();

    /**
     * Unlike AppMetaOrBuilder, every field here has a presence check, so an unset field can be
     * told apart from one set to its default value.
     */
    boolean hasMaAppBuildNumber();


    boolean hasMaAppInstallationId();


    boolean hasMaAppPackageName();


    boolean hasMaAppVersionName();


    boolean hasMaApplicationId();


    boolean hasMaBrand();


    boolean hasMaClientVersion();


    boolean hasMaDeviceFirmware();


    boolean hasMaDeviceManufacturer();


    boolean hasMaDeviceModel();


    boolean hasMaFingerprintTests();


    boolean hasMaGaid();


    boolean hasMaIdfv();


    boolean hasMaIfa();


    boolean hasMaOaid();


    boolean hasMaOsName();


    boolean hasMaOsVersion();


    boolean hasMaWaid();


    @Override
    boolean isInitialized();
}
