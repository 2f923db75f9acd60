/*
 * Shows a paging load-state error row: bind switches the WarningView to its error content and
 * forwards each refresh click to the supplied retry callback.
 */
package ru.jalnotro.main.common.presentation.adapter.paging

import androidx.recyclerview.widget.RecyclerView
import com.umbrella.socium.player.databinding.LoadStateErrorBinding
import ru.jalnotro.main.feature.categoryapps.presentation.entity.WarningContent
import ru.jalnotro.views.presentation.views.warning.WarningView

class LoadStateErrorViewHolder(val binding: LoadStateErrorBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(onRetryClick: () -> Unit) {
        binding.warningView.setContent(WarningContent.ERROR)
        binding.warningView.setOnRefreshClickListener { onRetryClick.invoke() }
    }
}
