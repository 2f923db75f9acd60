/*
 * Shows a PayTypeItem as a row with its name and a Glide-loaded icon, sending row clicks to the
 * callback passed at registration, which ties this holder to PayTypeItem's view type id.
 */
package ru.jalnotro.main.feature.pay.types.presentation.adapter

import com.bumptech.glide.Glide
import app.binding.ImageTextBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.model4.PayTypeEntity
import ru.jalnotro.R

class PayTypeViewHolder(
    private val binding: ImageTextBinding,
    val onPayTypeClick: (PayTypeEntity) -> Unit
) : DelegateViewHolder(binding.root) {

    companion object {
        fun ViewHolderFactoryBuilder.registerPayTypeViewHolder(
            onPayTypeClick: (PayTypeEntity) -> Unit) {
            register(R.id.adapter_id_pay_type) { parent, inflater ->
                PayTypeViewHolder(onPayTypeClick = onPayTypeClick,
                    binding = ImageTextBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        (item as? PayTypeItem)?.run payTypeItem@{
            binding.run {
                textView.text = entity.name
                // The listener is replaced on each bind, so a recycled row reports the item it
                // currently shows.
                itemView.setOnClickListener(PayTypeItemClickListener(this@PayTypeViewHolder, this@payTypeItem))
                Glide.with(imageView).load(entity.icon).into(imageView)
            }
        }
    }
}
