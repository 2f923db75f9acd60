/*
 * Shows an integer remote config item as a label with a numeric input field. Each bind swaps in a
 * new text watcher, kept in a field, that parses typed text and reports values the item's
 * predicate accepts. The old watcher is removed before the text is set, so filling in the field
 * never triggers a report.
 */
package ru.jalnotro.main.feature.remoteconfig.presentation.adapter

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import app.binding.EditFieldBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder

class RemoteConfigIntItemViewHolder(
    val binding: EditFieldBinding,
    val onValueChangedListener: (name: String, newValue: Int) -> Unit
) : DelegateViewHolder(binding.root) {

    /** The watcher of the item last bound, taken off before the row is bound again. */
    private var textWatcher: TextWatcher? = null

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        if (item !is RemoteConfigIntItem) return

        binding.labelText.setText(item.title.resolve(context))
        binding.inputField.apply {
            isEnabled = item.enabled
            setInputType(InputType.TYPE_CLASS_NUMBER)
            // Removing the previous item's watcher first keeps the next setText from reporting to
            // that item's name, for example when the row is reused.
            removeTextChangedListener(textWatcher)
            setText(item.value.toString())
            // The new watcher is added only after setText, so the bound value itself is not
            // reported back.
            textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Non-digit characters are dropped, so "12a3" becomes "123" and "-5" becomes
                    // "5". A null Editable becomes the text "null", which parses to nothing.
                    val currentText = s?.filter { it.isDigit() }.toString()
                    // Empty text or digits beyond Int range, such as "99999999999", give null, and
                    // nothing is reported.
                    val value = currentText.toIntOrNull() ?: return
                    // Values the item's predicate rejects stay in the field but are never
                    // reported.
                    if (item.predicate(value)) {
                        onValueChangedListener(item.name, value)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            }
            addTextChangedListener(textWatcher)
        }
    }
}
