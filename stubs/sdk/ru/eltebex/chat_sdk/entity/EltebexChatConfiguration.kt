// Stand-in for the Eltebex support chat SDK (ru.eltebex.chat_sdk), which Maven Central does not
// serve: the chat's settings, which the app builds from its support config and hands to the chat
// screen in a Bundle.
package ru.eltebex.chat_sdk.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EltebexChatConfiguration(
    val urlChat: String,
    val urlChatApi: String,
    val accountToken: String,
    /** The chat channel's id. */
    val led: String,
    val pageSize: Int,
    val clientToken: String?,
    val email: String?,
    val name: String?,
    val note: String?,
    val phoneNumber: Long?,
    val additionalId: String?,
    val avatar: String?,
) : Parcelable
