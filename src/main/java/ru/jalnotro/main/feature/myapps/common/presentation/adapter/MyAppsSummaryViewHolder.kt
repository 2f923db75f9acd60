/*
 * Shows a summary row with a count, a label and an action button, and registers a factory that
 * inflates it for the summary adapter id. The click listener is attached once when the holder is
 * built, and bind only fills in the texts, so rebinding never adds another listener.
 */
package ru.jalnotro.main.feature.myapps.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ButtonTextsBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

class MyAppsSummaryViewHolder(
    private val binding: ButtonTextsBinding,
    val onButtonClick: () -> Unit,
) : DelegateViewHolder(binding.root) {

    init {
        binding.actionButton.setOnClickListener { onButtonClick() }
    }

    override fun bind(item: AdapterItem, list: List<Any>?) {
        // Items of another type, or items without data, leave the texts from the previous bind in
        // place.
        val item = item as? MyAppsSummaryItem ?: return
        val data = item.data ?: return

        binding.firstText.text = data.itemsCount.toString()
        binding.secondText.setText(data.labelRes)
        binding.actionButton.setText(data.actionRes)
    }

    companion object {

        fun ViewHolderFactoryBuilder.registerMyAppsSummaryViewHolder(onItemClick: () -> Unit) {
            register(R.id.adapter_id_my_apps_summary) { parent: ViewGroup ->
                MyAppsSummaryViewHolder(
                    ButtonTextsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onItemClick,
                )
            }
        }
    }
}
