/*
 * Exposes an edit text's content as a cold Flow. Each collector registers its own TextWatcher that
 * sends the text after every change, and removes it when collection ends. No value is emitted
 * until the first change.
 */
package ru.jalnotro.views.utils.extensions

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun AppCompatEditText.text(): Flow<CharSequence?> {
    return callbackFlow {

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // trySend does not suspend, and a value that does not fit the buffer is dropped.
                // The Editable sent is the live, mutable buffer, so a slow collector may read
                // later text.
                trySend(s)
            }
        }

        addTextChangedListener(watcher)

        // awaitClose keeps the producer open until the collector cancels, and the watcher is
        // detached then.
        awaitClose {
            removeTextChangedListener(watcher)
        }

    }
}
