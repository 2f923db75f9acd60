/*
 * Renders a card for an app update state and routes its single button to one of three callbacks,
 * chosen by that state. The registration extension inflates the layout and checks each required
 * child view. It then builds the binding and creates the holder with the three callbacks. On bind,
 * the icon and texts come from the state's resources. An in-progress state with a known total
 * shows its progress in megabytes.
 */
package ru.jalnotro.main.common.presentation.adapter.update

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.binding.CardButtonBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.setClickListener

class AppUpdateViewHolder(
    private val binding: CardButtonBinding,
    private val onUpdateClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val onInstallClick: () -> Unit,
) : DelegateViewHolder(binding.root) {

    override fun bind(
        item: AdapterItem,
        payloads: List<Any>?
    ) {
        // If the item is not an AppUpdateItem, or its state is null, bind returns early and the
        // views keep whatever a previous bind set.
        val appUpdateItem = item as? AppUpdateItem ?: return
        val state = appUpdateItem.appUpdateState ?: return

        with(binding) {
            divider.setBackgroundResource(state.iconRes)
            secondText.setText(state.titleRes)
            val buttonResId = state.buttonRes
            actionButton.setText(buttonResId)
            // The total > 0 check means progress is only shown when the size is known; otherwise
            // the description resource is used. Example: progress 5242880 and total 10485760 pass
            // 5 and 10 to the format string.
            if (state is UpdateState.UpdateInProgress && state.total > 0) {
                val progressText = context.getString(
                    R.string.common_progress_mb,
                    state.progress / ONE_MB,
                    state.total / ONE_MB
                )
                firstText.text = progressText
            } else {
                firstText.setText(state.descriptionRes)
            }
            // The lambda captures the state from this bind. Each bind replaces the listener, so a
            // click always uses the latest state, and any state not matched below makes the click
            // do nothing.
            actionButton.setClickListener { view ->
                val clickListner = when {
                    // Ready and Available are compared to their single INSTANCE. InProgress is
                    // matched by type because its instances differ in progress and total.
                    state == UpdateState.UpdateReady.INSTANCE -> onInstallClick
                    state is UpdateState.UpdateInProgress -> onCancelClick
                    state == UpdateState.UpdateAvailable.INSTANCE -> onUpdateClick
                    else -> return@setClickListener
                }
                clickListner()
            }
        }
    }

    companion object {
        /**
         * 1024 * 1024 = 1048576 bytes.
         */
        private const val ONE_MB = 1024 * 1024

        /**
         * Registers under R.id.adapter_id_app_update, the same id that AppUpdateItem passes to
         * AdapterItem, so those items are routed to this holder.
         */
        fun ViewHolderFactoryBuilder.registerAppUpdateViewHolder(
            onUpdateClick: () -> Unit,
            onCancelClick: () -> Unit,
            onInstallClick: () -> Unit,
        ) {
            register(R.id.adapter_id_app_update) { parent: ViewGroup, inflater: LayoutInflater ->
                val view = inflater.inflate(R.layout.adapter_item_app_update, parent, false)
                // Id of the child view currently being looked up, reported if it is missing
                var id = R.id.bUpdate
                // The views are looked up one at a time, and id is updated before each lookup. If
                // a lookup fails, id still holds the id of the first missing view.
                val bUpdate: MaterialButton? = ViewBindings.findChildViewById(view, id)
                if (bUpdate != null) {
                    id = R.id.tvSubtitle
                    val tvSubtitle: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
                    if (tvSubtitle != null) {
                        id = R.id.tvTitle
                        val tvTitle: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
                        if (tvTitle != null) {
                            id = R.id.vBackground
                            val vBackground: View? = ViewBindings.findChildViewById(view, id)
                            if (vBackground != null) {
                                // The root view is cast to MaterialCardView, so a layout with any
                                // other root type fails here with a ClassCastException.
                                val binding = CardButtonBinding(
                                    view as MaterialCardView,
                                    bUpdate,
                                    tvSubtitle,
                                    tvTitle,
                                    vBackground
                                )
                                return@register AppUpdateViewHolder(
                                    binding,
                                    onUpdateClick,
                                    onCancelClick,
                                    onInstallClick
                                )
                            }
                        }
                    }
                }
                // This line is reached only when a lookup returned null. The message gives the
                // resource name of that view's id.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )
            }
        }
    }
}
