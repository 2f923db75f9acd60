/*
 * DataStore serializer that stores a CouponCopyCount protobuf message as its standard protobuf
 * bytes.
 */
package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import app.model2.CouponCopyCount

internal object CouponCopyCountSerializer : Serializer<CouponCopyCount> {
    /**
     * Used when nothing is stored yet, with every field at its protobuf default.
     */
    override val defaultValue: CouponCopyCount = CouponCopyCount.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): CouponCopyCount {
        return try {
            CouponCopyCount.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            defaultValue
        }
    }

    override suspend fun writeTo(t: CouponCopyCount, output: OutputStream) = t.writeTo(output)
}
