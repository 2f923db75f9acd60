/*
 * Builds the signed-out profile row, with a login button wired to the given callback and agreement
 * text whose HTML links are tappable and tinted from the theme. All setup runs once in init, and
 * bind is not overridden, so every item shows the same content. The Default extension registers it
 * under the profile-not-auth view type.
 */
package ru.jalnotro.main.feature.profile.presentation.adapter

import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import app.binding.ButtonTextBinding
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.setClickListener
import ru.jalnotro.views.utils.extensions.trimmed
import html.fromHtml

class ProfileNotAuthViewHolder(
    binding: ButtonTextBinding,
    onLoginClick: () -> Unit
) : DelegateViewHolder(binding.root) {

    init {
        // Kind 0 makes ClickDispatcher invoke onLoginClick directly.
        binding.button.setClickListener(ClickDispatcher(onLoginClick, 0))
        val text = context.getString(R.string.common_auth_agreement)
        binding.text.apply {
            setText(text.fromHtml().trimmed())
            setLinkTextColor(
                ColorStateList.valueOf(
                    getThemeAttributeValue(R.attr.colorControlPrimaryActive, this@ProfileNotAuthViewHolder.context)
                )
            )
            // Without LinkMovementMethod the links would render but not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    object Default {
        fun ViewHolderFactoryBuilder.registerProfileNotAuthViewHolder(onLoginClick: () -> Unit) {
            register(R.id.adapter_id_profile_not_auth) { parent, inflater ->
                val binding = ButtonTextBinding.inflate(inflater, parent, false)
                ProfileNotAuthViewHolder(binding, onLoginClick)
            }
        }
    }
}
