/*
 * DataStore serializer for the BannerVisibility protobuf message; reads parse the stored bytes and
 * writes emit the message's standard protobuf encoding.
 */
package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import app.model2.BannerVisibility

internal object BannerVisibilitySerializer : Serializer<BannerVisibility> {
    /**
     * The default sets the banner flag to true, so the banner counts as visible until a value is
     * saved.
     */
    private val defaultSettings = BannerVisibility.getDefaultInstance().toBuilder()
        .setIsVisibleBanner(true)
        .build()

    override val defaultValue: BannerVisibility = defaultSettings

    override suspend fun readFrom(input: InputStream): BannerVisibility = try {
        BannerVisibility.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
        defaultValue
    }

    override suspend fun writeTo(t: BannerVisibility, output: OutputStream) {
        t.writeTo(output)
    }
}
