/*
 * Stores IssueState as plain protobuf bytes for a DataStore, mapping unparseable content to the
 * default message.
 */
package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import app.model2.IssueState
import com.google.protobuf.InvalidProtocolBufferException

object IssueStateSerializer : Serializer<IssueState> {
    override val defaultValue: IssueState = IssueState.getDefaultInstance()
    
    override suspend fun readFrom(input: java.io.InputStream): IssueState {
        return try {
            IssueState.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Only malformed protobuf is absorbed here, and I/O exceptions from the stream still
            // reach the DataStore.
            defaultValue
        }
    }
    
    override suspend fun writeTo(t: IssueState, output: java.io.OutputStream) {
        t.writeTo(output)
    }
}
