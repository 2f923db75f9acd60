package ru.jalnotro.main.common.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import bindings.ScreenshotsCollectionItemBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.MediaMetadata

fun ViewHolderFactoryBuilder.registerScreenshotsCollectionViewHolder(
    savedInstanceState: Bundle,
    leftMargin: Int,
    onlyMargins: Boolean,
    onScreenshotClick: (List<MediaMetadata>, MediaMetadata, Int) -> Unit
) {
    register(R.id.adapter_id_screenshots_collection) { parent ->
        ScreenshotsCollectionViewHolder(
            ScreenshotsCollectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onScreenshotClick,
            savedInstanceState,
            leftMargin,
            onlyMargins
        )
    }
}
