package ru.jalnotro.main.feature.webgames.catalog.adapter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.WebGamesCollectionBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.model4.WebGameEntity
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.loadImage

private const val GRID_COLUMNS = 3

/** Tiles a row shows across the screen. */
private const val ROW_TILES = 3

/** One game: its icon and name; a tap plays it. */
class WebGameViewHolder(itemView: View, private val onGameClick: (WebGameEntity) -> Unit) : DelegateViewHolder(itemView) {
    private val icon: ImageView = itemView.findViewById(R.id.ivIcon)
    private val name: TextView = itemView.findViewById(R.id.tvName)

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        if (item !is WebGameItem) return
        icon.loadImage(item.game.icon)
        name.text = item.game.name
        itemView.setOnClickListener { onGameClick(item.game) }
    }
}

/**
 * With [tiles] above 0 each tile takes that share of the screen width less the margins between
 * them; with 0 it fills the cell its list gives it.
 */
fun ViewHolderFactoryBuilder.registerWebGameViewHolder(
    @DimenRes marginRes: Int,
    tiles: Int,
    onGameClick: (WebGameEntity) -> Unit,
) {
    register(R.id.adapter_id_web_game) { parent, inflater ->
        val view = inflater.inflate(R.layout.adapter_item_web_game, parent, false)
        if (tiles > 0) {
            val margin = parent.resources.getDimensionPixelSize(marginRes)
            view.layoutParams.width = (parent.resources.displayMetrics.widthPixels - margin * (tiles + 1)) / tiles
        }
        WebGameViewHolder(view, onGameClick)
    }
}

/** A category's games in a grid under its title. */
class WebGamesGridCollectionViewHolder(
    val binding: WebGamesCollectionBinding,
    onGameClick: (WebGameEntity) -> Unit,
) : DelegateViewHolder(binding.root) {

    private val adapter = DelegateListAdapter(
        ViewHolderFactoryBuilder().apply { registerWebGameViewHolder(R.dimen.margin_ml, 0, onGameClick) }.build()
    )

    init {
        binding.contentList.layoutManager = GridLayoutManager(context, GRID_COLUMNS)
        binding.contentList.adapter = adapter
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        if (item !is WebGamesGridCollectionItem) return
        binding.titleView.text = item.title?.resolve(context)
        binding.titleView.isVisible = item.title != null
        adapter.setItems(item.items)
    }
}

fun ViewHolderFactoryBuilder.registerWebGamesGridCollectionItemViewHolder(onGameClick: (WebGameEntity) -> Unit) {
    register(R.id.adapter_id_web_games_grid_collection) { parent, inflater ->
        WebGamesGridCollectionViewHolder(WebGamesCollectionBinding.inflate(inflater, parent), onGameClick)
    }
}

/** The played games row; its scroll position is kept in [savedState]. */
fun ViewHolderFactoryBuilder.registerWebGamesHorizontalCollectionItem(savedState: Bundle, onGameClick: (WebGameEntity) -> Unit) {
    register(R.id.adapter_id_web_games_horizontal_collection) { parent, inflater ->
        WebGamesHorizontalCollectionViewHolder(WebGamesCollectionBinding.inflate(inflater, parent), savedState, onGameClick, ROW_TILES)
    }
}
