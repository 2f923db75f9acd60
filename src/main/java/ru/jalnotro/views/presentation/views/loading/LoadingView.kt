/*
 * Inflates the loading layout into this view and looks up its icon, progress bar and message
 * views, throwing NullPointerException with the resource name if any is missing. Only the icon and
 * the message are kept in the binding. Assigning content copies a notification's icon resource and
 * message into those views. Assigning null only clears the stored value and leaves what is shown
 * unchanged.
 */
package ru.jalnotro.views.presentation.views.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LoadingViewBinding
import app.display.model.AppNotification
import ru.jalnotro.R

class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    val binding: LoadingViewBinding

    init {
        // attachToRoot is true, so the lookups below search this view's own new children.
        LayoutInflater.from(context).inflate(R.layout.view_loading, this, true)
        val icon = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.ivLoadingIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + getResources()
                .getResourceName(R.id.ivLoadingIcon))
        // The progress bar is only required to be present, it is not kept in the binding
        androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.loadingProgress) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + getResources()
                .getResourceName(R.id.loadingProgress))
        val title = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.tvLoadingMessage) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + getResources()
                .getResourceName(R.id.tvLoadingMessage))
        binding = LoadingViewBinding(this, icon, title)
    }

    /**
     * The backing field is written even for null, so a later read returns null while the screen
     * still shows the last non-null content.
     */
    var content: AppNotification? = null
        set(value) {
            field = value
            if (value != null) {
                val icon = binding.icon
                val iconRes = value.iconRes
                icon.setImageResource(iconRes)
                binding.title.text = value.message
                // The image resource is set before the visibility check, so iconRes 0 clears the
                // drawable and then hides the icon as GONE, while any other id shows it.
                icon.setVisibility(if (iconRes != 0 != false) View.VISIBLE else View.GONE)
                invalidate()
            }
        }
}
