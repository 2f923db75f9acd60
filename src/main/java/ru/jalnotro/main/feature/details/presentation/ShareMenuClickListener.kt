package ru.jalnotro.main.feature.details.presentation

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import ru.jalnotro.R

/**
 * The toolbar's share item generates the app's short link; other items are left to other handlers.
 */
internal class ShareMenuClickListener(
    private val fragment: DetailsFragment
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.mShare) return false
        fragment.viewModel.shareDetailsLink(isShortLink = true)
        return true
    }
}
