/*
 * Read accessors shared by a protobuf lite message and its builder, covering app runtime values
 * such as city, auth state, connection, country, device addresses, operator codes and launch
 * counters. Each string field also has a Bytes getter returning its raw UTF-8 form as a
 * ByteString.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppMetaOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();


    String getMaAppCity();


    ByteString
    getMaAppCityBytes();


    String getMaAuthState();


    ByteString
    getMaAuthStateBytes();


    int getMaAttempt();


    String getMaConnectionType();


    ByteString
    getMaConnectionTypeBytes();


    String getMaCountryIso();


    ByteString
    getMaCountryIsoBytes();


    String getMaDeviceIpv4();


    ByteString
    getMaDeviceIpv4Bytes();


    String getMaDeviceIpv6();


    ByteString
    getMaDeviceIpv6Bytes();


    String getMaFingerprintApp();


    ByteString
    getMaFingerprintAppBytes();


    String getMaInteractionType();


    ByteString
    getMaInteractionTypeBytes();


    long getMaLaunchId();


    int getMaMaxMc();


    int getMaMcCacheLimit();


    int getMaMcc();


    int getMaMnc();


    String getMaOperatorName();


    ByteString
    getMaOperatorNameBytes();

    /**
     * Only some fields have a presence check; for the rest, the getter alone cannot tell an unset
     * field from its default value.
     */
    boolean hasMaAppCity();


    boolean hasMaConnectionType();


    boolean hasMaCountryIso();


    boolean hasMaDeviceIpv4();


    boolean hasMaDeviceIpv6();


    boolean hasMaMcc();


    boolean hasMaMnc();


    boolean hasMaOperatorName();


    @Override
    boolean isInitialized();
}
