package app.chat2

import android.content.Context

import androidx.room.Room

import mh.c_2

import ru.eltebex.chat_sdk.data.repository._extra.ChatDatabase

class ChatDatabaseProvider(
    private val module: ChatDatabaseModule,
    private val appContextProvider: c_2<Context>,
) : c_2<ChatDatabase> {

    /**
     * Each call builds a new Room database on file eltebex_chat_sdk, and nothing here caches it.
     */
    override fun get(): ChatDatabase {
        val context = appContextProvider.get()
        return Room.databaseBuilder(context, ChatDatabase::class.java, "eltebex_chat_sdk").build()
    }
}
