/*
 * Builds a view-holder factory from a change listener. The returned function inflates the remote
 * config row into the given parent and wraps it in a holder that shares that listener.
 */
package ru.jalnotro.main.feature.remoteconfig.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.jalnotro.main.databinding.AdapterItemRemoteConfigBinding

/**
 * Passing false for attachToParent uses the parent only for layout params and leaves adding the
 * view to the list.
 */
fun registerRemoteConfigItemViewHolder(
    onValueChangedListener: (String, Boolean) -> Unit,
): (ViewGroup, LayoutInflater) -> RemoteConfigItemViewHolder = { parent: ViewGroup, inflater: LayoutInflater ->
    RemoteConfigItemViewHolder(
        binding = AdapterItemRemoteConfigBinding.inflate(inflater, parent, false),
        onValueChangedListener = onValueChangedListener
    )
}
