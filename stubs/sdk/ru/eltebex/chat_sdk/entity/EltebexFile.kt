// Stand-in for the Eltebex support chat SDK (ru.eltebex.chat_sdk), which Maven Central does not
// serve: a file the user picked to attach to a chat message, passed between screens in a Bundle.
package ru.eltebex.chat_sdk.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EltebexFile(
    /** The file's content uri. */
    val content: String,
    /** Its MIME type. */
    val type: String,
    val name: String,
) : Parcelable
