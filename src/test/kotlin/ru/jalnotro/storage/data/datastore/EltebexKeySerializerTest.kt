package ru.jalnotro.storage.data.datastore

import app.crypto2.KeyStoreCipher
import app.model2.UserToken
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The support chat's client token, encrypted with the key store's key, reads back as it was written. */
@RunWith(RobolectricTestRunner::class)
class EltebexKeySerializerTest {

    @Test
    fun aLongClientTokenIsReadBack() = runBlocking {
        val serializer = EltebexKeySerializer(KeyStoreCipher())
        // Longer than 255 bytes once encrypted, as a signed token is.
        val token = "eyJhbGciOiJSUzI1NiJ9." + "a".repeat(300)
        val file = ByteArrayOutputStream()
        serializer.writeTo(UserToken.Builder().setUserTokenId(token).build(), file)

        assertEquals(token, serializer.readFrom(ByteArrayInputStream(file.toByteArray())).userTokenId)
    }
}
