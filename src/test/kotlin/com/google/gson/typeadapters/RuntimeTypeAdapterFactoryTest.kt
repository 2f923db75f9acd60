package com.google.gson.typeadapters

import app.feed.remote.CollectionsFeedContentResponse
import app.feed.remote.FeedContentResponse
import app.feed.remote.GameWaveFeedContentResponse
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Feed items are read as the class their "kind" names; an unknown kind as the "*" class. */
class RuntimeTypeAdapterFactoryTest {
    private fun factory() = RuntimeTypeAdapterFactory(FeedContentResponse::class.java)
        .registerSubtype(CollectionsFeedContentResponse::class.java, "collections")
        .registerSubtype(GameWaveFeedContentResponse::class.java, "game_wave")

    @Test
    fun kindChoosesTheClassAndUnknownKindsFallBack() {
        val gson = GsonBuilder().registerTypeAdapterFactory(
            factory().registerSubtype(FeedContentResponse::class.java, "*")
        ).create()
        val items: List<FeedContentResponse> = gson.fromJson(
            """[{"kind":"collections","content":{}},{"kind":"sbp"}]""",
            object : TypeToken<List<FeedContentResponse>>() {}.type,
        )
        assertEquals(listOf(CollectionsFeedContentResponse::class.java, FeedContentResponse::class.java), items.map { it.javaClass })
    }

    @Test
    fun labelsAndClassesAreRegisteredOnce() {
        assertThrows(IllegalArgumentException::class.java) {
            factory().registerSubtype(CollectionsFeedContentResponse::class.java, "other")
        }
        val gson = GsonBuilder().registerTypeAdapterFactory(factory()).create()
        assertThrows(com.google.gson.JsonParseException::class.java) {
            gson.fromJson("""{"kind":"sbp"}""", FeedContentResponse::class.java)
        }
    }
}
