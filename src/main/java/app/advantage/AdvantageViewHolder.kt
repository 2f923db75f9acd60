/*
 * Shows the text of an advantage item in a label binding.
 */
package app.advantage

import app.binding.LabelBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder

internal class AdvantageViewHolder(
    private val binding: LabelBinding
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Other item types are ignored, so the view keeps whatever text it had before.
        if (item !is AdvantageItem) return

        binding.text.setText(item.data)
    }
}
