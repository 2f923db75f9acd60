/*
 * Inflates the footer layout, whose root is itself a MaterialButton, and builds a
 * FooterButtonViewHolder around it with the click callback given at construction.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ButtonPairBinding
import com.google.android.material.button.MaterialButton
import ru.jalnotro.R

internal class FooterButtonViewHolderFactory(
    private val onItemClick: () -> Unit
) : Function2<ViewGroup, LayoutInflater, FooterButtonViewHolder> {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): FooterButtonViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_footer_button, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val button = view as MaterialButton
        // The button fills both binding slots because the root and the button are the same view.
        val binding = ButtonPairBinding(button, button)
        return FooterButtonViewHolder(
            binding = binding,
            onItemClick = onItemClick
        )
    }
}
