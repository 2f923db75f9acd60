/*
 * Builds the screenshot-row holder, whose inflated root is itself a RecyclerView. The same view
 * fills both slots of DualListBinding. The holder also receives the click callbacks and a Bundle
 * held since construction, so every holder from one factory shares that Bundle instance.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualListBinding
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.MediaMetadata
import ru.jalnotro.core.presentation.entity.PostLoginAction

internal class AppScreenshotsItemFactory(
    private val screenName: ScreenName,
    private val onShowLogin: (PostLoginAction) -> Unit,
    private val onItemClick: (AppInfo) -> Unit,
    private val savedInstanceState: Bundle,
    private val onScreenshotClick: (selectedApp: AppInfo, screenshots: List<MediaMetadata>, selectedMediaMetadata: MediaMetadata) -> Unit,
    private val onShowAPlusPromoPage: () -> Unit,
) : (ViewGroup, LayoutInflater) -> app.callbacks3.DelegateViewHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): app.callbacks3.DelegateViewHolder {
        // A null inflate result is turned into a NullPointerException naming rootView, before the
        // cast.
        val view = inflater.inflate(R.layout.adapter_item_app_screenshots, parent, false)
            ?: throw NullPointerException("rootView")
        // The root view is the list itself
        val recyclerView = view as RecyclerView
        // The view is passed twice because it serves as both the root and the list.
        val binding = DualListBinding(recyclerView, recyclerView)
        // onScreenshotClick receives the selected app, the full screenshot list and the chosen
        // item, all supplied by the holder.
        return AppScreenshotsViewHolder(
            binding,
            screenName,
            onShowLogin,
            onItemClick,
            savedInstanceState,
            onScreenshotClick,
            onShowAPlusPromoPage
        )
    }
}
