package ru.jalnotro.main.feature.webgames.catalog.adapter

import app.callbacks3.AdapterItem
import app.model4.WebGameEntity
import ru.jalnotro.R

/** One web game tile. */
data class WebGameItem(val game: WebGameEntity) : AdapterItem(R.id.adapter_id_web_game) {
    override fun areItemsTheSame(newItem: AdapterItem): Boolean = newItem is WebGameItem && newItem.game.id == game.id
}
