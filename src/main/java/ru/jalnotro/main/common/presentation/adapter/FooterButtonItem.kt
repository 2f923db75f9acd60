package ru.jalnotro.main.common.presentation.adapter

import app.callbacks3.AdapterItem
import app.collection.footer.CollectionFooterButtonType
import app.collection.DimenSpec
import ru.jalnotro.R

/**
 * Its id matches the view type registerFooterButtonItem registers the footer factory under.
 */
data class FooterButtonItem(
    val type: CollectionFooterButtonType,
    val padding: DimenSpec,
) : AdapterItem(
    viewType = R.id.adapter_id_footer_button
)
