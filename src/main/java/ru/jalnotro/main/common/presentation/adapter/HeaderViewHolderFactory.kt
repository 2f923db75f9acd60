/*
 * Inflates the header layout, whose root must be an AppCompatTextView, and wraps it in a
 * HeaderViewHolder. That single text view is passed as both binding arguments.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.binding.CaptionPairBinding
import ru.jalnotro.R

internal object HeaderViewHolderFactory : Function2<ViewGroup, LayoutInflater, HeaderViewHolder> {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): HeaderViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_header, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // Any other root type fails here with a ClassCastException.
        val textView = view as AppCompatTextView
        val binding = CaptionPairBinding(textView, textView)
        return HeaderViewHolder(binding)
    }
}
