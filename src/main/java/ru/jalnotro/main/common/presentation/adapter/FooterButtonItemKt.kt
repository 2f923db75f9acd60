package ru.jalnotro.main.common.presentation.adapter

import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

/**
 * Items with adapter_id_footer_button get a holder whose clicks call onItemClick.
 */
fun ViewHolderFactoryBuilder.registerFooterButtonItem(
    onItemClick: () -> Unit,
) {
    register(
        R.id.adapter_id_footer_button,
        FooterButtonViewHolderFactory(onItemClick)
    )
}
