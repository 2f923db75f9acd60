/*
 * A ConstraintLayout that serves as the bar's content. It inflates the message bar layout into
 * itself, requires the action button, icon, description and message views, and keeps them in a
 * binding. It then pads itself on all sides. The resource-id setters treat 0 as "hide". The string
 * description setter hides the view for null or blank text, while both setText overloads never
 * change visibility. The animation callbacks are empty, so the content gets no animation of its
 * own.
 */
package ru.jalnotro.views.presentation.views.msg

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MsgBarViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.ContentViewCallback
import ru.jalnotro.R

class MsgBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(
    context, attrs, 0
), ContentViewCallback {
    val binding: MsgBarViewBinding

    init {
        // inflate with this as root returns this view, so each lookup searches its own children.
        val view = inflate(context, R.layout.view_msg_bar, this)
        val button = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnAction) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.getResources()
                .getResourceName(R.id.btnAction))
        val image = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.getResources()
                .getResourceName(R.id.iIcon))
        val description = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvDescription) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.getResources()
                .getResourceName(R.id.tvDescription))
        val message = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvMessage) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.getResources()
                .getResourceName(R.id.tvMessage))
        binding = MsgBarViewBinding(view, button, image, description, message)
        // clipToPadding is off so children can draw into the padding_sm inset added on each side.
        clipToPadding = false
        val margin = context.resources.getDimensionPixelSize(R.dimen.padding_sm)
        setPadding(margin, margin, margin, margin)
    }

    fun setText(textId: Int) {
        binding.subtitleText.setText(textId)
    }

    fun setDescription(textId: Int) {
        if (textId != 0) {
            val textView: TextView = binding.titleText
            textView.setVisibility(View.VISIBLE)
            textView.setText(textId)
        } else {
            val textView = binding.titleText
            textView.setVisibility(View.GONE)
        }
    }

    fun setText(text: String?) {
        binding.subtitleText.text = text
    }

    fun setDescription(text: String?) {
        val textView = binding.titleText
        // For example, "  " counts as no text: the view is hidden, but the blank string is still
        // assigned.
        val hasText = text != null && !text.isBlank()
        textView.visibility = if (hasText != false) View.VISIBLE else View.GONE
        textView.text = text
    }

    fun setIcon(iconId: Int) {
        // For 0 the image is only hidden and its previous drawable stays set.
        if (iconId != 0) {
            val image: ImageView = binding.image
            image.setVisibility(View.VISIBLE)
            image.setImageResource(iconId)
        } else {
            val image = binding.image
            image.setVisibility(View.GONE)
        }
    }

    /**
     * Both callbacks are left empty, so only the bar's own show and hide animation is seen.
     */
    override fun animateContentIn(delay: Int, duration: Int) {}
    override fun animateContentOut(delay: Int, duration: Int) {}
}
