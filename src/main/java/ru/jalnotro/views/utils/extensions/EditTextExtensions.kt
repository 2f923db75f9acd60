/*
 * Turns an EditText's edits into a Flow of the full text after each change. The watcher stays
 * registered only while the flow is collected.
 */
package ru.jalnotro.views.utils.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun EditText.textChangesFlow(): Flow<String> = callbackFlow {
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is sent as an empty string, and trySend never suspends the UI
            // callback.
            trySend(s?.toString().orEmpty())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    addTextChangedListener(textWatcher)
    // Keeps the flow open until collection stops, then removes the watcher from the view.
    awaitClose { removeTextChangedListener(textWatcher) }
}
