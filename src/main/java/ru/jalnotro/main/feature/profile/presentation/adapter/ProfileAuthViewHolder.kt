/*
 * Binds a ProfileAuthItem into the signed-in profile header and provides a factory for it under
 * the profile-auth view type. bind ignores any other item type, and the Default extension must run
 * on the factory builder before the adapter can create this holder.
 */
package ru.jalnotro.main.feature.profile.presentation.adapter

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import databinding.ProfileAuthBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

class ProfileAuthViewHolder(
    private val binding: ProfileAuthBinding,
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, list: List<Any>?) {
        val authItem = item as? ProfileAuthItem ?: return

        with(binding) {
            // A null or empty name falls back to the anonymous label.
            if (authItem.name.isNullOrEmpty()) {
                tvName.setText(R.string.common_anonym)
            } else tvName.text = authItem.name
            tvContactData.text = authItem.email

            // The badge is shown only for authorized users.
            ivAPlusBadge.isVisible = authItem.authorized
            // The same avatar drawable appears while loading and on failure.
            Glide.with(ivProfile)
                .load(authItem.avatarUrl)
                .circleCrop()
                .placeholder(R.drawable.img_avatar)
                .error(R.drawable.img_avatar)
                .into(ivProfile)
        }
    }

    object Default {

        fun ViewHolderFactoryBuilder.registerProfileAuthViewHolder() {
            register(R.id.adapter_id_profile_auth) { parent, inflater ->
                val binding = ProfileAuthBinding.inflate(inflater, parent, false)
                ProfileAuthViewHolder(binding)
            }
        }
    }

}
