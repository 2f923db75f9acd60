/*
 * Bare view holder for the placeholder layout, with no binding or callbacks.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.binding.PlaceholderBinding
import app.callbacks3.DelegateViewHolder

internal class PlaceholderViewHolder(
    binding: PlaceholderBinding,
) : DelegateViewHolder(binding.root)
