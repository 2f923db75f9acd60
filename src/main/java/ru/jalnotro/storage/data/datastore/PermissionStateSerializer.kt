/*
 * DataStore serializer for the PermissionState protobuf message, reading and writing its standard
 * protobuf encoding.
 */
package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import app.model2.PermissionState

internal object PermissionStateSerializer : Serializer<PermissionState> {
    /**
     * The default sets the can-request flag to true, so the permission counts as requestable until
     * a value is stored.
     */
    private val defaultFlag = PermissionState.getDefaultInstance().newBuilderForType()
        .setCanRequestPermission(true)
        .build()

    override val defaultValue: PermissionState = defaultFlag

    override suspend fun readFrom(input: InputStream): PermissionState = try {
        PermissionState.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
        defaultValue
    }

    override suspend fun writeTo(t: PermissionState, output: OutputStream) = t.writeTo(output)
}
