/*
 * Holds an extension-registration hook that registers nothing, and cannot be instantiated.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class ProtobufRequest {

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    private ProtobufRequest() {
    }
}
