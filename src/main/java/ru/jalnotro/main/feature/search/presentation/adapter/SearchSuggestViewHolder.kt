/*
 * Binds a SearchSuggestItem to a row with a title, an optional description and a button, and
 * registers a factory that inflates ButtonTextPairBinding for this holder. Texts are resolved
 * against the context at bind time, and every button click calls the one callback given at
 * registration, whatever the item.
 */
package ru.jalnotro.main.feature.search.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.ButtonTextPairBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

class SearchSuggestViewHolder(
    private val binding: ButtonTextPairBinding,
    private val onButtonClick: () -> Unit,
) : DelegateViewHolder(
    binding.root,
) {
    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        val suggest = item as? SearchSuggestItem ?: return

        with(binding) {
            secondText.text = suggest.title.resolve(context)

            // let runs even on null: a null description clears firstText and hides it, so a
            // recycled row shows no stale text.
            suggest.description?.resolve(context).let { description ->
                firstText.text = description
                firstText.isVisible = description != null
            }

            button.text = suggest.buttonTitle.resolve(context)
            button.setOnClickListener { onButtonClick() }
            button.isEnabled = suggest.buttonEnabled
        }
    }

    companion object {
        const val viewType = 0

        fun ViewHolderFactoryBuilder.registerSearchSuggestViewHolder(
            onBtnClick: () -> Unit,
        ) {
            // Each inflation creates a new holder sharing the same onBtnClick lambda.
            register(R.id.adapter_id_search_suggest) { parent: ViewGroup, inflater: LayoutInflater ->
                SearchSuggestViewHolder(ButtonTextPairBinding.inflate(inflater, parent, false), onBtnClick)
            }
        }
    }
}
